/*
 * Hosts the main tabbed screen. A bottom navigation bar swaps the Home, Health, store and My
 * fragments through a Switcher, while EventBus messages about device connections, measurements and
 * disconnections decide which measurement or result screen opens next. onCreate registers on
 * EventBus, builds the MainViewModel before the views that use it and registers a
 * location-provider receiver. Unless a re-login is needed, it also schedules a 2-second delayed
 * upgrade prompt, product service start and NFC handling on mHandler. The inherited measuring and
 * floating flags are set when a device connects and cleared, along with the matching floating
 * views, when its result arrives, it disconnects or Bluetooth is switched off. onDestroy undoes
 * the registrations and cancels pending mHandler work.
 */
package com.norvefen.uhealth.view.impl.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.bugly.beta.Beta;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BPMeasureState;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DeviceUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.OptimizationUtil;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.global.utils.Switcher;
import com.norvefen.uhealth.global.utils.YuActivityManager;
import com.norvefen.uhealth.receiver.GPSReceiver;
import com.norvefen.uhealth.service.LogService;
import com.norvefen.uhealth.service.ProductService;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.util.BtWifiConfigUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.data.bodyfat.BfMeasure;
import com.norvefen.uhealth.view.impl.data.bodyfat.BfReport;
import com.norvefen.uhealth.view.impl.data.bpm.BpMeasure;
import com.norvefen.uhealth.view.impl.data.bpm.BpMeasureResult;
import com.norvefen.uhealth.view.impl.data.bpm.BpNoScreenMeasure;
import com.norvefen.uhealth.view.impl.data.gh.GhMeasureActivity;
import com.norvefen.uhealth.view.impl.data.gh.GhMeasureResultActivity;
import com.norvefen.uhealth.view.impl.data.glu.BgMeasure;
import com.norvefen.uhealth.view.impl.data.glu.BgMeasureResult;
import com.norvefen.uhealth.view.impl.data.gu.GuMeasureActivity;
import com.norvefen.uhealth.view.impl.data.gu.GuMeasureResultActivity;
import com.norvefen.uhealth.view.impl.data.hts.HtsFloatNoticeDialog;
import com.norvefen.uhealth.view.impl.data.hts.HtsMeasureActivity;
import com.norvefen.uhealth.view.impl.data.hts.HtsMeasureResultActivity;
import com.norvefen.uhealth.view.impl.data.hts.HtsUtil;
import com.norvefen.uhealth.view.impl.data.oxy.BoMeasure;
import com.norvefen.uhealth.view.impl.main.health.Health;
import com.norvefen.uhealth.view.impl.main.home.Home;
import com.norvefen.uhealth.view.impl.main.my.My;
import com.norvefen.uhealth.view.impl.main.store.YouzanFragment;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.vm.MainViewModel;

