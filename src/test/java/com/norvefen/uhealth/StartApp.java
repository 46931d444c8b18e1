package com.norvefen.uhealth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.backend.BackendStandIn;
import standin.tts.TtsStandIn;

/**
 * The start command (README): the host's part only. It runs the stand-ins on 127.0.0.1, lets Robolectric create
 * the Application, starts the launcher activity, follows the screens the app itself opens (a tap on the privacy
 * dialog's consent on a first run) and writes a PNG of each screen into target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File out = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        BackendStandIn.start();
        TtsStandIn.start();
        out.mkdirs();
        Activity splash = Robolectric.buildActivity(com.norvefen.uhealth.view.activity.SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shot(splash, "splash", 0);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.sll_agreement).performClick();
        }
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(splash.getApplication()).getNextStartedActivity();
        while (next != null && shots < 6) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            int before = ShadowDialog.getShownDialogs().size();
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            shot(screen, type.getSimpleName(), before);
            next = Shadows.shadowOf(screen.getApplication()).getNextStartedActivity();
        }
        BackendStandIn.stop();
    }

    /** Draws the activity and the dialogs it opened on top of it, at the size Robolectric lays them out. */
    private void shot(Activity activity, String name, int firstDialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(Math.min(firstDialog, dialogs.size()), dialogs.size())) {
            if (!dialog.isShowing()) continue;
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream o = new FileOutputStream(new File(out, (++shots) + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen: " + new File(out, shots + "-" + name + ".png"));
    }
}
