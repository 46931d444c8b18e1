/*
 * Represents a household member profile stored in FAMILY_MEMBER and synced as
 * UHEALTHFAMILYINFOENTITY, with familyid and familyflag as its sync id and delete-flag names.
 * Besides plain accessors, it converts between birthday and age and tells template avatars from
 * photo paths. It also provides clone, a field-by-field equals overload and Parcelable support.
 * clone, equals, writeToParcel and the Parcel constructor each handle the same sixteen values,
 * including the inherited id, delete flag, operate time, device id and account id. A new field
 * must therefore be added to all four to be copied, compared and carried through a Parcel.
 */
package com.norvefen.uhealth.data.model.database.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.commons.utils.DateUtil;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * 家庭成员
 */
@Table(name = "FAMILY_MEMBER")
@SynchronizeTable(deleteFlagName = "familyflag", idName = "familyid", syncName = "UHEALTHFAMILYINFOENTITY")
public class FamilyMember extends EntityBase implements Parcelable {

    /**
     * Sex is a string code; "0" is also the column default and the value getSex returns when the
     * field is empty.
     */
    public static final String SEX_MALE = "0";    //男
    public static final String SEX_FEMALE = "1";    //女

    @Column(column = "userId")
    @SynchronizeField(syncName = "userid")
    private String userId;
    @Column(column = "nickName")
    @SynchronizeField(syncName="familynickname")
    private String nickName;
    @Column(column = "sex", defaultValue = SEX_MALE)
    @SynchronizeField(syncName="familysex")
    private String sex;
    @Column(column = "birthday")
    @SynchronizeField(syncName="familybirthday")
    private String birthday;
    @Column(column = "weight")
    @SynchronizeField(stringType = false, syncName="familyweight")
    private float weight;
    @Column(column = "height")
    @SynchronizeField(stringType = false, syncName="familyheight")
    private int height;
    @Column(column = "waistline")
    @SynchronizeField(stringType = false, syncName="familysaistline")
    private int waistline;
    @Column(column = "photo")
    @SynchronizeField(syncName="familyphoto")
    private String photo;
    @Column(column = "phone")
    @SynchronizeField(syncName="familytelephone")
    private String phone;

    @Column(column = "unreadBp", defaultValue = "0")
    private int unreadBp;
    @Column(column = "unreadBg", defaultValue = "0")
    private int unreadBg;

    public FamilyMember() {
        super();
    }

