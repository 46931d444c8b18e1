/*
 * Lets the user choose a target weight on a colored seek bar and save it from the toolbar menu.
 * The bar's range and color bands come from weight thresholds computed from the current family
 * member's height, and a tip line names the band the value falls in. onCreate registers the
 * ViewModel observer, builds the bar, then asks the ViewModel for the stored target, whose result
 * moves both the number and the bar. Saving parses the number shown in the label, so what is saved
 * is exactly what the label displays.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BodyWeightTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.BodyFatUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.ColorSeekBar;
import com.norvefen.uhealth.vm.data.BodyWeightTargetViewModel;

import java.util.ArrayList;

public class WeightTarget extends ToolbarActivity {
    @BindView(R.id.textview_bf_value)
    TextView mTextViewBf;
    @BindView(R.id.colorseekbar_bf)
    ColorSeekBar mColorSeekBarBf;
    @BindView(R.id.textview_bf_tip)
    TextView mTextViewBfTip;

    private BodyWeightTargetViewModel mBodyWeightTargetViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered before getTarget below, so a result from that call has
        // somewhere to go.
        initViewModel();
        initView();
        mBodyWeightTargetViewModel.getTarget();
    }

    private void initViewModel() {
        mBodyWeightTargetViewModel = new ViewModelProvider(this).get(BodyWeightTargetViewModel.class);
        mBodyWeightTargetViewModel.getResult().observe(this, it -> {
            setTargetWeight(it.getWeight());
            mColorSeekBarBf.setValue(it.getWeight());
        });
    }

    private void initView() {
        // getBfLevelText reads thresholds[2], so at least three thresholds are needed; they are
        // used as ascending bounds.
        float[] thresholds = BodyFatUtil.getWeightArray(PreferenceSource.getCurrentFamilyMember().getHeight());
        ArrayList<Float> colorRatio = new ArrayList<>();
        // Each band's width is the gap between neighbours, e.g. thresholds [45, 55, 70, 80] give
        // ratios [10, 15, 10].
        for(int i = 1; i < thresholds.length; i++) {
            colorRatio.add(thresholds[i] - thresholds[i - 1]);
        }
        // Strips ".0" from the minimum, e.g. "45.0" becomes "45".
        String minText = FormatUtil.transformatToString(thresholds[0]).replace(".0", "");
        mTextViewBf.setText(minText);
        mTextViewBfTip.setText(getString(R.string.target_bf, getBfLevelText(thresholds, thresholds[0])));
        mColorSeekBarBf.setMin(thresholds[0]);
        mColorSeekBarBf.setMax(thresholds[thresholds.length - 1]);
        mColorSeekBarBf.setColorRatio(colorRatio);
        mColorSeekBarBf.setOnProgressChangedListener(new ColorSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser, float value, int color) {

                // Only user drags rewrite the number; the text color and tip follow every change,
                // including ones set in code.
                if(fromUser) {
                    setTargetWeight(value);
                }
                mTextViewBf.setTextColor(color);
                mTextViewBfTip.setText(getString(R.string.target_bf, getBfLevelText(thresholds, value)));
            }
        });

        // start does not put this extra, so it is present only when another caller adds it; its
        // weight is shown as a raw float, e.g. 60.0 stays "60.0".
        BodyWeightTarget target = (BodyWeightTarget)getIntent().getSerializableExtra("target");
        if(target != null) {
            mTextViewBf.setText(target.getWeight() + "");
            mColorSeekBarBf.setValue(target.getWeight());
            mTextViewBfTip.setText(getString(R.string.target_bf, getBfLevelText(thresholds, target.getWeight())));
        }
    }

    /**
     * Formats the value, drops a trailing ".0" from its first ".0" onward (e.g. "60.0" becomes
     * "60"), then picks the size: more than four characters, e.g. "102.5", gets 22sp, otherwise
     * 27sp.
     */
    private void setTargetWeight(float value) {
        final StringBuilder sb = new StringBuilder();
        sb.append(FormatUtil.transformatToString(value + ""));
        if(sb.toString().endsWith(".0")){
            sb.replace(sb.indexOf(".0"), sb.length(), "");
        }

        if (sb.length() > 4) {
            mTextViewBf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else {
            mTextViewBf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        }
        mTextViewBf.setText(sb.toString());
    }

    /**
     * With thresholds [45, 55, 70, 80], 50 returns the first label, 60 the second and 75 the
     * third; values at or above thresholds[2] all get the third.
     */
    private String getBfLevelText(float[] thresholds, float value) {
        if(value < thresholds[1]){
            return "偏轻";
        }else if(value < thresholds[2]){
            return "正常";
        }else {
            return "偏重";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        if(id == R.id.item_save){
            String temp = mTextViewBf.getText().toString();
            // An empty label short-circuits to the failure message without calling save; otherwise
            // save's boolean picks success or failure.
            if(TextUtils.isEmpty(temp) || !mBodyWeightTargetViewModel.save(this, Float.valueOf(temp))) {
                showMessage(R.string.save_failed);
            }else {
                showMessage(R.string.save_success);
                // The activity closes only after a successful save.
                finish();
            }
        }
        // Every item, handled or not, is still passed to the base class.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Opens the screen without the "target" extra, so initial values come only from the ViewModel.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WeightTarget.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Layout, menu and title resource ids are supplied to the ToolbarActivity base through
        // these hooks; the menu provides the item_save entry handled above.
        return R.layout.activity_bf_target;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected int getTitleId() {
        return R.string.bf_target;
    }

}
