/*
 * Runs the store and payment screens end to end under Robolectric, against the backend started for
 * the class. Some tests build an activity directly from a crafted intent: the consumables screen,
 * and the WeChat pay and share answer activities. Others go through v1Main, which signs in on the
 * legacy login screen with an SMS code read back from the backend, and then through tab, which
 * switches the main screen's bottom tab and returns the shown fragment. Web pages are driven
 * through the WebView shadow: the test calls the bridge's notice with a JSON message and reads the
 * JavaScript the app evaluates in reply.
 */
package com.norvefen.uhealth.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.app.JobKit.await;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.containing;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.activity.user.OxygenGeneratorConsumablesActivity;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;
import com.norvefen.uhealth.view.impl.main.Login;
import com.norvefen.uhealth.view.impl.customer.UdeskChatActivity;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import com.norvefen.uhealth.view.impl.main.health.Health;
import com.norvefen.uhealth.view.impl.main.my.My;
import com.norvefen.uhealth.view.impl.main.store.YouzanFragment;
import com.youzan.androidsdk.basic.YouzanBrowser;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import wendu.webviewjavascriptbridge.WVJBBridge;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** The consumables mini program, the WeChat pay result, paying in the legacy web store, the Youzan store, the v1 service chat; rule: unpaid results. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Started once for the class because every sign-in, SMS code and store URL below comes from
     * it.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** WeChat's answer to a pay request, as it reaches the app's WXPayEntryActivity. */
    private static Intent wechatPayAnswer(int errCode) {
        // Puts the command type and error code under the extra keys that the entry activity reads
        // as a response. errCode is passed through to what the app shows or forwards: -2 and -1 in
        // these tests.
        return new Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", errCode);
    }

    @Test public void consumablesOpenTheMiniProgramWhichNeedsWeChat() {
        JobKit.signIn("13800006301");
        // The equipment id and model extras choose which device's consumables the screen loads.
        OxygenGeneratorConsumablesActivity screen = Robolectric.buildActivity(OxygenGeneratorConsumablesActivity.class,
                new Intent().putExtra("equipmentId", "OXC630100001").putExtra("sysModel", "OC-5")).setup().get();
        TextView left = screen.findViewById(R.id.tv_surlm_time);
        // The remaining filter time arrives after the screen opens, so the test waits for the
        // formatted text before it checks the other fields.
        await("filter time", () -> left.getText().toString().equals("还可以使用50小时0分"));
        assertEquals("空气过滤网", ((TextView) screen.findViewById(R.id.tv_air_screen_name)).getText().toString());
        // Checked before the click because performClick would fire even on a view that was never
        // laid out.
        assertTrue(screen.findViewById(R.id.tv_go_buy_glm).getWidth() > 0); // 去购买 is drawn
        screen.findViewById(R.id.tv_go_buy_glm).performClick();
        // The buy button opens a confirm dialog instead of going straight to WeChat, and the
        // latest dialog is that one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(containing(d.getWindow().getDecorView(), "即将打开示例微信小程序") != null);
        // Confirming starts the WeChat launch. WeChat is not installed under Robolectric, so the
        // app shows a toast instead.
        d.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast()); // no WeChat on this device
    }

    @Test public void wechatPayResultIsShownAndCloses() {
        // Each answer builds a fresh activity. The toast shows the outcome, with the code for a
        // failure, and the activity finishes itself after handling the answer.
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, wechatPayAnswer(-2)).setup().get();
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, wechatPayAnswer(-1)).setup().get();
        assertEquals("支付失败，错误码：-1", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
    }

    @Test public void wechatShareAnswerIsBroadcastAndCloses() {
        // The share answer goes to WXEntryActivity, which reports the outcome in a broadcast
        // rather than a toast.
        WXEntryActivity shared = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", 0)).setup().get(); // WeChat answers: shared
        assertTrue(shared.isFinishing());
        // Reads the broadcasts recorded by the application shadow. The newest one must carry
        // ENTRY_RESULT_SUCCESS in its result extra, which reads as 0 when absent.
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(WXEntryActivity.ENTRY_RESULT_SUCCESS, sent.get(sent.size() - 1).getIntExtra("result", 0));
    }

    /** Signs in on the v1 login screen and opens the v1 main screen it starts. */
    private static MainActivity v1Main(String phone) {
        // Each call builds a fresh Login activity, and the first-run dialog is accepted only when
        // one is showing.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick(); // first-run notice
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        // Requesting a code makes the backend record it, so the test polls for the code and then
        // types it in as the password.
        login.findViewById(R.id.btn_get_auth_code).performClick();
        await("sms code", () -> BackendStandIn.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_password)).setText(BackendStandIn.lastSmsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        // awaitStarted returns the intent that Login started for MainActivity, and the test builds
        // the activity from it. Idling for a second lets the main screen finish its start-up work.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /**
     * Selects the bottom tab by its label, then searches the fragment manager for a fragment of
     * the given class. If none is present, an AssertionError names the class.
     */
    private static <T extends Fragment> T tab(MainActivity main, String word, Class<T> page) {
        LegacyKit.tab(main, word);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return page.cast(f);
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    @Test public void webStorePaymentsAnswerUnpaid() {
        MainActivity main = v1Main("13800006302");
        WVJBWebView web = tab(main, "健康", Health.class).getWVJBWebView();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl()); // the store page has loaded
        // The object registered under WVJBBridge.INTERFACE is what the page's JavaScript calls, so
        // calling notice on it acts as a message from the page.
        WVJBBridge page = (WVJBBridge) shadowOf(web).getJavascriptInterface(WVJBBridge.INTERFACE);
        // The alipay handler gets an order string and the callback id cb_ali. Its answer is found
        // by looking for that id in the last evaluated script.
        page.notice("{\"handlerName\":\"alipay\",\"data\":\"out_trade_no=63020001&total_amount=99.00\",\"callbackId\":\"cb_ali\"}");
        await("alipay answer", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("cb_ali"));
        String ali = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(ali, ali.contains("\"resultStatus\":\"6001\"")); // Alipay: cancelled, nothing paid

        // The wxpay data is an object of pay request fields. The answer to the page comes once the
        // pay result arrives, so a cancelled result is fed in by building WXPayEntryActivity.
        page.notice("{\"handlerName\":\"wxpay\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"noncestr\":\"n1\","
                + "\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"},\"callbackId\":\"cb_wx\"}");
        // Lets the handler run before the pay result is delivered.
        ShadowLooper.idleMainLooper();
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatPayAnswer(-2)).setup(); // WeChat answers: cancelled
        await("wxpay answer", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("cb_wx"));
        String wx = shadowOf(web).getLastEvaluatedJavascript();
        // The page receives WeChat's error code -2 unchanged.
        assertTrue(wx, wx.contains("\"code\":-2"));
    }

    @Test public void youzanStoreOpensTheShopAndLinksInANewPage() {
        MainActivity main = v1Main("13800006303");
        YouzanFragment store = tab(main, "商城", YouzanFragment.class);
        YouzanBrowser shop = store.getView().findViewById(R.id.view);
        // The store tab's YouzanBrowser loads the shop path under the backend's base URL.
        assertEquals(BackendStandIn.get().baseUrl() + "/web/youzan/shop", shadowOf(shop).getLastLoadedUrl());
        String goods = BackendStandIn.get().baseUrl() + "/web/youzan/goods/1";
        // Returning true means the browser does not load the link itself. The app instead starts
        // UHealthWebViewActivity with the link in its url extra.
        assertTrue(shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, goods)); // a tapped goods link
        assertEquals(goods, awaitStarted(UHealthWebViewActivity.class).getStringExtra("url"));
    }

    @Test public void contactUsOpensTheServiceChatWhichSaysItIsUnavailable() {
        MainActivity main = v1Main("13800006304");
        My my = tab(main, "我的", My.class);
        // The contact entry on the My tab starts UdeskChatActivity. The test builds that activity
        // from the started intent and looks for the unavailable notice in its content view.
        my.getView().findViewById(R.id.textview_contact_us).performClick();
        UdeskChatActivity chat = Robolectric.buildActivity(UdeskChatActivity.class, awaitStarted(UdeskChatActivity.class)).setup().get();
        assertTrue(containing(chat.findViewById(android.R.id.content), "客服暂时无法连接，请稍后再试") != null);
    }
}
