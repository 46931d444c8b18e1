/*
 * Puts changes to reminders behind the calendar write and read permissions. If both are held, the
 * change is applied immediately. Otherwise the change is stored in a static pending request and
 * the system prompt is shown. The activity passes the prompt result to onRequestPermissionsResult,
 * which applies the stored change only if every permission was granted. It then clears the pending
 * request in either case.
 */
package com.norvefen.uhealth.view.impl.main.reminder;

import androidx.core.app.ActivityCompat;

import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ReminderListPermissionsDispatcher {
    /**
     * This code must match the case checked in onRequestPermissionsResult, or the result is
     * ignored.
     */
    private static final int REQUEST_CHANGEREMINDER = 6;

    private static final String[] PERMISSION_CHANGEREMINDER = new String[] {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};

    /**
     * Only one change can wait at a time. A new request before an answer replaces the earlier one,
     * so that earlier toggle is dropped.
     */
    private static GrantableRequest PENDING_CHANGEREMINDER;

    static void onRequestPermissionsResult(ReminderList target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHANGEREMINDER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CHANGEREMINDER != null) {
                        PENDING_CHANGEREMINDER.grant();
                    }
                }
                // The pending request is cleared after a grant and after a denial, so a denied
                // change is discarded and not retried.
                PENDING_CHANGEREMINDER = null;
                break;

            default:
                break;
        }
    }

    private ReminderListPermissionsDispatcher() {
    }

    static void changeReminderWithPermissionCheck(ReminderList target, MeasureReminder r, boolean isChecked) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHANGEREMINDER)) {
            target.changeReminder(r, isChecked);
        } else {
            PENDING_CHANGEREMINDER = new ReminderListChangeReminderPermissionRequest(target, r, isChecked);
            ActivityCompat.requestPermissions(target, PERMISSION_CHANGEREMINDER, REQUEST_CHANGEREMINDER);
        }
    }

    private static final class ReminderListChangeReminderPermissionRequest implements GrantableRequest {
        /**
         * The activity is held weakly so the static pending request does not keep it alive. grant
         * and proceed do nothing once it has been collected.
         */
        private final WeakReference<ReminderList> weakTarget;

        private final MeasureReminder r;
        private final boolean isChecked;

        private ReminderListChangeReminderPermissionRequest(ReminderList target, MeasureReminder r, boolean isChecked) {
            this.weakTarget = new WeakReference<>(target);
            this.r = r;
            this.isChecked = isChecked;
        }

        @Override
        public void proceed() {
            ReminderList target = weakTarget.get();
            if (target == null) return;
            // Asks again with the same code, so the answer comes back through the same result
            // path.
            ActivityCompat.requestPermissions(target, PERMISSION_CHANGEREMINDER, REQUEST_CHANGEREMINDER);
        }

        @Override
        public void grant() {
            ReminderList target = weakTarget.get();
            if (target == null) return;
            target.changeReminder(r, isChecked);
        }

        @Override
        public void cancel() {
        }
    }
}
