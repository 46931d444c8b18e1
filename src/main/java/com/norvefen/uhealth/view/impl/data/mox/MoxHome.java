/*
 * Shows and controls a connected heating device on one screen. Events on the default EventBus
 * arrive in onDataReceived(Message), which sends connect, ready, disconnect and data messages to
 * handlers that enable, fill or dim the widgets. Taps on the cards, the round selector, the bar
 * and the two switches go out as commands on the MainViewModel shared with the host activity.
 * Device models 1 to 3 are custom settings edited with the round view and the bar, and 4 to 8 are
 * the five recommended cards. The unTouch flags on those two widgets record which kind was last
 * active, and mFirstConnect lets the first good data after a connection pick the visible tab.
 */
package com.norvefen.uhealth.view.impl.data.mox;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.mox.MoxData;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.impl.device.DeviceScan;
import com.norvefen.uhealth.view.widget.MoxBar;
import com.norvefen.uhealth.view.widget.MoxCardView;
import com.norvefen.uhealth.view.widget.MoxRoundView;
import com.norvefen.uhealth.vm.MainViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 温灸仪首界面
 */
public class MoxHome extends BKFragment {

    /**
     * Created in onCreate and cleared in onDestroy after its pending callbacks are removed, so the
     * delayed second custom command queued from a card click cannot run after the fragment is
     * destroyed.
     */
    private Handler mHandler;
    /**
     * Assigned in initViewModel, which runs after initView; the listeners set up in initView read
     * it only when they fire, by which time it is set.
     */
    private MainViewModel mMainViewModel;
    /**
     * Holds the five recommended-mode cards, filled in initView. Loops over it enable, dim, check
     * or uncheck every card at once, and cards are matched by view id, not by position.
     */
    private ArrayList<MoxCardView> mArrayListMoxCard;
    /**
     * Stays true until device data gets past the error check, and while true the model the device
     * reports picks the custom or recommended tab. Only the disconnect message in
     * onDataReceived(Message) sets it back to true.
     */
    private boolean mFirstConnect = true;

    @BindView(R.id.textview_connect_status)
    TextView mTextViewConnectStatus; // 连接状态
    @BindView(R.id.textview_tempurature_value)
    TextView mTextViewTempurature; // 实测温度
    @BindView(R.id.textview_tempurature_status)
    TextView mTextViewTempuratureStatus; // 温度状态
    @BindView(R.id.textview_time_remind_value)
    TextView mTextViewTimeRemind; // 剩余时间
    @BindView(R.id.textview_battery)
    TextView mTextViewBattery; // 电量
    @BindView(R.id.imageview_battery)
    ImageView mImageViewBattery; //电量图标

    @BindView(R.id.moxroundview)
    MoxRoundView mMoxRoundView;
    @BindView(R.id.moxbar)
    MoxBar mMoxBar;
    @BindView(R.id.cardview_warm_mox)
    MoxCardView mMoxCardViewWarm; // 温灸卡片
    @BindView(R.id.cardview_comfort_mox)
    MoxCardView mMoxCardViewComfort; // 舒灸卡片
    @BindView(R.id.cardview_normal_mox)
    MoxCardView mMoxCardViewNormal; // 常灸卡片
    @BindView(R.id.cardview_hot_mox)
    MoxCardView mMoxCardViewHot; // 热灸卡片
    @BindView(R.id.cardview_indirect_mox)
    MoxCardView mMoxCardViewIndirect; // 间接灸卡片
    @BindView(R.id.imageview_turn_off)
    ImageView mImageViewTurnOff; // 关闭按钮

    @BindView(R.id.constraintlayout_lock_switch)
    ConstraintLayout mConstraintLayoutLockSwitch; // 锁定开关
    @BindView(R.id.textview_lock)
    TextView mTextViewLock; // 锁定开关状态
    @BindView(R.id.checkbox_lock)
    CheckBox mCheckBoxLock; // 锁定按钮

    @BindView(R.id.constraintlayout_light_switch)
    ConstraintLayout mConstraintLayoutLightSwitch; // 灯开关
    @BindView(R.id.textview_light)
    TextView mTextViewLight; // 灯开关状态
    @BindView(R.id.checkbox_light)
    CheckBox mCheckBoxLight; //灯开关

