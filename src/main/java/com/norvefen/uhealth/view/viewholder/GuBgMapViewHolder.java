/*
 * Holds one row of a glucose grid: a date plus eight cells, indexed 0 to 7 by measure point in the
 * order the constructor adds them (before breakfast through before sleep, then random). Each cell
 * has four views: a value text, a count badge text, a badge background and a medicine icon. The
 * constructor stores each kind in its own list, so one index selects all four views of a cell.
 * initView clears every cell and restores the striped backgrounds, and setData fills only the
 * single cell named by one measurement. A reused holder therefore needs initView before its
 * setData calls, or cells without new data keep old contents.
 */
package com.norvefen.uhealth.view.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;

import java.util.ArrayList;

/**
 * 血糖图表ViewHolder
 */

public class GuBgMapViewHolder extends RecyclerView.ViewHolder {

    /**
     * 日期
     */
    public TextView textview_date;

    /**
     * 各个测量点数据
     */
    public TextView textview_before_breakfast, textview_after_breakfast,
            textview_before_lunch, textview_after_lunch,
            textview_before_dinner, textview_after_dinner,
            textview_before_sleep,textview_random;

    /**
     * 同个格子种包含数据
     */
    public TextView textview_before_breakfast_count, textview_after_breakfast_count,
            textview_before_lunch_count, textview_after_lunch_count,
            textview_before_dinner_count, textview_after_dinner_count,
            textview_before_sleep_count, textview_random_count;
    /**
     * 背景
     */
    public ImageView imageView_before_breakfast_background, imageView_after_breakfast_background,
            imageView_before_lunch_background, imageView_after_lunch_background,
            imageView_before_dinner_background, imageView_after_dinner_background,
            imageView_before_sleep_background,imageView_random_background;
    /**
     * 药丸
     */
    public ImageView imageView_before_breakfast_capsule, imageView_after_breakfast_capsule,
            imageView_before_lunch_capsule, imageView_after_lunch_capsule,
            imageView_before_dinner_capsule, imageView_after_dinner_capsule,
            imageView_before_sleep_capsule, imageView_random_capsule;


    /**
     * These four lists run in parallel, and the index is the measure point; the order of the add
     * calls below is the only thing that maps a measure point to its cell, so each group must keep
     * the same order.
     */
    private ArrayList<TextView> mArrayListValue = new ArrayList<>();
    private ArrayList<TextView> mArrayListMeasureCount = new ArrayList<>();
    private ArrayList<ImageView> mArrayListMeasureBackground = new ArrayList<>();
    private ArrayList<ImageView> mArrayListCapsule = new ArrayList<>();

