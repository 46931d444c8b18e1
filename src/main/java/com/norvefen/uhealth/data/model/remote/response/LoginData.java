/*
 * Result of a login call, carried inside Ret by AccountRepository.login. It holds an access and a
 * refresh token with their expiry dates, the account, and the member list. toString builds a
 * nested dump by reaching AccountInfo.toString directly and MemberInfo.toString through the list's
 * own toString.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.Date;
import java.util.List;

public class LoginData {
    public String uid;
    public String accessToken;
    public String refreshToken;
    public Date accessExpiration;
    public Date refreshExpiration;
    /**
     * Kept apart from members, and nothing here ties it to the list size, so read both as
     * received.
     */
    public int memberCount;
    public AccountInfo user;
    public List<MemberInfo> members;

    /**
     * Prints every field, tokens included. A null user or members list appears as null.
     */
    @Override
    public String toString() {
        return "LoginData{" +
                "uid='" + uid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", accessExpiration=" + accessExpiration +
                ", refreshExpiration=" + refreshExpiration +
                ", memberCount=" + memberCount +
                ", user=" + user +
                ", members=" + members +
                '}';
    }

    /**
     * This is a non-static inner class, so constructing it in Java needs a LoginData instance.
     * userSmsFlag, userCoin, userSex and userGrade are strings here, while AccountUpdataData holds
     * them as int, so copying between the two needs conversion.
     */
    public class AccountInfo {
        public String uid;
        public String userID;
        public String userMail;
        public String userTelephone;
        public String userName;
        public String userPassword;
        public Date userRegisterTime;
        public String userPhoto;
        public String userSmsFlag;
        public int userFlag;
        public Date updateTime;
        public String deviceId;
        public String userCoin;
        public String userSex;
        public String userGrade;

        @Override
        public String toString() {
            return "AccountInfo{" +
                    "uid='" + uid + '\'' +
                    ", userID='" + userID + '\'' +
                    ", userMail='" + userMail + '\'' +
                    ", userTelephone='" + userTelephone + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userPassword='" + userPassword + '\'' +
                    ", userRegisterTime=" + userRegisterTime +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", userSmsFlag='" + userSmsFlag + '\'' +
                    ", userFlag=" + userFlag +
                    ", updateTime=" + updateTime +
                    ", deviceId='" + deviceId + '\'' +
                    ", userCoin='" + userCoin + '\'' +
                    ", userSex='" + userSex + '\'' +
                    ", userGrade='" + userGrade + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the members list, also a non-static inner class. Height is an int and weight a
     * float, while sex, birthday and smsFlag are strings.
     */
    public class MemberInfo {
        public String uid;
        public String userUid;
        public String memberName;
        public String memberSex;
        public String birthday;
        public int height;
        public float weight;
        public int saiatline;
        public String photo;
        public String memberTelephone;
        public String smsFlag;
        public Date updateTime;

        /**
         * Quotes the string fields and prints height, weight, saiatline and updateTime bare, using
         * Date's own toString for the time.
         */
        @Override
        public String toString() {
            return "MemberInfo{" +
                    "uid='" + uid + '\'' +
                    ", userUid='" + userUid + '\'' +
                    ", memberName='" + memberName + '\'' +
                    ", memberSex='" + memberSex + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", height=" + height +
                    ", weight=" + weight +
                    ", saiatline=" + saiatline +
                    ", photo='" + photo + '\'' +
                    ", memberTelephone='" + memberTelephone + '\'' +
                    ", smsFlag='" + smsFlag + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
