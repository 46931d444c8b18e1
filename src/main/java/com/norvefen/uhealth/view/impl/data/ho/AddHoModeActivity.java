/*
 * Screen for creating a mode or editing an existing one, where a mode is a name, a flow level and
 * an alarm time. Which of the two it does depends on whether a serialized PatternBody arrives
 * under the "body" extra. onCreate fills the fields from that body or from defaults and shows
 * either the add bar or the edit bar. The plus and minus buttons step an index into the flow
 * labels, the interval dialog sets the minutes, and the save and delete buttons hand requests to
 * PatternViewModel. Its three result LiveData objects are observed once in onCreate: success
 * closes the screen, and failure reports whether the network was down.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.request.PatternAddRequest;
import com.norvefen.uhealth.data.model.remote.request.PatternEditRequest;
import com.norvefen.uhealth.data.model.remote.response.PatternBody;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.PatternViewModel;

import java.util.Locale;

public class AddHoModeActivity extends ToolbarActivity {
    @BindView(R.id.et_modeName)
    EditText mModeName;
    @BindView(R.id.tv_o)
    TextView mO;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.layout_bottom_add)
    LinearLayout mBottomAdd;
    @BindView(R.id.layout_bottom_edit)
    LinearLayout mBottomEdit;
    @BindView(R.id.tv_save_add)
    TextView mAdd;
    /**
     * Labels for flow levels 1 to 7. mCLevel holds an index into this array and requests send
     * index + 1, so index 0 ("1L") goes out as 1.
     */
    private String[] oLevel = new String[]{"1L","2L","3L","4L","5L","6L","7L"};
    private PatternBody patternBody;
    /**
     * Index into oLevel, kept between 0 and oLevel.length - 1 by minus and plus.
     */
    private int mCLevel;
    /**
     * Alarm time in minutes. It is shown as HH:mm through minuteFormat and sent unchanged in add
     * and edit requests.
     */
    private int mMinute;
    private PatternViewModel patternViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ho;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView stay null until this call, so it must come before the
        // first use of mModeName below.
        ButterKnife.bind(this);
        patternViewModel = new ViewModelProvider(this).get(PatternViewModel.class);
        //限制不能输入表情
        //限制最多10个字
        mModeName.setFilters(new InputFilter[]{new TextUtil.EmojiInputFilter(), new InputFilter.LengthFilter(10)});
        // getTitleId reads the same extra, so the title and the visible button bar agree on add
        // versus edit.
        patternBody = (PatternBody) getIntent().getSerializableExtra("body");
        mCLevel = 0;
        if (patternBody != null) {
            // Finds the label that matches the stored flow. For example, oxygenFlow 3 gives "3L"
            // and index 2, and saving sends 2 + 1 = 3. With no match mCLevel stays 0 and "1L" is
            // shown.
            for (int i = 0; i < oLevel.length; i++) {
                if ((patternBody.oxygenFlow +"L").equals(oLevel[i])) {
                    mCLevel = i;
                    break;
                }
            }
            mMinute = patternBody.timeAlarm;
            mTime.setText(minuteFormat(mMinute));
            mModeName.setText(patternBody.name);
            mO.setText(oLevel[mCLevel]);
            mBottomAdd.setVisibility(View.GONE);
            mBottomEdit.setVisibility(View.VISIBLE);
        } else {
            mO.setText(oLevel[0]);
            // New modes start at 60 minutes, displayed as 01:00.
            mMinute = 60;
            mTime.setText(minuteFormat(mMinute));
            mBottomAdd.setVisibility(View.VISIBLE);
            mBottomEdit.setVisibility(View.GONE);
        }

        // saveAdd disables the add button to block repeat submits, so a failed add must re-enable
        // it here. The edit path never disables its button and needs no such step.
        patternViewModel.getAddResult().observe(this, isSucc -> {
            if (isSucc) {
                showMessage(R.string.save_success);
                finish();
            } else {
                mAdd.setClickable(true);
                //判断联网情况
                if (!checkNetWork())
                    showMessage(R.string.ho_no_network);
                else
                    showMessage(R.string.save_failed);
            }
        });

        patternViewModel.getEditResult().observe(this, isSucc -> {
            if (isSucc) {
                showMessage(R.string.save_success);
                finish();
            } else {
                if (!checkNetWork())
                    showMessage(R.string.ho_no_network);
                else
                    showMessage(R.string.save_failed);
            }
        });

        patternViewModel.getDeleteResult().observe(this, isSucc -> {
            if (isSucc) {
                showMessage(R.string.mode_delete_success);
                finish();
            } else {
                if (!checkNetWork())
                    showMessage(R.string.ho_no_network);
                else
                    showMessage(R.string.mode_delete_failed);
            }
        });
    }

    /**
     * 判断联网情况
     */
    private boolean checkNetWork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as online only when an active network exists and reports itself available. A null
        // active network counts as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    @Override
    protected int getTitleId() {
        if (getIntent().getSerializableExtra("body") != null) {
            return R.string.ho_edit_mode;
        }
        return R.string.ho_add_mode;
    }

    @OnClick({R.id.iv_minus})
    public void minus() {
        // Steps down one level. Below 0 it shows the minimum message and stays at 0, so the array
        // index never goes negative.
        mCLevel--;
        if (mCLevel < 0) {
            showMessage(R.string.min_of);
            mCLevel = 0;
        }
        mO.setText(oLevel[mCLevel]);
    }

    @OnClick({R.id.iv_plus})
    public void plus() {
        // Mirror of minus: past the last index it shows the maximum message and clamps to the last
        // label.
        mCLevel++;
        if (mCLevel > oLevel.length - 1) {
            showMessage(R.string.max_of);
            mCLevel = oLevel.length - 1;
        }
        mO.setText(oLevel[mCLevel]);
    }

    @OnClick({R.id.iv_down})
    public void down() {
        // Opens the interval dialog at the current minutes. A callback value of 0 or -1 is
        // rejected with its own message and leaves mMinute and the label unchanged; any other
        // value replaces both.
        TimeIntervalDialog.show(getSupportFragmentManager(), mMinute, minute -> {
            if (minute == 0) {
                showMessage(R.string.oxygen_time_error);
            } else if (minute == -1){
                showMessage(R.string.oxygen_time_error2);
            }else{
                mTime.setText(minuteFormat(minute));
                mMinute = minute;
            }
        });
    }

    @OnClick(R.id.tv_save_edit)
    public void saveEdit() {
        if (TextUtils.isEmpty(mModeName.getText().toString())) {
            showMessage(R.string.empty_mode_name);
            return;
        }
        // 判断联网情况
        if (!checkNetWork()) {
            new ToastUtil(GlobalContext.getInstance()).showToast(R.string.ho_no_network);
            return;
        }
        // Uses the device id and mode id of the body being edited. patternBody is non-null only in
        // edit mode, which is the mode that shows this button bar.
        PatternEditRequest request = new PatternEditRequest(patternBody.deviceId, patternBody.id, mModeName.getText().toString(), mCLevel + 1, mMinute);
        patternViewModel.editPattern(request);
    }

    @OnClick(R.id.tv_save_add)
    public void saveAdd(View view) {
        if (TextUtils.isEmpty(mModeName.getText().toString())) {
            showMessage(R.string.empty_mode_name);
            return;
        }
        // 判断联网情况
        if (!checkNetWork()) {
            new ToastUtil(GlobalContext.getInstance()).showToast(R.string.ho_no_network);
            return;
        }
        // Disabled before the request so a second tap cannot send a duplicate add. The add-result
        // observer turns it back on after a failure, and success finishes the screen.
        mAdd.setClickable(false);
        // New modes use the device id stored by HoConfigUtil, since in add mode there is no body
        // to take one from.
        PatternAddRequest request = new PatternAddRequest(HoConfigUtil.getDeviceId(), mModeName.getText().toString(), mCLevel + 1, mMinute);
        patternViewModel.addPattern(request);
    }

    @OnClick({R.id.tv_delete})
    public void delete() {
        // Deletion runs only from the confirmation dialog's callback. Its outcome arrives through
        // the delete-result observer set up in onCreate.
        ModelDeleteDialog.show(getSupportFragmentManager(), () -> patternViewModel.deletePattern(patternBody.id));
    }

    /**
     * 格式化时间 00:00
     */
    private String minuteFormat(int minute) {
        // Splits the minutes into hours and remainder, zero-padded: 90 gives 01:30, and 600 gives
        // 10:00.
        return String.format(Locale.getDefault(), "%02d:%02d", minute / 60, minute % 60);
    }

    /**
     * Passing a body opens edit mode; the overload below passes null to open add mode.
     */
    public static void start(Context context, PatternBody body) {
        Intent in = new Intent(context, AddHoModeActivity.class);
        in.putExtra("body", body);
        context.startActivity(in);
    }

    public static void start(Context context) {
        start(context, null);
    }
}