    public FamilyMember(String id) {
        super(id);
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

    /**
     * Null or empty sex reads as SEX_MALE, so this getter never returns null. clone and equals
     * both go through it, so a null and a "0" compare equal, and a clone stores "0".
     */
    public String getSex() {
        return TextUtils.isEmpty(sex) ? SEX_MALE : sex;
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

    //根据生日计算年纪
    public int calAgeByBirthday() {
        // An empty or null birthday yields 0 instead of being parsed.
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        Date today = new Date();
        Date birthdayDate = DateUtil.parseStringToYMD(this.birthday);
        // Subtracts calendar years only, since Date.getYear counts from 1900 on both sides. A
        // birthday late in the year is therefore counted as reached: someone born in the last
        // month of year Y-30 gets 30 for all of year Y.
        return today.getYear() - birthdayDate.getYear();
    }

    //根据年纪计算生日
    public void calBirthday(int age) {
        // Only the year is derived from age. For age 30 in year Y, setYMD receives Y-30, month 0
        // and day 1, and the formatted result replaces birthday.
        Date birthdayDate = new Date();
        int year = DateUtil.getYear(birthdayDate);
        birthdayDate = DateUtil.setYMD(year - age, 0, 1);
        this.birthday = DateUtil.formatYMD(birthdayDate);
    }

    //照片是否是头像模板（数字编号）
    public boolean isDefaultPhoto() {
        // Empty or digits-only photos count as template avatars, so "3" is a template number while
        // a path such as "a/b.jpg" is not.
        return TextUtils.isEmpty(photo) || TextUtils.isDigitsOnly(photo);
    }

    @Override
    public FamilyMember clone() {
        // Copies through the getters, so an empty sex arrives in the clone as "0"; all sixteen
        // values handled by equals are set.
        FamilyMember that = new FamilyMember();
        that.setId(this.getId());
        that.setDeleteFlag(this.getDeleteFlag());
        that.setUserId(this.getUserId());
        that.setNickName(this.getNickName());
        that.setSex(this.getSex());
        that.setBirthday(this.getBirthday());
        that.setWeight(this.getWeight());
        that.setHeight(this.getHeight());
        that.setWaistline(this.getWaistline());
        that.setPhoto(this.getPhoto());
        that.setPhone(this.getPhone());
        that.setUnreadBg(this.getUnreadBg());
        that.setUnreadBp(this.getUnreadBp());
        that.setOperateTime(this.getOperateTime());
        that.setDeviceId(this.getDeviceId());
        that.setAccountId(this.getAccountId());
        return that;
    }

    /**
     * This overloads Object.equals rather than overriding it, so a call with an Object-typed
     * argument goes to the inherited equals instead. It needs a non-null argument and operate
     * times set on both objects.
     */
    public boolean equals(FamilyMember that) {
        if (!equals(that.getId(), this.getId())) {
            return false;
        }
        if (!equals(that.getDeleteFlag(), this.getDeleteFlag())) {
            return false;
        }
        if (!equals(that.getUserId(), this.getUserId())) {
            return false;
        }
        if (!equals(that.getNickName(), this.getNickName())) {
            return false;
        }
        if (!equals(that.getSex(), this.getSex())) {
            return false;
        }
        if (!equals(that.getBirthday(), this.getBirthday())) {
            return false;
        }
        // Weights are compared exactly as floats, so any difference in the stored value makes the
        // members unequal.
        if (that.getWeight() != this.getWeight()) {
            return false;
        }
        if (that.getHeight() != this.getHeight()) {
            return false;
        }
        if (that.getWaistline() != this.getWaistline()) {
            return false;
        }
        if (!equals(that.getPhone(), this.getPhone())) {
            return false;
        }
        if (!equals(that.getPhoto(), this.getPhoto())) {
            return false;
        }
        if (that.getUnreadBg() != this.getUnreadBg()) {
            return false;
        }
        if (that.getUnreadBp() != this.getUnreadBp()) {
            return false;
        }
        // Compares operate times by millisecond value, and throws NullPointerException if either
        // side has none.
        if (that.getOperateTime().getTime() != this.getOperateTime().getTime()) {
            return false;
        }
        if (!equals(that.getDeviceId(), this.getDeviceId())) {
            return false;
        }
        if (!equals(that.getAccountId(), this.getAccountId())) {
            return false;
        }
        return true;
    }

    private boolean equals(String a, String b) {
        // Null and empty count as the same value: (null, "") is equal, (null, "a") is not, and two
        // non-empty strings compare by content.
        if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
            return true;
        } else if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        } else {
            return a.equals(b);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order value by value, or the
        // fields shift into the wrong places on the other side.
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeFloat(this.weight);
        dest.writeInt(this.height);
        dest.writeInt(this.waistline);
        dest.writeString(this.photo);
        dest.writeString(this.phone);
        dest.writeInt(this.unreadBp);
        dest.writeInt(this.unreadBg);
        // Inherited values follow the class's own fields; the operate time is sent as milliseconds
        // and must be non-null here.
        dest.writeString(this.getId());
        dest.writeString(this.getDeleteFlag());
        dest.writeLong(this.getOperateTime().getTime());
        dest.writeString(this.getDeviceId());
        dest.writeString(this.getAccountId());
    }

    /**
     * Reads in exactly the order writeToParcel writes. sex is restored raw, so an empty value
     * stays empty until getSex maps it.
     */
    protected FamilyMember(Parcel in) {
        this.userId = in.readString();
        this.nickName = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.weight = in.readFloat();
        this.height = in.readInt();
        this.waistline = in.readInt();
        this.photo = in.readString();
        this.phone = in.readString();
        this.unreadBp = in.readInt();
        this.unreadBg = in.readInt();
        this.setId(in.readString());
        this.setDeleteFlag(in.readString());
        this.setOperateTime(new Date(in.readLong()));
        this.setDeviceId(in.readString());
        this.setAccountId(in.readString());
    }

    /**
     * Required by Parcelable for unmarshalling; createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an empty typed array.
     */
    public static final Creator<FamilyMember> CREATOR = new Creator<FamilyMember>() {
        @Override
        public FamilyMember createFromParcel(Parcel source) {
            return new FamilyMember(source);
        }

        @Override
        public FamilyMember[] newArray(int size) {
            return new FamilyMember[size];
        }
    };
}
