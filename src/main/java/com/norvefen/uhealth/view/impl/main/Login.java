/*
 * Drives phone-number login with an SMS code. Views are wired in initViews, LoginViewModel
 * observers in initViewModel, and a first-run notice dialog may appear. Both sending a code and
 * logging in need the agreement checkbox ticked and a valid mobile number; the view model then
 * posts its results to the observers. A successful login seeds UserContext from the recent login
 * and requests family members, and that result picks the current member, opens MainActivity,
 * finishes this screen and starts SyncService. onNewIntent lets other screens re-enter this one to
 * go home or to close it.
 */
package com.norvefen.uhealth.view.impl.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.briveto.commons.utils.PreferenceHelper;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;
import com.norvefen.uhealth.view.widget.AuthCodeButton;
import com.norvefen.uhealth.view.widget.FirstShowInitDialog;
import com.norvefen.uhealth.view.widget.ReMakeSureDialog;
import com.norvefen.uhealth.vm.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆界面
 */
public class Login extends ToolbarActivity {

    private static final String TAG = "Login";
    private EditText mLoginName; // 账号
    private EditText mPassword; // 密码
    private Button mLogin; // 登录按钮
    private AuthCodeButton mAuthCodeButton;
    private CheckBox mCheckBox;
    private TextView mTextViewTip1;
    private TextView mTextViewTip2;
    private LoginViewModel mLoginViewModel;

