/*
 * Shows one row of a grid with eight measurement slots, each made of a value text, a count text, a
 * count background image and a capsule image. The constructor finds every view and adds each group
 * to a parallel list in the same slot order, so one slot index selects all four views of a slot.
 * initView resets every slot to blank and hidden. setData then fills only the slot named by a
 * measurement's measure point, so a reused holder needs initView before its setData calls, or
 * other slots keep their earlier content.
 */
package com.norvefen.uhealth.view.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;

import java.util.ArrayList;

public class BgMapViewHolder extends RecyclerView.ViewHolder {


    /**
     * Date label for the row; it is bound here but is not in any slot list, so initView and
     * setData leave it untouched.
     */
    public TextView textview_date;

    /**
     * Value texts, one per slot; their order in mArrayListValue below, from before breakfast to
     * random, defines slot indices 0 to 7.
     */
    public TextView textview_before_breakfast;

    public TextView textview_after_breakfast;

    public TextView textview_before_lunch;

    public TextView textview_after_lunch;

    public TextView textview_before_dinner;

    public TextView textview_after_dinner;

    public TextView textview_before_sleep;

    public TextView textview_random;


    /**
     * Count texts, drawn over the matching background image when setData gets a count above 1.
     */
    public TextView textview_before_breakfast_count;

    public TextView textview_after_breakfast_count;

    public TextView textview_before_lunch_count;

    public TextView textview_after_lunch_count;

    public TextView textview_before_dinner_count;

    public TextView textview_after_dinner_count;

    public TextView textview_before_sleep_count;

    public TextView textview_random_count;


    /**
     * Badge images behind the count texts; setData makes one visible only when its count is above
     * 1.
     */
    public ImageView imageView_before_breakfast_background;

    public ImageView imageView_after_breakfast_background;

    public ImageView imageView_before_lunch_background;

    public ImageView imageView_after_lunch_background;

    public ImageView imageView_before_dinner_background;

    public ImageView imageView_after_dinner_background;

    public ImageView imageView_before_sleep_background;

    public ImageView imageView_random_background;


    /**
     * Capsule icons, visible only for measurements whose medicine value is non-zero.
     */
    public ImageView imageView_before_breakfast_capsule;

    public ImageView imageView_after_breakfast_capsule;

    public ImageView imageView_before_lunch_capsule;

    public ImageView imageView_after_lunch_capsule;

    public ImageView imageView_before_dinner_capsule;

    public ImageView imageView_after_dinner_capsule;

    public ImageView imageView_before_sleep_capsule;

    public ImageView imageView_random_capsule;


    // For init view
    private ArrayList<TextView> mArrayListValue = new ArrayList<TextView>();
    /**
     * mArrayListValue and the three lists here are parallel: each holds exactly eight views, and
     * index i in every list belongs to the same slot.
     */
    private ArrayList<TextView> mArrayListMeasureCount = new ArrayList<TextView>();
    private ArrayList<ImageView> mArrayListMeasureBackground = new ArrayList<ImageView>();
    private ArrayList<ImageView> mArrayListCapsule = new ArrayList<ImageView>();

