/*
 * Shows details of an IoT device and, in guide mode, binds it to the account through
 * HoDeviceRepository. The id, SN, guide flag and model name come from the intent, and the rest of
 * the screen is fixed text and a fixed icon. initActivityView sets the content through data
 * binding. initViews runs after super.onCreate and dereferences binding, which only
 * initActivityView assigns.
 */
package com.norvefen.uhealth.view.impl.device;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.ho.BindingDeviceReq;
import com.norvefen.uhealth.data.source.HoDeviceRepository;
import com.norvefen.uhealth.databinding.ActivityBindBpWifiBinding;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindIoTActivity extends ToolbarActivity {

    private static final String TAG = "BindIoTActivity";
    /**
     * The device id that is sent in the bind request.
     */
    private String iotDevId = "";
    private String sn;
    private String modelName = "";
    private boolean isGuide = false;
    private ActivityBindBpWifiBinding binding = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bp_wifi;
    }

    @Override
    protected int getTitleId() {
        return R.string.device_info;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.iotDevId = getIntent().getStringExtra("iotDevId");
        this.sn = getIntent().getStringExtra("sn");
        this.isGuide = getIntent().getBooleanExtra("guide", false);
        // A failure while reading modelName is only logged, and modelName keeps its initial "".
        try {
            modelName = getIntent().getStringExtra("modelName");
        } catch (Exception e) {
            YLogUtil.e(e);
        }


        initViews();
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    private void initViews() {
        binding.tvName.setText("鱼跃保健氧");
        binding.ivIcon.setImageResource(R.drawable.dev_oxygen);
        binding.textviewProductType.setText("(YU300尊享版)");
        binding.tvDevModelValue.setText(modelName);
        binding.tvDevSnValue.setText(sn);
        // The family member section of the shared layout is not used for this device.
        binding.clMember.setVisibility(View.GONE);
        binding.textSn.setText("设备SN码");

        binding.textviewSave.setOnClickListener(v -> bindIotDevice(iotDevId));
        // The bind button appears only in guide mode. From the add-device entry the screen is
        // informational.
        if (!isGuide) {  // 从添加设备入口
            binding.textviewSave.setVisibility(View.GONE);
        } else {
            binding.textviewSave.setVisibility(View.VISIBLE);
        }
    }

    private void bindIotDevice(String iotDeviceId) {
        HoDeviceRepository hoDeviceRepository = new HoDeviceRepository();
        // The request runs on the IO scheduler, and the result is handled on the main thread.
        // AutoDispose ties the subscription to this activity's lifecycle, so a late response is
        // dropped after destruction.
        hoDeviceRepository.bindingDevice(new BindingDeviceReq(iotDeviceId, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "bindingDevice ret : " + ret, new Object[0]);
                    // Code 200 counts as success and closes the screen. Any other code shows the
                    // server's msg, and the user stays here to retry.
                    if (200 == ret.code) {
                        new ToastUtil(GlobalContext.getInstance()).showToast("绑定成功");
                        finish();
                    } else {
                        new ToastUtil(GlobalContext.getInstance()).showToast(ret.msg);
                    }
                }, error -> {
                    // Network or parsing errors are only logged, with no message to the user.
                    YLogUtil.e(error);
                }, () -> {
                });
    }
}
