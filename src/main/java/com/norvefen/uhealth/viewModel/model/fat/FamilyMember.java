/*
 * Models one family member's profile, with string sex codes, body measures and unread counters.
 * getSex falls back to SEX_MALE when the stored value is null or empty, and both clone and equals
 * read through the getters, so they see that fallback rather than the raw field. equals compares
 * strings with a private helper that treats null and empty as the same. A protected constructor
 * rebuilds an instance from a Parcel in a fixed field order.
 */
package com.norvefen.uhealth.viewModel.model.fat;

import android.os.Parcel;
import android.text.TextUtils;

public class FamilyMember{
    /**
     * Sex is stored as one of these strings; any other non-empty value is kept and returned as is.
     */
    public static final String SEX_MALE = "0";
    public static final String SEX_FEMALE = "1";

    private String userId;
    private String nickName;
    private String sex;
    private String birthday;
    private float weight;
    private int height;
    private int waistline;
    private String photo;
    private String phone;

    private int unreadBp;
    private int unreadBg;

    public FamilyMember(){

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        // Null and "" both read as SEX_MALE, so callers never get an empty sex from this getter.
        if (TextUtils.isEmpty(sex)){
            return SEX_MALE;
        }
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWaistline() {
        return waistline;
    }

    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUnreadBp() {
        return unreadBp;
    }

    public void setUnreadBp(int unreadBp) {
        this.unreadBp = unreadBp;
    }

    public int getUnreadBg() {
        return unreadBg;
    }

    public void setUnreadBg(int unreadBg) {
        this.unreadBg = unreadBg;
    }

    /**
     * Builds a fresh instance field by field instead of calling super.clone, so no Cloneable
     * support is needed; strings are shared, which is harmless since they are immutable.
     */
    public FamilyMember clone() {
        FamilyMember familyMember = new FamilyMember();
        familyMember.setUserId(getUserId());
        familyMember.setNickName(getNickName());
        // Copies through getSex, so an empty sex in the source becomes SEX_MALE in the copy.
        familyMember.setSex(getSex());
        familyMember.setBirthday(getBirthday());
        familyMember.setWeight(getWeight());
        familyMember.setHeight(getHeight());
        familyMember.setWaistline(getWaistline());
        familyMember.setPhoto(getPhoto());
        familyMember.setPhone(getPhone());
        familyMember.setUnreadBg(getUnreadBg());
        familyMember.setUnreadBp(getUnreadBp());
        return familyMember;
    }

    /**
     * Overloads rather than overrides equals(Object), so it only runs when the argument's static
     * type is FamilyMember; a null m2 throws on the first getter call.
     */
    public boolean equals(FamilyMember m2) {
        if (!equals(m2.getUserId(), getUserId())){
            return false;
        }
        if (!equals(m2.getNickName(), getNickName())){
            return false;
        }
        // Both sides go through getSex, so a null sex and "0" compare equal.
        if (!equals(m2.getSex(), getSex())){
            return false;
        }
        if (!equals(m2.getBirthday(), getBirthday())){
            return false;
        }
        // Float comparison with !=: 0.0f and -0.0f count as equal, and a NaN weight never matches,
        // not even itself.
        if (m2.getWeight() != getWeight()){
            return false;
        }
        if (m2.getHeight() != getHeight()){
            return false;
        }
        if (m2.getWaistline() != getWaistline()){
            return false;
        }
        if (!equals(m2.getPhone(), getPhone())){
            return false;
        }
        if (!equals(m2.getPhoto(), getPhoto())){
            return false;
        }
        if (m2.getUnreadBg() != getUnreadBg()){
            return false;
        }
        if (m2.getUnreadBp() != getUnreadBp()){
            return false;
        }
        return true;
    }

    /**
     * Example: (null, "") is true, (null, "a") is false, and ("a", "a") is true; only two
     * non-empty strings reach String.equals.
     */
    private boolean equals(String src, String dest) {
        if (TextUtils.isEmpty(src) && TextUtils.isEmpty(dest)) {
            return true;
        }else if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(dest)) {
            return src.equals(dest);
        }else {
            return false;
        }
    }

    /**
     * Reads in a fixed order (userId, nickName, sex, birthday, weight, height, waistline, photo,
     * phone, unreadBp, unreadBg), which must match the order the Parcel was written; sex is stored
     * raw, with no SEX_MALE default applied.
     */
    protected FamilyMember(Parcel in){
        userId = in.readString();
        nickName = in.readString();
        sex = in.readString();
        birthday = in.readString();
        weight = in.readFloat();
        height = in.readInt();
        waistline = in.readInt();
        photo = in.readString();
        phone = in.readString();
        unreadBp = in.readInt();
        unreadBg = in.readInt();
    }

}
