package com.norvefen.uhealth.view.impl.data.mox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import com.norvefen.uhealth.view.widget.MoxCardView;
import org.junit.After;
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
import standin.devices.MoxStandIn;
import standin.devices.StandInTime;

/** The v1 moxibustion screen (MoxHome on the v1 home) with a paired device, and its recommended modes page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMoxJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @After public void close() { JobKit.closeWindows(); }

    /** The paired device connects and reports its state; a recommended mode tapped goes to the device; the guide lists the modes. */
    @Test public void moxHomeShowsTheDeviceAndSetsARecommendedMode() {
        LegacyKit.signIn("13800007916");
        MoxStandIn mox = new MoxStandIn().appear();
        PreferenceSource.setMoxDevice(mox.name()); // paired earlier
        PreferenceSource.setHomeTabType(105); // the v1 home was left on the moxibustion tab
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        MainActivity main = LegacyKit.main();
        TextView temp = main.findViewById(R.id.textview_tempurature_value);
        assertTrue("temperature", StandInTime.until(20_000, () -> "42".equals(temp.getText().toString())));
        assertEquals("80%", ((TextView) main.findViewById(R.id.textview_battery)).getText().toString());
        assertTrue(main.findViewById(R.id.tvHomeTitle).getHeight() > 0); // the page title, which opens the page menu, sits above the page
        View home = main.getWindow().getDecorView();
        JobKit.tap(home, "推荐模式"); // the device is in a custom mode, so the recommended cards are behind their tab
        StandInTime.advance(300);
        JobKit.tap(home, "标准");
        assertTrue("mode sent", StandInTime.until(5_000, () -> mox.mode == 4));
        assertTrue(((MoxCardView) main.findViewById(R.id.cardview_normal_mox)).getChecked());
        StandInTime.advance(300); // the next tap comes later (the views' tap debouncer lets it through)
        JobKit.tap(home, "说明");
        RecommendModel guide = Robolectric.buildActivity(RecommendModel.class, JobKit.awaitStarted(RecommendModel.class)).setup().get();
        RecyclerView list = guide.findViewById(R.id.recyclerview);
        assertEquals(5, list.getAdapter().getItemCount());
        StandInTime.advance(100);
        assertTrue(JobKit.containing(list, guide.getString(R.string.warm_mox_setting)) != null);
    }
}
