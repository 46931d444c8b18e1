/*
 * Room entity and Parcelable for one device binding. Its lifecycle is recorded as paired start and
 * end dates: bind and unbind, connect and disconnect, init begin and end. The is* methods derive
 * state from which half of each pair is set. Equality and hashing follow the address, so rows from
 * separate bindings of the same address compare equal. Parceling writes the dates as epoch
 * milliseconds, with 0 standing for null, and reads every field back in the same order.
 */
package com.quanerix.cgmblelib.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.quanerix.cgmblelib.Enum.enumUnBind;
import com.quanerix.cgmblelib.database.ByteConverter;
import com.quanerix.cgmblelib.database.DateConverter;
import com.quanerix.cgmblelib.database.EnumConverter;

import ist.com.sdk.ProtocolTools;

import java.util.Date;

/**
 * 基本的设备表
 */
@Entity(tableName = "device")
@TypeConverters({DateConverter.class, ByteConverter.class, EnumConverter.class})
public class PocDevice implements Parcelable {

    // Leave this at 0 on new objects so Room assigns it. The DAO's "latest device" queries pick
    // the highest id.
    @PrimaryKey(autoGenerate = true)
    private int id;
    private byte type;//设备在meta中的格式
    private String category;//设备在meta中的格式
    private String name;//设备名字
    private String address;//设备地址
    private Date bindDate;//绑定开始日期
    private Date unBindDate;//解绑结束日期
    private Date connectDate;
    private Date disConnectDate;
    private Date initBeginDate;//消耗数据库开始的时间
    private Date initEndDate;//首次获取瞬时电流的结束时间
    private int connectCount;//连接计数，每次连接+1
    private int bindCounts;//绑定次数
    // Defaults to NONE, so a new object never has null here. writeToParcel dereferences this
    // field.
    private enumUnBind unBind = enumUnBind.NONE;//上次器件退出的方式
    private int algorithmVersion;//当前使用的算法版本
    private int sureClose;//用户是否确定关闭（用户主动关闭为确定关闭）

    public PocDevice() {

    }

    // Copies only the identity fields from verify. The dates and counters keep their defaults, so
    // isBound stays false until setBindDate is called.
    public PocDevice(ProtocolTools.Verify verify, String address) {
        type = verify.getType();
        name = verify.getName();
        category = verify.getCategory();
        this.address = address;
    }