    /**
     * Looks up every cell view once and files it into the lists, so setData and initView reach
     * views by index instead of by field name.
     */
    public GuBgMapViewHolder(View itemView) {
        super(itemView);

        textview_date = (TextView) itemView.findViewById(R.id.textview_date);

        textview_before_breakfast = (TextView) itemView.findViewById(R.id.textview_before_breakfast);
        textview_after_breakfast = (TextView) itemView.findViewById(R.id.textview_after_breakfast);
        textview_before_lunch = (TextView) itemView.findViewById(R.id.textview_before_lunch);
        textview_after_lunch = (TextView) itemView.findViewById(R.id.textview_after_lunch);
        textview_before_dinner = (TextView) itemView.findViewById(R.id.textview_before_dinner);
        textview_after_dinner = (TextView) itemView.findViewById(R.id.textview_after_dinner);
        textview_before_sleep = (TextView) itemView.findViewById(R.id.textview_before_sleep);
        textview_random = (TextView) itemView.findViewById(R.id.textview_random);

        mArrayListValue.add(textview_before_breakfast);
        mArrayListValue.add(textview_after_breakfast);
        mArrayListValue.add(textview_before_lunch);
        mArrayListValue.add(textview_after_lunch);
        mArrayListValue.add(textview_before_dinner);
        mArrayListValue.add(textview_after_dinner);
        mArrayListValue.add(textview_before_sleep);
        mArrayListValue.add(textview_random);

        textview_before_breakfast_count = (TextView) itemView.findViewById(R.id.textview_before_breakfast_count);
        textview_after_breakfast_count = (TextView) itemView.findViewById(R.id.textview_after_breakfast_count);
        textview_before_lunch_count = (TextView) itemView.findViewById(R.id.textview_before_lunch_count);
        textview_after_lunch_count = (TextView) itemView.findViewById(R.id.textview_after_lunch_count);
        textview_before_dinner_count = (TextView) itemView.findViewById(R.id.textview_before_dinner_count);
        textview_after_dinner_count = (TextView) itemView.findViewById(R.id.textview_after_dinner_count);
        textview_before_sleep_count = (TextView) itemView.findViewById(R.id.textview_before_sleep_count);
        textview_random_count = (TextView) itemView.findViewById(R.id.textview_random_count);

        mArrayListMeasureCount.add(textview_before_breakfast_count);
        mArrayListMeasureCount.add(textview_after_breakfast_count);
        mArrayListMeasureCount.add(textview_before_lunch_count);
        mArrayListMeasureCount.add(textview_after_lunch_count);
        mArrayListMeasureCount.add(textview_before_dinner_count);
        mArrayListMeasureCount.add(textview_after_dinner_count);
        mArrayListMeasureCount.add(textview_before_sleep_count);
        mArrayListMeasureCount.add(textview_random_count);

        imageView_before_breakfast_background = (ImageView) itemView.findViewById(R.id.imageview_before_breakfast_background);
        imageView_after_breakfast_background = (ImageView) itemView.findViewById(R.id.imageview_after_breakfast_background);
        imageView_before_lunch_background = (ImageView) itemView.findViewById(R.id.imageview_before_lunch_background);
        imageView_after_lunch_background = (ImageView) itemView.findViewById(R.id.imageview_after_lunch_background);
        imageView_before_dinner_background = (ImageView) itemView.findViewById(R.id.imageview_before_dinner_background);
        imageView_after_dinner_background = (ImageView) itemView.findViewById(R.id.imageview_after_dinner_background);
        imageView_before_sleep_background = (ImageView) itemView.findViewById(R.id.imageview_before_sleep_background);
        imageView_random_background = (ImageView) itemView.findViewById(R.id.imageview_random_background);

        mArrayListMeasureBackground.add(imageView_before_breakfast_background);
        mArrayListMeasureBackground.add(imageView_after_breakfast_background);
        mArrayListMeasureBackground.add(imageView_before_lunch_background);
        mArrayListMeasureBackground.add(imageView_after_lunch_background);
        mArrayListMeasureBackground.add(imageView_before_dinner_background);
        mArrayListMeasureBackground.add(imageView_after_dinner_background);
        mArrayListMeasureBackground.add(imageView_before_sleep_background);
        mArrayListMeasureBackground.add(imageView_random_background);

        imageView_before_breakfast_capsule = (ImageView) itemView.findViewById(R.id.imageview_before_breakfast_capsule);
        imageView_after_breakfast_capsule = (ImageView) itemView.findViewById(R.id.imageview_after_breakfast_capsule);
        imageView_before_lunch_capsule = (ImageView) itemView.findViewById(R.id.imageview_before_lunch_capsule);
        imageView_after_lunch_capsule = (ImageView) itemView.findViewById(R.id.imageview_after_lunch_capsule);
        imageView_before_dinner_capsule = (ImageView) itemView.findViewById(R.id.imageview_before_dinner_capsule);
        imageView_after_dinner_capsule = (ImageView) itemView.findViewById(R.id.imageview_after_dinner_capsule);
        imageView_before_sleep_capsule = (ImageView) itemView.findViewById(R.id.imageview_after_before_sleep_capsule);
        imageView_random_capsule = (ImageView) itemView.findViewById(R.id.imageview_random_capsule);

        mArrayListCapsule.add(imageView_before_breakfast_capsule);
        mArrayListCapsule.add(imageView_after_breakfast_capsule);
        mArrayListCapsule.add(imageView_before_lunch_capsule);
        mArrayListCapsule.add(imageView_after_lunch_capsule);
        mArrayListCapsule.add(imageView_before_dinner_capsule);
        mArrayListCapsule.add(imageView_after_dinner_capsule);
        mArrayListCapsule.add(imageView_before_sleep_capsule);
        mArrayListCapsule.add(imageView_random_capsule);
    }

