package standin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManagerGlobal;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvefen.uhealth.utils.MyMkv;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.backend.BackendStandIn;

/** What the job tests share: signing in through the backend stand-in, waiting on the main looper, finding views by text. */
public final class JobKit {
    private JobKit() {
    }

    /** Signs in through the stand-in's SMS login and stores token, user id and phone as InputCodeActivity does; returns the user id. */
    public static String signIn(String phone) {
        try {
            String base = BackendStandIn.start().baseUrl() + "/health/";
            String uuid = call("GET", base + "getUuidSign?phoneNumber=" + phone, null).getAsJsonObject("data").get("uuid").getAsString();
            JsonObject sms = new JsonObject();
            sms.addProperty("phoneNumber", phone);
            sms.addProperty("sign", md5(uuid + phone + uuid.substring(uuid.length() - 4)));
            assertEquals(200, call("POST", base + "smsCaptcha", sms).get("code").getAsInt());
            JsonObject login = new JsonObject();
            login.addProperty("phonenumber", phone);
            login.addProperty("smsCode", BackendStandIn.lastSmsCode(phone));
            login.addProperty("platformType", "android");
            JsonObject data = call("POST", base + "ai/smsLogin", login).getAsJsonObject("data");
            MyMkv.putToken(data.get("token").getAsString());
            MyMkv.putUserId(data.get("userId").getAsString());
            MyMkv.INSTANCE.putPhoneNumber(phone);
            return data.get("userId").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts to the stand-in as the signed-in user (the app's own token), the way the app's screens do; returns the envelope's data. */
    public static JsonElement api(String path, Map<String, ?> body) {
        try {
            JsonObject env = call("POST", BackendStandIn.get().baseUrl() + "/health/" + path, new Gson().toJsonTree(body).getAsJsonObject(), MyMkv.getToken());
            assertEquals(env.toString(), 200, env.get("code").getAsInt());
            return env.get("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject call(String method, String url, JsonObject body) throws Exception { return call(method, url, body, null); }

    private static JsonObject call(String method, String url, JsonObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    /** Idles the main looper until done holds; fails after 10 s of real time. */
    public static void await(String what, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Waits for the app to start the given screen and returns its intent (other started screens are passed over). */
    public static Intent awaitStarted(Class<?> screen) {
        Intent[] found = new Intent[1];
        await(screen.getSimpleName(), () -> found[0] != null || (found[0] = nextStarted(screen)) != null);
        return found[0];
    }

    /** The next started screen of this class (other started screens are passed over), or null when none was started. */
    public static Intent nextStarted(Class<?> screen) {
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    /**
     * Closes every window a test left open, so late replies on other threads draw into none of them once the next test starts.
     * Frames already asked for run too: one dropped when the test ends leaves Compose's shared frame clock waiting for it, and no
     * screen of a later test in this JVM would recompose.
     */
    public static void closeWindows() {
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Taps the entry a user sees with this word: the word must be shown with a size; the tap goes to it (a check box or switch toggles itself) or to the nearest parent that takes taps. */
    public static void tap(View root, String word) {
        View v = withText(root, word);
        assertNotNull("an entry reads " + word, v);
        assertShown(word, v);
        while (!v.hasOnClickListeners() && !(v instanceof android.widget.CompoundButton) && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(word + " takes the tap", v.performClick() || v instanceof android.widget.CompoundButton);
    }

    /** A page's own GET request for this address, as the web view hands it to its client; tapped when a user's tap on a link made it. */
    public static WebResourceRequest pageRequest(String url, boolean tapped) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return tapped; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** Asserts that a user sees this view: shown, with a width and a height. */
    public static void assertShown(String what, View v) {
        assertTrue(what + " is shown with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
    }

    /** The list row (the RecyclerView's child) that shows this text. */
    public static View row(View root, String text) {
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The dialog shown last (asserts there is one). */
    public static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        return d;
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    public static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    public static View withText(View v, String text) { return find(v, text, true); }

    public static View containing(View v, String text) { return find(v, text, false); }

    private static View find(View v, String text, boolean exact) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (exact ? t.equals(text) : t.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text, exact);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
