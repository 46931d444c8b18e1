/*
 * Shows a live blood-pressure measurement and its errors, driven by a shared BPMeasureState,
 * EventBus messages and an optional error in the launch intent. The control button starts or stops
 * the BPMManager taken from the bound UHBleMulticonnectService and sets the shared state. A
 * LiveData observer on that state resets the display through start() or stop() and redraws the
 * button. onDataReceived picks an action by message code: it updates the live value and warning
 * icons, shows the battery level, closes the screen, or swaps in the error panel with a reason and
 * a solution.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvefen.bluetooth.le.device.bpm.BPMManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BPMeasureState;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.service.UHBleMulticonnectService;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 无屏血压计测量界面
 */
public class BpNoScreenMeasure extends ToolbarActivity {
    private static final String TAG = "BpNoScreenMeasure";
    /**
     * For codes 3 to 9 the index is the device error code minus 3, and code 40 uses index 6;
     * arraySolution shares the indices for codes 3 to 9.
     */
    private String[] arrayReason;
    private String[] arraySolution;
    private boolean isMmhg;
    private BPMeasureState measureState;
    /**
     * Set on the first back press that fails the floating-window check, so the next back press
     * finishes.
     */
    private boolean mBack;
    /**
     * Null until the service connects; measureControl ignores taps while it is null.
     */
    private BPMManager manager;
    private UHBleMulticonnectService.LocalBinder mBluetoothLeService;

