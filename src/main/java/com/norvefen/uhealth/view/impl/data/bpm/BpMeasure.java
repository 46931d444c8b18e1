/*
 * Shows a blood-pressure measuring screen for the device name stored in preferences, and updates
 * it from Message events posted on the default EventBus. onCreate registers for events and
 * onDestroy unregisters, so onDataReceived only runs between the two. Message codes set the status
 * text, change or clear the displayed device, or finish the screen. The error button opens a
 * full-screen popup listing possible causes: a fixed local list for names containing "YE698",
 * otherwise one from DeviceUtil. The toolbar arrow and the back key share back(), which may take
 * the floating-window path once before finishing.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.PossibleReasonData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.DeviceUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.view.adapter.PossibleReasonAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BpMeasure extends ToolbarActivity {

    private static final String TAG = "BpMeasure";
    /**
     * Latch for back(): once set, the next back request finishes instead of taking the
     * floating-window path again.
     */
    private boolean mBack;
    /**
     * Most recent error popup; each onError call replaces it, and onDestroy dismisses it if it is
     * still showing.
     */
    private PopupWindow mPopupWindow;
    @BindView(R.id.text_name) TextView mDeviceName;
    @BindView(R.id.imageview) ImageView mImageView;
    @BindView(R.id.text_status) TextView mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeFloatingWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bp_measure;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_measure;
    }

    /**
     * Reads the stored device name and shows it with every "BP" and "-" removed. For example,
     * "BP-X1" becomes "-X1" and then "X1". A null or empty name leaves the layout's default text
     * and image.
     */
    private void initView() {
        String name = PreferenceSource.getBpDevice();
        if (!TextUtils.isEmpty(name)) {
            mDeviceName.setText(name.replace("BP", "").replace("-", ""));
            if(name.contains("YE698")){
                mImageView.setImageResource(R.drawable.ic_bp_ye698_measure);
            } else {
                mImageView.setImageResource(DeviceUtil.getDevicePicture(name));
            }
        }
        // Sends the toolbar arrow through back(), so it behaves exactly like the hardware back
        // key.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    /**
     * Same display rules as initView, but for a name that arrives in a connect message.
     */
    private void showDeviceName(String name) {

        if (!TextUtils.isEmpty(name)) {
            mDeviceName.setText(name.replace("BP", "").replace("-", ""));
            if(name.contains("YE698")){
                mImageView.setImageResource(R.drawable.ic_bp_ye698_measure);
            } else {
                mImageView.setImageResource(DeviceUtil.getDevicePicture(name));
            }
        }
    }

    /**
     * The lookup uses the displayed text, which has already had "BP" and "-" stripped. The "YE698"
     * test still matches because that substring contains neither.
     */
    @OnClick(R.id.button_measure_error)
    public void onError() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_possible_reason, null,
                false);
        View mBackground = view.findViewById(R.id.imageview_background);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        Button mSave = view.findViewById(R.id.button_save);
        PossibleReasonAdapter adapter = new PossibleReasonAdapter(this);
        recyclerView.setAdapter(adapter);

        String name = mDeviceName.getText().toString();
        if(!TextUtils.isEmpty(name)){
            if(name.contains("YE698")){
                // Builds eleven entries, each pairing an icon with cause and solution text, and
                // adds them in the order written.
                List<PossibleReasonData> data = new ArrayList<>();

                PossibleReasonData data4 = new PossibleReasonData();
                data4.icon = R.drawable.ic_bp_error4;
                data4.cause = "脉搏检测错误";
                data4.solution = "请裸露上臂或只留较薄衣服，重新测量";
                data.add(data4);

                PossibleReasonData data5 = new PossibleReasonData();
                data5.icon = R.drawable.ic_bp_error5;
                data5.cause = "漏气";
                data5.solution = "请重新测量";
                data.add(data5);

                PossibleReasonData data6 = new PossibleReasonData();
                data6.icon = R.drawable.ic_bp_error6;
                data6.cause = "手臂或身体误动";
                data6.solution = "手臂或身体保持不动";
                data.add(data6);

                PossibleReasonData data7 = new PossibleReasonData();
                data7.icon = R.drawable.ic_bp_error7;
                data7.cause = "袖带太松或松脱";
                data7.solution = "请系紧袖带后再测量";
                data.add(data7);

                PossibleReasonData data8 = new PossibleReasonData();
                data8.icon = R.drawable.ic_bp_error8;
                data8.cause = "压力超过300mmHg";
                data8.solution = "请重新测量";
                data.add(data8);

                PossibleReasonData data11 = new PossibleReasonData();
                data11.icon = R.drawable.ic_bp_error11;
                data11.cause = "袖带捆绑异常";
                data11.solution = "请正确伸入手臂，重新测量";
                data.add(data11);

                PossibleReasonData data13 = new PossibleReasonData();
                data13.icon = R.drawable.ic_bp_error13;
                data13.cause = "规定时间内未完成测量";
                data13.solution = "请重新测量";
                data.add(data13);

                PossibleReasonData data14 = new PossibleReasonData();
                data14.icon = R.drawable.ic_bp_error14;
                data14.cause = "主机内行程开关信号异常";
                data14.solution = "请重新打开电源";
                data.add(data14);

                PossibleReasonData data15 = new PossibleReasonData();
                data15.icon = R.drawable.ic_bp_error15;
                data15.cause = "加压异常";
                data15.solution = "请重新测量";
                data.add(data15);

                PossibleReasonData data16 = new PossibleReasonData();
                data16.icon = R.drawable.ic_bp_error_low_battery;
                data16.cause = "电池电量不足";
                data16.solution = "请连接电源适配器进行充电";
                data.add(data16);

                PossibleReasonData data17 = new PossibleReasonData();
                data17.icon = R.drawable.ic_bp_error_battery_flash;
                data17.cause = "电池电量耗尽";
                data17.solution = "请连接电源适配器进行充电";
                data.add(data17);

                // The adapter receives both the list and the stripped device name.
                adapter.setData(data, name);
            }else{
                adapter.setData(DeviceUtil.getPossibleReason(name, this), name);
            }
        } else {
            // With no name the adapter gets no data, but the popup below still opens.
            Logger.i(TAG, "deviceName is null");
        }

        // Covers the whole screen; tapping the background or the save button dismisses it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popupwindow);
        mPopupWindow = popupWindow;
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        mBackground.setOnClickListener(listener);
        mSave.setOnClickListener(listener);
        // Anchors the popup below the toolbar.
        popupWindow.showAsDropDown(getToolbar());
        popupWindow.update();
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Codes 0 and 2 act only when
     * arg1 is 102. Code 2 also needs a non-null obj, which is cast to String. Any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.arg1 == 102) {
                    mStatus.setText(R.string.disconnected);
                    // Clears the name and resets the picture before finishing.
                    mDeviceName.setText(null);
                    mImageView.setImageResource(R.drawable.ic_bp_device);
                    finish();
                }
                break;
            case 2:
                if (msg.obj != null && msg.arg1 == 102) {
                    showDeviceName((String) msg.obj);
                    mStatus.setText(R.string.connected);
                }
                break;
            case 4097:
                finish();
                break;
            case 4099:
                mStatus.setText(R.string.measuring);
                break;
        }
    }

    private void back() {
        // For example, if the permission check returns false, the first back press sets mBack and
        // opens the floating window, and the second press finishes. If the check returns true, the
        // screen finishes at once.
        if (!PermissionUtil.checkFloattingWindowPermission(this) && !mBack) {
            mBack = true;
            initFloatingWindow();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup before the window goes away, so it is not left attached to a
        // destroyed activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the screen with no extras; the device name comes from preferences.
     */
    public static void start(Context context) {
        Logger.i(TAG, "start");
        Intent intent = new Intent(context, BpMeasure.class);
        context.startActivity(intent);
    }
}
