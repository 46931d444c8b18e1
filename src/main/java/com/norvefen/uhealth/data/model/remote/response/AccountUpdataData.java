/*
 * Plain data holder for a user account record with public fields. Dates are java.util.Date, and
 * the SMS flag, flag, coin, sex and grade values are ints.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.Date;

public class AccountUpdataData {
    public String uid;
    public String userID;
    public String userMail;
    public String userTelephone;
    public String userName;
    public String userPassword;
    public Date userRegisterTime;
    public String userPhoto;
    public int userSmsFlag;
    public int userFlag;
    public Date updateTime;
    public String deviceId;
    public int userCoin;
    public int userSex;
    public int userGrade;
}
