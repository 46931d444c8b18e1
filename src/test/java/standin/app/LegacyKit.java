package standin.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.service.UHBleMulticonnectService;
import com.norvefen.uhealth.view.impl.device.BindMember;
import com.norvefen.uhealth.view.impl.main.Login;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.backend.BackendStandIn;
import standin.devices.StandInRadio;
import standin.devices.StandInTime;

/** What the legacy (v1) job tests share: signing in through the v1 Login screen against the backend stand-in. */
public final class LegacyKit {
    private LegacyKit() {
    }

    /** Accepts the first-run notice, asks for the SMS code, types it and logs in; returns the user id once the v1 main screen is started. */
    public static String signIn(String phone) {
        BackendStandIn.start();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing() && notice.findViewById(R.id.tvAgree) != null) notice.findViewById(R.id.tvAgree).performClick();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        String before = BackendStandIn.lastSmsCode(phone);
        login.findViewById(R.id.btn_get_auth_code).performClick();
        JobKit.await("sms code", () -> BackendStandIn.lastSmsCode(phone) != null && !BackendStandIn.lastSmsCode(phone).equals(before));
        ((EditText) login.findViewById(R.id.et_password)).setText(BackendStandIn.lastSmsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        JobKit.awaitStarted(MainActivity.class);
        return BackendStandIn.userIdOf(phone);
    }

    /** Signs in, opens the v1 main screen and picks the home page of this title from its menu. */
    public static MainActivity home(String phone, String page) {
        signIn(phone);
        MainActivity main = main();
        View row = JobKit.withText(main.findViewById(R.id.llHomeMenu), page);
        Assert.assertNotNull(page, row);
        row.performClick();
        StandInTime.advance(1000); // the page checks the permissions and binds the service
        return main;
    }

    /** The v1 main screen (for the signed-in user), radio on, its Bluetooth service bindable as Android binds it. */
    public static MainActivity main() {
        StandInRadio.on();
        Application app = RuntimeEnvironment.getApplication();
        UHBleMulticonnectService svc = Robolectric.buildService(UHBleMulticonnectService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, UHBleMulticonnectService.class),
                new ComponentName(app, UHBleMulticonnectService.class), svc.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInTime.advance(500);
        return main;
    }

    /** Taps this word on the v1 main screen's bottom bar, lets the page load, and returns the content the page fills. */
    public static View tab(MainActivity main, String word) {
        JobKit.tap(main.findViewById(R.id.bottomnavigationview), word);
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.content);
    }

    /** On a bind screen that opened the member picker: picks the account holder, the only member, and hands the pick back to the screen. */
    public static void pickAccountHolder(Activity bind) {
        Intent pick = JobKit.awaitStarted(BindMember.class);
        BindMember members = Robolectric.buildActivity(BindMember.class, pick).setup().get();
        GridView grid = members.findViewById(R.id.gv_family_member);
        ShadowLooper.idleMainLooper();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Shadows.shadowOf(bind).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(members).getResultIntent());
    }

    /** Waits for the member-info dialog (height and age the scale needs) the body-fat page asks with, and returns it. */
    public static Dialog memberInfoAsked() {
        Assert.assertTrue("member info asked", StandInTime.until(8000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.edittext_height) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** Lets time pass (looper and real time, for the BLE library) until the app starts the screen, and creates it. */
    public static <T extends Activity> T started(Class<T> screen) {
        Intent[] found = new Intent[1];
        Assert.assertTrue(screen.getSimpleName(), StandInTime.until(10_000, () -> found[0] != null || (found[0] = JobKit.nextStarted(screen)) != null));
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }
}
