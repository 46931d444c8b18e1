/*
 * Exercises DatabaseService under Robolectric. The first test covers temperature saves, deletes,
 * the last reading, per-day averages and a filtered history. The second covers a sync download of
 * encrypted blood-pressure readings. The temp helper builds and saves each temperature row, and
 * values are compared with a 0.01 tolerance because they are floats.
 */
package com.norvefen.uhealth.data.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.model.remote.response.SyncData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.EncryptUtil;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the legacy DAOs over the xUtils ORM (com.briveto.database selectors and the DAO's own SQL). */
@RunWith(RobolectricTestRunner.class)
public class LegacyDaoRulesTest {
    private static final long DAY1 = 1_765_339_200_000L; // 2025-12-10 12:00 in UTC+8 (the SQL groups days in UTC+8)

    /**
     * Saves a temperature row for the given member at the given time, with delete flag "1". It
     * returns the row so the test can delete or compare it later.
     */
    private static TemperatureModel temp(DatabaseService db, String member, float value, long time) {
        TemperatureModel t = new TemperatureModel();
        t.setFamilyUid(member);
        t.setValue(value);
        t.setMeasureTime(new Date(time));
        t.setDeleteFlag("1");
        db.saveHtsTemperature(t);
        return t;
    }

    /** Daily averages keep only 34.0–42.2 °C and the member's undeleted rows, newest day first; the history and "last" follow deletes. */
    @Test public void temperatureDailyAveragesAndDeletes() {
        FamilyMember m = new FamilyMember();
        m.setId("dao-member-1");
        // The current family member is set before any query, since the last-reading and average
        // queries take no member id.
        PreferenceSource.setCurrentFamilyMember(m);
        DatabaseService db = GlobalContext.getDatabase();
        temp(db, "dao-member-1", 36.5f, DAY1);
        // Offsets of 1 h and 2 h keep these rows in the same day as DAY1.
        temp(db, "dao-member-1", 37.5f, DAY1 + 3600_000L);
        temp(db, "dao-member-1", 43.0f, DAY1 + 7200_000L); // outside the valid range
        temp(db, "dao-member-2", 39.0f, DAY1); // another member
        TemperatureModel day2 = temp(db, "dao-member-1", 36.8f, DAY1 + 86_400_000L);
        // Day two holds 36.8 and, a minute later, 40.0, the newest row of all.
        TemperatureModel gone = temp(db, "dao-member-1", 40.0f, DAY1 + 86_400_000L + 60_000L);

        assertEquals(40.0f, db.getLastHtsTemperature().getValue(), 0.01f);
        db.deleteHtsTemperature(gone);
        // With 40.0 deleted, the newest remaining row is day two's 36.8.
        assertEquals(36.8f, db.getLastHtsTemperature().getValue(), 0.01f);

        // The range runs from the day before DAY1 to three days after, covering both days of rows.
        List<TemperatureModel> avg = db.getHtsTempAvgHistory(new Date(DAY1 - 86_400_000L), new Date(DAY1 + 3 * 86_400_000L));
        assertEquals(2, avg.size());
        assertEquals(36.8f, avg.get(0).getValue(), 0.01f);
        // Day one averages 36.5 and 37.5 to 37.0; counting the 43.0 row would have given 39.0, and
        // the other member's 39.0 is left out too. Day two is 36.8 alone; had the deleted 40.0
        // counted, it would be 38.4.
        assertEquals(37.0f, avg.get(1).getValue(), 0.01f);

        Map<String, Object> c = new HashMap<>();
        c.put("memberId", "dao-member-1");
        // startDate equals the day-two row's time, so the day-one rows fall before it. The only
        // later row is the deleted 40.0, hence a single result.
        c.put("startDate", new Date(DAY1 + 86_400_000L));
        c.put("desc", false);
        List<TemperatureModel> fromDay2 = db.getHtsTempHistory(c);
        assertEquals(1, fromDay2.size());
        assertEquals(day2.getValue(), fromDay2.get(0).getValue(), 0.01f);
    }

    /** Sync download: a reading whose time came down blank is stored with the rest of its batch, not dropped. */
    @Test public void downloadedReadingWithBlankTimeIsKept() {
        DatabaseService db = GlobalContext.getDatabase();
        // A reading for another member is saved first, so the sync runs over a table that already
        // has a row. The member-3 count of 2 shows that row is not mixed in.
        BPMeasurement own = new BPMeasurement(); // a reading taken on this phone
        own.setMemberId("dao-member-4");
        own.setMeasureTime(new Date(DAY1));
        own.setSbp(118);
        own.setDbp(76);
        db.saveBpMeasurement(own);
        // Sync tables are set up for the account before its data is synced.
        db.initSyncTables("dao-acct-1");
        SyncData data = new SyncData();
        // With this entityKey the downloaded rows are stored as blood-pressure readings, as
        // getBPHistory below shows.
        data.entityKey = "UHEALTHPRESSUREINFOENTITY";
        // The JSON array is encrypted with EncryptUtil.encryptDES before being set. The first
        // reading has an empty measureTime, and the second has a full one.
        data.entityValue = EncryptUtil.encryptDES("["
                + "{\"uid\":\"sync-bp-1\",\"familyUid\":\"dao-member-3\",\"measureTime\":\"\",\"SBP\":\"128\",\"DBP\":\"82\",\"pulseRate\":\"66\",\"dataflag\":\"1\"},"
                + "{\"uid\":\"sync-bp-2\",\"familyUid\":\"dao-member-3\",\"measureTime\":\"2025-12-10 12:00:00\",\"SBP\":\"120\",\"DBP\":\"80\",\"pulseRate\":\"70\",\"dataflag\":\"1\"}]");
        data.lastDownTime = new Date(DAY1);
        // syncData returns true even though one reading has no time.
        assertTrue(db.syncData(data, "dao-acct-1", new Date()));
        Map<String, Object> c = new HashMap<>();
        c.put("memberId", "dao-member-3");
        assertEquals(2, db.getBPHistory(c).size());
    }
}