    // When this address is non-null and the other object is a PocDevice, only the addresses are
    // compared; id, dates and counters are ignored. Otherwise equality falls back to object
    // identity.
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PocDevice && address != null) {
            return address.equals(((PocDevice) obj).getAddress());
        }
        return super.equals(obj);
    }

    // Consistent with equals: the same address gives the same hash. A null address falls back to
    // the identity hash.
    @Override
    public int hashCode() {
        return address != null ? address.hashCode() : super.hashCode();
    }

    public int getId() {
        return id;
    }

    public byte getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Date getBindDate() {
        return bindDate;
    }

    public Date getUnBindDate() {
        return unBindDate;
    }

    public Date getConnectDate() {
        return connectDate;
    }

    public Date getDisConnectDate() {
        return disConnectDate;
    }

    public Date getInitBeginDate() {
        return initBeginDate;
    }

    public Date getInitEndDate() {
        return initEndDate;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public int getBindCounts() {
        return bindCounts;
    }

    public enumUnBind getUnBind() {
        return unBind;
    }

    public int getAlgorithmVersion() {
        return algorithmVersion;
    }

    public int getSureClose() {
        return sureClose;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBindDate(Date bindDate) {
        this.bindDate = bindDate;
    }

    public void setUnBindDate(Date unBindDate) {
        this.unBindDate = unBindDate;
    }

    public void setConnectDate(Date connectDate) {
        this.connectDate = connectDate;
    }

    public void setDisConnectDate(Date disConnectDate) {
        this.disConnectDate = disConnectDate;
    }

    public void setInitBeginDate(Date initBeginDate) {
        this.initBeginDate = initBeginDate;
    }

    public void setInitEndDate(Date initEndDate) {
        this.initEndDate = initEndDate;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }

    public void setBindCounts(int bindCounts) {
        this.bindCounts = bindCounts;
    }

    public void setUnBind(enumUnBind unBind) {
        this.unBind = unBind;
    }

    public void setAlgorithmVersion(int algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }

    public void setSureClose(int sureClose) {
        this.sureClose = sureClose;
    }

    /**
     * 是否已绑定
     */
    public boolean isBound() {
        // Bound means bindDate is set and unBindDate is still null. Setting unBindDate ends the
        // bound state.
        return bindDate != null && unBindDate == null;
    }

    /**
     * 是否连接上
     */
    public boolean isConnect() {
        // Connected means connectDate is set and disConnectDate is null.
        return connectDate != null && disConnectDate == null;
    }

    /**
     * 是否已经绑定且连接上
     */
    public boolean isBoundAndConnect() {
        return isBound() && isConnect();
    }

    /**
     * 是否已经绑定但未连接上
     */
    public boolean isBoundButDisConnect() {
        // For example, with bindDate, connectDate and disConnectDate all set, the device is bound
        // but not connected, so this returns true.
        return isBound() && !isConnect();
    }

    /**
     * 是否已开始初始化但尚未完成
     */
    public boolean isInit() {
        // True only between setting initBeginDate and setting initEndDate.
        return initBeginDate != null && initEndDate == null;
    }

    /**
     * 是否已经初始化完毕
     */
    public boolean isInitComplete() {
        // If initBeginDate is null, both isInit and isInitComplete are false, even when
        // initEndDate is set.
        return initBeginDate != null && initEndDate != null;
    }

    @Override
    public String toString() {
        return "PocDevice{" +
                "id=" + id +
                ", type=" + type +
                ", category='" + category + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", bindDate=" + bindDate +
                ", unBindDate=" + unBindDate +
                ", connectDate=" + connectDate +
                ", disConnectDate=" + disConnectDate +
                ", initBeginDate=" + initBeginDate +
                ", initEndDate=" + initEndDate +
                ", connectCount=" + connectCount +
                ", bindCounts=" + bindCounts +
                ", unBind=" + unBind +
                ", algorithmVersion=" + algorithmVersion +
                ", sureClose=" + sureClose +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor taking a Parcel reads the fields in exactly this order. A field added
        // here must be added there at the same position.
        dest.writeInt(this.id);
        dest.writeByte(this.type);
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.address);
        // A null date is written as 0. The reader turns any value of 0 or less back into null, so
        // a date at or before the epoch also comes back as null.
        dest.writeLong(this.bindDate != null ? this.bindDate.getTime() : 0);
        dest.writeLong(this.unBindDate != null ? this.unBindDate.getTime() : 0);
        dest.writeLong(this.connectDate != null ? this.connectDate.getTime() : 0);
        dest.writeLong(this.disConnectDate != null ? this.disConnectDate.getTime() : 0);
        dest.writeLong(this.initBeginDate != null ? this.initBeginDate.getTime() : 0);
        dest.writeLong(this.initEndDate != null ? this.initEndDate.getTime() : 0);
        dest.writeInt(this.connectCount);
        dest.writeInt(this.bindCounts);
        // Writes the same integer that EnumConverter stores for this enum.
        dest.writeInt(this.unBind.getType());
        dest.writeInt(this.algorithmVersion);
        dest.writeInt(this.sureClose);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads the fields in the same order writeToParcel writes them. All six dates are read before
    // any of them is converted.
    protected PocDevice(Parcel in) {
        this.id = in.readInt();
        this.type = in.readByte();
        this.category = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        long tmpBindDate = in.readLong();
        long tmpUnBindDate = in.readLong();
        long tmpConnectDate = in.readLong();
        long tmpDisConnectDate = in.readLong();
        long tmpInitBeginDate = in.readLong();
        long tmpInitEndDate = in.readLong();
        // The check for values greater than 0 undoes the 0-for-null encoding used when writing.
        this.bindDate = tmpBindDate > 0 ? new Date(tmpBindDate) : null;
        this.unBindDate = tmpUnBindDate > 0 ? new Date(tmpUnBindDate) : null;
        this.connectDate = tmpConnectDate > 0 ? new Date(tmpConnectDate) : null;
        this.disConnectDate = tmpDisConnectDate > 0 ? new Date(tmpDisConnectDate) : null;
        this.initBeginDate = tmpInitBeginDate > 0 ? new Date(tmpInitBeginDate) : null;
        this.initEndDate = tmpInitEndDate > 0 ? new Date(tmpInitEndDate) : null;
        this.connectCount = in.readInt();
        this.bindCounts = in.readInt();
        // Rebuilds the enum with the same lookup Room uses when reading rows.
        this.unBind = enumUnBind.getEnumUnBind(in.readInt());
        this.algorithmVersion = in.readInt();
        this.sureClose = in.readInt();
    }

    // Parcelable requires this static CREATOR to rebuild objects and arrays from a Parcel.
    public static final Parcelable.Creator<PocDevice> CREATOR = new Parcelable.Creator<PocDevice>() {
        @Override
        public PocDevice createFromParcel(Parcel source) {
            return new PocDevice(source);
        }

        @Override
        public PocDevice[] newArray(int size) {
            return new PocDevice[size];
        }
    };
}
