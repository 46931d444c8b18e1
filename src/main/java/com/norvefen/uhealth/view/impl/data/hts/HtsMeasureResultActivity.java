/*
 * Shows one thermometer reading on a result screen and files it under a family member through the
 * view model. The reading arrives in the intent, is drawn by initView and is stored by the private
 * save method, which also makes the chosen member current. Two members are kept: mFamilyMember
 * follows pager clicks and member switches made elsewhere and is used by Save, while
 * mFamilyMemberOriginal, taken at creation, is used by Cancel, by the automatic save in onPause
 * and when a newer reading replaces the shown one. EventBus messages close the screen or swap in a
 * newer reading, and quitWithSave stops onPause from saving again after a button already saved.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.ActivityHtsMeasureResultBinding;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.vm.result.HtsMeasureResultViewModel;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HtsMeasureResultActivity extends ToolbarActivity {
    private static final String TAG = "HtsMeasureResultActivity";
    /**
     * Member the Save button files the reading under; replaced by pager clicks, by onStart when
     * the stored current member changed elsewhere, and by the add-member link.
     */
    private FamilyMember mFamilyMember;
    /**
     * Starts as an empty FamilyMember so it is never null; onCreate replaces it with a clone of
     * the member current at creation.
     */
    private FamilyMember mFamilyMemberOriginal = new FamilyMember();
    /**
     * Reading on screen; set from the intent in onCreate and replaced in onDataReceived.
     */
    private TemperatureModel mModel;
    private HtsMeasureResultViewModel htsVM;

    //标识当前正在结果界面，在onPause的时候决定是否进行保存，未保存的可能有成员切换
    private boolean quitWithSave = true;
    
    protected ActivityHtsMeasureResultBinding binding = null;

    @Override
    protected int getTitleId() {
        return R.string.measure_result;
    }

    @Override
    protected int getLayoutId() {
        // The content view is set by data binding in initActivityView, not from this id.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below dereferences binding, so it must already be set once super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber methods get events for the
        // whole life of the activity, also while paused or stopped.
        EventBus.getDefault().register(this);

        mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        if (mFamilyMember != null) {
            mFamilyMemberOriginal = mFamilyMember.clone();
        }
        // Only start() puts this extra; a missing extra leaves mModel null, which initView
        // dereferences.
        mModel = (TemperatureModel) getIntent().getSerializableExtra("data");

        htsVM = new ViewModelProvider(this).get(HtsMeasureResultViewModel.class);
        // Fires after each getFamilyMembers call in onResume; it refills the pager and scrolls to
        // the first entry whose id equals mFamilyMember's, leaving the position alone if none
        // matches or mFamilyMember is null.
        htsVM.muFamily.observe(this, list -> {
            binding.bottom.pageswitcher.setData(list);
            for (int i = 0; i < list.size(); i++) {
                if (mFamilyMember != null && list.get(i).getId().equals(mFamilyMember.getId())) {
                    binding.bottom.pageswitcher.scrollToCurrent(i);
                    break;
                }
            }
        });

        binding.bottom.pageswitcher.setOnClickListener(new PageSwitcher.OnClickListener() {

            @Override
            public void OnItemClicked(FamilyMember member, int position) {
                // Only Save uses this choice; Cancel, onPause and a newer reading still use the
                // original member.
                mFamilyMember = member;
                binding.result.clBack.setVisibility(View.VISIBLE);
                binding.result.buttonCancel.setBackgroundResource(R.drawable.cancel_button_background_f5f5f5);

                // Delayed by 50 ms so the scroll runs after the newly shown clBack is laid out and
                // the bottom includes it.
                binding.scrollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //翻到最底部
                        binding.scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 50);
            }

            @Override
            public void OnAddClicked(FamilyMember member) {
            }
        });

        initView();
    }

    /**
     * Redraws every result view from mModel, so it can run again for a new reading: each branch
     * sets the background, the value's visibility and color, and the visibility of the level and
     * description views.
     */
    private void initView() {
        binding.tvRecordTime.setText(HtsUtil.formatMDHME(mModel.getMeasureTime()));

        // dataType 0 shows Celsius; bands are checked in order: 33.0 is below 34 and shows the low
        // image with the number hidden, 38.0 lies in 37.6 to 42.2 and shows the number with the
        // level text, 42.5 shows the high image with the number hidden, and 36.8 falls through to
        // normal.
        if (mModel.getDataType() == 0) {
            binding.textviewUnit.setText("℃");

            //各个类型体温可能隐藏的内容
            //低体温
            if (mModel.getValue() < HtsUtil.SHOW_MIN_EAR) {
                binding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_low);
                binding.tvData.setVisibility(View.INVISIBLE);
                binding.tvData.setTextColor(0xFFFAAF5A);
                binding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                binding.lineDesHts.setVisibility(View.VISIBLE);
            } else if (mModel.getValue() >= HtsUtil.GOOD_MAX_EAR && mModel.getValue() <= HtsUtil.SHOW_MAX_EAR) {
                //高温
                binding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_abnormal);
                binding.tvData.setText(String.valueOf(mModel.getValue()));

                binding.tvData.setTextColor(0xFFFAAF5A);
                binding.textviewHtsLevel.setVisibility(View.VISIBLE);
                binding.tvData.setVisibility(View.VISIBLE);
                binding.lineDesHts.setVisibility(View.VISIBLE);
            } else if (mModel.getValue() > HtsUtil.SHOW_MAX_EAR) {
                binding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_high);
                binding.tvData.setVisibility(View.INVISIBLE);
                binding.tvData.setTextColor(0xFFFAAF5A);
                binding.tvData.setText("Hi");
                binding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                binding.lineDesHts.setVisibility(View.VISIBLE);
            } else {
                binding.tvData.setTextColor(0xFF44BD8C);
                binding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_normal);
                binding.tvData.setText(String.valueOf(mModel.getValue()));

                binding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                binding.tvData.setVisibility(View.VISIBLE);
                binding.lineDesHts.setVisibility(View.VISIBLE);
            }
        } else {
            binding.textviewUnit.setText("℉");

            // cToF rounds to one decimal, so 38.0 becomes 100.4, which is at least 99.7 and at
            // most 108.0 and takes the abnormal branch; the text set here serves every Fahrenheit
            // band except high, which overwrites it.
            float F = HtsUtil.cToF(mModel.getValue());
            binding.tvData.setText(String.valueOf(F));

            //低体温
            if (F < HtsUtil.SHOW_MIN_F_EAR) {
                binding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_low);
                binding.tvData.setVisibility(View.INVISIBLE);
                binding.tvData.setTextColor(0xFFFAAF5A);
                binding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                binding.lineDesHts.setVisibility(View.VISIBLE);
            } else if (F >= HtsUtil.GOOD_MAX_F_EAR && F <= HtsUtil.SHOW_MAX_F_EAR) {
                //高温
                binding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_abnormal);
                binding.textviewHtsLevel.setVisibility(View.VISIBLE);
                binding.tvData.setTextColor(0xFFFAAF5A);
                binding.tvData.setVisibility(View.VISIBLE);
                binding.lineDesHts.setVisibility(View.VISIBLE);
            } else if (F > HtsUtil.SHOW_MAX_F_EAR) {
                binding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_high);
                binding.tvData.setVisibility(View.INVISIBLE);
                binding.tvData.setTextColor(0xFFFAAF5A);
                binding.tvData.setText("Hi");
                binding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                binding.lineDesHts.setVisibility(View.VISIBLE);
            } else {
                binding.tvData.setTextColor(0xFF44BD8C);
                binding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_normal);
                binding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                binding.tvData.setVisibility(View.VISIBLE);
                binding.lineDesHts.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //标识当前正在结果界面，在onPause的时候决定是否进行保存，未保存的可能有成员切换
        quitWithSave = true;

        // Reloads members so the pager reflects changes made while away, such as in AddMember; the
        // list reaches the observer set in onCreate.
        htsVM.getFamilyMembers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //可能通过别的地方进行了成员切换，需要进行结果界面的更换成员操作
        FamilyMember current = PreferenceSource.getCurrentFamilyMember();
        // Adopts a member made current elsewhere, comparing ids with the member current at
        // creation; if the stored member still matches the original, an earlier pager choice is
        // kept.
        if (current != null && !Objects.equals(current.getId(), mFamilyMemberOriginal.getId())) {
            mFamilyMember = current;
        }
        // When the pager's selection differs from the stored current member, the back area is
        // shown and the page scrolled down as after a pager click; a null selection or no stored
        // member skips this.
        if (binding.bottom.pageswitcher.getSelected() != null && PreferenceSource.getCurrentFamilyMember() != null
                && !binding.bottom.pageswitcher.getSelected().getId().equals(PreferenceSource.getCurrentFamilyMember().getId())) {
            binding.result.clBack.setVisibility(View.VISIBLE);
            binding.scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //翻到最底部
                    binding.scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 50);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.line_des_hts)
    public void htsClick() {
        // Dialog mode 1 for Celsius readings, 2 for the other unit, matching the unit test in
        // initView.
        if (mModel.getDataType() == 0) {
            HtsDescribeDialog.show(getSupportFragmentManager(), 1);
        } else {
            HtsDescribeDialog.show(getSupportFragmentManager(), 2);
        }
    }

    @OnClick({R.id.button_save, R.id.button_cancel, R.id.textview_add_member})
    public void save(View v) {
        switch (v.getId()) {
            case R.id.button_save:
                // Save files the reading under the pager's member; Cancel still saves it, but
                // under the original member, so both buttons store the reading.
                save(mFamilyMember, mModel);
                // Cleared so the onPause that follows finish does not save a second time.
                quitWithSave = false;
                finish();
                break;
            case R.id.button_cancel:
                save(mFamilyMemberOriginal, mModel);
                quitWithSave = false;
                finish();
                break;
            case R.id.textview_add_member:
                // Opening AddMember pauses this screen with quitWithSave still true, so onPause
                // first saves the reading under the original member.
                mFamilyMember = PreferenceSource.getCurrentFamilyMember();
                AddMember.start(HtsMeasureResultActivity.this, true);
                break;
        }
    }

    /**
     * If the member, its id or the reading is null, this only logs. Otherwise it tags the reading with the
     * member id, makes that member current, and sets the level from the Celsius value. For example
     * 38.0 gives level "2".
     */
    private void save(FamilyMember member, TemperatureModel body) {
        if (member != null && member.getId() != null && body != null) {
            body.setFamilyUid(member.getId());

            //存到缓存中
            PreferenceSource.setCurrentFamilyMember(member);
            body.setLevel(HtsUtil.getHtsLevel(body.getValue()));
           
            htsVM.save(body);
        } else {
            YLogUtil.e(TAG, "save err . familymember : "+member+" , measurement : "+body);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        YLogUtil.i(TAG, "onPause -----------"+quitWithSave);
        // Runs on every pause, including when another activity covers the screen, not only when it
        // closes.
        if (quitWithSave) {
            //未经按钮离开界面时，按原成员自动保存
            save(mFamilyMemberOriginal,mModel);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //收到其他数据时关闭结果界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(Message msg) {
        // Each Message also reaches onDataReceived, because EventBus calls every subscriber method
        // of a registered object for that event type; for what 2, that method also marks Bluetooth
        // as connected.
        switch (msg.what) {
            case 2:
                if (msg.arg1 == 101) {
                    finish();
                }
                break;
            case 4097:
            case 4099:
            case 4105:
                YLogUtil.i(TAG, "get other data");
                // Finishing here leaves quitWithSave true, so onPause saves the shown reading
                // under the original member.
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(GuMeasurement g) {
        YLogUtil.i(TAG, "onMessageReceived : " + g);

    }

    @Override
    protected void initActivityView() {
        // Inflates the layout and sets it as content in one step, keeping the binding every other
        // method uses.
        binding = DataBindingUtil.setContentView(HtsMeasureResultActivity.this, R.layout.activity_hts_measure_result);
    }

    /**
     * The reading travels as a Serializable extra under "data", which onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, TemperatureModel model) {
        Intent intent = new Intent(context, HtsMeasureResultActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    //处理设备返回的体温数据及连接状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg) {
        switch (msg.what) {
            case 16385:
                int isBodyTemp = msg.arg1;
                if (isBodyTemp == 0) {
                    Logger.e(TAG, "is not body temp");
                    return;
                }
                TemperatureModel temperature = (TemperatureModel) msg.obj;
                // A zero value only logs and keeps the current reading on screen.
                if (temperature.getValue() == 0) {
                    Logger.e(TAG, "just change to temp");
                } else {
                    //先按原成员保存当前数据，再显示新数据
                    save(mFamilyMemberOriginal, mModel);
                    // The new reading is not saved here; a button, onPause or the next reading
                    // saves it later.
                    mModel = (TemperatureModel) msg.obj;
                    initView();
                }
                break;
            case 12:
                PermissionUtil.setNeedLocationSetting(true);
                break;
            // onMessageReceived(Message) also handles what 2 and may close the screen.
            case 2:
                PreferenceSource.setBluetoothConnected(true);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing extra makes requireNonNull throw and an extra of another type fails the cast;
        // both are caught and only logged, and the shown reading never changes here.
        try {
            GuMeasurement g = (GuMeasurement) intent.getSerializableExtra("data");
            onMessageReceived(Objects.requireNonNull(g));
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }
}
