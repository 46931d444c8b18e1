/*
 * Hosts the body fat scale measurement screen. onCreate registers with EventBus, has
 * BfMeasureViewModel bind its service, and posts startMeasure on the main looper one second later.
 * EventBus messages with what 4105 or 4098, or what 0 with arg1 104, close the screen. Toolbar and
 * system back both go through back(). onDestroy drops the pending post, then unregisters and
 * unbinds.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.ActivityBfMeasureBinding;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.measure.BfMeasureViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体脂测量：连接的体脂秤写入当前成员的性别、身高、年龄后请用户上秤。The result (4105) is handled
 * by MainActivity, which opens the report; this screen then closes, as it does on a scale
 * disconnect (0 / 104).
 */
public class BfMeasure extends ToolbarActivity {

    private ActivityBfMeasureBinding binding;
    private BfMeasureViewModel vm;
    /**
     * Bound to the main looper, so the delayed startMeasure runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first back press when the floating-window permission is missing; the next press
     * finishes.
     */
    private boolean mBack;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BfMeasure.class));
    }

    @Override
    protected void initActivityView() {
        binding = ActivityBfMeasureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        vm = new ViewModelProvider(this).get(BfMeasureViewModel.class);
        vm.bindSerivce(this);
        // The binder arrives asynchronously; startMeasure does nothing until it is there.
        mHandler.postDelayed(vm::startMeasure, 1000);
        getToolbar().setNavigationOnClickListener(v -> back());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including a return after back() has opened the floating window.
        closeFloatingWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message message) {
        // Code 0 closes the screen only when arg1 is 104. Any other arg1 with code 0, and any
        // other code, is ignored.
        if (message.what == 4105 || (message.what == 0 && message.arg1 == 104) || message.what == 4098) {
            finish();
        }
    }

    private void back() {
        // Without the floating-window permission the first back shows the floating window instead.
        if (PermissionUtil.checkFloattingWindowPermission(this) || mBack) {
            finish();
        } else {
            // Remember the first press, so the next one finishes even though the permission is
            // still missing.
            mBack = true;
            initFloatingWindow();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending startMeasure before the service is unbound, so it cannot run against
        // an unbound service.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        vm.UnbindSerivce(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bf_measure;
    }

    @Override
    protected int getTitleId() {
        return R.string.body_fat_measure;
    }
}
