/*
 * Room DAO over the setting table, used as a single row. Every read is fixed to id = 1, so the
 * settings must be stored with id 1 for any read to find them. Inserting with REPLACE overwrites
 * that row.
 */
package com.quanerix.cgmblelib.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quanerix.cgmblelib.database.entity.PocSetting;

import io.reactivex.Flowable;

@Dao
public interface DaoSetting {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PocSetting setting);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(PocSetting setting);

    @Delete
    int delete(PocSetting setting);

    /**
     * Returns null until a row with id 1 exists.
     */
    @Query("SELECT * FROM setting where id = 1")
    PocSetting getSetting();

    /**
     * Emits again whenever the setting table changes.
     */
    @Query("SELECT * FROM setting where id = 1")
    Flowable<PocSetting> getFlowableSetting();

    /**
     * Observable form of getSetting; its value is null while no row with id 1 exists.
     */
    @Query("SELECT * FROM setting where id = 1")
    LiveData<PocSetting> getLiveDataSetting();
}