import java.util.Arrays;
import java.util.Objects;

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ToolbarActivity {

    public static final String SYNC     = "sync";
    /**
     * onNewIntent compares the int extra stored under INTENT_FLAG with LOGOUT. A missing extra
     * reads as -1, so it never matches.
     */
    public static final String INTENT_FLAG = "flag";
    public static final int LOGOUT      = 1;
    private static final String TAG   = "MainActivity";

    @BindView(R.id.bottomnavigationview)
    BottomNavigationView mBottomNavigationView;

    /**
     * Overlay view that fades in on Event 65534 and hides on Event 65533 or when tapped. A tap
     * also posts Event 65532.
     */
    @BindView(R.id.mark_view)
    View view;

    private MainViewModel mMainViewModel;
    private Switcher      mSwitcher;
    /**
     * Created in onCreate and set to null in onDestroy. Work posted here, namely the delayed
     * startup block and the NFC MAC reset, is cancelled when the activity is destroyed.
     */
    private Handler       mHandler;
    /**
     * Receives location-provider change broadcasts. It is registered in onCreate and unregistered
     * in onDestroy.
     */
    private GPSReceiver   mGPSReceiver;

    protected Tag tag;
    private long  last;

    @Override
    protected boolean showNavigation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy undoes this registration; without that, the bus would keep delivering messages
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        // initViewModel must run before initView, because initView calls mMainViewModel.logout
        // when no account exists.
        initViewModel();
        initView(savedInstanceState);
        mGPSReceiver = new GPSReceiver(this);
        mHandler = new Handler();

        // The log flag, sync, push registration and delayed block below run only when
        // reLoginIfNeed returns false.
        if (!mMainViewModel.reLoginIfNeed(this)) {
            PreferenceSource.sendLog(false);
            mMainViewModel.syncIfRequired(getIntent());
            mMainViewModel.registerPush(this);
            // Posted on mHandler with a 2000 ms delay, so onDestroy cancels it if the activity
            // closes first.
            mHandler.postDelayed(() -> {

                if (Beta.getUpgradeInfo() != null) {
                    DialogUtil.showVersionUpDataDialog(this);
                }
                ProductService.start(this);
                /*  检测到NFC标签 */
                if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
                    // Vibrates for 500 ms before reading the tag. A null vibrator service only
                    // skips the vibration.
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (vibrator != null)
                        vibrator.vibrate(500);
                    readNfcTag(getIntent());
                }
            }, 2000);
        }

        // Both provider-change actions go to the same receiver, which onDestroy unregisters.
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction("android.intent.action.PROVIDER_CHANGED");
        registerReceiver(mGPSReceiver, filter);

        //获取公告信息
        mMainViewModel.getNews();

        //Wi-Fi
        BtWifiConfigUtil.init(getApplicationContext());

        //检查APP升级
        mMainViewModel.checkVersion();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts on every resume; onDestroy stops it.
        LogService.startService(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        /* 覆盖先前保留的意图 */
        setIntent(intent);
        // A missing flag reads as -1. finish() does not return from this method, so the sync and
        // NFC steps below still run for a logout intent.
        if (intent.getIntExtra(INTENT_FLAG, -1) == LOGOUT) {
            Intent intent1 = new Intent(this, Login.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        }

        mMainViewModel.syncIfRequired(intent);

        //检测到NFC标签
        readNfcTag(intent);

        try {
            //判断是否显示弹框
            if (getIntent().getBooleanExtra("showDialog", false)) {
                Logger.i(TAG, "showDialog");
                // A background thread polls up to 10 times, 100 ms apart (about 1 s in all), until
                // MainActivity is the top activity. It then shows the dialog on the UI thread
                // whether or not MainActivity became top.
                new Thread(() -> {
                    for (int i = 0; i < 10; i++) { // 循环10次
                        if (YuActivityManager.getTopActivity() instanceof MainActivity) {
                            break;
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            Logger.e(TAG, e.getMessage(), e);
                        }
                    }
                    runOnUiThread(() -> HtsFloatNoticeDialog.show(this));
                }).start();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }

    }

    private void initView(Bundle savedInstanceState) {
        // Without an account the Switcher is never created and no tab is loaded.
        if (UserContext.getAccount() == null) {
            mMainViewModel.logout(this);
        } else {
            // R.id.navigation_home is passed as the starting id together with the saved state; the
            // tab actually loaded is the one getCheckId reports.
            mSwitcher = new Switcher(this, savedInstanceState, R.id.navigation_home);
            loadFragment(mSwitcher.getCheckId());
            // A null tint list turns off icon tinting, so the bar's icons show their own drawable
            // colors.
            mBottomNavigationView.setItemIconTintList(null);
            mBottomNavigationView.setOnNavigationItemSelectedListener(
                    item -> {
                        loadFragment(item.getItemId());
                        return true;
                    }
            );
        }
    }

    private void initViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mMainViewModel.getVersion()
                .observe(this, ret -> {
                    // Only a successful version result shows the dialog. Tapping its action shows
                    // a progress dialog and calls updateVersion, whose outcome arrives through
                    // getVersionDownloadResult below.
                    if (ret.success) {
                        DialogUtil.showVersionUpDataDialog(this, ret.data, view -> {
                            showProgressDialog(R.string.downloading_new_version);
                            mMainViewModel.updateVersion(this, ret.data);
                        });
                    }
                });
        mMainViewModel.getVersionDownloadResult()
                .observe(this, b -> {
                    // The progress dialog closes on either outcome; only false shows the download
                    // failure message.
                    dismissProgressDialog();
                    if (!b) {
                        showMessage(R.string.new_version_download_fail);
                    }
                });
    }

    private void loadFragment(int menuId) {
        // Each tab id maps to one fragment class loaded into R.id.content. An id not listed here
        // loads nothing.
        switch (menuId) {
            case R.id.navigation_home:
                mSwitcher.load(R.id.content, menuId, Home.class, null);
                break;
            case R.id.navigation_discover:
                // The Health fragment receives its page address through the ArgsBuilder bundle.
                Bundle bundle = new ArgsBuilder()
                        .setUrl("https://health.vendor.example/app2phone/?v=1.0.1#/healthPage")
                        .create();
                mSwitcher.load(R.id.content, menuId, Health.class, bundle);
                break;
            case R.id.navigation_store:
                Bundle bundle1 = new Bundle();
                // The store fragment always gets loadNewActivity set to true.
                bundle1.putBoolean("loadNewActivity", true);
                mSwitcher.load(R.id.content, menuId, YouzanFragment.class, bundle1);
                break;
            case R.id.navigation_my:
                mSwitcher.load(R.id.content, menuId, My.class, null);
                break;
        }
    }


    /**
     * Dialog for entering the current family member's age, height and sex. switchPage opens it
     * when member.getHeight() or calAgeByBirthday() is 0. After a successful save it starts body
     * fat measurement the same way switchPage's direct path does.
     */
    private void openFamilyMemberInfoFixDialog() {
        FamilyMember member = PreferenceSource.getCurrentFamilyMember();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_fix_member_info);
        dialog.setCanceledOnTouchOutside(false);
        TextView buttonEnsure = dialog.findViewById(R.id.button_ensure);
        EditText edittextAge = dialog.findViewById(R.id.edittext_age);
        EditText edittextHeight = dialog.findViewById(R.id.edittext_height);

        RadioButton radiobuttonFemale = dialog.findViewById(R.id.radiobutton_female);
        RadioButton radiobuttonMale = dialog.findViewById(R.id.radiobutton_male);
        TextView textviewWarning = dialog.findViewById(R.id.textview_warning);
        UserHead userHead = dialog.findViewById(R.id.user_head);
        TextView textviewName = dialog.findViewById(R.id.textview_name);
        ImageView close = dialog.findViewById(R.id.imageview_close);
        // The close button only dismisses the dialog, so the member stays unsaved.
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> dialog.dismiss());

        userHead.setGender(member.getSex());
        userHead.setPhoto(member.getPhoto());
        textviewName.setText(member.getNickName());
        // Sex "1" checks the female button and any other value checks the male one. The change
        // listeners are attached afterwards, so this initial check does not rewrite member.
        if (member.getSex().equals("1")) {
            radiobuttonFemale.setChecked(true);
        } else {
            radiobuttonMale.setChecked(true);
        }
        edittextAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Ages from 10 to 100 inclusive pass. For example, 9 or 101 turns the text red and
            // shows the age warning. A valid age hides the warning, then rechecks the height field
            // so its warning returns if the height is outside 100 to 220. Empty text reddens the
            // hint instead.
            @Override
            public void afterTextChanged(Editable s) {
                String ages = s.toString();
                if (TextUtils.isEmpty(ages)) {
                    edittextAge.setHintTextColor(MainActivity.this.getResources().getColor(R.color.theme_red));
                    textviewWarning.setVisibility(View.VISIBLE);
                    textviewWarning.setText(R.string.valuable_age);
                } else {
                    // Integer.valueOf expects the field to hold only digits.
                    int age = Integer.valueOf(ages);
                    if (age < 10 || age > 100) {
                        textviewWarning.setVisibility(View.VISIBLE);
                        textviewWarning.setText(R.string.valuable_age);
                        edittextAge.setTextColor(MainActivity.this.getResources().getColor(R.color.theme_red));
                        return;
                    }
                    edittextAge.setTextColor(MainActivity.this.getResources().getColor(R.color.normal_text));
                    textviewWarning.setVisibility(View.INVISIBLE);
                    String height = edittextHeight.getText().toString();
                    if (!TextUtils.isEmpty(height)) {
                        height = edittextHeight.getText().toString();
                        int height1 = Integer.valueOf(height);
                        if (height1 < 100 || height1 > 220) {
                            textviewWarning.setVisibility(View.VISIBLE);
                            textviewWarning.setText(R.string.valuable_height);
                        }
                    }
                }
            }
        });
        edittextHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Mirrors the age watcher: heights from 100 to 220 inclusive pass, and a valid height
            // rechecks the age field for its 10 to 100 range.
            @Override
            public void afterTextChanged(Editable s) {
                String height = s.toString();
                if (TextUtils.isEmpty(height)) {
                    edittextHeight.setHintTextColor(MainActivity.this.getResources().getColor(R.color.theme_red));
                    textviewWarning.setVisibility(View.VISIBLE);
                    textviewWarning.setText(R.string.valuable_height);
                } else {
                    int height1 = Integer.valueOf(height);
                    if (height1 < 100 || height1 > 220) {
                        textviewWarning.setVisibility(View.VISIBLE);
                        textviewWarning.setText(R.string.valuable_height);
                        edittextHeight.setTextColor(MainActivity.this.getResources().getColor(R.color.theme_red));
                        return;
                    }
                    edittextHeight.setTextColor(MainActivity.this.getResources().getColor(R.color.normal_text));
                    textviewWarning.setVisibility(View.INVISIBLE);
                    String ages = edittextAge.getText().toString();
                    if (!TextUtils.isEmpty(ages)) {
                        int age = Integer.valueOf(ages);
                        if (age < 10 || age > 100) {
                            textviewWarning.setVisibility(View.VISIBLE);
                            textviewWarning.setText(R.string.valuable_age);
                        }
                    }
                }
            }
        });
        // Choosing a sex changes member in place and redraws the head with the new gender. Nothing
        // is saved until the ensure button is pressed.
        radiobuttonFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    member.setSex("1");
                    userHead.setGender("1");
                    userHead.setPhoto(member.getPhoto());
                }
            }
        });
        radiobuttonMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    member.setSex("0");
                    userHead.setGender("0");
                    userHead.setPhoto(member.getPhoto());
                }
            }
        });
        buttonEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either field empty shows the empty-info warning. A value out of range clears
                // that field and shows a message. Only when both values are valid are they written
                // to member.
                String ages = "";
                String height = "";
                if (edittextAge.getText() != null) {
                    ages = edittextAge.getText().toString();
                }
                if (edittextHeight.getText() != null) {
                    height = edittextHeight.getText().toString();
                }
                if (TextUtils.isEmpty(ages) || TextUtils.isEmpty(height)) {
                    textviewWarning.setVisibility(View.VISIBLE);
                    textviewWarning.setText(R.string.empty_info_forbidden);
                } else {
                    int age = Integer.valueOf(ages);
                    int height1 = Integer.valueOf(height);
                    if (age < 10 || age > 100) {
                        edittextAge.setText(null);
                        showMessage("年龄不合法");
                        return;
                    }
                    if (height1 < 100 || height1 > 220) {
                        edittextHeight.setText(null);
                        showMessage("身高不合法");
                        return;
                    }
                    // The stored birthday is DateUtil.formatYMD of DateUtil.getYearDelay(-age); an
                    // entry of 30, for example, passes -30.
                    member.setBirthday(DateUtil.formatYMD(DateUtil.getYearDelay(-age)));
                    member.setHeight(height1);
                    // On a successful save, the body fat flags are set and BfMeasure starts; a
                    // failed save shows a toast. The dialog closes in both cases.
                    if (mMainViewModel.saveFamilyMember(member)) {
                        bfMeasuring = true;
                        bfShowFloating = true;
                        BfMeasure.start(MainActivity.this);
                    } else {
                        MainActivity.this.showToast(R.string.save_failed);
                    }
                    dialog.dismiss();
                }
            }
        });
        // Window changes follow show(): the background becomes transparent (color 0) and the width
        // becomes 90% of the display width, for example 972 px on a 1080 px screen.
        dialog.show();
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (size.x * 0.9);
        window.setAttributes(layoutParams);
    }

    /**
     * Tip dialog shown from the result of permission request 2 while the licence is still
     * unsigned. It sits at the bottom, offset 20 dp from the edge, at 90% of the display width,
     * and only its button closes it.
     */
    private void showFirstTip() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_first_tip);
        View iKnow = dialog.findViewById(R.id.textview_i_know);
        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (size.x * 0.9);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = DensityUtil.dip2px(this, 20);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: requestCode = " + requestCode + " grantResults = " + Arrays.toString(grantResults));

        // grant starts true and becomes false at the first denied permission. An empty
        // grantResults, as a cancelled request produces, skips the follow-up in both cases.
        boolean grant = true;
        switch (requestCode) {
            case 2:
                // The tip and licence signing happen before the grant check, so they run whether
                // or not permissions were granted. Because signLicence follows, they run only
                // once.
                if (!PreferenceSource.isLicenceSigned()) {
                    showFirstTip();
                    PreferenceSource.signLicence();
                }
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            grant = false;
                            break;
                        }
                    }
                    if (grant) {
                        mMainViewModel.startBleService(this);
                    }
                }
                break;
            case 254:
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            grant = false;
                            break;
                        }
                    }
                    if (grant) {
                        mMainViewModel.checkBle(this);
                    }
                    // Event 52 tells subscribers the outcome: arg1 is 0 when every permission was
                    // granted and 1 otherwise.
                    Event event = Event.getEvent(52);
                    event.arg1 = grant ? 0 : 1;
                    EventBus.getDefault().post(event);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7://重新开启蓝牙服务
                // Request 7 closes the BLE window and restarts the BLE service whatever the result
                // code. Request 8 rechecks BLE only on RESULT_OK.
                mMainViewModel.closeBleWindow();
                mMainViewModel.startBleService(this);
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    mMainViewModel.checkBle(this);
                }
                break;
            case 111:
                // Request 111 asks again for the overlay permission on Android 6.0 and later while
                // it is still not granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!OptimizationUtil.getInstance().canDrawOverlays(this)) {
                        OptimizationUtil.getInstance().getOverlayPermission(this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed startup block and any pending NFC MAC reset before the handler is
        // dropped.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mMainViewModel.stopBleService(this);
        unregisterReceiver(mGPSReceiver);
        EventBus.getDefault().unregister(this);
        LogService.stopService(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Switcher writes its state into the bundle that initView later passes back to the
        // Switcher constructor.
        mSwitcher.onSaveInstanceState(outState);
    }

    /**
     * Scans each record of each NDEF message in a tech- or NDEF-discovered intent for one whose
     * type string equals a fixed value. It takes the MAC from that record's payload and hands it
     * to the view model. Intents with other actions or without messages are ignored.
     */
    private void readNfcTag(Intent intent) {
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawMsgs != null) {
                NdefMessage[] msgs = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    msgs[i] = (NdefMessage) rawMsgs[i];
                    NdefRecord[] records = msgs[i].getRecords();
                    for (NdefRecord record : records) { // 遍历所有record
                        // break leaves only the inner loop, so each message uses its first
                        // matching record, and a match in a later message calls setSpecifiedMac
                        // again.
                        if ("huawei.sports/address".equals(new String(record.getType()))) {
                            String text = new String(record.getPayload());
                            // The MAC runs from just after the last '=' up to, but not including,
                            // the final character; for example, a payload "k=AB12!" gives "AB12".
                            // With no '=' the MAC starts at index 0. The payload needs at least
                            // one character after the last '='.
                            String mac = text.substring(
                                    text.lastIndexOf("=") + 1, text.length() - 1);//获取mac
                            Logger.i(TAG, "readNfcTag: " + mac);

                            mMainViewModel.setSpecifiedMac(mac);
                            // The specified MAC is cleared again after 45 s. This runs on
                            // mHandler, so onDestroy cancels the reset.
                            mHandler.postDelayed(() -> mMainViewModel.setSpecifiedMac(null),
                                                  45000);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a connection message: msg.arg1 picks a branch and msg.obj is read as the device
     * name. Each branch sets its measuring flags and may start a measurement screen. Several
     * branches start their screen only when exactly one device is connected or the saved home tab
     * type equals the same code.
     */
    private void switchPage(Message msg, int connectedDeviceAmount) {
        int page = -1;
        // home is null when no Home fragment is found, and then no page change happens.
        Fragment fragment = mSwitcher.getFragmentByTag(Home.class, R.id.navigation_home);
        String name = (String) msg.obj;
        Home home = fragment instanceof Home ? (Home) fragment : null;
        switch (msg.arg1) {
            case 102:
                page = 102;
                bpMeasuring = true;
                boolean noScreen = false;
                // The name is lowercased before it is matched against each keyword, so it must be
                // non-null here. If no keyword matches, the mmHg preference is set to true.
                for (String keyword : getResources().getStringArray(
                        R.array.bp_no_screen_type)) {// 无屏设备的固定关键字
                    if (name.toLowerCase().contains(keyword)) {
                        noScreen = true;
                        break;
                    }
                }
                if (!noScreen) {
                    PreferenceSource.setMmhg(true);
                }
                mMainViewModel.readBpUnit();
                break;
            case 108:
                page = 108;
                if (connectedDeviceAmount == 1 || PreferenceSource.getHomeTabType() == 108) {
                    HtsMeasureActivity.start(this, HtsUtil.isEarDevice(name));
                }
                break;
            case 101:
                bgMeasuring = true;
                bgShowFloating = true;
                if (connectedDeviceAmount == 1 || PreferenceSource.getHomeTabType() == 101) {
                    BgMeasure.start(this);
                }
                page = 101;
                break;
            case 103:
                page = 103;
                boMeasuring = true;
                break;
            case 104:
                page = 104;
                FamilyMember member = PreferenceSource.getCurrentFamilyMember();
                // A member with height 0 or calAgeByBirthday() 0 goes through the info dialog,
                // which starts BfMeasure itself after saving; otherwise measurement starts at
                // once.
                if (member.getHeight() == 0 || member.calAgeByBirthday() == 0) {
                    openFamilyMemberInfoFixDialog();
                } else {
                    bfMeasuring = true;
                    bfShowFloating = true;
                    BfMeasure.start(this);
                }
                break;
            case 105:
                page = 105;
                // Only asks the view model for the bound device; no flag or screen is set here.
                mMainViewModel.getBoundMoxDevice();
                break;
            case 110:
                page = 110;
                ghMeasuring = true;
                ghShowFloating = true;
                if (connectedDeviceAmount == 1 || PreferenceSource.getHomeTabType() == 110) {
                    GhMeasureActivity.start(this);
                }
                break;
            case 107:
                guMeasuring = true;
                guShowFloating = true;
                if (connectedDeviceAmount == 1 || PreferenceSource.getHomeTabType() == 107) {
                    GuMeasureActivity.start(this);
                }
                page = 107;
                break;
            case 109:
                page = 109;
                // A fresh Handler is used here, not mHandler, so the delayed 65522 message is
                // not cancelled when mHandler is cleared.
                new Handler().postDelayed(() -> {
                            Message msg1 = Message.obtain();
                            msg1.what = 65522;
                            msg1.arg1 = 109;
                            EventBus.getDefault().post(msg1);
                        },
                        300);
                break;
            case 111:
                page = 111;
                pulseOxiMeasuring = true;
                break;
            // An unknown code leaves page at -1, so the page switch below is skipped.
            default:
                YLogUtil.e("switchPage page err : " + msg.arg1);
                break;
        }
        // The home page switches only when exactly one device is connected. For 109,
        // YuActivityManager.finishAll(this) is also called.
        if (home != null && page >= 0) {
            if (connectedDeviceAmount == 1) {
                home.setPageByType(page);
                if (page == 109) {
                    YuActivityManager.finishAll(this);
                }
            }
        }
    }

    /**
     * Plain launch with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * Adds the text under the "message" extra.
     */
    public static void start(Context context, String message) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("message", message);
        context.startActivity(starter);
    }

    /**
     * Adds "dialogMessage" and "showDialog". In this class, showDialog is read in onNewIntent, not
     * in onCreate.
     */
    public static void start(Context context, String message, boolean showDialog) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("dialogMessage", message);
        starter.putExtra("showDialog", showDialog);
        context.startActivity(starter);
    }

    /**
     * Main-thread EventBus handler that dispatches on msg.what. The connected device count is read
     * once, before the switch, and passed to switchPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg) {
        int connectedDeviceAmount = mMainViewModel.getConnectedCount();
        String measuringDeviceType = null;
        switch (msg.what) {
            case 2://蓝牙设备连接状态改变
                // switchPage runs first; for arg1 102 the BP state is then reset to IDLE.
                PreferenceSource.setBluetoothConnected(true);
                Logger.i(TAG, "ConnectedCount:" + connectedDeviceAmount);
                switchPage(msg, connectedDeviceAmount);
                if (msg.arg1 == 102) {
                    mMainViewModel.getBpMeasureState().setState(BPMeasureState.State.IDLE);
                }
                break;
            case 4099:
                // The measure screen opens only when the home tab type is 102 and the BP state is
                // not already MEASURING. The state is then set to MEASURING, so repeated 4099
                // messages open the screen only once until the state is reset.
                if (PreferenceSource.getHomeTabType() == 102
                        && mMainViewModel.getBpMeasureState().getState() != BPMeasureState.State.MEASURING) {
                    if (DeviceUtil.isBpNoScreenType()) {
                        BpNoScreenMeasure.start(this);
                    } else {
                        BpMeasure.start(this);
                    }
                }
                mMainViewModel.getBpMeasureState().setState(BPMeasureState.State.MEASURING);
                break;
            case 37:
                mMainViewModel.getBpMeasureState().setState(BPMeasureState.State.IDLE);
                if (DeviceUtil.isBpNoScreenType()) {
                    // For no-screen devices, msg.obj must be a BPMStatus; arg1 and status.value go
                    // to the measure screen.
                    BloodPressureTypes.BPMStatus status = (BloodPressureTypes.BPMStatus) msg.obj;
                    BpNoScreenMeasure.start(this, msg.arg1, status.value);
                }
                break;
            case 4097://血压
                bpMeasuring = false;
                mMainViewModel.getBpMeasureState().setState(BPMeasureState.State.IDLE);
                BPMeasurement BPModel = (BPMeasurement) msg.obj;
                String deviceName = PreferenceSource.getBpDevice();
                // needReadHistory becomes true when the saved BP device name, lowercased, contains
                // any keyword from bp_read_history_device. An empty name never matches.
                boolean needReadHistory = false;
                if (!TextUtils.isEmpty(deviceName)) {
                    for (String keyword : getApplication().getResources().getStringArray(
                            R.array.bp_read_history_device)) {// 需要读取历史数据的设备
                        if (deviceName.toLowerCase().contains(keyword)) {
                            needReadHistory = true;
                            break;
                        }
                    }
                }
                if (needReadHistory) {
                    // The result screen's flag is true only when no history read time has been
                    // stored yet.
                    BpMeasureResult.start(this, BPModel, PreferenceSource.getBpLastHistoryReadTime()
                            == null);
                    if (deviceName.toLowerCase().contains("8800ar")) {
                        // For "8800ar" devices the history read waits 5 s. It is posted on the
                        // navigation view rather than mHandler, so onDestroy does not cancel
                        // it.
                        mBottomNavigationView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMainViewModel.readBPHistory();
                            }
                        }, 5000);
                    } else {
                        mMainViewModel.readBPHistory();
                    }
                } else {
                    BpMeasureResult.start(this, BPModel, false);
                }
                removeFloatingViewByName("bp");
                break;
            case 4098://血糖
                bgMeasuring = false;
                bgShowFloating = false;
                BGMeasurement BGModel = (BGMeasurement) msg.obj;
                BgMeasureResult.start(this, BGModel);
                removeFloatingViewByName("bg");
                break;
            case 16385://体温
                // When arg1 is 0, the notice dialog is shown instead. Otherwise the result opens
                // unless HtsMeasureResultActivity is already on top, compared by simple class
                // name. A value of exactly 0 is only logged. requireNonNull throws if no top
                // activity is recorded.
                if (msg.arg1 != 0) {
                    Activity activity = YuActivityManager.getTopActivity();
                    Objects.requireNonNull(activity);
                    if (!activity.getClass().getSimpleName().equals(HtsMeasureResultActivity.class.getSimpleName())) {
                        TemperatureModel model = (TemperatureModel) msg.obj;
                        if (model.getValue() != 0F) {
                            HtsMeasureResultActivity.start(this, model);
                            removeFloatingViewByName("hts");
                        } else {
                            YLogUtil.i(TAG, "is change temp type");
                        }
                    }
                } else {
                    Logger.e(TAG, "is not body temp");
                    HtsFloatNoticeDialog.show(this);
                }
                break;
            case 8193:
            case 8194://尿酸
                // Both codes share one branch: it clears the flags, opens the result screen and
                // removes the "gu" floating view.
                guMeasuring = false;
                guShowFloating = false;
                GuMeasureResultActivity.start(this, (GuMeasurement) msg.obj);
                removeFloatingViewByName("gu");
                break;
            case 12289:
            case 12290://血酮
                // Both codes cast msg.obj to GuMeasurement and remove the "gu" floating view, as
                // the 110 disconnect branch also does.
                ghMeasuring = false;
                ghShowFloating = false;
                GhMeasureResultActivity.start(this, (GuMeasurement) msg.obj);
                removeFloatingViewByName("gu");
                break;
            case 4101://血氧
                // BoMeasure opens only while the home tab type is 103.
                if (PreferenceSource.getHomeTabType() == 103) {
                    BoMeasure.start(this);
                }
                break;
            case 4105:
                bfMeasuring = false;
                bfShowFloating = false;
                removeFloatingViewByName("bf");
                BodyFat bodyFat = (BodyFat) msg.obj;
                // A positive weight is copied to the current family member and saved before the
                // sync and the report start. The report is opened by the record id.
                if (bodyFat.getWeight() > 0) {
                    FamilyMember member = PreferenceSource.getCurrentFamilyMember();
                    member.setWeight(bodyFat.getWeight());
                    mMainViewModel.saveFamilyMember(member);
                }
                SyncService.start(this, BodyFat.class);
                BfReport.start(this, bodyFat.getId());
                break;

            case 0://蓝牙设备断开
                // Each listed code clears its own flags and names the floating view to remove. An
                // unlisted code leaves the name null, so nothing is removed.
                switch (msg.arg1) {
                    case 102:
                        measuringDeviceType = "bp";
                        bpMeasuring = false;
                        mMainViewModel.getBpMeasureState().setState(BPMeasureState.State.DISCONNECTED);
                        break;
                    case 101:
                        bgMeasuring = false;
                        bgShowFloating = false;
                        measuringDeviceType = "bg";
                        break;
                    case 103:
                        boMeasuring = false;
                        measuringDeviceType = "bo";
                        break;
                    case 104:
                        bfMeasuring = false;
                        bfShowFloating = false;
                        measuringDeviceType = "bf";
                        break;
                    case 110:
                        ghMeasuring = false;
                        ghShowFloating = false;
                        measuringDeviceType = "gu";
                        break;
                    case 107:
                        guMeasuring = false;
                        guShowFloating = false;
                        measuringDeviceType = "gu";
                        break;
                    case 111:
                        pulseOxiMeasuring = false;
                        measuringDeviceType = "pulse_oxi";
                        break;
                }
                if (!TextUtils.isEmpty(measuringDeviceType)) {
                    removeFloatingViewByName(measuringDeviceType);
                }
                break;
            case 36:
                mMainViewModel.getBPMeasurementTempCount();
                break;
            case 12://定位开关被关闭了
                // With location switched off, the need-location flag is always set, but the BLE
                // service restarts only while the activity is resumed.
                PermissionUtil.setNeedLocationSetting(true);
                if (isResume()) {
                    mMainViewModel.reStartBleService(this);
                }
                break;
            case 13://定位开关被打开了
                // With location switched on, both the flag and the BLE check apply only while the
                // activity is resumed.
                if (isResume()) {
                    PermissionUtil.setNeedLocationSetting(true);
                    mMainViewModel.checkBle(this);
                }
                break;
            case 11://蓝牙开关被关闭了
                // BLE is rechecked only when the activity is resumed and the home tab type is not
                // 106. The listed flags, the BP state and the bg, bf and bp floating views are
                // reset either way.
                if (isResume() && PreferenceSource.getHomeTabType() != 106) {
                    mMainViewModel.checkBle(this);
                }
                bfMeasuring = false;
                bgMeasuring = false;
                bpMeasuring = false;
                boMeasuring = false;
                bgShowFloating = false;
                bfShowFloating = false;
                // This branch sets BPMeasureState.getInstance() directly rather than going through
                // the view model's getBpMeasureState.
                BPMeasureState.getInstance().setState(BPMeasureState.State.IDLE);
                removeFloatingViewByName("bg");
                removeFloatingViewByName("bf");
                removeFloatingViewByName("bp");
                break;
        }
    }

    /**
     * Only Event.what 8 is handled here; it reloads the view model's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        switch (event.what) {
            case 8:
                mMainViewModel.refreshData();
                break;
        }
    }

    /**
     * Takes the same Event type as onEventMainThread, so EventBus delivers every Event to both
     * methods; each ignores codes it does not list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(Event event) {
        switch (event.what) {
            case 65534:
                playAnimationShow(view);
                view.setVisibility(View.VISIBLE);
                break;
            case 65533:
                view.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Fades the view from alpha 0 to 1 over 200 ms, once, at constant speed.
     */
    private void playAnimationShow(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }


    /**
     * view高度变化动画
     *
     * @param from     起始值
     * @param to       结束值
     * @param listener 监听器
     * @param duration 动画长度
     */
    public static void startValAnim(int from, int to,
                                    ValueAnimator.AnimatorUpdateListener listener, long duration) {
        // Runs a linear integer animation from from to to and passes each frame's value to
        // listener; nothing runs when it ends.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(listener);
        animator.start();
    }

    /**
     * view 展开或关闭的动画
     * 从view 当前高度开始
     *
     * @param p   目标view
     * @param d   目标高度
     * @param <V>
     */
    public static <V extends View> void startZoomAnim(V p, int d) {
        // Animates p's layout height from its current height to d over 3 ms, writing each value
        // back through setLayoutParams; for example, 0 to 240 ends with height 240.
        startValAnim(p.getHeight(), d, animation -> {
            ViewGroup.LayoutParams vlp = p.getLayoutParams();
            vlp.height = Integer.parseInt(animation.getAnimatedValue().toString());
            p.setLayoutParams(vlp);
        }, 3);
    }


    @OnClick(R.id.mark_view)
    public void markViewClick() {
        // Posts Event 65532 and hides the overlay at once, without the fade used when it is shown.
        EventBus.getDefault().post(Event.getEvent(65532));
        view.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        // Supplies the layout holding the bound bottomnavigationview and mark_view.
        return R.layout.activity_main_legacy;
    }
}
