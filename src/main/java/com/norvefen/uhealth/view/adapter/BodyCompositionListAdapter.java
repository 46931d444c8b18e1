/*
 * Feeds an expandable list of body-composition measures. Each group row shows one measure's value,
 * unit and level badge, and its single child row shows a ColorBar scale with a description and a
 * tip. setData copies a BodyFat's eight values and level strings into the parallel vals and levels
 * arrays, along with the gender, age, height and weight that pick the scale ranges; reset restores
 * the defaults. Nearly every resource is found by name, built from the group's entry in the
 * weight_item string array plus a suffix. The order of that array therefore has to match the fixed
 * index order of vals, levels, units and the switch in getChildView.
 */
package com.norvefen.uhealth.view.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.global.utils.BodyFatUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.widget.ColorBar;

import in.srain.cube.util.LocalDisplay;

public class BodyCompositionListAdapter extends BaseExpandableListAdapter {

    /**
     * Size of vals and levels. Group positions index these arrays directly, so weight_item must
     * not list more entries than this.
     */
    private static final int ITEMS_COUNT = 8;
    /**
     * Unit per group, in the fixed order weight, BMI, fat, water, BMR, visceral fat, muscle,
     * bones; an empty string shows no unit.
     */
    private static final String[] units = new String[]{"kg", "", "%", "%", "", "级", "kg", "kg"};

    /**
     * Display text per group. Entries stay null until setData, and again after reset.
     */
    private String[] vals = new String[ITEMS_COUNT];
    /**
     * Level string per group. It is used as a resource-name suffix, and in getBackground as a
     * numeric index into the group's colour array.
     */
    private String[] levels;
    /**
     * Resource-name stems from R.array.weight_item; their count is the group count.
     */
    private String[] prefix;
    /**
     * Defaults for the range lookups in getChildView until setData supplies a real profile; reset
     * puts the same values back.
     */
    private String gender = "0";
    private int age = 25;
    private int height = 170;
    private float weight = 65.0f;
    /**
     * Last measurement. While it is null, every ColorBar is set to 0.
     */
    private BodyFat bodyFat;
    private Context context;
    private LayoutInflater mInflater;

