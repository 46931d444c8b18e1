/*
 * Asks for the password of the Wi-Fi network the phone is on and starts WifiLink with it.
 * InputWifiPasswordPresenter supplies the current SSID: it is called in onStart and answers
 * through setWifiSsid, and startSmartLink reads the SSID back with getSsid. A checkbox toggles
 * whether the password is shown while keeping the cursor or selection in place. ButterKnife binds
 * the views in onCreate before any listener uses them.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.presenter.device.InputWifiPasswordPresenter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.inter.device.wifi.InputWifiPasswordView;

public class InputWifiPassword extends ToolbarActivity implements InputWifiPasswordView {

    @BindView(R.id.edit_password)
    EditText mPassword;

    @BindView(R.id.checkbox_password)
    CheckBox mEye;

    @BindView(R.id.text_current_ssid)
    TextView mCurrentSsid;

    private InputWifiPasswordPresenter presenter;

    /**
     * Passes the field text as typed, including an empty string, and leaves this screen open
     * underneath WifiLink.
     */
    public void startSmartLink(View v) {
        String p = mPassword.getText().toString();
        WifiLink.startWifiLink(this, presenter.getSsid(),
                p,
                getIntent().getStringExtra("id"), getIntent().getBooleanExtra("home", false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_input_password;
    }

    @Override
    protected int getTitleId() {
        return R.string.config_network;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Checked shows the password in plain text; unchecked masks it.
        mEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The selection is read before the transformation change and set back after it, so
                // the cursor stays where the user left it.
                int start = mPassword.getSelectionStart();
                int end = mPassword.getSelectionEnd();
                if (isChecked)
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPassword.setSelection(start, end);
            }
        });

        // Created after binding; onStart uses it, so it must exist by then, which onCreate
        // ensures.
        presenter = new InputWifiPasswordPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Calls the presenter on every start, not only the first, including when the user returns
        // from another screen.
        presenter.onStart();
    }

    public static void start(Context context, String deviceId, boolean isGuide) {
        Intent intent = new Intent(context, InputWifiPassword.class);
        intent.putExtra("id", deviceId);
        intent.putExtra("home", isGuide);
        context.startActivity(intent);
    }

    @Override
    public void setWifiSsid(String ssid) {
        // Fills the current_wifi format string with the SSID.
        mCurrentSsid.setText(getString(R.string.current_wifi, ssid));
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
