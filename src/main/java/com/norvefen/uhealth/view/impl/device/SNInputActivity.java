/*
 * Lets the user type a device serial number, asks SNInputViewModel whether it exists and how it is
 * bound, and opens the bind screen for its product type when it can be bound. Tapping the finish
 * button strips colons, rejects input under 12 characters, then shows a progress dialog and
 * disables the button while the check runs. A check result or a global error from the view model
 * closes the dialog and enables the button again. The guide flag from the launching intent is
 * passed on to the bind screen.
 */
package com.norvefen.uhealth.view.impl.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.exception.GlobalError;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.response.CheckTerminalBindingData;
import com.norvefen.uhealth.databinding.SnInputBinding;
import com.norvefen.uhealth.view.base.ErrorObserver;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.SNInputViewModel;

public class SNInputActivity extends ToolbarActivity {
    private final static String TAG = "SNInputActivity";
    /**
     * Set by initActivityView; initViews and both observers dereference it, so it must be set
     * before they run.
     */
    private SnInputBinding binding = null;
    private boolean isGuide;
    /**
     * Holds the colon-stripped serial from the last check; startBindActivity sends it on as the
     * "sn" extra.
     */
    private String sn = "";
    private SNInputViewModel mSNInputViewModel;


    public static void start(Context context, boolean isGuide) {
        Intent intent = new Intent(context, SNInputActivity.class);
        //来自引导页
        intent.putExtra("guide", isGuide);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the screen is started without the extra.
        isGuide = getIntent().getBooleanExtra("guide", false);
        initViewModel();
        initViews();
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboardForCurrentFocus();
    }

    private void initViewModel() {
        mSNInputViewModel = new ViewModelProvider(this).get(SNInputViewModel.class);

        // A failed call shows bind_fail. An existing serial with bindStatus 3 shows the
        // already-bound tip. Any other status opens the bind screen with the status as text, so 1
        // becomes "1".
        mSNInputViewModel.getCheckResult().observe(this, itemDataRet -> {
            dismissProgressDialog();

            if (itemDataRet.success) {
                CheckTerminalBindingData data = itemDataRet.data;
                if (data.exists) {
                    if (data.bindStatus == 3)
                        showMessage(R.string.tip_sn_already_bonded);
                    else
                        startBindActivity(data.productTypeCode,
                                    data.productID,
                                ""+data.bindStatus);
                } else {
                    showMessage(R.string.tip_sn_not_exist);
                }
            } else {
                showMessage(R.string.bind_fail);
            }
            binding.btFinish.setEnabled(true);
        });

        // Clears the progress state before handing the error to ErrorObserver, and routes its
        // message text to this screen's showMessage.
        mSNInputViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {
            @Override
            public void onChanged(GlobalError globalError) {
                dismissProgressDialog();
                binding.btFinish.setEnabled(true);
                super.onChanged(globalError);
            }

            @Override
            protected void getMessage(String message) {
                showMessage(message);
            }

            @Override
            protected boolean showErrorMessage() {
                return false;
            }
        });
    }

    private void initViews() {
        binding.btFinish.setOnClickListener( view -> {
            view.requestFocus();

            checkBinding();
        });
    }

    private void checkBinding() {
        sn = binding.etInputSn.getText().toString();
        // Colons are removed before the length test, so "AA:BB:CC:DD:EE:FF" (17 characters)
        // becomes 12 characters and passes, while "AABBCC" (6) is rejected.
        sn = sn.replaceAll(":","");
        if (sn.length() < 12) {
            showMessage(R.string.tip_sn_incomplete);
            return;
        }

        showProgressDialog(R.string.tip_checking_sn);

        // Disabled to stop a second check while one is pending; both observers enable it again.
        binding.btFinish.setEnabled(false);
        runCheckTask();
    }

    private void runCheckTask() {
        mSNInputViewModel.checkTerminalBinding(sn);
    }

    private void startBindActivity(String productTypeCode, String productId, String status) {

        Intent intent;
        // Product type "000" selects the blood pressure monitor screen; every other code,
        // including null, selects the glucometer screen.
        if ("000".equals(productTypeCode)) {
            intent = getDefaultIntent(BindBPMonitorActivity.class);
        } else {
            intent = getDefaultIntent(BindGlucometer.class);
        }
        intent.putExtra("productId", productId);
        intent.putExtra("sn",sn);
        intent.putExtra("status", status);
        intent.putExtra("guide", isGuide);
        startActivity(intent);
        // Finishes this screen, so going back from the bind screen skips it.
        finish();
    }


    @Override
    protected int getTitleId() {
        return R.string.input_dev_id_self;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sn_input;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }
}
