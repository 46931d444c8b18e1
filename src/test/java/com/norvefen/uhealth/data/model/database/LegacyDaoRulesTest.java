package com.norvefen.uhealth.data.model.database;

import static org.junit.Assert.assertEquals;

import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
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
        PreferenceSource.setCurrentFamilyMember(m);
        DatabaseService db = GlobalContext.getDatabase();
        temp(db, "dao-member-1", 36.5f, DAY1);
        temp(db, "dao-member-1", 37.5f, DAY1 + 3600_000L);
        temp(db, "dao-member-1", 43.0f, DAY1 + 7200_000L); // outside the valid range
        temp(db, "dao-member-2", 39.0f, DAY1); // another member
        TemperatureModel day2 = temp(db, "dao-member-1", 36.8f, DAY1 + 86_400_000L);
        TemperatureModel gone = temp(db, "dao-member-1", 40.0f, DAY1 + 86_400_000L + 60_000L);

        assertEquals(40.0f, db.getLastHtsTemperature().getValue(), 0.01f);
        db.deleteHtsTemperature(gone);
        assertEquals(36.8f, db.getLastHtsTemperature().getValue(), 0.01f);

        List<TemperatureModel> avg = db.getHtsTempAvgHistory(new Date(DAY1 - 86_400_000L), new Date(DAY1 + 3 * 86_400_000L));
        assertEquals(2, avg.size());
        assertEquals(36.8f, avg.get(0).getValue(), 0.01f);
        assertEquals(37.0f, avg.get(1).getValue(), 0.01f);

        Map<String, Object> c = new HashMap<>();
        c.put("memberId", "dao-member-1");
        c.put("startDate", new Date(DAY1 + 86_400_000L));
        c.put("desc", false);
        List<TemperatureModel> fromDay2 = db.getHtsTempHistory(c);
        assertEquals(1, fromDay2.size());
        assertEquals(day2.getValue(), fromDay2.get(0).getValue(), 0.01f);
    }
}
