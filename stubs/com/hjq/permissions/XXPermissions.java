// Stand-in for com.hjq.permissions (XXPermissions, not served here): checks with checkSelfPermission /
// Environment.isExternalStorageManager and asks through a headless fragment (requestPermissions, or the
// all-files-access settings screen for MANAGE_EXTERNAL_STORAGE).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

@SuppressWarnings("deprecation")
public final class XXPermissions {
    private final Context mContext;
    private final LinkedHashSet<String> mPermissions = new LinkedHashSet<>();

    private XXPermissions(Context context) { mContext = context; }

    public static XXPermissions with(Context context) { return new XXPermissions(context); }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) { return new XXPermissions(fragment.requireActivity()); }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        if (groups != null) for (String[] g : groups) permission(g);
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) mPermissions.addAll(permissions);
        return this;
    }

    /**
     * Requested permissions are never checked against the manifest here, whereas the library, in
     * debug mode, throws when a requested permission is not declared in AndroidManifest.xml.
     */
    public void request(OnPermissionCallback callback) {
        List<String> all = new ArrayList<>(mPermissions);
        if (all.isEmpty()) return;
        if (isGranted(mContext, all)) {
            if (callback != null) callback.onGranted(all, true);
            return;
        }
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (String p : all) (isGranted(mContext, p) ? granted : denied).add(p);
            deliver(callback, granted, denied, false);
            return;
        }
        RequestFragment f = new RequestFragment();
        f.mPermissions = all;
        f.mCallback = callback;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(f, "XXPermissions" + f.hashCode()).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, permissions == null ? Collections.emptyList() : Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String[]... groups) {
        List<String> all = new ArrayList<>();
        if (groups != null) for (String[] g : groups) if (g != null) all.addAll(Arrays.asList(g));
        return isGranted(context, all);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) if (!isGranted(context, p)) return false;
        return true;
    }

    /**
     * Only MANAGE_EXTERNAL_STORAGE and READ_MEDIA_IMAGES get special handling; every other
     * permission, including ones such as SYSTEM_ALERT_WINDOW or WRITE_SETTINGS, goes through
     * checkSelfPermission and requestPermissions. The library instead checks those special
     * permissions through their own system APIs and opens their dedicated settings screens.
     */
    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Environment.isExternalStorageManager();
            return check(context, Permission.READ_EXTERNAL_STORAGE) && check(context, Permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Permission.READ_MEDIA_IMAGES.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return check(context, Permission.READ_EXTERNAL_STORAGE);
        }
        return check(context, permission);
    }

    private static boolean check(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void startPermissionActivity(Activity activity) { startPermissionActivity((Context) activity); }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static void deliver(OnPermissionCallback callback, List<String> granted, List<String> denied, boolean never) {
        if (callback == null) return;
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    /** Headless fragment that runs the request and hands the result back. */
    public static final class RequestFragment extends Fragment {
        private static final int CODE_RUNTIME = 1025, CODE_MANAGE = 1026;
        List<String> mPermissions;
        OnPermissionCallback mCallback;
        private boolean mStarted;

        @Override
        public void onResume() {
            super.onResume();
            if (mStarted || mPermissions == null) return;
            mStarted = true;
            if (mPermissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager()) {
                try {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName())), CODE_MANAGE);
                    return;
                } catch (Exception ignored) { }
            }
            requestRuntime();
        }

        private void requestRuntime() {
            List<String> ask = new ArrayList<>();
            for (String p : mPermissions) {
                if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        ask.add(Permission.READ_EXTERNAL_STORAGE);
                        ask.add(Permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else if (Permission.READ_MEDIA_IMAGES.equals(p) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    ask.add(Permission.READ_EXTERNAL_STORAGE);
                } else if (!check(getActivity(), p)) {
                    ask.add(p);
                }
            }
            if (ask.isEmpty()) finish(false);
            else requestPermissions(ask.toArray(new String[0]), CODE_RUNTIME);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == CODE_MANAGE) requestRuntime();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != CODE_RUNTIME) return;
            boolean never = false;
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[i])) never = true;
            }
            finish(never);
        }

        private void finish(boolean never) {
            Activity activity = getActivity();
            if (activity == null) return;
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (String p : mPermissions) (isGranted(activity, p) ? granted : denied).add(p);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(mCallback, granted, denied, never);
            mCallback = null;
        }
    }
}
