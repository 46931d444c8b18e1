/*
 * Runs two pieces of build-generated glue under Robolectric. One is the Hilt-provided view model
 * that Spo2Activity's Compose content obtains. The other is PermissionTipUtil's around advice for
 * permission requests, together with the result advice that closes the tip. The first test checks
 * that the view model is already in the activity's store after setup and carries its injected
 * repository. The second builds by hand the join point that woven code would pass, calls the
 * advice, then triggers the result path through Home.
 */
package com.norvefen.uhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;
import com.norvefen.uhealth.view.activity.device.Spo2Activity;
import com.norvefen.uhealth.view.activity.device.Spo2ViewModel;
import com.norvefen.uhealth.view.impl.main.home.Home;
import java.util.concurrent.TimeUnit;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.backend.BackendStandIn;

/** Generated glue at run time: Hilt's view-model factory in a Compose screen, and the permission-tip aspect. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedGlueTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void hiltViewModelResolvesWithItsInjectedRepository() {
        // The deviceId extra is set on the launch intent before setup, which runs the activity
        // through resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Spo2Activity.class).putExtra("deviceId", "1");
        Spo2Activity activity = Robolectric.buildActivity(Spo2Activity.class, intent).setup().get();
        // Runs pending main-thread work so the composition has executed before the store is
        // inspected.
        ShadowLooper.idleMainLooper();
        // The default key a ViewModelProvider uses ends with the class's canonical name, hence the
        // endsWith match.
        String name = Spo2ViewModel.class.getCanonicalName();
        // hiltViewModel() in the composition already put it in the activity's store, through Hilt's factory
        assertTrue(activity.getViewModelStore().keys().stream().anyMatch(k -> k.endsWith(name)));
        Spo2ViewModel vm = new ViewModelProvider(activity).get(Spo2ViewModel.class);
        assertNotNull(vm.getOximeterBluetoothRepository());
        // A second provider returns the stored instance rather than creating a new one.
        assertSame(vm, new ViewModelProvider(activity).get(Spo2ViewModel.class));
    }

    @Test public void permissionRequestShowsTipAndWovenResultDismissesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        // What ajc weaves around ActivityCompat.requestPermissions(activity, permissions, requestCode)
        Factory f = new Factory("ActivityCompat.java", ActivityCompat.class);
        // Modifier string "9" is public (1) plus static (8). Together with the null this and
        // target below, it describes a static method.
        JoinPoint.StaticPart sjp = f.makeSJP("method-execution", f.makeMethodSig("9", "requestPermissions",
                "androidx.core.app.ActivityCompat", "android.app.Activity:[Ljava.lang.String;:int",
                "activity:permissions:requestCode", "", "void"), 1);
        Object[] args = {activity, camera, 5};
        ProceedingJoinPoint jp = (ProceedingJoinPoint) Factory.makeJP(sjp, null, null, args);
        // Calling proceed() on the join point runs this closure, which makes the real request. The
        // recorded request code therefore shows the advice went on to the call.
        jp.set$AroundClosure(new AroundClosure(args) {
            @Override public Object run(Object[] a) { ActivityCompat.requestPermissions(activity, camera, 5); return null; }
        });
        // Calls the around advice directly on the aspect instance, as woven code would.
        PermissionTipUtil.aspectOf().requestPermissions(jp);
        assertEquals(5, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);
        // Advances the main looper clock by 600 ms before looking for the tip.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Dialog tip = null;
        // Keeps the last showing dialog that has a title view and takes it as the tip.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.textview_title) != null) tip = d;
        assertNotNull(tip);
        assertEquals("相机权限", ((TextView) tip.findViewById(R.id.textview_title)).getText().toString());
        assertEquals("用于扫描设备二维码等场景", ((TextView) tip.findViewById(R.id.textview_content)).getText().toString());
        // A woven onRequestPermissionsResult (here Home's) runs the aspect's result advice first
        new Home().onRequestPermissionsResult(5, camera, new int[]{PackageManager.PERMISSION_DENIED});
        // The tip closes even though the result is a denial and Home is a fresh, unattached
        // instance.
        assertFalse(tip.isShowing());
    }
}
