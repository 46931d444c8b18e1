/*
 * Collects a device serial number typed across four text fields, joins it and asks the view model
 * whether that terminal exists and how it is bound, then shows a message or opens a binding
 * screen. One shared TextWatcher moves focus forward when a field reaches four characters and back
 * when a field is emptied. Submitting shows a progress dialog and disables the OK button. Both the
 * result observer and the error observer close the dialog and re-enable the button, so they are
 * registered in onCreate before any submit can happen.
 */
package com.norvefen.uhealth.view.impl.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.response.CheckTerminalBindingData;
import com.norvefen.uhealth.view.base.ErrorObserver;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.SNInputViewModel;

/**
 * 设备序列号输入页面
 */
public class SNInput extends ToolbarActivity implements TextWatcher {
    //是否需要导航发起
    private boolean guide;
    /**
     * Rebuilt on each submit and read again when opening the bind page, so it holds the serial
     * that was checked.
     */
    private StringBuffer snBuffer;
    private SNInputViewModel viewModel;
    private Button okButton;
    private EditText etNum1;
    private EditText etNum2;
    private EditText etNum3;
    private EditText etNum4;

    @Override
    protected int getLayoutId() {
        return R.layout.sn_input;
    }

    @Override
    protected int getTitleId() {
        return R.string.sn_input;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * onCreate reads guide back, with false as the default, and forwards it unchanged to the
     * binding screen.
     */
    public static void start(Context context, boolean guide) {
        Intent intent = new Intent(context, SNInput.class);
        intent.putExtra("guide", guide);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guide = getIntent().getBooleanExtra("guide", false);
        observeViewModel();
        initViews();
    }

    private void observeViewModel() {
        // Taken from the activity's ViewModelProvider, so the same view model and its pending
        // check survive recreation of this activity.
        viewModel = new ViewModelProvider(this).get(SNInputViewModel.class);
        viewModel.getCheckResult().observe(this, this::handleCheckResult);
        viewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {
            @Override
            protected void getMessage(String message) {
                SNInput.this.showMessage(message);
            }

            @Override
            protected boolean showErrorMessage() {
                return false;
            }

            @Override
            public void onChanged(GlobalError e) {
                // An error ends the check the same way a result does: the dialog closes and the
                // button can be used again.
                SNInput.this.dismissProgressDialog();
                okButton.setEnabled(true);
                super.onChanged(e);
            }
        });
    }

    private void initViews() {
        etNum1 = findViewById(R.id.et_num_1);
        etNum1.addTextChangedListener(this);
        // Only the first field is upper-cased, and only when it loses focus.
        etNum1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    EditText editText = (EditText) view;
                    String num = editText.getText().toString();
                    if (!TextUtils.isEmpty(num)) {
                        editText.setText(num.toUpperCase());
                    }
                }

            }
        });
        etNum2 = findViewById(R.id.et_num_2);
        etNum2.addTextChangedListener(this);
        etNum3 = findViewById(R.id.et_num_3);
        etNum3.addTextChangedListener(this);
        etNum4 = findViewById(R.id.et_num_4);
        etNum4.addTextChangedListener(this);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the button can take focus, this makes a focused field lose focus first, so
                // the first field's upper-casing runs before the texts are read.
                v.requestFocus();
                submitSn();
            }
        });
    }

    private void submitSn() {
        String num1 = etNum1.getText().toString();
        String num2 = etNum2.getText().toString();
        String num3 = etNum3.getText().toString();
        String num4 = etNum4.getText().toString();
        snBuffer = new StringBuffer();
        snBuffer.append(num1).append(num2).append(num3).append(num4);
        // Example: fields of 4, 4, 4 and 3 characters join to 15 and are rejected. Nothing here
        // rejects a serial longer than 16.
        if (snBuffer.length() < 16) {
            showMessage(R.string.tip_sn_incomplete);
            return;
        }
        showProgressDialog(R.string.tip_checking_sn);
        // Blocks a second check while one is pending; handleCheckResult or the error observer
        // turns the button back on.
        okButton.setEnabled(false);
        checkBinding();
    }

    /**
     * A failed call shows bind_fail. An unknown serial shows not-exist. bindStatus 3 shows
     * already-bound. Any other status opens the bind page with the status as text, so 1 is passed
     * as "1".
     */
    private void handleCheckResult(Ret ret) {
        dismissProgressDialog();
        if (ret.success) {
            CheckTerminalBindingData data = (CheckTerminalBindingData) ret.data;
            if (data.exists) {
                if (data.bindStatus == 3) {
                    showMessage(R.string.tip_sn_already_bonded);
                } else {
                    openBindPage(data.productTypeCode, data.productID, "" + data.bindStatus);
                }
            } else {
                showMessage(R.string.tip_sn_not_exist);
            }
        } else {
            showMessage(R.string.bind_fail);
        }
        okButton.setEnabled(true);
    }

    private void checkBinding() {
        viewModel.checkTerminalBinding(snBuffer.toString());
    }

    /**
     * 打开绑定页面
     */
    private void openBindPage(String productTypeCode, String productId, String status) {
        //产品编码为000，说明是血压计，其他的是血糖仪
        Intent intent;
        // Any other code, including null, selects BindGlucometer.
        if("000".equals(productTypeCode)){
            intent = getDefaultIntent(BindBPMonitor.class);
        }else{
            intent = getDefaultIntent(BindGlucometer.class);
        }
        intent.putExtra("productId", productId);
        intent.putExtra("sn", snBuffer.toString());
        intent.putExtra("status", status);
        intent.putExtra("guide", guide);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the soft keyboard from staying open when the bind page or another screen comes
        // forward.
        hideKeyboardForCurrentFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is shared by all four fields, so the focused view is taken as the field
        // being edited.
        EditText current = (EditText) getCurrentFocus();
        if (editable.length() == 4 && current != null) {
            // The next field is whatever the layout names as nextFocusDown.
            findViewById(current.getNextFocusDownId()).requestFocus();
        }
        if (editable.length() == 0 && current != null) {
            // Focus goes to the layout's nextFocusUp view, and the cursor is put at the end of its
            // text so deleting can continue there.
            EditText newView = findViewById(current.getNextFocusUpId());
            newView.requestFocus();
            newView.setSelection(newView.getText().length());
        }
    }
}
