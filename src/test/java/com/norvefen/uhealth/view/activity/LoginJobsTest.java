/*
 * Exercises phone login through LoginActivity and InputCodeActivity against BackendStandIn. It
 * also covers how the API client handles a logged-out call, a bad SMS signature and an expired
 * token. requestCode() drives the login screen up to the code screen and returns that screen.
 * type() fills the six code boxes one digit each. deviceUpdate() calls a suspend API method from
 * Java by blocking in runBlocking. MyMkv is cleared before each test, so no token is held until a
 * login succeeds.
 */
package com.norvefen.uhealth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.awaitStarted;

import android.content.Intent;
import android.widget.EditText;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.network.error.ApiException;
import com.norvefen.uhealth.network.error.ExceptionHandler;
import com.norvefen.uhealth.network.manager.ApiManager;
import com.norvefen.uhealth.network.response.BaseResponse;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.viewModel.repository.UserRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import retrofit2.HttpException;
import standin.backend.BackendStandIn;

/** SMS-code login (LoginActivity → InputCodeActivity) and the login rules, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String PHONE = "13812345678";
    /**
     * One EditText per code digit, in order; type() writes character i of the code into box i.
     */
    private static final int[] BOXES = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4, R.id.et_code5, R.id.et_code6};

    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /**
     * Clears all stored values so each test starts with no token or user id.
     */
    @Before public void loggedOut() { MyMkv.INSTANCE.clearAll(); }

    private static ShadowApplication app() { return Shadows.shadowOf(RuntimeEnvironment.getApplication()); }

    /** On the login screen: agree, type the phone, ask for the code; returns the code screen the app opens. */
    private static InputCodeActivity requestCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After the terms are agreed and the phone is typed, the code button must be enabled.
        login.findViewById(R.id.tvAgree).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText(PHONE);
        assertTrue(login.findViewById(R.id.tv_get_ver_code).isEnabled());
        assertEquals("获取验证码", standin.app.JobKit.text(login, R.id.tv_get_ver_code)); // the user sees what to tap
        login.findViewById(R.id.tv_get_ver_code).performClick();
        Intent next = awaitStarted(InputCodeActivity.class); // getUuidSign, then the signed smsCaptcha
        assertEquals(PHONE, next.getStringExtra("phone"));
        assertNotNull("the stand-in sent a code", BackendStandIn.lastSmsCode(PHONE));
        // Builds the code screen from the app's own Intent so it carries the phone extra.
        return Robolectric.buildActivity(InputCodeActivity.class, next).setup().get();
    }

    private static void type(InputCodeActivity screen, String code) {
        // Each box gets one character. A code shorter than six characters makes substring throw.
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(BOXES[i])).setText(code.substring(i, i + 1));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BaseResponse<?> deviceUpdate() throws InterruptedException {
        // Java cannot call a suspend function directly. runBlocking supplies the Continuation, and
        // the raw cast fits the Kotlin signature as Java sees it.
        return (BaseResponse<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ApiManager.INSTANCE.api().userDeviceUpdate((Continuation) c));
    }

    @Test public void smsCodeLoginStoresTheLoginAndOpensMain() throws Exception {
        InputCodeActivity screen = requestCode();
        type(screen, BackendStandIn.lastSmsCode(PHONE));
        awaitStarted(MainActivity.class);
        // The stored token and user id must match the ones the backend issued for this phone.
        assertEquals(BackendStandIn.tokenOf(PHONE), MyMkv.getToken());
        assertEquals(BackendStandIn.userIdOf(PHONE), MyMkv.getUserId());
        assertEquals(PHONE, MyMkv.INSTANCE.getPhoneNumber());
        assertTrue(screen.isFinishing());
        assertEquals(200, deviceUpdate().getCode()); // the login gate now lets calls through, with the token
    }

    @Test public void wrongOrExpiredCodeIsRefused() throws Exception {
        InputCodeActivity screen = requestCode();
        String code = BackendStandIn.lastSmsCode(PHONE);
        // Changes only the first digit to make a wrong code: a leading 9 becomes 0 and any other
        // digit becomes 9, e.g. 483921 becomes 983921.
        type(screen, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        settle(); // let the refused ai/smsLogin come back
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        BackendStandIn.expireSmsCodes(PHONE); // the right code, typed after its 5 minutes
        ((EditText) screen.findViewById(BOXES[0])).setText(code.substring(0, 1));
        settle();
        // Neither attempt stored a token or opened a screen, and the code screen stays open.
        assertEquals("", MyMkv.getToken());
        assertNull(app().getNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }

    /**
     * Resets the toast record so the next toast read comes from this round. It then runs the main
     * looper for 1.5 s of real time in 50 ms steps, so replies from network threads can post back.
     */
    private static void settle() throws InterruptedException {
        ShadowToast.reset();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

    @Test public void loggedOutCallGetsTheClientsOwnCode204() throws Exception {
        BaseResponse<?> r = deviceUpdate();
        // With no token stored, the call returns a response with code 204 and null data instead of
        // throwing.
        assertEquals(204, r.getCode());
        assertNull(r.getData());
    }

    @Test public void badSmsSignIsRefusedAndSendsNoCode() throws Exception {
        // A second phone, so lastSmsCode for it can only come from this test.
        String phone = "13912345678";
        UserRepository repo = new UserRepository();
        // The uuid step must succeed first, so that the later refusal comes from the sign alone.
        assertNotNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo.getUUIDBeforeCode(phone, c)));
        Throwable refused = null;
        // A made-up sign: the backend refuses with 500 and a signature-check message, and no code
        // is sent.
        try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo.getVerificationCode(phone, "0123456789abcdef", "login", c)); }
        catch (Throwable t) { refused = t; }
        assertTrue(String.valueOf(refused), refused instanceof ApiException);
        assertEquals(500, ((ApiException) refused).getErrCode());
        assertEquals("签名校验失败", ((ApiException) refused).getErrMsg());
        assertNull(BackendStandIn.lastSmsCode(phone));
        assertNull(app().getNextStartedActivity()); // no InputCodeActivity
    }

    @Test public void expiredTokenGets401ThroughTheAppsClient() throws Exception {
        type(requestCode(), BackendStandIn.lastSmsCode(PHONE));
        awaitStarted(MainActivity.class);
        assertEquals(200, deviceUpdate().getCode());
        // Expires the token on the backend only, so the client still sends it. Retrofit then
        // throws HttpException 401, which ExceptionHandler maps to an ApiException with code 401
        // and the re-login message.
        BackendStandIn.expireToken(MyMkv.getToken());
        Throwable failed = null;
        try { deviceUpdate(); } catch (Throwable t) { failed = t; }
        assertTrue(String.valueOf(failed), failed instanceof HttpException);
        assertEquals(401, ((HttpException) failed).code());
        ApiException e = ExceptionHandler.handleException(failed);
        assertEquals(401, e.getErrCode());
        assertEquals("登录已失效，请重新登录", e.getErrMsg());
    }
}
