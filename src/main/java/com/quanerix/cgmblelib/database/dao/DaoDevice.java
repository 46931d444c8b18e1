package com.quanerix.cgmblelib.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quanerix.cgmblelib.database.entity.PocDevice;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 描述：设备表的dao
 */
@Dao
public interface DaoDevice {
    /**
     * With REPLACE, a device whose id matches an existing row overwrites it. An id of 0 lets Room
     * generate a new one. The returned value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PocDevice pocDevice);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(PocDevice pocDevice);

    /**
     * Returns how many of the given rows were deleted, matched by primary key.
     */
    @Delete
    int delete(PocDevice... pocDevices);

    //获取所有device
    @Query("SELECT * from device")
    LiveData<List<PocDevice>> getLiveDataAllDevices();

    //获取不同address中最新的设备
    @Query("SELECT * from device AS d WHERE bindDate IS (SELECT MAX(bindDate) FROM device WHERE address IS d.address) GROUP BY address ORDER BY bindDate DESC")
    List<PocDevice> getDifferentAddressDevices();

    //获取相同address下的设备不同时间的设备组
    @Query("SELECT * from device WHERE address = :address ORDER BY bindDate DESC")
    List<PocDevice> getDifferentDateDevicesByAddress(String address);

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM device where id = (SELECT MAX(id) FROM device)")
    PocDevice getLatestDevice();//查看最后一次device

    /**
     * Re-queries and emits again whenever the device table changes.
     */
    @Query("SELECT * FROM device where id = (SELECT MAX(id) FROM device)")
    Flowable<PocDevice> getFlowableLatestDevice();

    /**
     * Observable form of getLatestDevice; its value is null while the table is empty.
     */
    @Query("SELECT * FROM device where id = (SELECT MAX(id) FROM device)")
    LiveData<PocDevice> getLiveDataLatestDevice();

    @Query("SELECT * FROM device where id = :deviceId")
    PocDevice getDeviceById(int deviceId);//通过id获取对应的device

    /**
     * On an empty table MAX yields NULL, which reads back as 0 for this int return.
     */
    @Query("SELECT MAX(bindCounts) FROM device")
    int getMaxBindCount();//获取最大绑定数
}
