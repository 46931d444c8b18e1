/*
 * Drives the home screen of the bound device. It shows power, flow, timer, anion and voice state,
 * a seven-day run-time bar chart, saved modes and a gift entry, and turns taps into device
 * commands. Data arrives through LiveData observers on HoViewModel and PatternViewModel, EventBus
 * pushes in recvPush and a connectivity receiver; device state goes into shared fields such as
 * bingedDev, onLine and onOff, which showBindInfo draws. Each command waits 500 ms on
 * handlerSendOrder, then schedules a delayed status re-fetch that a matching push cancels.
 * initData, reached from onResume, network recovery or a flush event, starts the chain by
 * requesting bind info.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.mpaas.aar.demo.custom.ScanHelper;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.ho.GetActivityShowResp;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunDataResp;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunTimeReq;
import com.norvefen.uhealth.data.model.ho.GetUserDeviceResp;
import com.norvefen.uhealth.data.model.ho.HealthOxygenBean;
import com.norvefen.uhealth.data.model.ho.RecvHoStatus;
import com.norvefen.uhealth.data.model.remote.response.PatternBody;
import com.norvefen.uhealth.databinding.FragmentHoModeBinding;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.presenter.device.ScanPresenter;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;
import com.norvefen.uhealth.view.impl.device.BindBPMonitorActivity;
import com.norvefen.uhealth.view.impl.device.BindGlucometer;
import com.norvefen.uhealth.view.impl.device.BindIoTActivity;
import com.norvefen.uhealth.view.inter.device.ScanView;
import com.norvefen.uhealth.view.widget.StringDesignUtil;
import com.norvefen.uhealth.vm.PatternViewModel;
import com.norvefen.uhealth.vm.home.HoViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//智慧氧
public class HoHomeFragment extends BKFragment implements ScanView {
    private static final String TAG = "HoHomeFragment";
    private FragmentHoModeBinding binding = null;
    private HoViewModel hoVm;
    private PatternViewModel patternViewModel;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MSG_ACTION {
    }

    /**
     * Codes posted on handlerSendOrder. dispatchMessage turns codes 1 to 6 into one command each.
     * Each code is also shifted into the high byte of a delayed status-refresh id; 0 is used only
     * that way, for the full refresh from flushDevCurrStatus and the muFlushStatus observers.
     */
    private static final int MSG_SET_FLUSH = 0;//刷新所有状态
    private static final int MSG_SET_SWITCH = 1;
    private static final int MSG_SET_FLOW = 2;
    private static final int MSG_SET_TIME = 3;
    private static final int MSG_SET_MODE = 4;
    private static final int MSG_SET_ANION = 5;
    private static final int MSG_SET_VOICE = 6;

    /**
     * Low byte of every status-refresh id. dispatchMessage masks what with 0xFF and tests this
     * before the command switch, so an id such as 0x299 is read as a refresh and never as command
     * 2.
     */
    private static final int MSG_FLUSH_STATUS = 0x99;


    private HoShowGiftDialog dialog;

    /**
     * Source-only marker on the level parameter of checkControl; the values it expects are the
     * CHECK_LEVEL constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface checkLevel {
    }

    /**
     * Levels rise in value so checkControl can compare with >=, and a higher level runs every
     * lower check too. For example, CHECK_LEVEL_ON_LINE needs a network, a binding and an online
     * device, but not power on.
     */
    private static final int CHECK_LEVEL_NETWORK = 0x10;
    private static final int CHECK_LEVEL_BIND = 0x20;
    private static final int CHECK_LEVEL_ON_LINE = 0x30;
    private static final int CHECK_LEVEL_SWITCH = 0x40;

    /**
     * Set by the muBingedDev observer from whether HoConfigUtil holds a device id; while it is
     * false, every view method shows its empty or dash state.
     */
    private boolean bingedDev = false;//绑定设备
    /**
     * True after any status response or push other than an offline flag; false after a null status
     * or an onoffLine push of false.
     */
    private boolean onLine = false; //在线
    /**
     * Flipped locally by orderSwitch before the command is sent, then overwritten by the runStatus
     * that a status response or push reports.
     */
    private boolean onOff = false; //开关机
    /**
     * Toggled on tap, then replaced by the reported anionStatus or voiceStatus; showAnion and
     * showVoice force these false whenever the device cannot use them.
     */
    private boolean isAnion;
    private boolean isVoice;
    /**
     * Rounded flow reported by the device; showCurrFlow rounds it again to index OXYGEN_FLOW.
     */
    private float currFlow = 0;
    /**
     * Read by showCurrFlow at the rounded current flow. Its eight entries give indices 0 to 7,
     * matching the 1 to 7 range of the flow buttons. Index 0 is never read, because a zero flow
     * shows the add-device text instead.
     */
    private final String[] OXYGEN_FLOW = new String[]{"-", "94", "90", "40", "39", "35", "30", "30"};
    /**
     * Remaining time as reported, shown read-only in tvHoO2LeftTime; only status responses and
     * pushes change it.
     */
    private int o2LeftTime = 0;
    /**
     * Flow being set. The plus and minus buttons keep it between 1 and 7, MSG_SET_FLOW sends it,
     * and status data and pushes reset it to the reported flow.
     */
    private int o2SetFlow = 0;
    /**
     * Editable copy of the remaining time. Both the time picker and the reported remainingTime
     * write it, and MSG_SET_TIME sends whatever it holds when the debounce ends.
     */
    private int o2SetLeftTime = 0;
    /**
     * Epoch milliseconds of the startupTime parsed from a status response; showStartTime formats
     * it as HH:mm.
     */
    private long startTime = 0;
    private final SimpleDateFormat SDF_MM_DD = new SimpleDateFormat("MM.dd");
    /**
     * Seven bars at x 0 to 6, where x 6 is today and x 0 is six days ago; filled by the
     * muDeviceTime observer and emptied when no device is bound.
     */
    private final List<BarEntry> lastDateDatas = new ArrayList<>();
    /**
     * Saved modes of the current device, replaced whole on each pattern query; showMode builds one
     * row per entry.
     */
    private final List<PatternBody> modeBeans = new ArrayList<>();

    private ScanPresenter presenter;
    /**
     * Latest non-null gift response, reset to null when the binding is lost; while it is null, a
     * tap on the gift button only logs.
     */
    private GetActivityShowResp giftInfo = null;
    /**
     * Serial from the last QR scan, put into bindDevice's intent; bindDevice replaces it with the
     * product model for IoT devices.
     */
    private String sn = "";

    /**
     * Schedules the refresh for the given action after the default 5000 ms window.
     */
    private void orderFlushStatus(int msgAnion) {
        orderFlushStatus(msgAnion, 5000);
    }

    //延迟刷新状态: 高位为触发的动作, 低8位为刷新标记
    private void orderFlushStatus(int msgAnion, int delayMillis) {
        // For example, MSG_SET_FLOW (2) gives id 0x299 and the full refresh (0) gives 0x99.
        // Removing the same id first means repeated taps on one control leave one pending refresh,
        // restarted from now. Refreshes pending for other controls are left alone.
        int id = (msgAnion << 8) | MSG_FLUSH_STATUS;
        YLogUtil.i(TAG, "orderFlushStatus : " + msgAnion + " , " + delayMillis);
        handlerSendOrder.removeMessages(id);
        handlerSendOrder.sendEmptyMessageDelayed(id, delayMillis);
    }

    //清除状态刷新任务
    private void clearFlush(int anion) {
        YLogUtil.i(TAG, "clearFlush : " + anion);
        // Uses the same id formula as orderFlushStatus, so a push that confirms one setting
        // cancels only that setting's fallback refresh.
        handlerSendOrder.removeMessages((anion << 8) | MSG_FLUSH_STATUS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ho_mode, container, false);

        // attachView registers this fragment, which implements ScanView, as the presenter's view.
        presenter = new ScanPresenter(getContext());
        presenter.attachView(this);
        // Both view models are scoped to this fragment, not to the activity.
        hoVm = new ViewModelProvider(this).get(HoViewModel.class);
        // Connectivity broadcasts go to NetworkChangeReceiver, which reloads data when the network
        // comes back.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        Objects.requireNonNull(getActivity());
        // This receiver is registered here and unregistered in onDestroyView.
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);

        patternViewModel = new ViewModelProvider(this).get(PatternViewModel.class);

        // Each control below first passes checkControl at the level it needs; a failed check shows
        // its toast and the tap does nothing more.
        binding.tvAddMode.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click tvAddMode");
            if (!checkControl(CHECK_LEVEL_SWITCH)) {
                return;
            }
            AddHoModeActivity.start(getContext());
        });

        // The device title also serves as the add-device entry: it starts a scan only while
        // nothing is bound.
        binding.tvDev.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click tvDev");
            if (!bingedDev) {
                startQRScan();
            }
        });

        binding.ivAddFlow.setOnClickListener(v -> {
            YLogUtil.i(TAG, "ivAddFlow dev is " + bingedDev + " , " + onOff);
            if (!checkControl(CHECK_LEVEL_SWITCH)) {
                return;
            }
            // Flow rises by one and is capped at 7 with a toast. The new value shows at once but
            // is sent only after orderFlow's 500 ms debounce, so quick taps send one command with
            // the final value.
            o2SetFlow++;
            if (o2SetFlow > 7) {
                new ToastUtil(GlobalContext.getInstance()).showToast("已经是最大值了");
                o2SetFlow = 7;
            }
            // A value still at or below zero after the increment shows a dash instead of a litre
            // count.
            binding.tvCtrlFlow.setText(o2SetFlow <= 0 ? "-" : o2SetFlow + "L");
            orderFlow();
        });

        binding.ivMinFlow.setOnClickListener(v -> {
            YLogUtil.i(TAG, "ivMinFlow dev is " + bingedDev + " , " + onOff);
            if (!checkControl(CHECK_LEVEL_SWITCH)) {
                return;
            }
            // Going below 1 is refused: the value is put back to 1 with a toast, so this button
            // always leaves at least 1 to send.
            o2SetFlow--;
            if (o2SetFlow <= 0) {
                new ToastUtil(GlobalContext.getInstance()).showToast("已经是最小值了");
                o2SetFlow = 1;
            }
            binding.tvCtrlFlow.setText(o2SetFlow + "L");
            orderFlow();
        });

        binding.tvAllData.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click tvAllData");
            if (!checkControl(CHECK_LEVEL_BIND)) {
                return;
            }
            HoTimeActivity.start(getContext());
        });

        binding.tvModeSetting.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click tvModeSetting");
            if (!checkControl(CHECK_LEVEL_BIND)) {
                return;
            }
            ModeSettingActivity.start(getContext());
        });

        binding.ivSetTime.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click ivSetTime");
            if (!checkControl(CHECK_LEVEL_ON_LINE)) {
                return;
            }
            // The picked value replaces the editable time, is drawn at once and is sent after the
            // 500 ms debounce.
            TimeIntervalDialog.show(getParentFragmentManager(), 10, time -> {
                o2SetLeftTime = time;
                showO2SetLeftTime();
                orderLeftTime();
            });
        });

        binding.ivOnOff.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click ivOnOff");
            if (!checkControl(CHECK_LEVEL_NETWORK)) {
                return;
            }
            // Turning on needs only the network check, which orderSwitch runs again. Turning off
            // asks for confirmation first, and only the dialog's confirm listener sends the
            // command.
            if (!onOff) {
                //开
                orderSwitch();
                return;
            }
            View.OnClickListener listener = view -> {
                YLogUtil.i(TAG, "click ivOnOff off");
                orderSwitch();
            };
            Objects.requireNonNull(getActivity());
            HoSwitchDialog.show("您确认关闭当前设备吗", listener, null, getActivity().getSupportFragmentManager());

        });

        binding.ivShowGift.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click ivShowGift");
            if (!checkControl(CHECK_LEVEL_NETWORK)) {
                return;
            }
            // Three outcomes. With no gift data yet, the tap only logs. An unbound account (bind
            // 0) goes to the QR scan. Otherwise status 1 opens the web page, and any other status
            // shows the gift dialog.
            if (giftInfo == null) {
                YLogUtil.e(TAG, "giftInfo is null");
                return;
            } else if (giftInfo.bind == 0) {
                startQRScan();
            } else {
                if (giftInfo.status == 1) {
                    // The query string is built from the gift response, the stored device id and
                    // the selected model: receiveH5Url?id=<activity
                    // id>&receive=<receive>&deviceId=<id>&productModel=<model>.
                    String url = String.format("%s?id=%s&receive=%s&deviceId=%s&productModel=%s", giftInfo.receiveH5Url, giftInfo.activityInfo.id, giftInfo.receive, HoConfigUtil.getDeviceId(), mSelectProductModel);
                    UHealthWebViewActivity.start(getContext(), url);
                } else {
                    Objects.requireNonNull(getActivity());
                    // Kept in the field so the muGift observer can dismiss it later.
                    dialog = new HoShowGiftDialog(getActivity(), this, mSelectProductModel);
                    dialog.setBind(bingedDev);
                    dialog.setGiftInfo(giftInfo);
                    dialog.show();
                }
            }
        });

        binding.ivAnion.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click ivAnion");
            if (!checkControl(CHECK_LEVEL_SWITCH)) {
                return;
            }
            // The switch flips and is drawn at once. The spinner that orderAnion starts stays
            // until an anionStatus push or the fallback refresh.
            isAnion = !isAnion;
            showAnion();
            orderAnion();
        });

        binding.ivVoice.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click ivVoice");
            if (!checkControl(CHECK_LEVEL_ON_LINE)) {
                return;
            }
            // Voice needs only an online device, not power on, which matches showVoice keeping the
            // button visible whenever the device is bound and online.
            isVoice = !isVoice;
            showVoice();
            orderVoice();
        });

        binding.tvSwitchDev.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click tvSwitchDev");
            // Passes mCurrentSn, the serial that the muBingedDev observer picked, to the device
            // list dialog.
            DialogDeviceList.show(mCurrentSn, getParentFragmentManager());
        });

        binding.ivOnOffLoading.setOnClickListener(v -> YLogUtil.i(TAG, "click ivOnOffLoading"));
        binding.ivVoiceLoading.setOnClickListener(v -> YLogUtil.i(TAG, "click ivVoiceLoading"));
        binding.ivAnionLoading.setOnClickListener(v -> YLogUtil.i(TAG, "click ivAnionLoading"));

        // initChart must run before showLastDateData, which reads the BarData that initChart
        // installs. The list is emptied first so a recreated view starts with no old bars.
        lastDateDatas.clear();
        initChart();
        showLastDateData();
        setAsvg();

        // The first draw uses the current field values, which are all false on a new fragment; the
        // observers registered next supply the real values.
        showBindInfo();
        regObserve();

        // Spinners start hidden; startLoading shows one only while its command is pending.
        hideLoading(binding.ivOnOffLoading);
        hideLoading(binding.ivVoiceLoading);
        hideLoading(binding.ivAnionLoading);

        return binding.getRoot();
    }


    /**
     * Loads the rotation animation, attaches it to the spinner and shows it; hideLoading reverses
     * both steps.
     */
    private void startLoading(View loading) {
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_rote);
        loading.setAnimation(operatingAnim);
        loading.setVisibility(View.VISIBLE);
    }

    private void hideLoading(View loading) {
        loading.setVisibility(View.GONE);
        loading.setAnimation(null);
    }


    //按级别检查网络、绑定、在线、开机状态
    private boolean checkControl(@checkLevel int level) {
        // The network is checked at every level, CHECK_LEVEL_NETWORK included. Only the first
        // failing check shows a toast, so the user sees the most basic problem.
        if (!checkNetWork()) {
            new ToastUtil(GlobalContext.getInstance()).showToast(R.string.ho_no_network);
            return false;
        }

        if (!bingedDev && level >= CHECK_LEVEL_BIND) {
            new ToastUtil(GlobalContext.getInstance()).showToast(R.string.ho_no_bind_notice);
            return false;
        }

        if (!onLine && level >= CHECK_LEVEL_ON_LINE) {
            new ToastUtil(GlobalContext.getInstance()).showToast(R.string.ho_offline_notice);
            return false;
        }

        if (!onOff && level >= CHECK_LEVEL_SWITCH) {
            new ToastUtil(GlobalContext.getInstance()).showToast(R.string.ho_off_notice);
            return false;
        }
        return true;
    }

    private boolean checkNetWork() {
        Objects.requireNonNull(getActivity());
        // Counts as connected only when an active network exists and reports itself available;
        // both checkControl and NetworkChangeReceiver rely on this.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    private void orderLeftTime() {
        // Drops any pending time command and posts a new one 500 ms out; dispatchMessage reads
        // o2SetLeftTime only when the message fires.
        handlerSendOrder.removeMessages(MSG_SET_TIME);
        handlerSendOrder.sendEmptyMessageDelayed(MSG_SET_TIME, 500);
    }

    private void orderAnion() {
        // Shows the anion spinner, then debounces the command; an anionStatus push or the refresh
        // branch of dispatchMessage hides the spinner.
        startLoading(binding.ivAnionLoading);
        handlerSendOrder.removeMessages(MSG_SET_ANION);
        handlerSendOrder.sendEmptyMessageDelayed(MSG_SET_ANION, 500);
    }

    private void orderVoice() {
        // Works like orderAnion for voice; a voiceStatus push or the refresh branch hides the
        // spinner.
        startLoading(binding.ivVoiceLoading);
        handlerSendOrder.removeMessages(MSG_SET_VOICE);
        handlerSendOrder.sendEmptyMessageDelayed(MSG_SET_VOICE, 500);
    }

    private void orderSwitch() {
        // The confirm dialog's listener can call this well after the first check, so the network
        // is checked again.
        if (!checkControl(CHECK_LEVEL_NETWORK)) {
            return;
        }
        // The pending switch command is removed before onOff flips, and MSG_SET_SWITCH sends the
        // flipped value. Two quick toggles therefore send only the last state. A loading dialog
        // and spinner cover the wait until a runStatus push or the refresh closes them.
        handlerSendOrder.removeMessages(MSG_SET_SWITCH);
        onOff = !onOff;
        LoadingDialog.show(getParentFragmentManager());
        startLoading(binding.ivOnOffLoading);
        showOnOffInfo();
        handlerSendOrder.sendEmptyMessageDelayed(MSG_SET_SWITCH, 500);
    }

    private void orderFlow() {
        handlerSendOrder.removeMessages(MSG_SET_FLOW);
        handlerSendOrder.sendEmptyMessageDelayed(MSG_SET_FLOW, 500);
    }


    private void regObserve() {
        YLogUtil.i(TAG, "regObserve");
        // Observers are tied to the view lifecycle, so they stop with the view and are added again
        // on the next onCreateView.
        hoVm.muFlushStatus.observe(getViewLifecycleOwner(), result -> {
            YLogUtil.i(TAG, "hoVm.muFlushStatus : " + result);
            // The result is compared as text, so a numeric or a string 10006 both match. That code
            // shows the toast and reloads bind info; any other result triggers an immediate full
            // status refresh.
            if ("10006".equals("" + result)) {
                new ToastUtil(GlobalContext.getInstance()).showToast("设备不存在");
                hoVm.getBindInfo();
            } else
                orderFlushStatus(MSG_SET_FLUSH, 0);
        });

        patternViewModel.muFlushStatus.observe(getViewLifecycleOwner(), result -> {
            YLogUtil.i(TAG, "patternViewModel.muFlushStatus : " + result);
            if ("10006".equals("" + result)) {
                new ToastUtil(GlobalContext.getInstance()).showToast("设备不存在");
                hoVm.getBindInfo();
            } else
                orderFlushStatus(MSG_SET_FLUSH, 0);
        });

        // Runs after each bind-info load. With more than one device, it finds the serial of the
        // stored device id and shows the switch button. If no serial has been chosen, it falls
        // back to the first device and stores that device's id.
        hoVm.muBingedDev.observe(getViewLifecycleOwner(), list -> {
            if (list.size() > 1) {
                Iterator<GetUserDeviceResp> iterator = list.iterator();
                while (iterator.hasNext()) {
                    GetUserDeviceResp it = iterator.next();
                    if (HoConfigUtil.getDeviceId().equalsIgnoreCase(it.getDeviceId())) {
                        mCurrentSn = it.getSn();
                        break;
                    }
                }
                binding.tvSwitchDev.setVisibility(View.VISIBLE);
            } else {
                binding.tvSwitchDev.setVisibility(View.GONE);
            }
            // For example, devices [A, B] with no matching stored id leave mCurrentSn empty after
            // the loop, so A's serial and device id become current.
            if (TextUtils.isEmpty(mCurrentSn) && list.size() > 0) {
                mCurrentSn = list.get(0).getSn();
                HoConfigUtil.setDeviceId(list.get(0).getDeviceId());
            }

            // Bound state comes from the stored id rather than from the list, so it already
            // includes the fallback just above.
            bingedDev = !TextUtils.isEmpty(HoConfigUtil.getDeviceId());
            // Losing the binding clears device state, modes, gift and chart before redrawing.
            if (!bingedDev) {
                onLine = false;
                onOff = false;
                giftInfo = null;
                modeBeans.clear();
                lastDateDatas.clear();
                showLastDateData();
                showBindInfo();
            } else {
                // Requests the last seven days of run time: today's date and the date six days
                // back, both as yyyy-MM-dd, are passed in that order.
                flushDevCurrStatus();
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
                Calendar ca = Calendar.getInstance();
                ca.setTime(new Date());
                ca.add(Calendar.DATE, -6);
                hoVm.getDeviceRunTime(new GetDeviceRunTimeReq(HoConfigUtil.getDeviceId(),
                        sdfDate.format(new Date()),
                        sdfDate.format(ca.getTime())));
            }
            // Model for the gift query: the model of the device whose id matches the stored one,
            // or the fixed default when nothing matches, an empty list included.
            String pModel = "YU300";
            Iterator<GetUserDeviceResp> iterator = list.iterator();
            while (iterator.hasNext()) {
                GetUserDeviceResp it = iterator.next();
                if (HoConfigUtil.getDeviceId().equalsIgnoreCase(it.getDeviceId())) {
                    pModel = it.getProductModel();
                    break;
                }
            }
            mSelectProductModel = pModel;
            hoVm.getHaveGift(mSelectProductModel);
        });
        // Each pattern query replaces the whole mode list, then the rows are rebuilt.
        patternViewModel.getQueryPatterns().observe(getViewLifecycleOwner(), patternBodies -> {
            Log.i("HoHomeFragment", "patternViewModel: " + patternBodies.size());
            modeBeans.clear();
            modeBeans.addAll(patternBodies);
            showMode();
        });
        // After a mode is enabled successfully, patterns are queried again so the rows show the
        // current list.
        patternViewModel.getEnableResult().observe(getViewLifecycleOwner(), isEnable -> {
            if (isEnable) patternViewModel.queryPattern(HoConfigUtil.getDeviceId());
        });
        // Builds one bar per day, x 0 oldest to x 6 today; a day with no matching record gets 0.
        hoVm.muDeviceTime.observe(getViewLifecycleOwner(), hoDevRunTimeBodies -> {
            Log.i("HoHomeFragment", "muDeviceTime: " + hoDevRunTimeBodies.size());
            lastDateDatas.clear();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for (int j = 0; j < 7; j++) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, j - 6);
                float dayTime = 0;
                // Takes the first record whose runDate contains the day's yyyy-MM-dd text. Its
                // runTime is treated as minutes, so a runTime of "90" becomes a 1.5-hour bar.
                for (int i = 0; i < hoDevRunTimeBodies.size(); i++) {
                    if (hoDevRunTimeBodies.get(i).getRunDate().contains(sdf.format(calendar.getTime()))) {
                        //分钟换算为小时
                        dayTime = TextUtil.parseFloat(hoDevRunTimeBodies.get(i).getRunTime(), 0) / 60f;
                        break;
                    }
                }
                lastDateDatas.add(new BarEntry(j, dayTime));
            }
            showLastDateData();
        });

        // The lambda parameter shadows the field, so this.giftInfo is the stored copy, and a null
        // gift leaves that copy unchanged. A null gift closes any open dialog and hides the
        // button. Otherwise valid 0 shows the button, and status 0 there replaces any open dialog
        // with a new one that opens by itself. Every other case only closes the dialog; dismiss
        // errors are logged.
        hoVm.muGift.observe(getViewLifecycleOwner(), giftInfo -> {
            if (giftInfo == null) {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                } catch (Exception ex) {
                    YLogUtil.e(TAG, ex);
                }
                binding.ivShowGift.setVisibility(View.GONE);
            } else {
                this.giftInfo = giftInfo;
                Log.i("giftlog", "giftInfo: " + this.giftInfo);
                if (giftInfo.valid == 0) {
                    binding.ivShowGift.setVisibility(View.VISIBLE);
                    if (giftInfo.status == 0) {
                        try {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        } catch (Exception ex) {
                            YLogUtil.e(TAG, ex);
                        }
                        Objects.requireNonNull(getActivity());
                        dialog = new HoShowGiftDialog(getActivity(), this, mSelectProductModel);
                        dialog.setBind(bingedDev);
                        dialog.setGiftInfo(this.giftInfo);
                        dialog.show();
                    } else {
                        try {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        } catch (Exception ex) {
                            YLogUtil.e(TAG, ex);
                        }
                    }
                } else {
                    binding.ivShowGift.setVisibility(View.GONE);
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    } catch (Exception ex) {
                        YLogUtil.e(TAG, ex);
                    }
                }
            }
        });

        // A null status marks the device offline and keeps the other fields. Otherwise every
        // device field is loaded from the response before showBindInfo redraws.
        hoVm.muStatus.observe(getViewLifecycleOwner(), status -> {
            try {
                if (status == null) {
                    onLine = false;
                    YLogUtil.i(TAG, "status is null");
                } else {
                    onLine = true;
                    onOff = !TextUtils.isEmpty(status.runStatus) && status.runStatus.equalsIgnoreCase("true");
                    // The flow is parsed, rounded and copied into both the shown and the editable
                    // flow; for example, "2.6" becomes 3.
                    currFlow = o2SetFlow = Math.round(TextUtil.parseFloat(status.setOxygenFlow, 0));
                    o2LeftTime = status.remainingTime;
                    o2SetLeftTime = status.remainingTime;
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // startupTime must match yyyy-MM-dd HH:mm:ss. A parse failure throws into the
                    // catch below, which skips the voice and anion update and the redraw for that
                    // status.
                    if (!TextUtils.isEmpty(status.startupTime)) {
                        Date startupTime = dateFormat.parse(status.startupTime);
                        if (startupTime != null) startTime = startupTime.getTime();
                    }
                    isVoice = status.voiceStatus;
                    isAnion = status.anionStatus;
                }
                showBindInfo();
            } catch (Exception ex) {
                YLogUtil.e(ex);
            }
        });
    }

    /**
     * elapsedRealtime of the last onResume that reloaded data; reloads closer together than 800 ms
     * are skipped.
     */
    private long lastOnResumeTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips EventBus registration and the reload.
        if (isHidden()) {
            YLogUtil.e(TAG, "onResume isHidden");
            return;
        }
        YLogUtil.i(TAG, "onResume--------- " + this);
        // Registered here and unregistered in onPause, so recvPush and recvFlush receive events
        // only while the fragment is resumed; the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // For example, two resumes 500 ms apart load data once, while a resume 800 ms or more
        // after the last load loads again.
        if (SystemClock.elapsedRealtime() - lastOnResumeTime >= 800) {
            lastOnResumeTime = SystemClock.elapsedRealtime();
            initData();
        }
        // Closes any loading dialog left open from before the pause.
        LoadingDialog.dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Objects.requireNonNull(getActivity());
        getActivity().unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Network state at the last check, so NetworkChangeReceiver reloads only when the network goes
     * from unavailable to available.
     */
    private boolean lastNetwork = false;

    /**
     * Records the network state as the receiver's baseline, then requests bind info; the
     * muBingedDev observer follows with the status, mode, run-time and gift queries.
     */
    public void initData() {
        lastNetwork = checkNetWork();
        hoVm.getBindInfo();
    }

    private void flushDevCurrStatus() {
        YLogUtil.i(TAG, "flushDevCurrStatus");
        // Id 0x99 with no delay reaches the refresh branch of dispatchMessage, which fetches
        // status again.
        orderFlushStatus(MSG_SET_FLUSH, 0);
        //获取模式
        patternViewModel.queryPattern(HoConfigUtil.getDeviceId());
    }

    private void showStartTime() {
        // Shows a dash unless the device is bound, online and on.
        if (!onOff || !bingedDev || !onLine) {
            binding.tvStartTime.setText("开机时间: -");
        } else {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            binding.tvStartTime.setText("开机时间: " + dateFormat.format(new Date(startTime)));
        }
    }

    private void showO2SetLeftTime() {
        // Accepts values from 1 to 2880 only, and only while the device is bound, online and on;
        // otherwise it shows a dash. The value is split by 60 into the two fields, so 125 shows
        // 02:05.
        if (!onOff || !bingedDev || !onLine || o2SetLeftTime > 2880 || o2SetLeftTime <= 0) {
            binding.tvSetTime.setText("-");
        } else {
            int leftSecond = o2SetLeftTime % 60;
            int leftMinute = o2SetLeftTime / 60;
            binding.tvSetTime.setText(String.format(Locale.getDefault(), "%02d:%02d", leftMinute, leftSecond));
        }
    }

    @SuppressLint("SetTextI18n")
    private void showO2SetFlow() {
        if (!onOff || !bingedDev || !onLine) {
            binding.tvCtrlFlow.setText("-");
        } else {
            binding.tvCtrlFlow.setText(o2SetFlow + "L");
        }
    }

    private void showO2LeftTime() {
        // Same range, conditions and format as showO2SetLeftTime, applied to the reported
        // remaining time.
        if (!onOff || !bingedDev || !onLine || o2LeftTime > 2880 || o2LeftTime <= 0) {
            binding.tvHoO2LeftTime.setText("-");
        } else {
            int leftSecond = o2LeftTime % 60;
            int leftMinute = o2LeftTime / 60;
            binding.tvHoO2LeftTime.setText(String.format(Locale.getDefault(), "%02d:%02d", leftMinute, leftSecond));
        }
    }

    private void showCurrFlow() {
        // Unbound shows the add-device prompt in the bold style; offline or off shows dashes in
        // the large asset font.
        if (!bingedDev) {
            setDevFont(true, getString(R.string.ho_add_dev));
            binding.tvHoO2Flow.setText("-");
        } else if (!onLine || !onOff) {
            setDevFont(false, "-");
            binding.tvHoO2Flow.setText("-");
        } else {
            //正常显示
            binding.tvHoO2Flow.setText(String.format("%dL", Math.round(currFlow)));
            // A flow outside 0 to 7 logs and returns after the flow label is set, so tvDev keeps
            // its previous text.
            if (Math.round(currFlow) < 0 || Math.round(currFlow) >= OXYGEN_FLOW.length) {
                YLogUtil.e(TAG, "showCurrFlow err : " + currFlow);
                return;
            }
            // A zero flow shows the add-device text. Any other flow shows the table entry at its
            // rounded index; for example, a flow of 3 shows OXYGEN_FLOW[3].
            if (currFlow == 0) {
                setDevFont(true, getString(R.string.ho_add_dev));
            } else {
                try {
                    setDevFont(false, OXYGEN_FLOW[Math.round(currFlow)]);
                } catch (Exception e) {
                    YLogUtil.e(e);
                }
            }
        }
    }

    private void showOnOffInfo() {
        YLogUtil.i(TAG, "showMode : " + bingedDev + " , " + onLine + " , " + onOff);
        // The power icon and title background follow the bound, online and on flags; each show
        // method below then applies its own rule.
        if (!onOff || !bingedDev || !onLine) {
            binding.ivOnOff.setBackgroundResource(R.drawable.ho_off);
            binding.ivHoTitleBack.setVisibility(View.GONE);
        } else {
            binding.ivOnOff.setBackgroundResource(R.drawable.ho_on);
            binding.ivHoTitleBack.setVisibility(View.VISIBLE);
        }
        showCurrFlow();
        showMode();
        showO2LeftTime();
        showO2SetFlow();
        showO2SetLeftTime();
        showStartTime();
        showAnion();
        showVoice();
    }

    /**
     * Runs after showOnOffInfo has set ivHoTitleBack, so this setting is the one left on screen:
     * hidden while the anion animation shows, visible otherwise. Unless the device is bound,
     * online and on, isAnion is forced false and the animation hides.
     */
    private void showAnion() {
        if (!bingedDev || !onLine || !onOff) {
            binding.ivAnion.setVisibility(View.INVISIBLE);
            binding.ivHoTitleBack.setVisibility(View.GONE);
            isAnion = false;
        } else {
            binding.ivAnion.setVisibility(View.VISIBLE);
        }
        binding.ivAnion.setSelected(isAnion);
        if (isAnion) {
            binding.asvgHo.setVisibility(View.VISIBLE);
            binding.ivHoTitleBack.setVisibility(View.GONE);
        } else {
            binding.asvgHo.setVisibility(View.GONE);
            binding.ivHoTitleBack.setVisibility(View.VISIBLE);
        }
    }

    private void showVoice() {
        // Voice needs only a binding and an online device, so the button stays while the device is
        // off; otherwise it hides and isVoice is forced false.
        if (!bingedDev || !onLine) {
            binding.ivVoice.setVisibility(View.GONE);
            isVoice = false;
        } else {
            binding.ivVoice.setVisibility(View.VISIBLE);
        }
        binding.ivVoice.setSelected(isVoice);
    }

    private void showBindInfo() {
        // Without a bound, online device the power button is hidden and all three spinners stop;
        // everything is then redrawn through showOnOffInfo.
        if (!bingedDev || !onLine) {
            binding.ivOnOff.setVisibility(View.INVISIBLE);
            hideLoading(binding.ivOnOffLoading);
            hideLoading(binding.ivVoiceLoading);
            hideLoading(binding.ivAnionLoading);
        } else {
            binding.ivOnOff.setVisibility(View.VISIBLE);
        }
        showOnOffInfo();
    }

    private void setAsvg() {
        SVGAParser parser = new SVGAParser(getContext());
        // On success the animation is attached to asvgHo and stepToFrame(0, true) plays it from
        // the first frame; on error the view gets no animation. showAnion only toggles its
        // visibility.
        parser.decodeFromAssets("ho_runing.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                binding.asvgHo.setVideoItem(videoItem);
                binding.asvgHo.stepToFrame(0, true);
            }

            @Override
            public void onError() {

            }
        });

    }

    private void showMode() {
        // Old rows are always removed first, so with no binding the list ends empty. The add
        // button hides once five or more modes exist.
        binding.llHoMode.removeAllViews();
        if (!bingedDev) return;
        if (modeBeans.size() >= 5) {
            binding.tvAddMode.setVisibility(View.GONE);
        } else {
            binding.tvAddMode.setVisibility(View.VISIBLE);
        }
        for (PatternBody mode : modeBeans) {
            LinearLayout llParent = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 80));
            llParent.setLayoutParams(layoutParams);
            // setMargins changes the LayoutParams object already set on the row, so the 12 dp gap
            // above each 80 dp row still applies.
            layoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 12), 0, 0);
            llParent.setPadding(DensityUtil.dip2px(getContext(), 20), DensityUtil.dip2px(getContext(), 16), DensityUtil.dip2px(getContext(), 20), DensityUtil.dip2px(getContext(), 16));
            llParent.setOrientation(LinearLayout.HORIZONTAL);
            llParent.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout llLeft = new LinearLayout(getContext());
            llLeft.setOrientation(LinearLayout.VERTICAL);
            llLeft.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            TextView tvName = new TextView(getContext());
            tvName.setGravity(Gravity.BOTTOM);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));

            tvName.setText(mode.name);
            tvName.setTypeface(null, Typeface.BOLD);
            llLeft.addView(tvName);

            TextView tvTime = new TextView(getContext());
            tvTime.setGravity(Gravity.TOP);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1);
            layoutParams1.setMargins(0, DensityUtil.dip2px(getContext(), 6), 0, 0);
            tvTime.setLayoutParams(layoutParams1);

            // timeAlarm is split by 60 into the two fields, so 90 shows 01:30.
            int minute = mode.timeAlarm % 60;
            int hour = mode.timeAlarm / 60;

            String mTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
            llLeft.addView(tvTime);
            llParent.addView(llLeft);

            TextView tvUse = new TextView(getContext());
            tvUse.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 52), DensityUtil.dip2px(getContext(), 28)));
            tvUse.setBackgroundResource(R.drawable.ho_bg_mode_tv_use);
            tvUse.setGravity(Gravity.CENTER);
            tvUse.setTextColor(0xff333333);
            tvUse.setText("使用");
            tvUse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            llParent.addView(tvUse);

            llParent.setBackgroundResource(R.drawable.ho_bg_mode);
            tvName.setTextColor(0xFF343434);
            tvTime.setTextColor(0xFF343434);
            // Parallel arrays of four text parts and four colours: flow tag, flow value, time tag
            // and time value, spaced with &nbsp; entities.
            tvTime.setText(StringDesignUtil.getSpanned(new String[]{getString(R.string.ho_o2_flow_tag),
                            "&nbsp;&nbsp;" + Math.round(mode.oxygenFlow) + "L&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;",
                            getString(R.string.ho_o2_time_tag),
                            "&nbsp;&nbsp;" + mTime},
                    new String[]{"#999999", "#333333", "#999999", "#333333"}));
            // A tap needs an online device. It shows the mode's flow and time at once and sends
            // the enable command for that mode after the debounce.
            llParent.setOnClickListener(v -> {
                if (!checkControl(CHECK_LEVEL_ON_LINE)) {
                    return;
                }
                o2SetFlow = Math.round(mode.oxygenFlow);
                binding.tvCtrlFlow.setText(o2SetFlow + "L");
                int minute1 = mode.timeAlarm % 60;
                int hour1 = mode.timeAlarm / 60;
                binding.tvSetTime.setText(String.format(Locale.getDefault(), "%02d:%02d", hour1, minute1));
                orderMode(mode);
            });
            binding.llHoMode.addView(llParent);
        }
    }

    /**
     * The mode travels in the message's obj so dispatchMessage can read its id. The loading dialog
     * opens at once; the refresh branch of dispatchMessage, a runStatus push or onResume closes
     * it.
     */
    private void orderMode(PatternBody mode) {
        handlerSendOrder.removeMessages(MSG_SET_MODE);
        Message message = new Message();
        message.what = MSG_SET_MODE;
        message.obj = mode;
        handlerSendOrder.sendMessageDelayed(message, 500);
        LoadingDialog.show(getParentFragmentManager());
    }

    private void initChart() {
        // Sets up a static, non-interactive bar chart with a 0 to 24 left axis and installs an
        // empty BarData for showLastDateData to fill.
        binding.barChart.getDescription().setEnabled(false);
        binding.barChart.getXAxis().setTextColor(0xFF9097A3);
        binding.barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Calendar calendar = Calendar.getInstance();
                // Maps a bar's x back to a date: the offset from today is x minus 6, so x 6 is
                // today and x 0 is six days ago, matching the entries built in muDeviceTime.
                calendar.add(Calendar.DATE, (int) (value + -6));
                Date date = new Date(calendar.getTimeInMillis());
                return SDF_MM_DD.format(date);
            }
        });
        binding.barChart.getLegend().setEnabled(false);
        binding.barChart.setDrawGridBackground(false);
        binding.barChart.setDrawBorders(false);
        binding.barChart.setDragEnabled(false);
        binding.barChart.setScaleEnabled(false);
        binding.barChart.setTouchEnabled(false);
        binding.barChart.setDoubleTapToZoomEnabled(false);
        binding.barChart.setPinchZoom(false);


        Description description = binding.barChart.getDescription();
        description.setEnabled(false);
        binding.barChart.setDescription(description);
        binding.barChart.setDrawBarShadow(false);

        binding.barChart.getXAxis().setAxisLineWidth(1);

        binding.barChart.getXAxis().setDrawAxisLine(true);
        binding.barChart.getXAxis().setAxisLineColor(Color.parseColor("#EBEBEB"));

        //不显示网格线
        binding.barChart.getXAxis().setDrawGridLines(false);

        binding.barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        binding.barChart.getXAxis().setTextColor(0xFF9097A3);
        binding.barChart.getXAxis().setTextSize(10);

        binding.barChart.getAxisRight().setEnabled(false);
        //设置左轴最小值
        binding.barChart.getAxisLeft().setAxisMinimum(0);
        //设置左轴最大值
        binding.barChart.getAxisLeft().setAxisMaximum(24);
        //设置左轴分割线个数
        binding.barChart.getAxisLeft().setLabelCount(6);

        //不显示y轴线条（灰色轴线）
        binding.barChart.getAxisLeft().setDrawAxisLine(false);
        binding.barChart.getAxisLeft().setTextSize(10);
        binding.barChart.getAxisLeft().setTextColor(0xFF999999);
        //网格线颜色
        binding.barChart.getAxisLeft().setGridColor(0XFFEBEBEB);
        //网格线大小
        binding.barChart.getAxisLeft().setGridLineWidth(1);
        //设置虚线样式的网格线
        binding.barChart.getAxisLeft().enableGridDashedLine(8f, 8f, 0f);

        BarData barData = new BarData();
        // Value labels are hidden, and each bar takes half of its x slot.
        barData.setValueTextColor(Color.TRANSPARENT);
        barData.setDrawValues(false);
        barData.setBarWidth(0.5f);
        binding.barChart.setData(barData);

    }

    private void showLastDateData() {
        // Bars are shown only while a device is bound. The no-data image appears when there are no
        // entries or every entry is 0 hours. The single data set is replaced each time, and both
        // the data and the chart are notified before the redraw.
        YLogUtil.i(TAG, "showLastDateData : " + lastDateDatas.size());
        try {
            List<BarEntry> realData = new ArrayList<>();
            if (bingedDev)
                realData.addAll(lastDateDatas);
            boolean hasData = false;
            for (int x = 0; x < realData.size(); x++) {
                if (realData.get(x).getY() > 0) {
                    hasData = true;
                    break;
                }
            }
            if (realData.size() <= 0 || !hasData) {
                binding.ivNoData.setVisibility(View.VISIBLE);
            } else {
                binding.ivNoData.setVisibility(View.GONE);
            }
            BarDataSet set = new BarDataSet(realData, "");
            set.setColor(0xFF14B9F5);
            binding.barChart.getData().getDataSets().clear();
            binding.barChart.getData().getDataSets().add(set);

            binding.barChart.getData().setDrawValues(false);
            binding.barChart.getData().notifyDataChanged();

            binding.barChart.notifyDataSetChanged();
            binding.barChart.invalidate();
        } catch (Exception e) {
            YLogUtil.e(e);
        }

    }

    private void setDevFont(boolean isSan, String text) {
        // true gives the bold 24 sp style used for prompt text; false loads the asset font at 56
        // sp for values and dashes. setTextSize without a unit uses sp.
        if (isSan) {
            binding.tvDev.setTypeface(null, Typeface.BOLD);
            binding.tvDev.setTextSize(24);
        } else {
            AssetManager mgr = getResources().getAssets();
            Typeface _type = Typeface.createFromAsset(mgr, "fonts/Oswald-Medium.ttf");
            binding.tvDev.setTypeface(_type);
            binding.tvDev.setTextSize(56);
        }
        binding.tvDev.setText(text);
    }

    public void startQRScan() {
        // Needs a network, then opens the scanner. A result containing '#' keeps only the part
        // after the first '#', so "X#Y#Z" gives "Y". A result with nothing after the first '#',
        // such as "X#", throws on the index and ends in the scan-failure toast.
        if (!checkControl(CHECK_LEVEL_NETWORK)) {
            return;
        }
        ScanHelper.getInstance().scan(getActivity(), (success, result) -> {
            if (success) {
                try {
                    YLogUtil.i("res : " + result.getData());
                    sn = result.getData().toString();
                    if (sn.contains("#")) {
                        sn = sn.split("#")[1];
                    }
                    // An empty serial is not passed to the presenter.
                    if (!TextUtils.isEmpty(sn)) {
                        presenter.checkBinding(sn);
                    }
                } catch (Exception e) {
                    YLogUtil.e(e);
                    new ToastUtil(getContext()).showToast(R.string.scan_fail);
                }
            }
        });
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void loading() {

    }

    @Override
    public void bindDevice(String productModel, String deviceId, String deviceSn, GetDevProductResp currDevT) {
        Intent intent;
        // Picks the bind screen by deviceId: the literal "000" opens BindBPMonitorActivity, ids
        // that HoConfigUtil accepts open BindIoTActivity, and all others open BindGlucometer. The
        // two non-IoT screens copy the host activity's guide flag; the IoT screen always sets
        // guide to true and sends the product model as sn.
        if ("000".equals(deviceId)) {
            intent = new Intent(getContext(), BindBPMonitorActivity.class);
            intent.putExtra("guide", getActivity().getIntent().getBooleanExtra("guide", false));
        } else if (HoConfigUtil.isHoDevByModelName(deviceId)) {
            intent = new Intent(getActivity(), BindIoTActivity.class);
            intent.putExtra("guide", true);
            intent.putExtra("modelName", currDevT.getProductModel());
            intent.putExtra("iotDevId", currDevT.getDeviceId());
            sn = productModel;
        } else {
            intent = new Intent(getActivity(), BindGlucometer.class);
            intent.putExtra("guide", getActivity().getIntent().getBooleanExtra("guide", false));
        }
        // Extras common to all three screens; the status extra carries deviceSn.
        intent.putExtra("productId", productModel);
        intent.putExtra("sn", sn);
        intent.putExtra("status", deviceSn);
        getActivity().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPush(RecvHoStatus status) {
        try {
            // A title containing ONLINE or OFFLINE, in any case, triggers a full refresh without
            // reading the body.
            if (status.title.toLowerCase(Locale.ROOT).contains(("OFFLINE").toLowerCase(Locale.ROOT)) || status.title.toLowerCase(Locale.ROOT).contains(("ONLINE").toLowerCase(Locale.ROOT))) {
                flushDevCurrStatus();
                return;
            }
            String jsonStr = status.msg;
            // The body is read twice, with fastjson for key checks and the timestamp and with Gson
            // for the typed bean. Pushes without a healthOxygen object, or for another device id,
            // are ignored.
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            if (!jsonObject.containsKey("healthOxygen")) {
                return;
            }
            JSONObject statusObject = (JSONObject) jsonObject.get("healthOxygen");
            HealthOxygenBean gri = new Gson().fromJson(jsonStr, HealthOxygenBean.class);
            GetDeviceRunDataResp pushBean = gri.healthOxygen;
            if (!HoConfigUtil.getDeviceId().equals(pushBean.deviceId)) {
                YLogUtil.e(TAG, "not curr device");
                return;
            }
            // A missing or non-numeric timestamp throws here, and the push is dropped in the
            // catch.
            long sequenceId = Long.parseLong("" + statusObject.get("timestamp"));
            // Any accepted push for this device cancels the pending mode refresh, even if it holds
            // no mode data.
            clearFlush(MSG_SET_MODE);
            for (String tag : ITEM_TAG) {
                if (!statusObject.containsKey(tag)) {
                    continue;
                }
                // A tag is applied only when its timestamp is newer than the one stored for it.
                // For example, runStatus stored at 1000 ignores a push stamped 1000 and applies
                // one stamped 1001.
                if (mapTagTime.containsKey(tag) && (mapTagTime.get(tag) != null && mapTagTime.get(tag) >= sequenceId)) {
                    YLogUtil.i(TAG, "old data : " + tag + " : " + mapTagTime.get(tag) + " , " + jsonStr);
                    continue;
                }
                mapTagTime.put(tag, sequenceId);
                YLogUtil.i(TAG, "flush " + tag + "  : " + statusObject.get(tag));
                // An offline flag also clears the power state; any other tag means the device is
                // online.
                if ("onoffLine".equals(tag)) {
                    onLine = Boolean.parseBoolean(pushBean.onoffLine);
                    if (!onLine) {
                        onOff = false;
                    }
                } else {
                    onLine = true;
                    // Each tag updates its fields, stops its spinner and cancels its own fallback
                    // refresh, because the push already confirms the value.
                    if ("runStatus".equals(tag)) {
                        onOff = !TextUtils.isEmpty(pushBean.runStatus) && pushBean.runStatus.equalsIgnoreCase("true");
                        hideLoading(binding.ivOnOffLoading);
                        clearFlush(MSG_SET_SWITCH);
                        LoadingDialog.dismissDialog();
                    } else if ("setOxygenFlow".equals(tag)) {
                        currFlow = o2SetFlow = Math.round(TextUtil.parseFloat(pushBean.setOxygenFlow, 0));
                        clearFlush(MSG_SET_FLOW);
                    } else if ("remainingTime".equals(tag)) {
                        o2LeftTime = pushBean.remainingTime;
                        o2SetLeftTime = pushBean.remainingTime;
                        clearFlush(MSG_SET_TIME);
                    } else if ("voiceStatus".equals(tag)) {
                        isVoice = pushBean.voiceStatus;
                        hideLoading(binding.ivVoiceLoading);
                        clearFlush(MSG_SET_VOICE);
                    } else if ("anionStatus".equals(tag)) {
                        isAnion = pushBean.anionStatus;
                        hideLoading(binding.ivAnionLoading);
                        clearFlush(MSG_SET_ANION);
                    } else {
                        YLogUtil.e(TAG, "tag not ctrl : " + tag);
                    }
                }
                // Redraws after every applied tag, so a push with several tags redraws several
                // times.
                showBindInfo();
            }
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }


    /**
     * Main-thread handler for both the debounced commands and the fallback status refreshes;
     * dispatchMessage is overridden, so every message is handled here directly.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handlerSendOrder = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            YLogUtil.i(TAG, String.format("recv msg : %02X", msg.what));
            // Command codes are below 0x100, so the mask leaves them unchanged, while refresh ids
            // reduce to 0x99.
            int action = msg.what & 0x00FF;
            if (MSG_FLUSH_STATUS == action) {
                YLogUtil.i(TAG, "MSG_FLUSH_STATUS");
                // A refresh ends any UI wait by closing the loading dialog and all three spinners,
                // then fetches status again.
                LoadingDialog.dismissDialog();
                hideLoading(binding.ivOnOffLoading);
                hideLoading(binding.ivVoiceLoading);
                hideLoading(binding.ivAnionLoading);
                hoVm.getStatus();
                return;
            }
            // Each command sends the field value current when the message fires, after the 500 ms
            // debounce. It then schedules a refresh for the same action 5000 ms later, which a
            // confirming push cancels through clearFlush; for example, code 5 sends setAnion and
            // queues id 0x599.
            switch (action) {
                case MSG_SET_SWITCH:
                    hoVm.setSwitch(onOff);
                    orderFlushStatus(action);
                    break;
                case MSG_SET_FLOW:
                    hoVm.setCurrFlow(o2SetFlow);
                    orderFlushStatus(action);
                    break;
                case MSG_SET_TIME:
                    hoVm.setCurrTime(o2SetLeftTime);
                    orderFlushStatus(action);
                    break;
                case MSG_SET_MODE:
                    PatternBody mode = (PatternBody) msg.obj;
                    patternViewModel.enablePattern(mode.id);
                    orderFlushStatus(action);
                    break;
                case MSG_SET_ANION:
                    hoVm.setAnion(isAnion);
                    orderFlushStatus(action);
                    break;
                case MSG_SET_VOICE:
                    hoVm.setVoice(isVoice);
                    orderFlushStatus(action);
                    break;
                default:
                    YLogUtil.e(TAG, "handlerSendOrder err : " + msg.what);
                    break;
            }
        }
    };

    /**
     * Serial of the current device, chosen in the muBingedDev observer and passed to the device
     * list dialog.
     */
    private String mCurrentSn = "";
    /**
     * Model of the current device, used for the gift query, the gift dialog and the gift page URL.
     */
    private String mSelectProductModel = "";
    private NetworkChangeReceiver networkChangeReceiver;

    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only on a change from unavailable to available, then stores the new state,
            // so repeated broadcasts while connected do nothing.
            if (!lastNetwork && checkNetWork()) initData();
            lastNetwork = checkNetWork();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvFlush(Event event) {
        // Only an event whose what equals 65535 reloads; all other events are ignored here.
        if (event.what == 65535) {
            initData();
        }
    }

    /**
     * Last applied push timestamp for each status tag. It is a fragment field, so it outlives a
     * recreated view.
     */
    private final HashMap<String, Long> mapTagTime = new HashMap<>();
    /**
     * Tags are read from the healthOxygen object in this order. onoffLine comes last, so an
     * offline flag in the same push overrides the online state set by the earlier tags.
     */
    private final String[] ITEM_TAG = new String[]{"runStatus", "setOxygenFlow",
            "remainingTime", "voiceStatus", "anionStatus", "onoffLine"};

}