    /**
     * Key of the int extra read by onNewIntent; only INTENT_LOGIN and INTENT_EXIT have a case
     * there, so INTENT_REGISTER, or a missing extra read as -1, only replaces the stored intent.
     */
    public static final String INTENT_FLAG = "flag"; // 启动界面登陆界面的标记参数
    public static final int INTENT_LOGIN = 0; // 正常进入登录界面
    public static final int INTENT_EXIT = 1; // 异常退出程序，Login需要结束掉
    public static final int INTENT_REGISTER = 2; // 进入注册界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the observers are registered because the observer callbacks use
        // mAuthCodeButton.
        initViews();
        initViewModel();
        if (!showPermissionDialog()) {
            YLogUtil.i("onCreate get PRESSION_SMS");
        }
    }

    /**
     * Shows the first-run notice only while the preference "needShowPermissionDialog" is true, its
     * default. It returns as soon as the dialog is shown, without waiting for a choice. Confirming
     * clears the flag; cancelling opens a second dialog whose confirm clears the flag and whose
     * cancel ends the process with System.exit(0). Until the flag is cleared, the notice reappears
     * on every onCreate.
     */
    private boolean showPermissionDialog() {
        boolean needShow = PreferenceHelper.getSharedPreferences(GlobalContext.getInstance(), "needShowPermissionDialog", true);
        if (!needShow) {
            return false;
        }
        FirstShowInitDialog authorizationNoticeDialog = new FirstShowInitDialog(this, v -> {
            //需要保存
            YLogUtil.i("save");
            PreferenceHelper.setEditor(GlobalContext.getInstance(), "needShowPermissionDialog", false);
        }, v -> {
            YLogUtil.i("quit");
            new ReMakeSureDialog(this, v1 -> {
                YLogUtil.i("save 2");
                PreferenceHelper.setEditor(GlobalContext.getInstance(), "needShowPermissionDialog", false);
            }, v1 -> {
                System.exit(0);
            }).show();
        });
        authorizationNoticeDialog.show();
        // needShow is always true at this point, so the caller gets true whenever the dialog was
        // shown.
        return needShow;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the code field each time the screen returns to the foreground, so a previously
        // typed SMS code is not left behind.
        mPassword.setText(null);
        closeFloatingWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login;
    }

    @Override
    protected int getTitleId() {
        return R.string.login;
    }

    @Override
    protected boolean showNavigation() {
        return false;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    private void initViews() {
        mLoginName = (EditText) findViewById(R.id.et_login_name);
        mPassword = (EditText) findViewById(R.id.et_password);
        mCheckBox = findViewById(R.id.checkbox);
        mLogin = (Button) findViewById(R.id.btn_login);
        mLogin.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The null checks cover a missing service and the case where no view has focus, in
                // which getCurrentFocus() returns null.
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Without the agreement checkbox ticked, the click only shows a hint and sends
                // nothing.
                if(mCheckBox.isChecked()) {
                    login();
                } else {
                    showMessage(R.string.agree_to_login);
                }

            }
        });
        mAuthCodeButton = findViewById(R.id.btn_get_auth_code);
        mAuthCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAuthCode();
                // Focus moves to the code field after every tap, even when getAuthCode rejected
                // the input.
                mPassword.requestFocus();
            }
        });
        mTextViewTip1 = findViewById(R.id.textview_tip1);
        mTextViewTip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UHealthWebViewActivity.start(Login.this,"https://health.vendor.example/Softwarelicense.html",
                        Login.this.getString(R.string.licence));
            }
        });
        mTextViewTip2 = findViewById(R.id.textview_tip2);
        mTextViewTip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UHealthWebViewActivity.start(Login.this,"https://health.vendor.example/legalnotice.html",
                        Login.this.getString(R.string.privacy_term));
            }
        });

        //清空上次cache的的用户信息
        PreferenceSource.clearCurrentFamilyMember();
    }

    @Override
    protected void onRestart() {
        setNeedCheckPermission(false);
        super.onRestart();
    }

    private void initViewModel() {
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Runs after getFamilyMembers. A null or empty list clears the cached member and sets up
        // the default one. If the cached member is no longer in the list, the first entry is
        // chosen; for a list [A, B] without the cached member, A becomes current. Otherwise the
        // cached member is kept. Every branch then opens MainActivity, finishes Login and starts
        // SyncService.
        mLoginViewModel.getResult().observe(this, result -> {
            if (result == null||result.size()==0) {
                //清空上次cache的的用户信息, 并切换到主界面
                PreferenceSource.clearCurrentFamilyMember();
                UserContext.initDefaultMember();
            } else if (!mLoginViewModel.isCurrentFamilyMemberExist(result)) {
                //当缓存的成员被删除时, 默认选取第一个成员
                UserContext.setFamilyMember(result.get(0));
            }
            MainActivity.start(Login.this);
            finish();
            SyncService.start(this);
        });
        // The progress dialog closes on both outcomes. A failure with an empty message shows
        // nothing.
        mLoginViewModel.getLoginResult().observe(this, result -> {
            dismissProgressDialog();
            if (result.success) {
                loginSuccess();
            } else {
                if (!TextUtils.isEmpty(result.msg)) {
                    showToast(result.msg);
                }
            }
        });
        // A successful send starts the button's countdown, and a failure stops it so the user can
        // request again. A non-empty message is toasted in either case.
        mLoginViewModel.getSmsResult().observe(this, result -> {
            dismissProgressDialog();
            if (result.success) {
                mAuthCodeButton.startCountDown();
            } else {
                mAuthCodeButton.stopCountDown();
            }
            if (!TextUtils.isEmpty(result.msg)) {
                showToast(result.msg);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Defaults to -1 when the extra is absent, which matches no case.
        int flag = intent.getIntExtra(INTENT_FLAG, -1);
        switch (flag) {
            case INTENT_LOGIN: {
                startHomeActivity();
                break;
            }
            case INTENT_EXIT: {
                finish();
                break;
            }
        }
    }

    /**
     * Checks run in this order: empty number, invalid format, then the agreement checkbox. Even
     * after all of them pass, no request is made while mAuthCodeButton.hasClicked() is true, so
     * repeated taps do not send another SMS.
     */
    private void getAuthCode() {
        String loginName = mLoginName.getText().toString();
        if (TextUtils.isEmpty(loginName)) {
            showMessage(R.string.tip_input_mobile);
        } else if (!CommonUtil.isMobile(loginName)) {
            showMessage(R.string.tip_invalid_mobile);
        } else {
            if(!mCheckBox.isChecked()) {
                showMessage(R.string.agree_to_login);
                return;
            }
            if (!mAuthCodeButton.hasClicked()) {
                showProgressDialog(R.string.sending_auth_code);
                mLoginViewModel.sedSms(loginName);
            }
        }
    }

    /**
     * Validation order is empty number, empty code, then number format, so an empty code is
     * reported before a malformed number. Only input that passes all three reaches initSdk and the
     * network login, whose outcome arrives through the getLoginResult observer.
     */
    private void login() {
        String loginName = mLoginName.getText().toString();
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(loginName)) {
            showMessage(R.string.tip_input_mobile);
        } else if (TextUtils.isEmpty(password)) {
            showMessage(R.string.tip_auth_code_empty);
        } else if (!CommonUtil.isMobile(loginName)) {
            showMessage(R.string.tip_invalid_mobile);
        } else {
            GlobalContext.getInstance().initSdk();
            showProgressDialog(R.string.logining);
            mLoginViewModel.login(loginName, password);
        }
    }

    /**
     * Only requests the family member list; navigation happens in the getResult observer.
     */
    private void startHomeActivity() {
        mLoginViewModel.getFamilyMembers();
    }

    private void loginSuccess() {
        // The global user parameters must be set from the stored recent login before members are
        // requested.
        UserContext.initGlobalParam(PreferenceSource.getRecentLogin());
        dismissProgressDialog();
        startHomeActivity();
    }

    /**
     * Launches without the flag extra, so nothing depends on onNewIntent here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, Login.class));
    }
}
