/*
 * Plain holder for one user's account details, with getters and setters that pass values through
 * unchanged. Nothing here is decoded, unlike the product record, and every field, flags included,
 * is a String.
 */
package com.norvefen.uhealth.data.model.net.responsebean;

public class UserInfo {
    //第一部分，账号
    private String UID;
    /**
     * ID is kept separately from UID and neither getter alters it.
     */
    private String ID;
    private String Mail;
    private String Telephone;

    //第二部分，姓名
    private String Name;

    //第三部分，照片
    private String Photo;

    //第四部分，接受短信息
    private String SmsFlag;
    //第五部分
    private String RegisterTime;
    /**
     * Flag is a free string with no values checked here.
     */
    private String Flag;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMail() {
        return Mail;
    }

    /**
     * The capitalised field name differs from the lower-case parameter, so the assignment needs no
     * this prefix.
     */
    public void setMail(String mail) {
        Mail = mail;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRegisterTime() {
        return RegisterTime;
    }

    public void setRegisterTime(String registerTime) {
        RegisterTime = registerTime;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getSmsFlag() {
        return SmsFlag;
    }

    public void setSmsFlag(String smsFlag) {
        SmsFlag = smsFlag;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }
}
