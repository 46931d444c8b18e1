/*
 * Drives an expandable body-composition report: each group row shows one measurement and expands
 * into a single detail row with a coloured range bar. setData copies a BodyFat record's eight
 * values and level codes into the parallel vals and levels arrays, stores the profile used for the
 * ranges, and notifies the list. getGroupView and getChildView read those arrays by group position
 * and build resource names from the matching weight_item entry. reset restores the empty state and
 * the default profile.
 */
package com.norvefen.uhealth.view.activity.device.fat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.ResourceUtil;
import com.norvefen.uhealth.viewModel.model.fat.BodyFat;

/**
 * 身体成分报表
 */
public class BodyCompositionListAdapter extends BaseExpandableListAdapter {

    /**
     * Slot count for vals and levels, matching the eight measurements setData fills and the eight
     * units entries.
     */
    private static final int ITEMS_COUNT = 8;

    private Context context;
    /**
     * One name per group from the weight_item array, used as the base for resource lookups such as
     * the ic_ icon, the label string and the _comment, _color, _des, _remark_ and _tip_ names, so
     * its order must follow the measurement order in setData.
     */
    private String[] prefix;
    //键值资源找前缀
    private String[] vals = new String[ITEMS_COUNT];//显示值
    /**
     * Level code per measurement, held as a decimal string: it indexes the _color array in
     * getBackground and completes the _remark_ and _tip_ names. Like vals, every entry is null
     * until setData runs.
     */
    private String[] levels = new String[ITEMS_COUNT];//在标准中的等级
    private LayoutInflater mInflater;
    /**
     * Profile defaults (gender code "0", age 25, height 170, weight 65) feed the standard ranges
     * until setData replaces them; reset restores the same values.
     */
    private String gender = "0";
    private int age = 25;
    private int height = 170;
    private float weight = 65;
    private BodyFat bodyFat;
    /**
     * Unit text per group position; entries 1 and 4 (BMI and BMR in the switch below) are blank,
     * and a unit shows only when its group has a level.
     */
    private static final String[] units = {"kg", "", "%", "%", "", "级", "kg", "kg"};