    /**
     * 初始化页面显示
     */
    public void initView() {

        // Even indexes (0, 2, 4, 6) get the light grey stripe and odd ones get a transparent
        // background (colour 0); for example i = 3 gives 3 % 2 = 1, so that cell is transparent.
        for (int i = 0; i < mArrayListValue.size(); i++) {
            TextView view = mArrayListValue.get(i);
            view.setText("");
            if(i%2>0){
                view.setBackgroundColor(0);
            }else{
                view.setBackgroundColor(GlobalContext.getInstance().getResources().getColor(R.color.light_grey));
            }
        }

        // Clearing the count text and hiding the badge and capsule below returns every cell to the
        // empty state that setData expects to overwrite.
        for (TextView measureCount : mArrayListMeasureCount) {
            measureCount.setText("");
        }

        for (ImageView measureBackground : mArrayListMeasureBackground) {
            measureBackground.setVisibility(View.GONE);
        }

        for( ImageView capsule: mArrayListCapsule){
            capsule.setVisibility(View.GONE);
        }

    }

    /**
     * 设置值
     */
    public void setData(GuMeasurement measurement, int count, int familyState) {
        // A null measurement leaves the row untouched rather than clearing the cell.
        if (measurement == null) return;
        // The measure point string becomes the cell index; for example "2" selects the third cell
        // in every list. A non-numeric string throws NumberFormatException, and a number outside 0
        // to 7 throws IndexOutOfBoundsException from the list lookups.
        int ss = Integer.valueOf(measurement.getMeasurePoint());
        TextView textView = mArrayListValue.get(ss);
        TextView mTextViewMeasureCount = mArrayListMeasureCount.get(ss);
        ImageView mImageViewMeasureBackground = mArrayListMeasureBackground.get(ss);
        ImageView capsuleImageView = mArrayListCapsule.get(ss);

        float value = measurement.getValue();
        // For familyState 1 and 17, readings are clamped for display: below 0.6 shows LO and above
        // 33.3 shows HI, so 0.5 gives LO, 35.0 gives HI and 5.6 is shown formatted. The bounds
        // themselves (0.6 and 33.3) fall through to the formatted value.
        if (1 == familyState) {
            if (value < 0.6f) {
                textView.setText("LO");
            }
            else if (value > 33.3f) {
                textView.setText("HI");
            }
            else{
                textView.setText(FormatUtil.transformatToString("" + measurement.getValue()));
            }
        }
        else if (17 == familyState) {
            if (value < 0.6f) {
                textView.setText("LO");
            }
            else if (value > 33.3f) {
                textView.setText("HI");
            }
            else{
                textView.setText(FormatUtil.transformatToString("" + measurement.getValue()));
            }
        }
        else{
            // Any other familyState shows the formatted value with no LO or HI clamping.
            textView.setText(FormatUtil.transformatToString("" + measurement.getValue()));
        }

        // A level other than "1" is parsed to an int and mapped to a colour by CommonUtil, with
        // white text on it; level "1" gets the plain striped look with black text. A null level
        // throws NullPointerException at equals, and a non-numeric level other than "1" throws
        // NumberFormatException.
        String level = measurement.getLevel();
        if (!level.equals("1")) {
            textView.setBackgroundColor(GlobalContext.getInstance().getResources().getColor(CommonUtil.getBgColorResource(Integer.valueOf(level))));
            textView.setTextColor(Color.WHITE);
        }else{
            // Even cells get the same light grey as initView; odd cells get white here, whereas
            // initView left them transparent.
            if(ss%2==0){
                textView.setBackgroundColor(GlobalContext.getInstance().getResources().getColor(R.color.light_grey));
            }else{
                textView.setBackgroundColor(Color.WHITE);
            }
            textView.setTextColor(Color.BLACK);
        }

        // The badge appears only when more than one reading shares the cell. Ten or more uses 8sp
        // text so two digits fit, otherwise 10sp: count 12 shows "12" at 8sp, count 3 shows "3" at
        // 10sp, and count 1 or 0 hides the badge and clears its text.
        if (count > 1) {
            mImageViewMeasureBackground.setVisibility(View.VISIBLE);
            if (count > 9) {
                mTextViewMeasureCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else {
                mTextViewMeasureCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
            mTextViewMeasureCount.setText(count + "");

        } else {
            mImageViewMeasureBackground.setVisibility(View.GONE);
            mTextViewMeasureCount.setText("");
        }

        // A medicine value of 0 hides the capsule icon, and any other value shows it.
        if(measurement.getMedicine()==0){
            capsuleImageView.setVisibility(View.GONE);
        }else{
            capsuleImageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 返回相应的view
     */
    public TextView getTextViewByLevel(int ss){
        // The argument is the same measure point index used by setData, not a level; it returns
        // that cell's value text.
        return mArrayListValue.get(ss);
    }

}