    public BgMapViewHolder(View itemView) {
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

        // The add order here must match the measure point numbering that setData uses as an index,
        // or values land in the wrong column.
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

        // Same slot order as mArrayListValue, which setData relies on when it indexes both lists
        // with one measure point.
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

        // Same order again, so the background at index i sits with count text i.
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

        // Same order; index 6 is the before-sleep capsule and index 7 the random one.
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
     * Clears all eight slots of a recycled row. It empties the value and count texts, hides every
     * badge and capsule, and restores the striped backgrounds. Call it before setData when
     * binding, since setData changes only one slot.
     */
    public void initView() {
        for (int i = 0; i < mArrayListValue.size(); i++) {
            TextView textView = mArrayListValue.get(i);
            textView.setText("");
            
            // Even slots (0, 2, 4, 6) get light grey and odd ones transparent, giving alternating
            // column stripes; for slot 3, 3 % 2 is 1, so it is transparent.
            if((i%2) >0){
                textView.setBackgroundColor(Color.TRANSPARENT);
            }else{
                // The color resource is resolved through the app-wide resources from
                // GlobalContext, not through itemView's context.
                textView.setBackgroundColor(GlobalContext.getInstance().getResources().getColor(R.color.light_grey));
            }
        }

        for (TextView textView : mArrayListMeasureCount) {
            textView.setText("");
        }
        
        for (ImageView imageView : mArrayListMeasureBackground) {
            imageView.setVisibility(View.GONE);
        }
        
        for (ImageView imageView : mArrayListCapsule) {
            imageView.setVisibility(View.GONE);
        }
    }
   
    /**
     * Fills the one slot chosen by the measurement's measure point with its value, level coloring,
     * count badge and capsule. A null measurement does nothing, leaving every slot as it was.
     */
    public void setData(BGMeasurement lastBGMeasurements, int count) {
        if(lastBGMeasurements != null) {
            // The measure point string must parse as an integer from 0 to 7. A non-numeric string
            // throws NumberFormatException, and any other number throws IndexOutOfBoundsException
            // from the list lookups below.
            int measurePoint = Integer.valueOf(lastBGMeasurements.getMeasurePoint());
            TextView textViewBgValue = mArrayListValue.get(measurePoint);
            TextView textViewMeasureCount = mArrayListMeasureCount.get(measurePoint);
            ImageView imageViewCount = mArrayListMeasureBackground.get(measurePoint);
            ImageView imageViewCapsule = mArrayListCapsule.get(measurePoint);
            
            // The value is turned into a String by concatenation with "" and then passed to
            // FormatUtil for display.
            textViewBgValue.setText(FormatUtil.transformatToString(lastBGMeasurements.getValue() + ""));
            String level = lastBGMeasurements.getLevel();
            // Any level other than "1" gets a background from CommonUtil.getBgColorResource for
            // that level, plus white text. Level "1" keeps a stripe with black text. The level
            // must be non-null and, when it is not "1", numeric.
            if (!level.equals("1")) {
                textViewBgValue.setBackgroundColor(GlobalContext.getInstance().getResources().getColor(
                        CommonUtil.getBgColorResource(Integer.valueOf(level))));
                textViewBgValue.setTextColor(Color.WHITE);
            }else{
                // Even slots go back to light grey as in initView, but odd slots become white here
                // rather than transparent; for measure point 5, 5 % 2 is 1, so the background is
                // white.
                if((measurePoint%2)==0){
                    textViewBgValue.setBackgroundColor(GlobalContext.getInstance().getResources().getColor(R.color.light_grey));
                }else{
                    textViewBgValue.setBackgroundColor(Color.WHITE);
                }
                
                textViewBgValue.setTextColor(Color.BLACK);
            }
            // For count 12 the badge is shown and the text is 8sp and reads "12". For count 3 it
            // is 10sp and reads "3". For 1, 0 or a negative count the badge is hidden and the text
            // cleared.
            if(count > 1) {
                imageViewCount.setVisibility(View.VISIBLE);
                if (count > 9) {
                    textViewMeasureCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                } else {
                    textViewMeasureCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
                textViewMeasureCount.setText(count + "");
            }else{
                imageViewCount.setVisibility(View.GONE);
                textViewMeasureCount.setText("");
            }
            
            // Any non-zero medicine value shows the capsule; only 0 hides it.
            if(lastBGMeasurements.getMedicine() == 0){
                imageViewCapsule.setVisibility(View.GONE);
            }else{
                imageViewCapsule.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the value text of the slot at the given index, 0 to 7 in mArrayListValue order;
     * out-of-range indices throw IndexOutOfBoundsException.
     */
    public TextView getTextViewByLevel(int position) {
        return mArrayListValue.get(position);
    }
}
