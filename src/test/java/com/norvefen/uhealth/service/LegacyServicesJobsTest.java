package com.norvefen.uhealth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.norvefen.uhealth.view.impl.data.LegacyDataJobsTest;
import com.norvefen.uhealth.view.impl.data.bpm.BpAdd;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** Legacy v1 background jobs (sync/product/log services) and the token refresh on 401. */
@RunWith(RobolectricTestRunner.class)
public class LegacyServicesJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    private static Intent startedService(Class<?> service) {
        Intent[] hit = new Intent[1];
        JobKit.await(service.getSimpleName(), () -> {
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (i != null && service.getName().equals(i.getComponent().getClassName())) hit[0] = i;
            return hit[0] != null;
        });
        return hit[0];
    }

    private static boolean sleep() {
        try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        return true;
    }

    /** The sync the login starts uploads the records made since (a BP reading added by hand) to api/datasync/index. */
    @Test public void loginSyncUploadsNewReadings() {
        String uid = LegacyKit.signIn("13800007501");
        Intent sync = startedService(SyncService.class);
        BpAdd add = LegacyDataJobsTest.plus(102, BpAdd.class); // the 血压 home's "+"
        LegacyDataJobsTest.pickNow(add);
        LegacyDataJobsTest.saveBp(add, "128", "82", "66");
        JobKit.await("saved", add::isFinishing);
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 30_000; BackendStandIn.rows("legacySync", "_acct", uid).stream().noneMatch(r -> String.valueOf(r.get("data")).contains("128")); )
            assertTrue("reading synced", System.currentTimeMillis() < end && sleep());
        Map<String, Object> row = BackendStandIn.rows("legacySync", "_acct", uid).stream().filter(r -> String.valueOf(r.get("data")).contains("128")).findFirst().get();
        assertEquals(GlobalContext.getAppId(), row.get("deviceId"));
        assertTrue(String.valueOf(row.get("data")).contains("82"));
    }

    /** Rule: an expired access token gets a 401; the client refreshes it (api/account/refreshtoken) and the call goes through. */
    @Test public void expiredAccessTokenIsRefreshedOn401() {
        BackendStandIn.setLegacyAccessTtl(-120_000);
        LegacyKit.signIn("13800007502");
        BackendStandIn.setLegacyAccessTtl(2 * 3600_000L);
        String old = PreferenceSource.getAccessToken();
        Robolectric.buildService(ProductService.class, new Intent()).create().startCommand(0, 1);
        DatabaseService db = GlobalContext.getDatabase();
        JobKit.await("products after refresh", () -> db.getProductById("BP-B1") != null);
        assertNotEquals(old, PreferenceSource.getAccessToken());
        assertTrue(PreferenceSource.getAccessExpireTime().getTime() > System.currentTimeMillis());
    }

    /** The keep-alive service (started by its own startService; nothing in the app starts it) opens the one-pixel screen when the screen turns off. */
    @Test public void keepAliveOpensPixelScreenOnScreenOff() {
        KeepAliveService.startService(RuntimeEnvironment.getApplication());
        Robolectric.buildService(KeepAliveService.class, startedService(KeepAliveService.class)).create().startCommand(0, 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        JobKit.awaitStarted(com.quanerix.cgmblelib.activity.PixelActivity.class);
    }

    /** A device dropping within the v1 main screen's first 2 s leaves its startup work in place: the product service still starts. */
    @Test public void productServiceStartsDespiteEarlyDisconnect() {
        LegacyKit.signIn("13800007503");
        LegacyKit.main();
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        android.os.Message gone = android.os.Message.obtain();
        gone.what = 0; // a device disconnected
        gone.arg1 = 104; // the body-fat scale
        org.greenrobot.eventbus.EventBus.getDefault().post(gone);
        standin.devices.StandInTime.advance(2000);
        startedService(ProductService.class);
    }
}
