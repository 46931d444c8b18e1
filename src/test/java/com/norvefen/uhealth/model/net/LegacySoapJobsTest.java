/*
 * Drives the SMS login and the product download over SOAP. The test first reports a connected
 * Wi-Fi network, then opens Login, accepts its dialog, ticks the checkbox, enters the phone and
 * requests a code. It then reads back the code the backend recorded for that phone. soapLogin runs
 * LoginTask twice, with a wrong code and then the right one, before the test checks the saved
 * recent login and the access token. GetProductsTask then runs, and its result is read back from
 * the database singleton.
 */
package com.norvefen.uhealth.model.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.model.net.task.GetProductsTask;
import com.norvefen.uhealth.model.net.task.LoginTask;
import com.norvefen.uhealth.view.impl.main.Login;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** The SOAP calls of the oldest layer (ksoap2 against GlobalContext.getHost()): Login2, then GetProduct into the model.database products. */
@RunWith(RobolectricTestRunner.class)
public class LegacySoapJobsTest {
    /**
     * The backend is started once for the class, before any test runs.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** Runs LoginTask (SOAP Login2) and returns 1 when it succeeded, 0 when refused. */
    private static int soapLogin(String phone, String code) {
        // A one-element array lets the anonymous callbacks write the result. -1 means no callback
        // has run yet. 1 and 0 come from onSuccessOnMainThread, and 2 marks onFailOnMainThread,
        // which makes both asserts below fail.
        int[] r = {-1};
        new LoginTask(new LoginTask.OnLogin() {
            // The background callback is ignored, and the result is taken only from the
            // main-thread callbacks.
            @Override public void onSuccessInBackground(boolean success, String uid) { }
            @Override public void onSuccessOnMainThread(boolean success, String uid) { r[0] = success ? 1 : 0; }
            @Override public void onFailOnMainThread() { r[0] = 2; }
        }).runTask(phone, code);
        // The condition turns true once any main-thread callback has written r[0].
        JobKit.await("soap login", () -> r[0] >= 0);
        return r[0];
    }

    @Test public void soapLoginThenProducts() {
        String phone = "13800007701";
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED)); // these calls go out over Wi-Fi only
        Login login = Robolectric.buildActivity(Login.class).setup().get(); // the code comes by SMS as for every login
        // Login shows a dialog at setup, and its tvAgree view is clicked before the form is
        // filled.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        // Requesting the code makes the backend record an SMS code for this phone, which the wait
        // below looks for.
        login.findViewById(R.id.btn_get_auth_code).performClick();
        JobKit.await("sms", () -> BackendStandIn.lastSmsCode(phone) != null);

        String code = BackendStandIn.lastSmsCode(phone);
        // The wrong code is chosen so it can never equal the real one: "000000", or "111111" when
        // the real code is "000000".
        assertEquals(0, soapLogin(phone, code.equals("000000") ? "111111" : "000000")); // a wrong code is refused (result 122)
        assertEquals(1, soapLogin(phone, code));
        // A successful login stores the backend's user id for this phone as the recent login.
        assertEquals(BackendStandIn.userIdOf(phone), SettingUtil.getRecentLogin());
        assertTrue(GlobalContext.getInstance().getAccessToken().length() > 0);

        boolean[] done = {false};
        // Only onSuccess sets the flag that the wait below checks, and onFail leaves it false.
        new GetProductsTask(new GetProductsTask.OnMainThread() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onFail() { }
        }).runTask();
        JobKit.await("products", () -> done[0]);
        com.norvefen.uhealth.model.database.DatabaseService db = com.norvefen.uhealth.model.database.DatabaseServiceImpl.getInstance();
        // Product GLU-A1 must exist in the database after the download, with wireless type "3".
        assertNotNull(db.getProductById("GLU-A1"));
        assertEquals("3", db.getProductById("GLU-A1").getWirelessType());
    }
}
