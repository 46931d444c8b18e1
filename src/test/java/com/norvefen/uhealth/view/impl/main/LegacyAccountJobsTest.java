package com.norvefen.uhealth.view.impl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.view.impl.account.AccountManage;
import com.norvefen.uhealth.view.impl.account.MemberManage;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** Legacy v1 jobs (login and agreements, the v1 shells, account and members), started by the intents the v1 code builds. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /**
     * Looks a member up by account id and nickname together. It returns null while no such member
     * is stored, and the await conditions below rely on that.
     */
    private static FamilyMember member(String uid, String nick) {
        DatabaseService db = GlobalContext.getDatabase();
        Map<String, Object> c = new HashMap<>();
        c.put("userId", uid);
        c.put("nickName", nick);
        return db.getFamilyMemberByCondition(c);
    }

    /** First-run notice accepted, SMS code requested and typed; the login stores the tokens and the account and opens the v1 main screen. */
    @Test public void smsLoginStoresTokensAndAccount() {
        String uid = LegacyKit.signIn("13800007101");
        assertEquals(uid, PreferenceSource.getRecentLogin());
        // The stored authorization value carries the access token at its end, which shows both
        // were written by the same login.
        assertTrue(PreferenceSource.getAuthorization().endsWith(PreferenceSource.getAccessToken()));
        DatabaseService db = GlobalContext.getDatabase();
        assertNotNull(db.getAccountById(uid));
        assertEquals(uid, UserContext.getAccountId());
    }

    /** Login rules: no consent, no code request; an empty code is refused before any call. */
    @Test public void loginNeedsConsentAndCode() {
        // Built straight from the activity, so the form starts with consent not given.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText("13800007102");
        login.findViewById(R.id.btn_get_auth_code).performClick();
        assertEquals(login.getString(R.string.agree_to_login), ShadowToast.getTextOfLatestToast());
        assertNull(BackendStandIn.lastSmsCode("13800007102"));
        // Ticks consent by its visible text, so the login below fails only because the code field
        // is still empty.
        JobKit.tap(login.getWindow().getDecorView(), "我已阅读并同意用户协议和隐私政策");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.tip_auth_code_empty), ShadowToast.getTextOfLatestToast());
    }

    /** The v1 frame opens on Home with the licence agreement; its tabs load the data, me and service pages (service with the access token). */
    @Test public void v1FrameTabs() {
        LegacyKit.signIn("13800007103");
        MainFrame frame = Robolectric.buildActivity(MainFrame.class).setup().get();
        assertTrue(fragment(frame) instanceof HomeFragment);
        android.app.Dialog agreement = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // the licence agreement on first open
        assertTrue(((android.widget.TextView) agreement.findViewById(R.id.text_content)).getText().toString().contains("《软件许可及服务协议》"));
        agreement.findViewById(R.id.button_agree).performClick();
        assertTrue(PreferenceSource.isLicenceSigned());
        frame.findViewById(R.id.text_data).performClick();
        // Tab switches commit through the fragment manager, so the check is polled, and fragment()
        // idles the looper before each look.
        JobKit.await("data tab", () -> fragment(frame) instanceof DataFragment);
        frame.findViewById(R.id.text_me).performClick();
        JobKit.await("me tab", () -> fragment(frame) instanceof MeFragment);
        frame.findViewById(R.id.text_service).performClick();
        // String.valueOf turns a missing url into "null", which fails endsWith instead of
        // throwing, so the poll keeps waiting until the service page has its arguments.
        JobKit.await("service tab", () -> fragment(frame) != null && fragment(frame).getArguments() != null
                && String.valueOf(fragment(frame).getArguments().getString("url")).endsWith("/Plan/Index?token=" + GlobalContext.getInstance().getAccessToken()));
    }

    /**
     * Runs pending main-looper work first so posted fragment transactions are committed. It then
     * returns the fragment filling the frame's content container, or null.
     */
    private static Fragment fragment(MainFrame frame) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return frame.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Members screen → add a member (saved in the DB, synced); a second member with the same name is refused; the account nickname is edited. */
    @Test public void addMemberAndEditAccount() {
        String uid = LegacyKit.signIn("13800007104");
        MemberManage manage = Robolectric.buildActivity(MemberManage.class).setup().get();
        assertEquals("家庭成员管理", JobKit.text(manage, R.id.text_title)); // its toolbar (and edit menu) is there
        // On this screen the save-named view is the one that starts AddMember. Its intent is
        // captured and reused for both add screens.
        manage.findViewById(R.id.textview_save).performClick();
        Intent add = JobKit.awaitStarted(AddMember.class);
        AddMember screen = Robolectric.buildActivity(AddMember.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.edittext_nickname)).setText("奶奶");
        ((EditText) screen.findViewById(R.id.edittext_height)).setText("160");
        ((EditText) screen.findViewById(R.id.edittext_weight)).setText("55");
        ((EditText) screen.findViewById(R.id.edittext_birthday)).setText("70");
        Shadows.shadowOf(screen).clickMenuItem(R.id.item_save);
        // The save lands asynchronously, so the member is polled for. Its height then shows the
        // typed 160 was stored as a number.
        JobKit.await("member saved", () -> member(uid, "奶奶") != null);
        assertEquals(160, member(uid, "奶奶").getHeight());

        // This screen uses the same intent and the same nickname with only the name filled in, so
        // the refusal can come only from the duplicate check.
        AddMember again = Robolectric.buildActivity(AddMember.class, add).setup().get();
        ((EditText) again.findViewById(R.id.edittext_nickname)).setText("奶奶");
        Shadows.shadowOf(again).clickMenuItem(R.id.item_save);
        JobKit.await("duplicate refused", () -> "家庭成员已存在".equals(ShadowToast.getTextOfLatestToast()));

        AccountManage account = Robolectric.buildActivity(AccountManage.class).setup().get();
        ((EditText) account.findViewById(R.id.et_nick_name)).setText("老王");
        account.findViewById(R.id.btn_save).performClick();
        DatabaseService db = GlobalContext.getDatabase();
        // Polled because the nickname reaches the database after the save click returns.
        JobKit.await("account saved", () -> "老王".equals(db.getAccountById(uid).getNickName()));
    }
}
