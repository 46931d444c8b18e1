// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// runtime-permission helper: grants at once what is already held, otherwise asks and reports through
// the listener from onRequestPermissionsResult.
package cn.udesk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class XPermissionUtils {
    private static final SparseArray<OnPermissionListener> LISTENERS = new SparseArray<>();

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> missing = denied(activity, permissions);
        if (missing.isEmpty()) {
            if (listener != null) listener.onPermissionGranted();
            return;
        }
        LISTENERS.put(requestCode, listener);
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = LISTENERS.get(requestCode);
        if (listener == null) return;
        LISTENERS.remove(requestCode);
        List<String> deniedList = new ArrayList<>();
        boolean always = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) always = true;
            }
        }
        if (deniedList.isEmpty() && grantResults.length > 0) listener.onPermissionGranted();
        else listener.onPermissionDenied(deniedList.toArray(new String[0]), always);
    }

    /** Asks again for the given permissions (after the user was told why they are needed). */
    public static void requestPermissionsAgain(Context context, String[] permissions, int requestCode) {
        if (context instanceof Activity) ((Activity) context).requestPermissions(permissions, requestCode);
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions)
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) list.add(p);
        return list;
    }
}