    @BindView(R.id.textview_start_measure)
    TextView mControl;
    @BindView(R.id.textview_value)
    TextView mICPValue;
    @BindView(R.id.constraintlayout_measuring)
    ViewGroup mLayoutMeasuring;
    @BindView(R.id.constraintlayout_error)
    ViewGroup mLayoutError;
    @BindView(R.id.textview_reason)
    TextView mTextErrorReason;
    @BindView(R.id.textview_error_tip)
    TextView mTextErrorTip;
    @BindView(R.id.textview_solution)
    TextView mTextViewSolution;
    @BindView(R.id.textview_battery)
    TextView mTextViewBattery;
    @BindView(R.id.textview_unit)
    TextView mTextUnit;
    @BindView(R.id.imageview_heart)
    ImageView mImgIrregularPulse;
    @BindView(R.id.imageview_person)
    ImageView mImgBodyMove;
    @BindView(R.id.imageview_ok)
    ImageView mImgCuff;
    @BindView(R.id.textview_heart)
    TextView mTextViewHeart;
    @BindView(R.id.textview_person)
    TextView mTextViewPerson;
    @BindView(R.id.textview_ok)
    TextView mTextViewOk;


    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_screen_bp_measure;
    }

    @Override
    protected int getTitleId() {
        return R.string.measuring;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrayReason = getResources().getStringArray(R.array.no_screen_cause);
        arraySolution = getResources().getStringArray(R.array.no_screen_solution);

        measureState = BPMeasureState.getInstance();
        // LiveData calls this only while the activity is at least started, which is after
        // ButterKnife.bind below, so the bound views exist. It also replays the current state on
        // first activation, so the button matches a measurement already running.
        measureState.getStateLiveData().observe(this, state -> {
            if (state == BPMeasureState.State.MEASURING) start();
            else if (state == BPMeasureState.State.IDLE) stop();
            updateMeasureButton();
        });

        isMmhg = PreferenceSource.isMmhg();

        // Binding comes before EventBus registration and initView, both of which lead to code that
        // writes to the bound views.
        ButterKnife.bind(this);
        bindBleService();
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        closeFloatingWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With the -1 defaults, an intent without extras never enters the branch below, since only
        // a positive error is replayed.
        int nError = getIntent().getIntExtra("error", -1);
        int nStatus = getIntent().getIntExtra("status", -1);

        if (nError > 0) {
            getIntent().removeExtra("error");
            // Removing the extra above stops a later resume from replaying it. The replay runs
            // half a second later through onDataReceived as code 37. For example, error 5 shows
            // tip 5 with reason and solution at index 2. Without a status extra the status is
            // built from -1.
            mICPValue.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 37;
                    message.arg1 = nError;
                    message.obj = new BloodPressureTypes.BPMStatus(nStatus);
                    onDataReceived(message);
                }
            }, 500);
        }
    }

    /**
     * The toolbar arrow goes through back() like the system back key, and the last stored battery
     * level shows until the device reports a new one.
     */
    private void initView(){
        mTextUnit.setText(CommonUtil.formatBPUnit(isMmhg));
        getToolbar().setNavigationOnClickListener(view -> back());
        showBattery(PreferenceSource.getBpBattery());
    }

    @Override
    protected void onPause() {
        super.onPause();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        unbindBleService();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick(R.id.textview_start_measure)
    void measureControl() {
        if (measureState.getState() == BPMeasureState.State.MEASURING) {
            if (manager != null) {
                manager.stop();
                mHandler.postDelayed(() -> measureState.setState(BPMeasureState.State.IDLE), 500);
            }
        } else if (measureState.getState() == BPMeasureState.State.IDLE) {
            if (manager != null) {
                manager.start();
                measureState.setState(BPMeasureState.State.MEASURING);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message message) {
        if (message.what == 4099){
            Logger.i(TAG, "onDataReceived: ICP");
            Bundle bundle = (Bundle) message.obj;
            int icp = bundle.getInt("icp");
            // Readings that arrive outside MEASURING, including during the 500 ms before a stop
            // takes effect, are dropped or shown accordingly.
            if (measureState.getState() == BPMeasureState.State.MEASURING) {
                mICPValue.setText(CommonUtil.formatBPValue(icp, isMmhg));
                updateIrregularPulse(bundle.getBoolean("irr", false));
                updateBodyMoveImage(bundle.getBoolean("move", false));
                if (icp >= 30) {//检测到脉搏大于等于30mmhg时才判断袖带松紧程度
                    updateUpdateCuffFit(bundle.getBoolean("cuff", false));
                }
            }
        } else if (message.what == 0) {
            int device = message.arg1;
            if (device == 102) {
                finish();
            }
        } else if (message.what == 4097) {
            finish();
        } else if (message.what == 37) {
            mLayoutMeasuring.setVisibility(View.INVISIBLE);
            mLayoutError.setVisibility(View.VISIBLE);
            int error = message.arg1;

            // Code 40 shows reason index 6 with a fixed solution and returns early, leaving the
            // state and the warning icons unchanged.
            if (error == 40) {
                mTextErrorTip.setVisibility(View.GONE);
                mTextErrorReason.setText(arrayReason[6]);
                mTextViewSolution.setText(getString(R.string.solution_format, "请连接电源适配器"));
                return;
            }
            mTextErrorTip.setVisibility(View.VISIBLE);
            measureState.setState(BPMeasureState.State.IDLE);
            mTextErrorTip.setText(getString(R.string.error_format_2, String.valueOf(error)));
            // Error 5 gives index 2. Error 2 gives -1 and error 12 gives 9; both show an unknown
            // error with no solution, while the tip still shows the raw code.
            error = error - 3;
            if (error >= 0 && error <= 6) {
                mTextErrorReason.setText(arrayReason[error]);
                mTextViewSolution.setText(getString(R.string.solution_format, arraySolution[error]));
            } else {
                mTextErrorReason.setText("未知错误");
                mTextViewSolution.setText(null);
            }
            BloodPressureTypes.BPMStatus status = (BloodPressureTypes.BPMStatus) message.obj;
            updateBodyMoveImage(status.bodyMovementDetected);
            updateIrregularPulse(status.irregularPulseDetected);
            updateUpdateCuffFit(status.cuffTooLose);
        } else if (message.what == 4100) {
            int battery = message.arg1;
            showBattery(battery);
        }
    }

    /**
     * A level of 0 or below leaves the badge unchanged. A level of 26 shows green and 25 shows
     * red. The icon gets its intrinsic bounds, which setCompoundDrawables requires.
     */
    private void showBattery(int battery){
        if (battery > 0) {
            Drawable batteryDrawable = getResources().getDrawable(CommonUtil.getBpBatteryIconResource(battery));
            batteryDrawable.setBounds(0, 0, batteryDrawable.getIntrinsicWidth(), batteryDrawable.getIntrinsicHeight());
            if (battery > 25) {
                mTextViewBattery.setTextColor(getResources().getColor(R.color.green));
                mTextViewBattery.setBackgroundResource(R.drawable.rectangle_round_big_corner_green_stroke);
            } else {
                mTextViewBattery.setTextColor(getResources().getColor(R.color.theme_red));
                mTextViewBattery.setBackgroundResource(R.drawable.rectangle_round_big_corner_red_stroke);
            }
            mTextViewBattery.setText(battery + "%");
            mTextViewBattery.setCompoundDrawables(null, null, batteryDrawable, null);
        }
    }

    private void back(){
        // If the floating-window check fails on the first such press, it calls initFloatingWindow
        // and stays open; otherwise it finishes.
        if (!PermissionUtil.checkFloattingWindowPermission(this) && !mBack) {
            mBack = true;
            initFloatingWindow();
        } else {
            finish();
        }
    }

    /**
     * Unlike start(), it leaves panel visibility as it is, so an error panel stays up after the
     * measurement ends.
     */
    private void stop() {
        mICPValue.setText("--");
        mImgBodyMove.setImageResource(R.drawable.ic_error_person_grey);
        mImgIrregularPulse.setImageResource(R.drawable.ic_error_heart_grey);
        mImgCuff.setImageResource(R.drawable.ic_error_ok_grey);
        mTextViewHeart.setTextColor(getResources().getColor(R.color.grey_text));
        mTextViewPerson.setTextColor(getResources().getColor(R.color.grey_text));
        mTextViewOk.setTextColor(getResources().getColor(R.color.grey_text));
        Logger.i(TAG, "stop");
    }
    /**
     * Puts the measuring panel over the error panel and resets the value, icons and labels for a
     * new measurement.
     */
    private void start(){
        mLayoutMeasuring.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.INVISIBLE);
        mICPValue.setText("0");
        mImgBodyMove.setImageResource(R.drawable.ic_error_person_grey);
        mImgIrregularPulse.setImageResource(R.drawable.ic_error_heart_grey);
        mImgCuff.setImageResource(R.drawable.ic_error_ok_grey);
        mTextViewHeart.setTextColor(getResources().getColor(R.color.grey_text));
        mTextViewPerson.setTextColor(getResources().getColor(R.color.grey_text));
        mTextViewOk.setTextColor(getResources().getColor(R.color.grey_text));
        Logger.i(TAG, "start");
    }

    private void updateMeasureButton(){
        Drawable drawable = getResources().getDrawable(
                measureState.getState() == BPMeasureState.State.MEASURING ? R.drawable.ic_stop : R.drawable.ic_start);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mControl.setCompoundDrawables(null, drawable, null, null);
        mControl.setText(measureState.getState() == BPMeasureState.State.MEASURING ? R.string.stop : R.string.start);
    }

    /**
     * A true flag turns the icon and its label red. A false flag greys only the icon, and the
     * label stays red until start() or stop() resets it. updateIrregularPulse follows the same
     * rule.
     */
    private void updateBodyMoveImage(boolean bodyMove) {
        if (bodyMove) {
            mImgBodyMove.setImageResource(R.drawable.ic_error_person_red);
            mTextViewPerson.setTextColor(getResources().getColor(R.color.theme_red));
        } else {
            mImgBodyMove.setImageResource(R.drawable.ic_error_person_grey);
        }
    }

    private void updateIrregularPulse(boolean irregularPulse){
        if (irregularPulse) {
            mImgIrregularPulse.setImageResource(R.drawable.ic_error_heart_red);
            mTextViewHeart.setTextColor(getResources().getColor(R.color.theme_red));
        } else {
            mImgIrregularPulse.setImageResource(R.drawable.ic_error_heart_grey);
        }
    }

    /**
     * Both branches set the label colour here: red for a loose cuff, green otherwise.
     */
    private void updateUpdateCuffFit(boolean loose){
        if (loose) {
            mImgCuff.setImageResource(R.drawable.ic_error_ok_red);
            mTextViewOk.setTextColor(getResources().getColor(R.color.theme_red));
        } else {
            mImgCuff.setImageResource(R.drawable.ic_error_ok_green);
            mTextViewOk.setTextColor(Color.parseColor("#32CC90"));
        }
    }

    private void bindBleService() {
        bindService(new Intent(this, UHBleMulticonnectService.class), mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void unbindBleService(){
        Intent gattServiceIntent = new Intent(this, UHBleMulticonnectService.class);
        unbindService(mServiceConnection);
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast works only for a binder from a service in this process. The manager is the
            // one registered under 102.
            mBluetoothLeService = (UHBleMulticonnectService.LocalBinder) service;
            manager = (BPMManager) mBluetoothLeService.getManager(102);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    public static void start(Context context){
        context.startActivity(new Intent(context, BpNoScreenMeasure.class));
    }

    /**
     * onResume shows this error half a second after opening, but only if it is positive.
     */
    public static void start(Context context, int error, int status){
        Intent intent = new Intent(context, BpNoScreenMeasure.class);
        intent.putExtra("error", error);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

}