    public BodyCompositionListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefix = context.getResources().getStringArray(R.array.weight_item);
        levels = new String[ITEMS_COUNT];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There are no backing item objects, because views are built from the arrays and fields;
        // getChild and getGroup return null.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A new row keeps its holder in the view tag, so a reused row skips the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_weight_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Comment labels come from the array named stem + "_comment". The colours come from stem +
        // "_color" and are shared with the group badge.
        holder.colorBar.setComments(context.getResources().getStringArray(ResourceUtil.getArrayId(prefix[groupPosition] + "_comment")));
        int[] colors = getColorArray(groupPosition);
        float val;
        // Each case picks the range boundaries and marker labels for one measure. Weight depends
        // on height, fat and BMR on gender and age, water on gender, muscle on gender and height,
        // and bones on gender and weight. BMI and visceral fat use fixed Standards tables.
        switch (groupPosition) {

            case 0:
                holder.colorBar.setMarkers(BodyFatUtil.getWeightMarker(height));
                holder.colorBar.setFragments(BodyFatUtil.getWeightArray(height), colors);
                holder.colorBar.setDisplayText(vals[groupPosition]);
                if (bodyFat != null) {
                    val = bodyFat.getWeight();
                    holder.colorBar.setValue(val);
                } else {
                    holder.colorBar.setValue(0);
                }
                break;
            case 1:
                holder.colorBar.setMarkers(context.getResources().getStringArray(R.array.bmi_marker));
                holder.colorBar.setFragments(BodyFatUtil.Standards.bmi, colors);
                holder.colorBar.setDisplayText(vals[groupPosition]);
                if (bodyFat != null) {
                    val = bodyFat.getBmi();
                    holder.colorBar.setValue(val);
                } else {
                    holder.colorBar.setValue(0);
                }
                break;
            case 2:
                holder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getFatMarkerId(gender, age)));
                holder.colorBar.setFragments(BodyFatUtil.getFatArray(gender, age), colors);
                holder.colorBar.setDisplayText(vals[groupPosition]);
                if (bodyFat != null) {
                    val = bodyFat.getFat();
                    holder.colorBar.setValue(val);
                } else {
                    holder.colorBar.setValue(0);
                }
                break;
            case 3:
                holder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getWaterMarkerId(gender)));
                holder.colorBar.setFragments(BodyFatUtil.getWaterArray(gender), colors);
                holder.colorBar.setDisplayText(vals[groupPosition]);
                if (bodyFat != null) {
                    val = bodyFat.getWater();
                    holder.colorBar.setValue(val);
                } else {
                    holder.colorBar.setValue(0);
                }
                break;
            case 4:
                holder.colorBar.setMarkers(BodyFatUtil.getBmrMarker(gender, age));
                holder.colorBar.setFragments(BodyFatUtil.getBmrArray(gender, age), colors);
                holder.colorBar.setDisplayText(vals[groupPosition]);
                if (bodyFat != null) {
                    val = bodyFat.getBmr();
                    holder.colorBar.setValue(val);
                } else {
                    holder.colorBar.setValue(0);
                }
                break;
            case 5:
                holder.colorBar.setMarkers(context.getResources().getStringArray(R.array.vf_marker));
                holder.colorBar.setFragments(BodyFatUtil.Standards.visceral_fat, colors);
                holder.colorBar.setDisplayText(vals[groupPosition]);
                if (bodyFat != null) {
                    val = bodyFat.getVisceralFat();
                    holder.colorBar.setValue(val);
                } else {
                    holder.colorBar.setValue(0);
                }
                break;
            case 6:
                holder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getMuscleMarkerId(gender, height)));
                holder.colorBar.setFragments(BodyFatUtil.getMuscleArray(gender, height), colors);
                holder.colorBar.setDisplayText(vals[groupPosition]);
                if (bodyFat != null) {
                    val = bodyFat.getMuscle();
                    holder.colorBar.setValue(val);
                } else {
                    holder.colorBar.setValue(0);
                }
                break;
            case 7:
                holder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getBonesMarkerId(gender, weight)));
                holder.colorBar.setFragments(BodyFatUtil.getBonesArray(gender, weight), colors);
                holder.colorBar.setDisplayText(vals[groupPosition]);
                if (bodyFat != null) {
                    val = bodyFat.getBones();
                    holder.colorBar.setValue(val);
                } else {
                    holder.colorBar.setValue(0);
                }
                break;
        }

        // The description is optional: when the lookup for stem + "_des" yields id 0, the view is
        // hidden.
        int resId = ResourceUtil.getStringId(prefix[groupPosition] + "_des");
        if (resId != 0) {
            holder.mDescription.setText(resId);
            holder.mDescription.setVisibility(View.VISIBLE);
        } else {
            holder.mDescription.setVisibility(View.GONE);
        }
        // The tip name includes the level, so level "2" gives stem + "_tip_2". With no level set,
        // Java string concatenation gives the suffix "null". The dashed divider shows and hides
        // together with the tip.
        resId = ResourceUtil.getStringId(prefix[groupPosition] + "_tip_" + levels[groupPosition]);
        if (resId != 0) {
            holder.mTip.setText(resId);
            holder.mTip.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.mTip.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every measure has exactly one child, the scale row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return prefix.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_weight_parent, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Icon, label and remark are all found by name from the stem: "ic_" + stem, the stem
        // itself, and stem + "_remark_" + level.
        holder.icon.setImageResource(ResourceUtil.getDrawableId("ic_" + prefix[groupPosition]));
        holder.mLabel.setText(ResourceUtil.getStringId(prefix[groupPosition]));
        holder.mVal.setText(vals[groupPosition]);
        holder.mUnit.setText(units[groupPosition]);
        // Without a level, both the remark badge and the unit are hidden, so the row shows only
        // the icon, label and value.
        if (!TextUtils.isEmpty(levels[groupPosition])) {
            holder.mRemark.setBackground(getBackground(groupPosition, levels[groupPosition]));
            holder.mRemark.setText(ResourceUtil.getStringId(prefix[groupPosition] + "_remark_" + levels[groupPosition]));
            holder.mRemark.setVisibility(View.VISIBLE);
            holder.mUnit.setVisibility(View.VISIBLE);
        } else {
            holder.mRemark.setVisibility(View.GONE);
            holder.mUnit.setVisibility(View.GONE);
        }
        // The arrow follows the expansion state that the list passes in.
        if (isExpanded) {
            holder.mIndicator.setImageResource(R.drawable.ic_up);
        } else {
            holder.mIndicator.setImageResource(R.drawable.ic_down);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not declared stable.
        return false;
    }

    /**
     * 指定位置上的子元素是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Converts the colour names in stem + "_color" to colour ints through CommonUtil for the
     * ColorBar fragments.
     */
    private int[] getColorArray(int pos) {
        return CommonUtil.getColorArray(context.getResources().getStringArray(ResourceUtil.getArrayId(prefix[pos] + "_color")));
    }

    private Drawable getBackground(int pos, String level) {
        String[] colors = context.getResources().getStringArray(ResourceUtil.getArrayId(prefix[pos] + "_color"));
        final GradientDrawable drawable = new GradientDrawable();
        // The level is parsed as an index into that same colour-name array, so level "1" picks the
        // second name, which is then resolved to a colour id. A non-numeric level throws
        // NumberFormatException.
        drawable.setColor(ContextCompat.getColor(context, ResourceUtil.getColorId(colors[Integer.parseInt(level)])));
        // A corner radius of 2dp, converted to pixels.
        drawable.setCornerRadius(LocalDisplay.dp2px(2.0f));
        return drawable;
    }

    /**
     * 刷新数据
     */
    public void setData(BodyFat bodyFat, String gender, int age, int height) {
        // bodyFat must not be null. Each value is kept as its String.valueOf text, and each level
        // is kept as returned.
        vals[0] = String.valueOf(bodyFat.getWeight());
        vals[1] = String.valueOf(bodyFat.getBmi());
        vals[2] = String.valueOf(bodyFat.getFat());
        vals[3] = String.valueOf(bodyFat.getWater());
        vals[4] = String.valueOf(bodyFat.getBmr());
        vals[5] = String.valueOf(bodyFat.getVisceralFat());
        vals[6] = String.valueOf(bodyFat.getMuscle());
        vals[7] = String.valueOf(bodyFat.getBones());

        levels[0] = bodyFat.getWeightLevel();
        levels[1] = bodyFat.getBmiLevel();
        levels[2] = bodyFat.getFatLevel();
        levels[3] = bodyFat.getWaterLevel();
        levels[4] = bodyFat.getBmrLevel();
        levels[5] = bodyFat.getVisceralFatLevel();
        levels[6] = bodyFat.getMuscleLevel();
        levels[7] = bodyFat.getBonesLevel();

        this.gender = gender;
        this.age = age;
        this.height = height;
        // The measured weight feeds the bones ranges in getChildView; it is separate from the
        // height passed in.
        this.weight = bodyFat.getWeight();
        this.bodyFat = bodyFat;
        // One notify redraws both group and child rows from the new arrays.
        notifyDataSetChanged();
    }

    public void reset() {
        // Fresh null-filled arrays clear every value and level, so group rows lose their remark
        // and unit until the next setData.
        vals = new String[ITEMS_COUNT];
        levels = new String[ITEMS_COUNT];
        gender = "0";
        height = 170;
        age = 25;
        weight = 65.0f;
        bodyFat = null;
        notifyDataSetChanged();
    }

    /**
     * Holder for a group row, kept in the row's tag; ButterKnife.bind fills the annotated fields
     * from itemView.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView icon;
        @BindView(R.id.text_label_item)
        TextView mLabel;
        @BindView(R.id.text_val)
        TextView mVal;
        @BindView(R.id.text_unit)
        TextView mUnit;
        @BindView(R.id.text_remark)
        TextView mRemark;
        @BindView(R.id.img_indicator)
        ImageView mIndicator;
        @BindView(R.id.text_count)
        TextView mCount;
        @BindView(R.id.layout_item)
        ViewGroup layout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the scale row, with the same tag-and-bind pattern as GroupViewHolder.
     */
    public static final class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.color_bar)
        ColorBar colorBar;
        @BindView(R.id.text_description)
        TextView mDescription;
        @BindView(R.id.text_tip)
        TextView mTip;
        @BindView(R.id.divider_dash)
        View divider;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
