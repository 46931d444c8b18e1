/*
 * Shows a body-composition report as six expandable rows (fat, water, bmr, vf, muscle and bones),
 * each with one detail row beneath it. setData must run before the list is shown. It turns a
 * BodyFat record into six groups, moves out-of-normal ones to the front, rebuilds the
 * ExpandableList and its ExpandCollapseController, and stores gender, age, height and weight for
 * the detail ranges. RecyclerView positions are flat, so every bind and view-type lookup converts
 * them back to a group and child through expandableList. A group tap toggles through the
 * controller, which calls onGroupExpanded or onGroupCollapsed to post the row changes.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.ExpandCollapseController;
import com.thoughtbot.expandablerecyclerview.listeners.ExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.global.utils.BodyFatUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;

import in.srain.cube.util.LocalDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BodyFatReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandCollapseListener {

    private BodyFat bodyFat;
    /**
     * Units by index in the order setData builds the groups: fat, water, bmr, vf, muscle, bones;
     * bmr has no unit text.
     */
    private static final String units[] = new String[]{"%", "%", "", "级", "kg", "kg"};
    /**
     * Profile values that pick the standard ranges for the detail rows; these defaults hold until
     * setData replaces them.
     */
    private String gender = "0";
    private int age = 25;
    private int height = 170;
    private float weight = 65F;
    /**
     * Number of groups flagged out of normal by the last setData, from 0 to ITEMS_COUNT; the
     * flagged groups occupy indices 0 to warning - 1.
     */
    private int warning = 0;
    private static final int ITEMS_COUNT = 6;
    /**
     * Group titles in display order, rebuilt by each setData call.
     */
    private List<String> finalOrder = new ArrayList<>();
    /**
     * Titles from the weight_item1 array; their order sets the order of the normal groups placed
     * after the flagged ones.
     */
    private final String[] prefix;
    private List<String> initOrder;
    private Context context;

    /**
     * Both are created only in setData, so getItemCount, binding and group clicks need setData to
     * have run first.
     */
    private ExpandCollapseController expandCollapseController;
    protected ExpandableList expandableList;

    public BodyFatReportAdapter(Context context) {
        this.context = context;
        prefix = context.getResources().getStringArray(R.array.weight_item1);
        initOrder = new ArrayList<>(Arrays.asList(prefix));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // The view type comes from getItemViewType as an ExpandableListPosition type, so only
            // CHILD and GROUP are expected.
            case ExpandableListPosition.CHILD:
                viewHolder = onCreateChildViewHolder(parent, viewType);
                break;
            case ExpandableListPosition.GROUP:
                viewHolder = onCreateGroupViewHolder(parent, viewType);
                break;
            default:
                throw new IllegalArgumentException("viewType is not valid");
        }

        return viewHolder;
    }

    private RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        BodyCompositionListAdapter.GroupViewHolder holder =
                new BodyCompositionListAdapter.GroupViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weight_parent, parent, false)
                );
        // The position is read at click time because expanding or collapsing other groups shifts
        // this row's flat position after the holder was created.
        holder.layout.setOnClickListener(v->{
             onGroupClick(holder.getAdapterPosition());
        });
        return holder;
    }

    private RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new BodyCompositionListAdapter.ChildViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weight_child, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Maps a flat position to a group and child; with group 0 expanded, flat 0 is group 0,
        // flat 1 is its child and flat 2 is group 1.
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPos);

        switch (listPos.type) {
            case ExpandableListPosition.CHILD:
                onBindChildViewHolder(holder, group, listPos.groupPos, listPos.childPos);
                break;
            case ExpandableListPosition.GROUP:
                // Passes the group index rather than the flat position; the count header logic in
                // onBindGroupViewHolder depends on that index.
                onBindGroupViewHolder(holder, group, listPos.groupPos, isGroupExpanded(group));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).type;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        return expandCollapseController.isGroupExpanded(group);
    }

    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        // positionStart is the first child's flat position, so positionStart - 1 is the group row
        // itself, redrawn to flip its indicator and background.
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public void onGroupCollapsed(int positionStart, int itemCount) {
        // Redraws the group row above the removed children so it shows the collapsed indicator and
        // background.
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    public boolean onGroupClick(int flatPos) {
        // The controller takes a flat position, finds its group and expands or collapses it.
        return expandCollapseController.toggleGroup(flatPos);
    }

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }

    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, ExpandableGroup group, int flatPosition, boolean expand) {
        BodyCompositionListAdapter.GroupViewHolder groupViewHolder = (BodyCompositionListAdapter.GroupViewHolder) holder;
        // Each group is a GroupItem built by setData, carrying the display value, unit and level.
        GroupItem groupItem = (GroupItem) group;
        String title = group.getTitle();
        // Names are built from the title, so "fat" loads drawable ic_fat_1 and the string named
        // fat.
        groupViewHolder.icon.setImageResource(ResourceUtil.getDrawableId("ic_" + title + "_1"));
        groupViewHolder.mLabel.setText(ResourceUtil.getStringId(title));
        groupViewHolder.mVal.setText(groupItem.val);
        groupViewHolder.mUnit.setText(groupItem.unit);
        // An empty or null level hides both the remark and the unit.
        if (!TextUtils.isEmpty(groupItem.level)) {
            groupViewHolder.mRemark.setBackground(getBackground(title, groupItem.level));
            // The remark string is named by title and level, for example fat_remark_2.
            groupViewHolder.mRemark.setText(ResourceUtil.getStringId(title + "_remark_" + groupItem.level));
            groupViewHolder.mRemark.setVisibility(View.VISIBLE);
            groupViewHolder.mUnit.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.mRemark.setVisibility(View.GONE);
            groupViewHolder.mUnit.setVisibility(View.GONE);
        }
        if (expand) {
            // Padding is read before the background is set and restored afterwards, because
            // setting a drawable background can replace the view's padding.
            int padding = groupViewHolder.layout.getPaddingLeft();
            int paddingVertical = groupViewHolder.layout.getPaddingTop();
            groupViewHolder.mIndicator.setImageResource(R.drawable.ic_up);
            groupViewHolder.layout.setBackgroundResource(R.drawable.bg_bf_report_item);
            groupViewHolder.layout.setPadding(padding, paddingVertical, padding, paddingVertical);
        } else {
            groupViewHolder.mIndicator.setImageResource(R.drawable.ic_down);
            groupViewHolder.layout.setBackgroundColor(0xfffefefe);
        }
        // flatPosition is the group index here: group 0 heads the flagged groups and group index
        // warning is the first normal one. With warning 2, group 0 shows a warning count of 2,
        // group 2 shows a normal count of 4, and the others hide it. With warning 0, group 0 falls
        // to the second branch and shows a normal count of 6. With warning 6, no group index 6
        // exists, so no normal count shows.
        if (flatPosition == 0 && warning > 0) {//需要提醒
            groupViewHolder.mCount.setVisibility(View.VISIBLE);
            groupViewHolder.mCount.setText(context.getString(R.string.warning_count, warning));
            groupViewHolder.mCount.setTextColor(0xfff7a841);
        } else if (flatPosition == warning) {//无需提醒
            groupViewHolder.mCount.setVisibility(View.VISIBLE);
            groupViewHolder.mCount.setText(context.getString(R.string.normal_count, ITEMS_COUNT - warning));
            groupViewHolder.mCount.setTextColor(0xff74dc78);
        } else {
            groupViewHolder.mCount.setVisibility(View.GONE);
        }
    }

    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, ExpandableGroup group, int flatPosition, int childIndex) {
        BodyCompositionListAdapter.ChildViewHolder childViewHolder = (BodyCompositionListAdapter.ChildViewHolder) holder;
        // The detail row reads its parent group's data because ChildItem carries none.
        GroupItem childItem = (GroupItem) group;
        String type = childItem.getTitle();
        // Resource arrays are found by name from the type: type_comment for the bar labels,
        // type_color for segment colors.
        childViewHolder.colorBar.setComments(context.getResources().getStringArray(ResourceUtil.getArrayId(type + "_comment")));
        int[] colorArray = getColorArray(type);
        // Each case picks range bounds and markers for the type: fat and bmr by gender and age,
        // water by gender, vf from a fixed standard, muscle by height and bones by weight.
        switch (type) {
            case "fat":
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getFatMarkerId(gender, age)));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getFatArray(gender, age), colorArray);
                childViewHolder.colorBar.setDisplayText(childItem.val + childItem.unit);
                // With no record stored, the bar value is set to 0.
                if (bodyFat != null)
                    childViewHolder.colorBar.setValue(bodyFat.getFat());
                else
                    childViewHolder.colorBar.setValue(0F);
                break;
            case "water":
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getWaterMarkerId(gender)));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getWaterArray(gender), colorArray);
                childViewHolder.colorBar.setDisplayText(childItem.val + childItem.unit);
                if (bodyFat != null)
                    childViewHolder.colorBar.setValue(bodyFat.getWater());
                else
                    childViewHolder.colorBar.setValue(0F);
                break;
            case "bmr":
                childViewHolder.colorBar.setMarkers(BodyFatUtil.getBmrMarker(gender, age));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getBmrArray(gender, age), colorArray);
                childViewHolder.colorBar.setDisplayText(childItem.val + childItem.unit);
                if (bodyFat != null)
                    childViewHolder.colorBar.setValue(bodyFat.getBmr());
                else
                    childViewHolder.colorBar.setValue(0F);
                break;
            case "vf":
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(R.array.vf_marker));
                childViewHolder.colorBar.setFragments(BodyFatUtil.Standards.visceral_fat, colorArray);
                childViewHolder.colorBar.setDisplayText(childItem.val + childItem.unit);
                if (bodyFat != null)
                    childViewHolder.colorBar.setValue(bodyFat.getVisceralFat());
                else
                    childViewHolder.colorBar.setValue(0F);
                break;
            case "muscle":
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getMuscleMarkerId(gender, height)));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getMuscleArray(gender, height), colorArray);
                childViewHolder.colorBar.setDisplayText(childItem.val + childItem.unit);
                if (bodyFat != null)
                    childViewHolder.colorBar.setValue(bodyFat.getMuscle());
                else
                    childViewHolder.colorBar.setValue(0F);
                break;
            case "bones":
                childViewHolder.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getBonesMarkerId(gender, weight)));
                childViewHolder.colorBar.setFragments(BodyFatUtil.getBonesArray(gender, weight), colorArray);
                childViewHolder.colorBar.setDisplayText(childItem.val + childItem.unit);
                if (bodyFat != null)
                    childViewHolder.colorBar.setValue(bodyFat.getBones());
                else
                    childViewHolder.colorBar.setValue(0F);
                break;
        }
        // A zero id from getStringId is treated as no such string, and the description is hidden.
        int id = ResourceUtil.getStringId(type + "_des");
        if (id != 0) {
            childViewHolder.mDescription.setText(id);
            childViewHolder.mDescription.setVisibility(View.VISIBLE);
        } else
            childViewHolder.mDescription.setVisibility(View.GONE);
        // The tip string is named by type and level, for example fat_tip_2; the divider shows only
        // together with the tip.
        id = ResourceUtil.getStringId(type + "_tip_" + childItem.level);
        if (id != 0) {
            childViewHolder.mTip.setText(id);
            childViewHolder.mTip.setVisibility(View.VISIBLE);
            childViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.mTip.setVisibility(View.GONE);
            childViewHolder.divider.setVisibility(View.GONE);
        }
    }

    private int[] getColorArray(String type) {
        // Turns the color names in the type's _color array into color values through CommonUtil.
        return CommonUtil.getColorArray(context.getResources().getStringArray(ResourceUtil.getArrayId(type + "_color")));
    }

    private Drawable getBackground(String type, String level) {
        String[] array = context.getResources().getStringArray(ResourceUtil.getArrayId(type + "_color"));
        GradientDrawable drawable = new GradientDrawable();
        // The level is parsed as an index into the type's color names, so level "2" takes the
        // third name and resolves it as a color resource. A non-numeric level throws
        // NumberFormatException.
        drawable.setColor(ContextCompat.getColor(context, ResourceUtil.getColorId(array[Integer.parseInt(level)])));
        // A 2dp corner radius converted to pixels for the remark badge.
        drawable.setCornerRadius(LocalDisplay.dp2px(2.0F));
        return drawable;
    }

    public void setData(BodyFat bodyFat, String gender, int age, int height) {
        // Groups are keyed by title so they can be picked in finalOrder's order.
        Map<String, GroupItem> map = new ArrayMap<>(ITEMS_COUNT);
        // All six groups share this one-element list, so each group expands to exactly one detail
        // row.
        List<ChildItem> children = Collections.singletonList(new ChildItem());
        GroupItem item = new GroupItem("fat", children);
        item.unit = units[0];
        item.val = String.valueOf(bodyFat.getFat());
        item.level = bodyFat.getFatLevel();
        map.put(item.getTitle(), item);
        item = new GroupItem("water", children);
        item.unit = units[1];
        item.val = String.valueOf(bodyFat.getWater());
        item.level = bodyFat.getWaterLevel();
        map.put(item.getTitle(), item);
        item = new GroupItem("bmr", children);
        item.unit = units[2];
        item.val = String.valueOf(bodyFat.getBmr());
        item.level = bodyFat.getBmrLevel();
        map.put(item.getTitle(), item);
        item = new GroupItem("vf", children);
        item.unit = units[3];
        item.val = String.valueOf(bodyFat.getVisceralFat());
        item.level = bodyFat.getVisceralFatLevel();
        map.put(item.getTitle(), item);
        item = new GroupItem("muscle", children);
        item.unit = units[4];
        item.val = String.valueOf(bodyFat.getMuscle());
        item.level = bodyFat.getMuscleLevel();
        map.put(item.getTitle(), item);
        item = new GroupItem("bones", children);
        item.unit = units[5];
        item.val = String.valueOf(bodyFat.getBones());
        item.level = bodyFat.getBonesLevel();
        map.put(item.getTitle(), item);
        // Reset so a repeated call does not add to the previous count and order.
        warning = 0;
        finalOrder.clear();
        // A fresh copy of the resource titles; flagged titles are removed from it so they are not
        // listed twice.
        initOrder = new ArrayList<>(Arrays.asList(prefix));
        // The normal level is "1" for every item except vf, where it is "0"; any other value, null
        // included, flags the item.
        if (!"1".equals(bodyFat.getFatLevel())) {
            warning++;
            finalOrder.add("fat");
            initOrder.remove("fat");
        }
        if (!"1".equals(bodyFat.getWaterLevel())) {
            warning++;
            finalOrder.add("water");
            initOrder.remove("water");
        }
        if (!"1".equals(bodyFat.getBmrLevel())) {
            warning++;
            finalOrder.add("bmr");
            initOrder.remove("bmr");
        }
        if (!"0".equals(bodyFat.getVisceralFatLevel())) {
            warning++;
            finalOrder.add("vf");
            initOrder.remove("vf");
        }
        if (!"1".equals(bodyFat.getMuscleLevel())) {
            warning++;
            finalOrder.add("muscle");
            initOrder.remove("muscle");
        }
        if (!"1".equals(bodyFat.getBonesLevel())) {
            warning++;
            finalOrder.add("bones");
            initOrder.remove("bones");
        }
        // Example: with fat level "2", vf level "1" and the rest normal, warning is 2 and the
        // order is fat, vf, then the remaining weight_item1 titles in resource order.
        finalOrder.addAll(initOrder);
        List<GroupItem> groups = new ArrayList<>();
        for (String s : finalOrder) {
            groups.add(map.get(s));
        }
        // Replaced rather than updated, so expansion state from an earlier record is dropped.
        expandableList = new ExpandableList(groups);
        expandCollapseController = new ExpandCollapseController(expandableList, this);

        this.gender = gender;
        this.age = age;
        this.height = height;
        // Weight comes from the record, not a parameter, and sets the bones ranges.
        this.weight = bodyFat.getWeight();
        this.bodyFat = bodyFat;
        notifyDataSetChanged();
    }

    /**
     * An empty placeholder child; its Parcelable methods write and read nothing.
     */
    private static class ChildItem implements Parcelable {

        public ChildItem() {
        }

        protected ChildItem(Parcel in) {
        }

        public static final Creator<ChildItem> CREATOR = new Creator<ChildItem>() {
            @Override
            public ChildItem createFromParcel(Parcel in) {
                return new ChildItem(in);
            }

            @Override
            public ChildItem[] newArray(int size) {
                return new ChildItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * A report row whose val and unit are the display text, and whose level string keys remarks,
     * tips and badge colors.
     */
    private static class GroupItem extends ExpandableGroup<ChildItem> {
        private String unit;
        private String val;
        private String level;

        public GroupItem(String title, List<ChildItem> children) {
            super(title, children);
        }
    }
}
