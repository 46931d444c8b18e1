/*
 * Robolectric tests for the web page screen, the first-run agreement dialog, the settings legal
 * rows, the service page, the video player and the image preview. Each test checks titles, loaded
 * URLs and how back or a tap closes the screen. A backend started once per class supplies the base
 * URL that every page loads from. When one screen starts another, JobKit.awaitStarted catches the
 * Intent and the test builds the WebViewActivity from it itself, because Robolectric only records
 * started activities.
 */
package com.norvefen.uhealth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.await;
import static standin.app.JobKit.awaitStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import cn.jzvd.Jzvd;
import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** Web pages, agreements, legal pages, video, image preview, and contacting the service through the web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest {
    /**
     * Runs once before any test, so baseUrl() is ready for all the URLs built below.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /**
     * setup() takes the activity through create, start and resume, so onCreate has already asked
     * the WebView to load the Intent's "url".
     */
    private static WebViewActivity open(Intent i) { return Robolectric.buildActivity(WebViewActivity.class, i).setup().get(); }

    private static WebView web(WebViewActivity a) { return a.findViewById(R.id.mWebView); }

    /**
     * Reads the text the activity put on the TitleBar's title view, which the tests compare with
     * the Intent's "title".
     */
    private static String title(WebViewActivity a) { return ((TitleBar) a.findViewById(R.id.titleBar)).getTitleView().getText().toString(); }

    @Test public void webPageFollowsLinksInPlaceAndBackStepsThroughThem() {
        WebViewActivity page = open(new Intent().putExtra("url", BackendStandIn.get().baseUrl() + "/web/健康").putExtra("title", "健康建议"));
        WebView web = web(page);
        assertEquals(BackendStandIn.get().baseUrl() + "/web/健康", shadowOf(web).getLastLoadedUrl());
        assertEquals("健康建议", title(page));
        String link = BackendStandIn.get().baseUrl() + "/web/饮食";
        // Calls the client's override directly with a request from JobKit.pageRequest; the next
        // assertion expects the same WebView to have loaded the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, JobKit.pageRequest(link, true)); // a tapped link stays in this page
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView keeps only the history that is pushed to it, so two entries are added
        // by hand to give one step back.
        shadowOf(web).pushEntryToHistory(BackendStandIn.get().baseUrl() + "/web/健康"); // the page history after following it
        shadowOf(web).pushEntryToHistory(link);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two entries back is consumed, goBack is counted once, and the activity keeps
        // running.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back)); // back steps to the first page
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // After one goBack no entry lies before the current one, so the count stays at 1: goBack
        // is not called again.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back); // no history left: the screen closes
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test public void agreementsOpenFromTheFirstRunDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView desc = d.findViewById(R.id.tv_desc);
        Spanned text = (Spanned) desc.getText();
        // Each row holds the bracketed name in the dialog text, the expected page title, and a
        // piece of the expected URL.
        String[][] expect = {{"《隐私政策》", "隐私政策", "privacyAgreement"}, {"《用户协议》", "用户协议", "licence"}};
        for (String[] e : expect) {
            int at = text.toString().indexOf(e[0]);
            // Searching from the name's first character finds its span; if the name were missing,
            // indexOf gives -1 and no span is found, so the assertion fails with that name as its
            // message.
            ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
            assertEquals(e[0], 1, spans.length);
            spans[0].onClick(desc);
            Intent i = awaitStarted(WebViewActivity.class);
            assertEquals(e[1], i.getStringExtra("title"));
            WebViewActivity page = open(i);
            assertEquals(e[1], title(page));
            assertTrue(shadowOf(web(page)).getLastLoadedUrl().contains(e[2]));
        }
        // Both agreement taps happen before this check.
        assertTrue(d.isShowing()); // reading an agreement does not answer the dialog
    }

    @Test public void legalPagesOpenFromSettings() {
        JobKit.signIn("13800006201");
        SettingActivity settings = SettingsJobsTest.fromDrawer(R.id.setting, SettingActivity.class);
        // The four arrays line up by index: the row to tap, its title, and the page file the URL
        // must end with.
        int[] rows = {R.id.resla2, R.id.resla1, R.id.rl_personal_info_list, R.id.rl_sdk_share_list};
        String[] titles = {"用户协议", "隐私政策", settings.getString(R.string.collected_personal_info_list), settings.getString(R.string.sdk_share_list)};
        String[] pages = {"licence.html", "privacyAgreement.html", "personal_info_list.html", "sdk_share_list.html"};
        for (int k = 0; k < rows.length; k++) {
            settings.findViewById(rows[k]).performClick();
            Intent i = awaitStarted(WebViewActivity.class);
            assertEquals(titles[k], i.getStringExtra("title"));
            WebViewActivity page = open(i);
            assertEquals(titles[k], title(page));
            assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith(pages[k]));
            // Lets 600 ms pass before the next row's click.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the rows' double-tap guard
        }
    }

    @Test public void serviceOpensTheWebPageTheStandInNames() throws Exception {
        String phone = "13800006202";
        JobKit.signIn(phone);
        // Waits until "kefu" is stored in MyMkv before the drawer entry is tapped, since the page
        // URL is read from it.
        WebViewActivity page = SettingsJobsTest.fromDrawerAfter(() -> !MyMkv.getString("kefu", "").isEmpty(), R.id.sll_kefu, WebViewActivity.class);
        assertEquals("客服", title(page));
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // The URL must start with base + "/web/kefu?" and end with "&tel=" plus the signed-in
        // phone.
        assertTrue(url, url.startsWith(BackendStandIn.get().baseUrl() + "/web/kefu?") && url.endsWith("&tel=" + phone));
        // Fetches the page over real HTTP to check that the backend puts the phone number into it.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("客服电话：" + phone));
        }
    }

    @Test public void videoPlaysFullScreenAndBackLeavesFullScreenFirst() {
        String url = BackendStandIn.get().baseUrl() + "/web/video/demo.mp4";
        // "autoFullScreen" true should put the player straight into full screen.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra("videoUrl", url).putExtra("autoFullScreen", true)).setup().get();
        Jzvd player = video.getJzVideo();
        assertEquals(url, player.jzDataSource.getCurrentUrl().toString());
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        // The first back only leaves full screen; the activity keeps running.
        video.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        assertFalse(video.isFinishing());
        View back = video.findViewById(R.id.ivFins);
        // The back button must be shown before it is clicked.
        JobKit.assertShown("the back button", back);
        back.performClick();
        assertTrue(video.isFinishing());
    }

    @Test public void imagePreviewStartsAtTheTappedImageAndTapCloses() {
        String a = BackendStandIn.get().baseUrl() + "/web/img/a.png", b = BackendStandIn.get().baseUrl() + "/web/img/b.png";
        // "filePath" joins both URLs with a comma, and "imageUrl" names b, so the pager is
        // expected to start at index 1.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent().putExtra("filePath", a + "," + b).putExtra("imageUrl", b)).setup().get();
        ViewPager2 pager = preview.findViewById(R.id.viewPager2);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // Gives the ViewPager2's inner RecyclerView time to lay out its pages before await polls
        // for a child.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        await("page shown", () -> pages.getChildCount() > 0);
        // Tapping the image in the first laid-out page must finish the preview.
        pages.getChildAt(0).findViewById(R.id.iv_preview).performClick();
        assertTrue(preview.isFinishing());
    }
}