    @BindView(R.id.textview_reset)
    TextView mTextViewReset;

    @BindView(R.id.textview_custom_model)
    TextView mTextViewCustomModel; // 自定义模式标题
    @BindView(R.id.textview_recommend_model)
    TextView mTextViewRecommendModel; // 推荐模式标题
    @BindView(R.id.constraintlayout_custom_model)
    ConstraintLayout mConstraintLayoutCustom; // 自定义模式
    @BindView(R.id.constraintlayout_recommand_model)
    ConstraintLayout mConstraintLayoutRecommand; // 推荐模式
    @BindView(R.id.divider_custom_model)
    View mDividerCustom;
    @BindView(R.id.divider_recommend_model)
    View mDividerRecommend;

    /**
     * Registration is paired with the unregister in onDestroy. The Handler is made here so card
     * clicks can post delayed commands.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mox_home, container, false);
    }

    /**
     * Widgets are put into their disabled starting state before the view model is fetched. Nothing
     * is sent until a listener fires.
     */
    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViewModel();
    }

    /**
     * Pending delayed commands on mHandler are dropped before the reference is cleared, and event
     * delivery stops with the unregister.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the cards, bar and round view disabled with the slider hidden, so none of them can
     * send anything before onDataReceived enables them for a device that reports on.
     */
    private void initView() {
        mMoxCardViewWarm.setEnabled(false);
        mMoxCardViewComfort.setEnabled(false);
        mMoxCardViewNormal.setEnabled(false);
        mMoxCardViewHot.setEnabled(false);
        mMoxCardViewIndirect.setEnabled(false);
        mMoxBar.setEnabled(false);
        mMoxBar.showSlider(false);
        mMoxRoundView.setEnabled(false);
        // The order here carries no model number. The mapping from card to model lives in
        // onDataReceived and onClick.
        mArrayListMoxCard = new ArrayList<>();
        mArrayListMoxCard.add(mMoxCardViewWarm);
        mArrayListMoxCard.add(mMoxCardViewComfort);
        mArrayListMoxCard.add(mMoxCardViewNormal);
        mArrayListMoxCard.add(mMoxCardViewHot);
        mArrayListMoxCard.add(mMoxCardViewIndirect);
        // On a round view change, the chosen value is sent as parameter 1 of custom model nType +
        // 1, so types 0 to 2 become models 1 to 3, which onDataReceived maps back with model - 1.
        // If the bar is still marked untouched, its current value follows 200 ms later as
        // parameter 2, so the device gets both custom values. resetCardView then unchecks all
        // cards and clears both flags. Example: type 1 with value 90 sends (2, 1, 90), then (2, 2,
        // bar value).
        mMoxRoundView.setOnValueSelectedListener((nType, i1) -> {
            // 自定义模式下下发数据
            mMainViewModel.setMoxCustomModel(nType + 1, 1, i1);
            mMoxRoundView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMoxBar.getUnTouch())
                        mMainViewModel.setMoxCustomModel(nType + 1, 2, mMoxBar.getValue());
                    resetCardView();
                }
            }, 200);
        });
        // Works like the round view listener with the roles swapped. The bar value goes out as
        // parameter 2 of model getType() + 1, and if the round view is still untouched, its value
        // follows 200 ms later as parameter 1 before the cards are cleared.
        mMoxBar.setOnValueSelectedListener(new MoxBar.OnValueSelectedListener() {
            @Override
            public void onValueSelected(int value) {
                // 自定义模式下下发数据
                mMainViewModel.setMoxCustomModel(mMoxRoundView.getType() + 1, 2, value);
                mMoxBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMoxRoundView.getUnTouch())
                            mMainViewModel.setMoxCustomModel(mMoxRoundView.getType() + 1, 1, mMoxRoundView.getValue());
                        resetCardView();
                    }
                }, 200);
            }
        });

    }

    /**
     * Scoped to the activity, so this fragment shares one instance with anything else on that
     * activity that asks for MainViewModel.
     */
    private void initViewModel() {
        mMainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
    }

    /**
     * Puts the screen back to its dimmed, disabled state at alpha 0.3. It empties the readings,
     * resets both custom widgets and unchecks every card. It also clears the device held in
     * GlobalContext, so later readers see no device. Used for the disconnect message, for data
     * whose on flag is false and right after the turn-off command.
     */
    private void onBluetoothDisconnected() {
        mTextViewConnectStatus.setText(R.string.connect_fail);
        mTextViewTempuratureStatus.setVisibility(View.GONE);
        mTextViewTempurature.setText(R.string.empty_value);
        mTextViewTimeRemind.setText(R.string.empty_value);
        mTextViewBattery.setVisibility(View.GONE);
        mImageViewBattery.setVisibility(View.GONE);
        mMoxBar.setPosition(0);
        mConstraintLayoutLockSwitch.setAlpha(.3f);
        mConstraintLayoutLightSwitch.setAlpha(.3f);
        mTextViewReset.setAlpha(.3f);
        mTextViewReset.setEnabled(false);
        mMoxRoundView.reset();
        mMoxRoundView.setEnabled(false);
        mMoxBar.reset();
        mMoxBar.showSlider(false);
        mMoxBar.setEnabled(false);
        mCheckBoxLight.setEnabled(false);
        mCheckBoxLock.setEnabled(false);
        mImageViewTurnOff.setVisibility(View.GONE);
        GlobalContext.getInstance().setBtDevice(null);
        for (MoxCardView item : mArrayListMoxCard) {
            item.setAlpha(.3f);
            item.setChecked(false);
            item.setEnabled(false);
        }
    }

    /**
     * Only forwards to the view model; the screen changes only when data arrives.
     */
    private void onBluetoothConnected() {
        mMainViewModel.setMoxConnected();
    }

    /**
     * Called for the ready message. The screen itself changes only when a data message comes in.
     */
    private void onDeviceReady() {
        // 从设备拉取数据
        mMainViewModel.pullMoxData(true);
    }

    /**
     * Applies one device snapshot, and null is ignored. When on is false, everything is dimmed
     * through onBluetoothDisconnected. Otherwise the readings, the two switches, the mode widgets,
     * the heating status and the cards are refreshed from the snapshot.
     */
    private void onDataReceived(MoxData data) {
        if (data != null) {
            if (data.on) {
                mTextViewConnectStatus.setText(R.string.connect_success);
                mImageViewTurnOff.setVisibility(View.VISIBLE);
                // Returning here shows only the dialog. The controls keep whatever state they had,
                // and mFirstConnect = false is skipped, so the next good data can still pick the
                // tab.
                if (data.error) { // 设备温度异常
                    DialogUtil.showTipDialog(getContext(), R.layout.layout_mox_temperature_error_window, null);
                    return;
                } else { // 正常保留状态
                    mTextViewTempurature.setText(data.currentTemp + "");
                    mTextViewTimeRemind.setText(data.remindTime + "");
                    mTextViewTempuratureStatus.setVisibility(View.VISIBLE);
                    mTextViewBattery.setVisibility(View.VISIBLE);
                    mTextViewBattery.setText(data.battery + "%");
                    mImageViewBattery.setVisibility(View.VISIBLE);
                    // While charging, the charge icon is shown whatever the percentage; otherwise
                    // the icon comes from the battery percentage.
                    if (data.charge) {
                        mImageViewBattery.setImageResource(R.drawable.ic_mox_battery_charge);
                    } else {
                        mImageViewBattery.setImageResource(CommonUtil.getMoxBatteryIconResource(data.battery));
                    }

                }
                mConstraintLayoutLockSwitch.setAlpha(1);
                mConstraintLayoutLightSwitch.setAlpha(1);
                mTextViewReset.setAlpha(1);
                mTextViewReset.setEnabled(true);
                // Stays 0 for custom models 1 to 3 and for any model outside 1 to 8. The card loop
                // below then matches no card id and unchecks every card.
                int moxId = 0;
                // Models 1 to 3 are custom types 0 to 2 on the round view, using presetTemp and
                // presetTime. Models 4 normal, 5 comfort, 6 warm, 7 indirect and 8 hot are the
                // cards, the same numbers onClick sends. For example, model 2 with presetTemp 90
                // selects round type 1 at 90.
                switch (data.model) {
                    case 1:
                    case 2:
                    case 3:
                        // In custom mode both widgets are enabled with the device's values and
                        // marked touched, so a later edit to one sends only its own value. On
                        // first connect the custom tab opens.
                        mMoxRoundView.setEnabled(true);
                        mMoxRoundView.setValue(data.model - 1, data.presetTemp);
                        mMoxRoundView.setUnTouch(false);
                        mMoxBar.setEnabled(true);
                        mMoxBar.setValue(data.presetTime);
                        mMoxBar.setUnTouch(false);
                        if (mFirstConnect) setModelTab(true);
                        break;
                    case 4:
                        // 常灸
                        mMoxCardViewNormal.setChecked(true);
                        moxId = mMoxCardViewNormal.getId();
                        break;
                    case 5:
                        // 舒灸
                        mMoxCardViewComfort.setChecked(true);
                        moxId = mMoxCardViewComfort.getId();
                        break;
                    case 6:
                        // 温灸
                        mMoxCardViewWarm.setChecked(true);
                        moxId = mMoxCardViewWarm.getId();
                        break;
                    case 7:
                        // 间接灸
                        mMoxCardViewIndirect.setChecked(true);
                        moxId = mMoxCardViewIndirect.getId();
                        break;
                    case 8:
                        // 热灸
                        mMoxCardViewHot.setChecked(true);
                        moxId = mMoxCardViewHot.getId();
                        break;
                }
                // The bar slider is shown for every device that reports on, custom or recommended.
                mMoxBar.showSlider(true);
                // 锁定开关
                if (data.lock) {
                    mTextViewLock.setText(R.string.on);
                    mTextViewLock.setTextColor(getResources().getColor(R.color.mox_red));
                } else {
                    mTextViewLock.setText(R.string.off);
                    mTextViewLock.setTextColor(getResources().getColor(R.color.divider3));
                }
                // The box is checked before it is enabled. If it is still disabled here, as after
                // a disconnect, onCheckChanged sends no command back for this change.
                mCheckBoxLock.setChecked(data.lock);
                mCheckBoxLock.setEnabled(true);
                // 灯效开关
                if (data.light) {
                    mTextViewLight.setText(R.string.on);
                    mTextViewLight.setTextColor(getResources().getColor(R.color.mox_red));
                } else {
                    mTextViewLight.setText(R.string.off);
                    mTextViewLight.setTextColor(getResources().getColor(R.color.divider3));

                }
                mCheckBoxLight.setChecked(data.light);
                mCheckBoxLight.setEnabled(true);
                // 加热状态
                int iconResId = -1;
                // iconResId starts at -1. A status other than 1, 2 or 3 leaves the status text and
                // its arrow as they were from earlier data.
                switch (data.status) {
                    case 1: // 升温
                        mTextViewTempuratureStatus.setText(R.string.heating_up);
                        iconResId = R.drawable.ic_arrow_red_up;
                        break;
                    case 2: // 降温
                        mTextViewTempuratureStatus.setText(R.string.cooling);
                        iconResId = R.drawable.ic_arrow_red_down;
                        break;
                    case 3: // 恒温
                        mTextViewTempuratureStatus.setText(R.string.steady);
                        iconResId = R.drawable.ic_arrow_red_right;
                        break;
                }
                if (iconResId > 0) {
                    Drawable drawable = getContext().getResources().getDrawable(iconResId);
                    // setCompoundDrawables, unlike its WithIntrinsicBounds variant, needs bounds
                    // already set on the drawable, so they are copied from its intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mTextViewTempuratureStatus.setCompoundDrawables(null, null, drawable, null);
                }
                // Enables and brightens every card and checks only the one matching moxId. A match
                // marks both custom widgets untouched, so the next custom edit sends both values.
                // On first connect a match also opens the recommended tab.
                for (MoxCardView item : mArrayListMoxCard) {
                    if (item.getId() == moxId) {
                        item.setChecked(true);
                        mMoxRoundView.setUnTouch(true);
                        mMoxBar.setUnTouch(true);
                        if (mFirstConnect) setModelTab(false);
                    } else
                        item.setChecked(false);
                    item.setAlpha(1f);
                    item.setEnabled(true);
                }
            } else {
                onBluetoothDisconnected();
            }
            // Reached for both on and off data, but not after the error return.
            mFirstConnect = false;
        }
    }

    @OnClick({
            R.id.textview_recommend_model,
            R.id.textview_custom_model,
            R.id.cardview_comfort_mox,
            R.id.cardview_normal_mox,
            R.id.cardview_hot_mox,
            R.id.cardview_indirect_mox,
            R.id.cardview_warm_mox,
            R.id.textview_connect_status,
            R.id.textview_illustration,
            R.id.imageview_turn_off,
            R.id.imageview_warning,
            R.id.textview_reset

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_connect_status:
                DeviceScan.start(getContext());
                break;
            case R.id.imageview_warning:
                DialogUtil.showTipDialog(getContext(), R.layout.layout_red_light_window, null);
                break;
            case R.id.textview_reset:
                //温灸仪重启
                DialogUtil.showTipDialog(getContext(), R.layout.layout_reset_window, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMainViewModel.resetMox();
                    }
                });
                break;
            // The screen is dimmed right after the command is sent, without waiting for a
            // disconnect message.
            case R.id.imageview_turn_off:
                //关闭温灸仪电
                mMainViewModel.turnOffMox();
                onBluetoothDisconnected();
                break;
            case R.id.textview_recommend_model:
                setModelTab(false);
                break;
            case R.id.textview_custom_model:
                setModelTab(true);
                break;
            case R.id.textview_illustration:
                RecommendModel.start(getContext());
                break;
            // A tap toggles the card. Turning one on unchecks the others, sends its recommended
            // model and marks both custom widgets untouched. Turning it off goes back to custom
            // mode: the round view value is resent as parameter 1 at once, the bar value as
            // parameter 2 200 ms later, and both widgets are marked touched.
            case R.id.cardview_warm_mox:
            case R.id.cardview_comfort_mox:
            case R.id.cardview_normal_mox:
            case R.id.cardview_indirect_mox:
            case R.id.cardview_hot_mox:
                // 推荐模式
                MoxCardView cardView = null;
                // The loop always finds a card, because the case labels and mArrayListMoxCard hold
                // the same five ids. selected keeps the card's state from before the tap.
                boolean selected = false;
                for (int i = 0; i < mArrayListMoxCard.size(); i++) {
                    MoxCardView card = mArrayListMoxCard.get(i);
                    if (card.getId() == view.getId()) {
                        cardView = card;
                        selected = cardView.getChecked();
                        break;
                    }
                }
                // Disabled cards ignore taps: before any device data, and after the device reports
                // off or disconnects.
                if (cardView.isEnabled()) {
                    cardView.setChecked(!selected);
                    if (cardView.getChecked()) {
                        for (MoxCardView card : mArrayListMoxCard) {
                            if (card.getId() == cardView.getId())
                                continue;
                            card.setChecked(false);
                        }
                        // The mapping from card to model is the same one onDataReceived uses to
                        // check a card from device data.
                        if (cardView.getId() == R.id.cardview_normal_mox)
                            mMainViewModel.setMoxRecommedModel(4);
                        else if (cardView.getId() == R.id.cardview_comfort_mox)
                            mMainViewModel.setMoxRecommedModel(5);
                        else if (cardView.getId() == R.id.cardview_warm_mox)
                            mMainViewModel.setMoxRecommedModel(6);
                        else if (cardView.getId() == R.id.cardview_indirect_mox)
                            mMainViewModel.setMoxRecommedModel(7);
                        else if (cardView.getId() == R.id.cardview_hot_mox)
                            mMainViewModel.setMoxRecommedModel(8);
                        mMoxRoundView.setUnTouch(true);
                        mMoxBar.setUnTouch(true);
                    } else {
                        // 更新自定义参数
                        mMainViewModel.setMoxCustomModel(mMoxRoundView.getType() + 1, 1, mMoxRoundView.getValue());
                        // Posted on mHandler rather than on a view, so onDestroy's
                        // removeCallbacksAndMessages cancels it if the fragment goes away first.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMainViewModel.setMoxCustomModel(mMoxRoundView.getType() + 1, 2, mMoxBar.getValue());
                            }
                        }, 200);
                        mMoxRoundView.setUnTouch(false);
                        mMoxBar.setUnTouch(false);
                    }
                }
                break;
        }
    }

    @OnCheckedChanged({
            R.id.checkbox_lock,
            R.id.checkbox_light,
    })
    public void onCheckChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.isEnabled()) {
            switch (compoundButton.getId()) {
                case R.id.checkbox_lock:
                    if (checked) {
                        mTextViewLock.setText(R.string.on);
                        mTextViewLock.setTextColor(getResources().getColor(R.color.mox_red));
                    } else {
                        mTextViewLock.setText(R.string.off);
                        mTextViewLock.setTextColor(getResources().getColor(R.color.divider3));
                    }
                    mMainViewModel.setMoxLock(checked);
                    break;
                case R.id.checkbox_light:
                    if (checked) {
                        mTextViewLight.setText(R.string.on);
                        mTextViewLight.setTextColor(getResources().getColor(R.color.mox_red));
                    } else {
                        mTextViewLight.setText(R.string.off);
                        mTextViewLight.setTextColor(getResources().getColor(R.color.divider3));
                    }
                    mMainViewModel.turnMoxLight(checked);
                    break;
            }
        }
    }

    /**
     * Switches which panel and underline show and which title is red. INVISIBLE rather than GONE
     * keeps both panels' space in the layout. Called from the tab taps and, on first connect, from
     * onDataReceived.
     */
    private void setModelTab(boolean isCustom) {
        if (isCustom) {
            mTextViewCustomModel.setTextColor(getResources().getColor(R.color.mox_red));
            mTextViewRecommendModel.setTextColor(getResources().getColor(R.color.grey_text));

            mConstraintLayoutCustom.setVisibility(View.VISIBLE);
            mConstraintLayoutRecommand.setVisibility(View.INVISIBLE);

            mDividerCustom.setVisibility(View.VISIBLE);
            mDividerRecommend.setVisibility(View.INVISIBLE);
        } else {
            mTextViewCustomModel.setTextColor(getResources().getColor(R.color.grey_text));
            mTextViewRecommendModel.setTextColor(getResources().getColor(R.color.mox_red));

            mConstraintLayoutCustom.setVisibility(View.INVISIBLE);
            mConstraintLayoutRecommand.setVisibility(View.VISIBLE);

            mDividerCustom.setVisibility(View.INVISIBLE);
            mDividerRecommend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after a custom edit from either widget. It unchecks every card and marks both widgets
     * touched, so later edits send only their own value until a card is chosen again.
     */
    private void resetCardView() {
        mMoxRoundView.setUnTouch(false);
        mMoxBar.setUnTouch(false);
        for (MoxCardView card : mArrayListMoxCard) {
            card.setChecked(false);
        }
    }

    // arg1 为 105 时表示温灸仪
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message message) {
        // Main-thread subscriber for every Message on the default bus. Only the connect, ready and
        // disconnect cases check arg1. Data and fixed-value messages are acted on whatever arg1
        // is, and data with a null obj is dropped.
        switch (message.what) {
            case 41: // 收到设备数据
                if (message.obj != null)
                    onDataReceived((MoxData) message.obj);
                break;
            case 2: // 已连接
                if (message.arg1 == 105)
                    onBluetoothConnected();
                break;
            case 4608: // 设备就绪
                if (message.arg1 == 105)
                    onDeviceReady();
                break;
            case 0: // 断开连接
                if (message.arg1 == 105) {
                    onBluetoothDisconnected();
                    // Set after the reset, so the first good data after reconnecting picks the tab
                    // again.
                    mFirstConnect = true;
                }
                break;
            case 49: // 设置固定数值
                // Writes fixed values into the round view for types 1, 2 and 0, and into the bar.
                // Nothing is sent to the view model.
                mMoxRoundView.setValue(1, 90);
                mMoxRoundView.setValue(2, 120);
                mMoxRoundView.setValue(0, 70);
                mMoxBar.setValue(30);
                break;
        }
    }
}
