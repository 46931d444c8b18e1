/*
 * Plain holder for a user's account fields from a server response. Every accessor reads or writes
 * its field directly, with no conversion, unlike ProductBean, whose getters run decryptDES. All
 * values, including registerTime and the two flags, are kept as strings, so callers parse them
 * themselves.
 */
package com.norvefen.uhealth.model.net.responsebean;

@SuppressWarnings("unused")
public class UserInfo {
    /**
     * uid and id are two separate fields with their own accessors (getUID/setUID and getID/setID);
     * neither is set from the other.
     */
    private String uid;
    private String id;
    private String name;
    private String telephone;
    private String mail;
    private String photo;
    private String smsFlag;
    private String registerTime;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public String getID() {
        return id;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getSmsFlag() {
        return smsFlag;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUID() {
        return uid;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setID(String ID) {
        this.id = ID;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSmsFlag(String smsFlag) {
        this.smsFlag = smsFlag;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUID(String UID) {
        this.uid = UID;
    }
}
