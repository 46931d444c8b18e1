/*
 * Describes a terminal's binding state for a product. It holds the product it belongs to, two
 * status flags, whether the user already has the record, and the user it is bound to.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.Date;

public class CheckTerminalBindingData {
    public String productTypeCode;
    public int iotType;
    public String productID;
    public ProductData product;
    public int bindStatus; //bindStatus = 0    未绑定（包括未绑定和解绑状态）  bindStatus = 1    已绑定
    public int bindStatus2; //bindStatus2 = 0   未扫描	（包括未绑定和解绑状态）  bindStatus2 = 1   已扫描
    public boolean exists; //用户是否已存在该数据
    public BindingUser bindingUser;

    /**
     * This is a non-static inner class, so Java code can only construct it through an enclosing
     * CheckTerminalBindingData instance.
     */
    public class BindingUser {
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
        public String deviceID;
        public int userCoin;
        public int userSex;
        public int userGrade;
    }
}
