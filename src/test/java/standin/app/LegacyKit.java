package standin.app;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.main.Login;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.BackendStandIn;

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
}
