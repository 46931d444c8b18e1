/*
 * Lets the user set a target systolic and diastolic pressure with two color seek bars and save it
 * from the toolbar menu. On create, the view model observer and the seek bar listeners are set up
 * before the saved target is requested, so the result finds them in place. The value text views
 * hold the numbers that get saved. Each seek bar's listener recolors its value and rewrites the
 * level tip, but only user drags overwrite the value text.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.ColorSeekBar;
import com.norvefen.uhealth.vm.data.BpTargetViewModel;

public class BpTarget extends ToolbarActivity {
    private BpTargetViewModel mBpTargetViewModel;
    @BindView(R.id.textview_sbp_value)
    TextView mTextViewSbp;

    @BindView(R.id.textview_sbp_tip)
    TextView mTextViewSbpTip;
    @BindView(R.id.colorseekbar_sbp)
    ColorSeekBar mColorSeekBarSbp;
    @BindView(R.id.colorseekbar_dbp)
    ColorSeekBar mColorSeekBarDbp;
    @BindView(R.id.textview_dbp_value)
    TextView mTextViewDbp;
    @BindView(R.id.textview_dbp_tip)
    TextView mTextViewDbpTip;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bp_target;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_target;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        initView();
        // Requested last, so the observer registered above receives the stored target.
        mBpTargetViewModel.getBpTarget();
    }

    private void initViewModel() {
        mBpTargetViewModel = new ViewModelProvider(this).get(BpTargetViewModel.class);
        // Copies the target into the text, seek bar and tip for each value; save later parses the
        // text views set here.
        mBpTargetViewModel.getTarget().observe(this, target -> {
            mTextViewSbp.setText(target.getSbp()+"");
            mColorSeekBarSbp.setValue(target.getSbp());
            mTextViewSbpTip.setText(getString(R.string.target_sbp,getSbpLevelText(target.getSbp())));
            mTextViewDbp.setText(target.getDbp()+"");
            mColorSeekBarDbp.setValue(target.getDbp());
            mTextViewDbpTip.setText(getString(R.string.target_dbp,getDbpLevelText(target.getDbp())));
        });
    }

    private void initView(){
        // tips for the default target of 120/80 until the saved target arrives
        mTextViewSbpTip.setText(getString(R.string.target_sbp,getSbpLevelText(120)));
        mTextViewDbpTip.setText(getString(R.string.target_dbp, getDbpLevelText(80)));
        mColorSeekBarSbp.setOnProgressChangedListener(new ColorSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int position, boolean fromUser, float value, int color) {
                // Only a drag changes the number; programmatic moves still update color and tip.
                // The float is truncated, so 129.8 shows and saves as 129.
                if(fromUser) {
                    mTextViewSbp.setText((int) value + "");
                }
                mTextViewSbp.setTextColor(color);
                mTextViewSbpTip.setText(getString(R.string.target_sbp, getSbpLevelText((int) value)));
            }
        });
        mColorSeekBarDbp.setOnProgressChangedListener(new ColorSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int position, boolean fromUser, float value, int color) {
                if(fromUser) {
                    mTextViewDbp.setText((int) value + "");
                }
                mTextViewDbp.setTextColor(color);
                mTextViewDbpTip.setText(getString(R.string.target_dbp, getDbpLevelText((int) value)));
            }
        });
    }

    /**
     * Maps the value to a level through CommonUtil, maps the level to a string resource, and
     * returns that text.
     */
    private String getSbpLevelText(int sbp) {
        return getString(CommonUtil.getBpLevelResource(CommonUtil.getSbpLevel(sbp)));
    }

    private String getDbpLevelText(int dbp) {
        return getString(CommonUtil.getBpLevelResource(CommonUtil.getDbpLevel(dbp)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            // Saves the numbers shown in the text views, not the seek bar positions; text that is
            // not a whole number makes Integer.valueOf throw. The screen closes only when save
            // returns true.
            if(mBpTargetViewModel.save(this,
                    Integer.valueOf(mTextViewSbp.getText().toString()),
                    Integer.valueOf(mTextViewDbp.getText().toString()))) {
                showMessage(R.string.save_success);
                finish();
            } else {
                showMessage(R.string.save_failed);
            }
        }
        // The base class still receives every item, including the save item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs no extras; the target is loaded from the view model on create.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BpTarget.class);
        context.startActivity(intent);
    }
}
