package com.norvefen.uhealth.view.activity.device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.google.gson.Gson;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.blue.YueWellBlueDeviceService;
import com.norvefen.uhealth.utils.MyMkv;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import standin.app.JobKit;
import standin.devices.StandInRadio;
import standin.devices.StandInTime;

/** What the device-page job tests share: a bound device, the Devices tab, and Compose pages read and tapped through their semantics. */
public final class DevicePageKit {
    private DevicePageKit() {
    }

    /** Calls the backend stand-in as the signed-in user (the app's own token); returns the envelope's data. */
    public static Object api(String path, Map<String, Object> body) {
        return new Gson().fromJson(JobKit.api(path, body), Object.class);
    }

    /** Binds a device to the signed-in user as the add-device page does (business/myEquipment/add); returns its id. */
    public static String bind(String type, String fromType, String sn) {
        return added(Map.of("type", type, "fromType", fromType, "sn", sn, "snInputType", "1"));
    }

    /** As bind, with the model that the device list names the device by. */
    public static String bind(String type, String fromType, String sn, String model) {
        return added(Map.of("type", type, "fromType", fromType, "sn", sn, "snInputType", "1", "model", model));
    }

    @SuppressWarnings("unchecked")
    private static String added(Map<String, Object> body) {
        return String.valueOf(((Map<String, Object>) api("business/myEquipment/add", body)).get("id"));
    }

    /** The launcher's main screen, signed in, Bluetooth on, with the app's Bluetooth service bindable as Android binds it. */
    public static MainActivity main() {
        // a fresh process: no screen of an earlier test in this JVM stays "on top" for the app's ActivityUtils
        for (Activity old : com.blankj.utilcode.util.ActivityUtils.getActivityList()) old.finish();
        com.norvefen.uhealth.utils.GlobalDataUtils.INSTANCE.putJumpToDeviceDetails(true); // its start value
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 2); // the user left the app on the Devices tab (restored at start; Robolectric draws no frames to finish a tab's scroll)
        StandInRadio.on();
        Application app = RuntimeEnvironment.getApplication();
        YueWellBlueDeviceService svc = Robolectric.buildService(YueWellBlueDeviceService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, YueWellBlueDeviceService.class),
                new ComponentName(app, YueWellBlueDeviceService.class), svc.onBind(null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInTime.advance(500);
        return main;
    }

    /** On the Devices tab, tap the row of the device whose model is shown (its card takes the tap), and start the screen the app opens. */
    public static <T extends Activity> T openFromDevicesTab(MainActivity main, String model, Class<T> page) {
        View[] row = new View[1];
        assertTrue("no row " + model + "\n" + screen(), StandInTime.until(10_000, () -> {
            row[0] = deviceRow(main, model);
            return row[0] != null && row[0].getHeight() > 0;
        }));
        JobKit.tap(row[0], model);
        return Robolectric.buildActivity(page, JobKit.awaitStarted(page)).setup().get();
    }

    /** The Devices tab's list item of the device whose model is shown, or null. */
    public static View deviceRow(MainActivity main, String model) {
        View t = JobKit.withText(main.getWindow().getDecorView(), model);
        while (t != null && !(t.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) t = t.getParent() instanceof View ? (View) t.getParent() : null;
        return t;
    }

    // ---- Compose pages, read and tapped through their semantics ----

    /** Every root view of every window (activities, dialogs, popups). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        Object g = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(DevicePageKit.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        return new ArrayList<>((List<View>) ReflectionHelpers.getField(g, "mViews"));
    }

    public static List<SemanticsNode> nodes() {
        List<SemanticsNode> out = new ArrayList<>();
        for (View w : windows()) frame(w);
        for (View w : windows()) collect(w, out);
        return out;
    }

    /** What each drawn frame does (Robolectric draws none): Compose measures and lays out its pending changes (lazy lists compose their rows there). */
    private static void frame(View v) {
        if (v instanceof androidx.compose.ui.node.Owner && v.isAttachedToWindow()) ((androidx.compose.ui.node.Owner) v).measureAndLayout(true);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
    }

    private static void collect(View v, List<SemanticsNode> out) {
        if (v.isAttachedToWindow() && v instanceof ViewRootForTest) walk(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void walk(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }

    /** The text of a node (Text and text fields), or "". */
    public static String text(SemanticsNode n) {
        SemanticsConfiguration c = n.getConfig();
        StringBuilder b = new StringBuilder();
        if (c.contains(SemanticsProperties.INSTANCE.getText())) for (AnnotatedString s : c.get(SemanticsProperties.INSTANCE.getText())) b.append(s.getText());
        if (c.contains(SemanticsProperties.INSTANCE.getEditableText())) b.append(c.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        if (b.length() == 0 && c.contains(SemanticsProperties.INSTANCE.getContentDescription())) for (String d : c.get(SemanticsProperties.INSTANCE.getContentDescription())) b.append(d);
        return b.toString();
    }

    /** All texts shown in Compose and classic views, joined with newlines (for assertions and messages). */
    public static String screen() {
        StringBuilder b = new StringBuilder();
        for (SemanticsNode n : nodes()) if (!text(n).isEmpty()) b.append(text(n)).append('\n');
        for (View w : windows()) views(w, b);
        return b.toString();
    }

    private static void views(View v, StringBuilder b) {
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().length() > 0) b.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), b);
    }

    public static SemanticsNode find(String text, boolean exact) {
        for (SemanticsNode n : nodes()) {
            String t = text(n);
            if (exact ? t.equals(text) : t.contains(text)) return n;
        }
        return null;
    }

    /** Waits (advancing the clock) until a node with this text is shown; returns it. */
    public static SemanticsNode waitFor(String text) {
        SemanticsNode[] hit = new SemanticsNode[1];
        boolean ok = StandInTime.until(10_000, () -> (hit[0] = find(text, true)) != null || (hit[0] = find(text, false)) != null);
        assertTrue("not shown: " + text + "\n--- screen ---\n" + screen(), ok);
        return hit[0];
    }

    public static boolean shown(String text) {
        return find(text, false) != null;
    }

    /** Taps the node with this text (or the nearest clickable ancestor), as a user's tap does. */
    @SuppressWarnings("unchecked")
    public static void tap(String text) {
        SemanticsNode n = waitFor(text);
        while (n != null && !n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) n = n.getParent();
        assertNotNull("nothing clickable at " + text, n);
        AccessibilityAction<Function0<Boolean>> a = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        a.getAction().invoke();
        StandInTime.advance(300);
    }

    /** Taps a classic view (dialogs of the app) showing exactly this text, or its nearest clickable parent. */
    public static void press(String text) {
        View[] hit = new View[1];
        assertTrue("no view " + text + "\n" + screen(), StandInTime.until(10_000, () -> {
            for (View w : windows()) {
                View v = JobKit.withText(w, text);
                if (v != null && v.isShown()) { hit[0] = v; return true; }
            }
            return false;
        }));
        View v = hit[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        StandInTime.advance(300);
    }

    /** Types into the text field whose text or placeholder holds hint. */
    @SuppressWarnings("unchecked")
    public static void type(String hint, String value) {
        SemanticsNode n = waitFor(hint);
        while (n != null && !n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) n = n.getParent();
        assertNotNull("no text field at " + hint, n);
        AccessibilityAction<Function1<AnnotatedString, Boolean>> a = n.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        a.getAction().invoke(new AnnotatedString(value, new ArrayList<>(), new ArrayList<>()));
        StandInTime.advance(300);
    }
}
