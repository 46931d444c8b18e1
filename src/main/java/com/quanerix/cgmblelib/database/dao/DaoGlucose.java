/*
 * Room DAO over the glucose table, whose rows are scoped by deviceId and numbered per device by
 * glucoseId. Most reads filter on one device and sort ascending by glucoseId. The "latest"
 * variants take the largest glucoseId. The variants with no deviceId first pick the device with
 * the highest id, so they follow whichever device has the highest id in the device table. Many
 * queries return a single column as a primitive array or an aggregate, for calculations over a
 * device's history.
 */
package com.quanerix.cgmblelib.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quanerix.cgmblelib.database.entity.PocGlucose;

import java.util.List;

/**
 * 描述：血糖表的dao
 */

@Dao
public interface DaoGlucose {
    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PocGlucose glucose);

    /**
     * This insert has no conflict strategy, so Room's default ABORT applies. A conflicting row
     * throws, and the batch, run in one transaction, inserts none of the rows.
     */
    @Insert
    long[] insertAll(PocGlucose... glucoses);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(PocGlucose glucose);

    /**
     * The array form returns nothing, unlike the single-row update, which returns the count
     * changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(PocGlucose... glucoses);

    @Delete
    int delete(PocGlucose glucose);

    /**
     * Returns null when the device has no row with that glucoseId.
     */
    @Query("SELECT * FROM glucose where deviceId = :deviceId and glucoseId = :glucoseId")
    PocGlucose getGlucoseById(long deviceId, int glucoseId);//通过设备id和血糖id获取搜一条血糖记录

    /**
     * The subquery finds the highest glucoseId for the device, and the outer query returns that
     * row. The result is null if the device has no readings.
     */
    @Query("SELECT * FROM glucose where deviceId = :deviceId and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = :deviceId)")
    PocGlucose getLatestGlucose(long deviceId);//通过传过来的deviceId后的最新的glucoseId对应的血糖记录获取数据记录

    @Query("SELECT * FROM glucose where deviceId = :deviceId and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = :deviceId)")
    LiveData<PocGlucose> getLatestGlucoseByDeviceId(long deviceId);//通过传过来的deviceId后的最新的glucoseId对应的血糖记录获取数据记录

    /**
     * The inner select keeps only the rows of the device with the highest id. The result is an
     * empty list when there are no devices or that device has no readings.
     */
    @Query("select * from (SELECT * FROM glucose where deviceId = (select max(id) from device))  order by glucoseId asc")
    List<PocGlucose> getAllLastestGlucoses();//获取最新设备的血糖集合

    @Query("SELECT * FROM glucose WHERE deviceId = :deviceId order by glucoseId asc")
    List<PocGlucose> getAllGlucosesByDeviceId(long deviceId);//通过传过来的deviceId获取该id的血糖集合

    /**
     * Keeps only rows whose BGCount is positive.
     */
    @Query("SELECT * FROM glucose WHERE deviceId = :deviceId and BGCount > 0 order by glucoseId asc")
    List<PocGlucose> getAllEffectiveGlucosesByDeviceId(long deviceId);//通过传过来的deviceId获取该id的有效血糖集合

    @Query("SELECT * FROM glucose WHERE deviceId = :deviceId order by glucoseId asc")
    LiveData<List<PocGlucose>> getAllLiveDataGlucosesByDeviceId(long deviceId);//通过传过来的deviceId获取对应的所有的血糖集合

    @Query("select * from (SELECT * FROM glucose where deviceId = (select max(id) from device))  order by glucoseId asc")
    LiveData<List<PocGlucose>> getAllLiveDataLastestGlucoses();//获取最新设备的血糖集合

    /**
     * Rows whose errorCode is 1, 6, 7, 8 or 10 are skipped when picking the maximum. For example,
     * rows 5 (code 0) and 6 (code 7) give row 5. The codes are the ids stored by EnumConverter for
     * enumError.
     */
    @Query("SELECT * FROM glucose where deviceId = :deviceId and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = :deviceId and errorCode NOT IN(1,6,7,8,10))")
    PocGlucose getLatestNormalGlucoseById(long deviceId);//通过传过来的deviceId后的最新的glucoseId对应的血糖记录获取最新正常状态记录

    /**
     * Same result as getLatestGlucose(deviceId), but for the device with the highest id, and
     * observable.
     */
    @Query("select * from (select * from glucose where deviceId = (select max(id) from device) ) where glucoseId = (select max(glucoseId) from (select * from glucose where deviceId = (select max(id) from device)))")
    LiveData<PocGlucose> getLatestGlucose();//查找数据库中最新的最新id的血糖记录

    @Query("SELECT COUNT(*) FROM glucose where deviceId = :deviceId")
    int getCountGlucose(long deviceId);//通过deviceId获取出对应血糖集合个数

    /**
     * Selects rows whose BGICount is exactly 1.
     */
    @Query("SELECT glucoseId FROM glucose where deviceId = :deviceId and BGICount = 1")
    int[] getNewBgToGlucoseIds(long deviceId);

    /**
     * Uses the same filter as getNewBgToGlucoseIds, so both arrays come from the same set of rows.
     */
    @Query("SELECT bgMG FROM glucose where deviceId = :deviceId and BGICount = 1")
    int[] getNewBgValues(long deviceId);

    /**
     * Returns one element per row of the device, with no ordering clause.
     */
    @Query("SELECT T FROM glucose where deviceId = :deviceId")
    float[] getTs(long deviceId);

    @Query("SELECT * FROM glucose where deviceId = :deviceId and BGICount = 1 and BGCount > 0 ")
    List<PocGlucose> getBGInformation(long deviceId);

    /**
     * GROUP BY gives distinct years in ascending order. getMonths, getDays and then getEveryDays
     * narrow this down one level at a time.
     */
    @Query("SELECT year FROM glucose where deviceId = :deviceId group by year order by year asc")
    int [] getYears(long deviceId);

    @Query("SELECT month FROM glucose where deviceId = :deviceId and year = :year group by month order by month asc")
    int [] getMonths(long deviceId, int year);

    @Query("SELECT day FROM glucose where deviceId = :deviceId and year = :year and month = :month group by day order by day asc")
    int [] getDays(long deviceId, int year, int month);

    /**
     * The condition glucoseEstimateMG > 1 leaves out rows whose estimate is 0 or 1.
     */
    @Query("SELECT * FROM glucose where deviceId = :deviceId and year = :year and month = :month and day = :day and glucoseEstimateMG > 1 order by glucoseId asc")
    List<PocGlucose> getEveryDays(long deviceId, int year, int month, int day);

    @Query("SELECT Iw FROM glucose where deviceId = :deviceId")
    float[] getIws(long deviceId);

    @Query("SELECT Ib FROM glucose where deviceId = :deviceId")
    float[] getIbs(long deviceId);

    /**
     * Returns 0 when the device has no rows, because MAX yields NULL.
     */
    @Query("SELECT MAX(glucoseId) FROM glucose where deviceId = :deviceId")
    int getMaxGlucoseId(long deviceId);

    /**
     * Returns every matching row from glucoseId upward, newest first. How many rows come back
     * depends only on the glucoseId passed.
     */
    @Query("SELECT * FROM glucose where deviceId = :deviceId and glucoseId >= :glucoseId and BGCount > 0 and glu_mm > 1 Order BY glucoseId desc")
    List<PocGlucose> getLastFourGlucoses(long deviceId, int glucoseId);

    /**
     * The lower bound is strict here, unlike in getLastFourGlucoses: passing 10 averages from id
     * 11. With no matching rows, AVG is NULL and reads back as 0.
     */
    @Query("SELECT AVG(Ib4) FROM glucose where deviceId = :deviceId and BGCount > 0 and glucoseId > :glucoseId and glu_mm > 1")
    float getIbAvg(long deviceId, int glucoseId);

    /**
     * A row counts once even if both its error code and its warn code match. The starting
     * glucoseId is included.
     */
    @Query("SELECT COUNT(*) FROM glucose where deviceId = :deviceId and (errorCode = :errId or warnCode = :warnId) and glucoseId >= :glucoseId")
    int getCountContinuousError(long deviceId, int errId, int warnId, int glucoseId);//获取出从对应id之后有多少个有错误的情况

    /**
     * SUM over no rows is NULL, which reads back as 0.
     */
    @Query("SELECT SUM(Iw) FROM glucose where deviceId = :deviceId and glucoseId > :glucoseId")
    float getIwSum(long deviceId, int glucoseId);

    /**
     * Returns one entry per distinct day value among rows up to and including glucoseId, so the
     * array length is the number of those values.
     */
    @Query("SELECT day FROM glucose where deviceId = :deviceId and glucoseId <= :glucoseId GROUP BY day Order BY glucoseId desc")
    int[] getDayCount(long deviceId, int glucoseId);
}
