/*
 * Binds the notificaton_setting layout to three LinearLayout rows and three SwitchCompat toggles
 * under a LinearLayout root. inflate creates the view tree and forwards its root to bind. bind
 * resolves all six ids in declaration order and builds the instance only when each is found;
 * otherwise it throws a NullPointerException naming the first absent id. No listener or checked
 * state is set here, so the switches start as the layout declares them.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * 消息与通知的界面
 * 包含关于我们，我的积分，消息通知开关，语音提示开关，状态栏显示开关
 */
public final class NotificatonSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The rows are typed as LinearLayout, so the layout must declare these ids on LinearLayout
     * elements, or bind fails with ClassCastException at the matching assignment.
     */
    @NonNull
    public final LinearLayout layoutAbout;

    @NonNull
    public final LinearLayout layoutMyCoin;

    @NonNull
    public final LinearLayout layoutNotification;

    @NonNull
    public final SwitchCompat switchEnableSound;

    @NonNull
    public final SwitchCompat switchReceiveNotification;

    @NonNull
    public final SwitchCompat switchStatusBar;

    private NotificatonSettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutMyCoin,
            @NonNull LinearLayout layoutNotification, @NonNull SwitchCompat switchEnableSound,
            @NonNull SwitchCompat switchReceiveNotification,
            @NonNull SwitchCompat switchStatusBar) {
        this.rootView = rootView;
        this.layoutAbout = layoutAbout;
        this.layoutMyCoin = layoutMyCoin;
        this.layoutNotification = layoutNotification;
        this.switchEnableSound = switchEnableSound;
        this.switchReceiveNotification = switchReceiveNotification;
        this.switchStatusBar = switchStatusBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificatonSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the root is then
        // detached, and the caller must add it to a container, for instance via
        // setContentView(getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificatonSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notificaton_setting, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificatonSettingBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        // A missed lookup breaks out of the block with id left at that view's id; say
        // layout_my_coin exists but switch_enable_sound does not, then the fourth step breaks and
        // the message carries the switch_enable_sound resource name.
        missingId: {
            id = R.id.layout_about;
            LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
            if (layoutAbout == null) {
                break missingId;
            }

            id = R.id.layout_my_coin;
            LinearLayout layoutMyCoin = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyCoin == null) {
                break missingId;
            }

            id = R.id.layout_notification;
            LinearLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotification == null) {
                break missingId;
            }

            id = R.id.switch_enable_sound;
            SwitchCompat switchEnableSound = ViewBindings.findChildViewById(rootView, id);
            if (switchEnableSound == null) {
                break missingId;
            }

            id = R.id.switch_receive_notification;
            SwitchCompat switchReceiveNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchReceiveNotification == null) {
                break missingId;
            }

            id = R.id.switch_status_bar;
            SwitchCompat switchStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (switchStatusBar == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens only after all six views resolved, so a
            // wrong root type is reported as ClassCastException, not as a missing view.
            return new NotificatonSettingBinding((LinearLayout) rootView, layoutAbout,
                    layoutMyCoin, layoutNotification, switchEnableSound, switchReceiveNotification,
                    switchStatusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