    public BodyCompositionListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefix = context.getResources().getStringArray(R.array.weight_item);
        levels = new String[ITEMS_COUNT];
    }

    @Override
    public int getGroupCount() {
        // Every position indexes the eight-entry vals, levels and units arrays, so the resource
        // array must list no more than eight names.
        return prefix.length;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null because getChildView reads the adapter's fields by group position instead
        // of a child object.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        // A holder is inflated and tagged only for a fresh row; a recycled convertView reuses its
        // tagged holder, which is why every view below is set on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_weight_parent, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.icon.setImageResource(ResourceUtil.getDrawableId(context, "ic_" + prefix[groupPosition]));
        groupViewHolder.mLabel.setText(ResourceUtil.getStringId(context, prefix[groupPosition]));
        groupViewHolder.mVal.setText(vals[groupPosition]);
        groupViewHolder.mUnit.setText(units[groupPosition]);
        // A null or empty level hides the remark and unit, as for every row before setData.
        // Otherwise the remark text is the string named by the entry plus _remark_ plus the level,
        // and its badge comes from getBackground.
        if (!TextUtils.isEmpty(levels[groupPosition])) {
            groupViewHolder.mRemark.setBackground(getBackground(groupPosition, levels[groupPosition]));
            groupViewHolder.mRemark.setText(ResourceUtil.getStringId(context,
                    prefix[groupPosition] + "_remark_" + levels[groupPosition]));
            groupViewHolder.mRemark.setVisibility(View.VISIBLE);
            groupViewHolder.mUnit.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.mRemark.setVisibility(View.GONE);
            groupViewHolder.mUnit.setVisibility(View.GONE);
        }
        if (isExpanded) {
            groupViewHolder.mIndicator.setImageResource(R.drawable.ic_up);
        } else {
            groupViewHolder.mIndicator.setImageResource(R.drawable.ic_down);
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_weight_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Child views are recycled across groups, so the comments, markers, segments, text and
        // value of the bar are all set again on each call.
        childViewHolder.colorBar.setComments(context.getResources().getStringArray(ResourceUtil.getArrayId(context,
                prefix[groupPosition] + "_comment")));
        int[] colorArray = getColorArray(groupPosition);
        // Segment bounds depend on the stored profile: weight uses height, fat and BMR use gender
        // and age, water uses gender, muscle uses gender and height, and bones use gender and
        // weight. BMI and visceral fat use fixed Standards arrays. With no record the bar value is
        // 0.
        switch (groupPosition) {
            case 0://体重
                childViewHolder.colorBar.setMarkers(BodyFatUtil.getWeightMarker(height));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getWeightArray(height), colorArray);
                childViewHolder.colorBar.setDisplayText(vals[groupPosition]);
                if (null != bodyFat) {
                    childViewHolder.colorBar.setValue(bodyFat.getWeight());
                } else {
                    childViewHolder.colorBar.setValue(0);
                }
                break;
            case 1://BMI
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(R.array.bmi_marker));
                childViewHolder.colorBar.setFragments(BodyFatUtil.Standards.bmi, colorArray);
                childViewHolder.colorBar.setDisplayText(vals[groupPosition]);
                if (null != bodyFat) {
                    childViewHolder.colorBar.setValue(bodyFat.getBmi());
                } else {
                    childViewHolder.colorBar.setValue(0);
                }
                break;
            case 2://体脂率
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getFatMarkerId
                        (gender, age)));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getFatArray(gender, age), colorArray);
                childViewHolder.colorBar.setDisplayText(vals[groupPosition]);
                if (null != bodyFat) {
                    childViewHolder.colorBar.setValue(bodyFat.getFat());
                } else {
                    childViewHolder.colorBar.setValue(0);
                }
                break;
            case 3://身体水分
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getWaterMarkerId
                        (gender)));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getWaterArray(gender), colorArray);
                childViewHolder.colorBar.setDisplayText(vals[groupPosition]);
                if (null != bodyFat) {
                    childViewHolder.colorBar.setValue(bodyFat.getWater());
                } else {
                    childViewHolder.colorBar.setValue(0);
                }
                break;
            case 4://基础代谢率
                childViewHolder.colorBar.setMarkers(BodyFatUtil.getBmrMarker(gender, age));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getBmrArray(gender, age), colorArray);
                childViewHolder.colorBar.setDisplayText(vals[groupPosition]);
                if (null != bodyFat) {
                    childViewHolder.colorBar.setValue(bodyFat.getBmr());
                } else {
                    childViewHolder.colorBar.setValue(0);
                }
                break;
            case 5://内脏脂肪等级
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(R.array.vf_marker));
                childViewHolder.colorBar.setFragments(BodyFatUtil.Standards.visceral_fat, colorArray);
                childViewHolder.colorBar.setDisplayText(vals[groupPosition]);
                if (null != bodyFat) {
                    childViewHolder.colorBar.setValue(bodyFat.getVisceralFat());
                } else {
                    childViewHolder.colorBar.setValue(0);
                }
                break;
            case 6://肌肉量
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getMuscleMarkerId
                        (gender, height)));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getMuscleArray(gender, height), colorArray);
                childViewHolder.colorBar.setDisplayText(vals[groupPosition]);
                if (null != bodyFat) {
                    childViewHolder.colorBar.setValue(bodyFat.getMuscle());
                } else {
                    childViewHolder.colorBar.setValue(0);
                }
                break;
            case 7://骨量
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getBonesMarkerId
                        (gender, weight)));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getBonesArray(gender, weight), colorArray);
                childViewHolder.colorBar.setDisplayText(vals[groupPosition]);
                if (null != bodyFat) {
                    childViewHolder.colorBar.setValue(bodyFat.getBones());
                } else {
                    childViewHolder.colorBar.setValue(0);
                }
                break;
        }
        // The description shows only if a string named by the entry plus _des resolves; an id of 0
        // is treated as missing.
        int id = ResourceUtil.getStringId(context, prefix[groupPosition] + "_des");
        if (id != 0) {
            childViewHolder.mDescription.setText(id);
            childViewHolder.mDescription.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.mDescription.setVisibility(View.GONE);
        }

        // The tip name appends the level, and a null level concatenates as the text null, so
        // before setData the lookup uses a name ending in _tip_null. An id of 0 hides both the tip
        // and the divider.
        int tipId = ResourceUtil.getStringId(context, prefix[groupPosition] + "_tip_" + levels[groupPosition]);
        if (tipId != 0) {
            childViewHolder.mTip.setText(tipId);
            childViewHolder.mTip.setVisibility(View.VISIBLE);
            childViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.mTip.setVisibility(View.GONE);
            childViewHolder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group expands to exactly one detail row holding the bar, the description and the
        // tip.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * Caches the group row's views in the row's tag so recycled rows skip repeated lookups.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView mCount;
        ImageView icon;
        TextView mLabel, mVal, mUnit, mRemark;
        ViewGroup layout;
        ImageView mIndicator;

        public GroupViewHolder(View itemView) {
            super(itemView);
            mCount = (TextView) itemView.findViewById(R.id.text_count);
            icon = (ImageView) itemView.findViewById(R.id.img_icon);
            mLabel = (TextView) itemView.findViewById(R.id.text_label_item);
            mVal = (TextView) itemView.findViewById(R.id.text_val);
            mUnit = (TextView) itemView.findViewById(R.id.text_unit);
            mRemark = (TextView) itemView.findViewById(R.id.text_remark);
            mIndicator = (ImageView) itemView.findViewById(R.id.img_indicator);
            layout = (ViewGroup) itemView.findViewById(R.id.layout_item);
        }
    }

    public static final class ChildViewHolder extends RecyclerView.ViewHolder {

        ColorBar colorBar;
        TextView mDescription, mTip;
        View divider;

        public ChildViewHolder(View itemView) {
            super(itemView);
            colorBar = (ColorBar) itemView.findViewById(R.id.color_bar);
            mDescription = (TextView) itemView.findViewById(R.id.text_description);
            mTip = (TextView) itemView.findViewById(R.id.text_tip);
            divider = itemView.findViewById(R.id.divider_dash);
        }
    }

    /**
     * Reads the colour names from the array named by the entry plus _color and has
     * CommonUtil.getColorArray turn them into the int array that setFragments pairs with the
     * segment bounds.
     */
    private int[] getColorArray(int groupPosition) {
        return CommonUtil.getColorArray(context.getResources().getStringArray(ResourceUtil.getArrayId(context,
                prefix[groupPosition] + "_color")), context);
    }

    /**
     * Builds the remark badge. The level is parsed as an index into the same _color array, so
     * level "2" picks the third colour name, which is resolved as a colour resource and drawn with
     * a corner radius of 2.
     */
    private Drawable getBackground(int groupPosition, String level) {
        String[] colors = context.getResources().getStringArray(ResourceUtil.getArrayId(context,
                prefix[groupPosition] + "_color"));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, ResourceUtil.getColorId(context, colors[Integer.parseInt
                (level)])));
        drawable.setCornerRadius(2);
        return drawable;
    }


    /**
     * info must be non-null. Gender, age and height come from the arguments, but the weight used
     * for the bone ranges is read from the record. The index order here decides which group shows
     * which measurement.
     */
    public void setData(BodyFat info, String gender, int age, int height) {
        //更新值
        vals[0] = String.valueOf(info.getWeight());
        vals[1] = String.valueOf(info.getBmi());
        vals[2] = String.valueOf(info.getFat());
        vals[3] = String.valueOf(info.getWater());
        vals[4] = String.valueOf(info.getBmr());
        vals[5] = String.valueOf(info.getVisceralFat());
        vals[6] = String.valueOf(info.getMuscle());
        vals[7] = String.valueOf(info.getBones());

        //更新等级
        levels[0] = info.getWeightLevel();
        levels[1] = info.getBmiLevel();
        levels[2] = info.getFatLevel();
        levels[3] = info.getWaterLevel();
        levels[4] = info.getBmrLevel();
        levels[5] = info.getVisceralFatLevel();
        levels[6] = info.getMuscleLevel();
        levels[7] = info.getBonesLevel();

        this.gender = gender;
        this.age = age;
        this.height = height;
        weight = info.getWeight();
        bodyFat = info;
        notifyDataSetChanged();
    }

    /**
     * Replaces both arrays with fresh null-filled ones and drops the record, so groups show no
     * value, remark or unit and bars show 0 under the default profile.
     */
    public void reset() {
        vals = new String[ITEMS_COUNT];//显示值
        levels = new String[ITEMS_COUNT];//在标准中的等级
        gender = "0";
        height = 170;
        age = 25;
        weight = 65;
        bodyFat = null;
        notifyDataSetChanged();
    }
}
