/*
 * Room DAO over the ping table. Writes replace on conflict. Reads return all rows, the row with
 * the highest id, or one row by id.
 */
package com.quanerix.cgmblelib.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quanerix.cgmblelib.database.entity.PocPing;

import java.util.List;

/**
 * 描述：Ping表的数据接口
 */
@Dao
public interface DaoPing {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PocPing pocPing);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(PocPing pocPing);

    @Delete
    int delete(PocPing... pocPings);

    @Query("SELECT * FROM ping")
    List<PocPing> getAllPing();

    /**
     * Returns the row with the highest id, or null when the table is empty.
     */
    @Query("SELECT * FROM ping where id = (SELECT MAX(id) FROM ping)")
    PocPing getPing();

    /**
     * The parameter named glucoseId is matched against the ping table's id column. The result is
     * null when no row has that id.
     */
    @Query("SELECT * FROM ping where id = :glucoseId")
    PocPing getPing(int glucoseId);
}
