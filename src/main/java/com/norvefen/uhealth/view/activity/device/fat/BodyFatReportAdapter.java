/*
 * Renders a body-fat report as a RecyclerView of six expandable rows (fat, water, bmr, vf, muscle,
 * bones), each with one child row holding a colored range bar. Nothing shows until setData runs:
 * it builds one GroupItem per measure, puts the out-of-normal ones first, wraps them in an
 * ExpandableList with an ExpandCollapseController, stores the profile values and rebinds
 * everything. On bind, each flat position is mapped back to a group index and optional child
 * index, and the group's title is the key used to look up drawables, strings, arrays and colors by
 * name. Expand and collapse events come back through the listener methods, which turn them into
 * item-range notifications.
 */
package com.norvefen.uhealth.view.activity.device.fat;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.thoughtbot.expandablerecyclerview.ExpandCollapseController;
import com.thoughtbot.expandablerecyclerview.listeners.ExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.ResourceUtil;
import com.norvefen.uhealth.viewModel.model.fat.BodyFat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BodyFatReportAdapter extends RecyclerView.Adapter<ViewHolder> implements ExpandCollapseListener {
    /**
     * Units by index, in the order setData builds the items: fat, water, bmr, vf, muscle, bones.
     */
    private static final String[] units = new String[]{"%", "%", "", "级", "kg", "kg"};
    protected ExpandableList expandableList;
    private ExpandCollapseController expandCollapseController;
    /**
     * Measure keys from the weight_item1 string array; each entry must be one of the six keys, or
     * setData looks up a missing item and gets null.
     */
    private final String[] prefix;
    /**
     * 体成分默认排列的名称
     */
    private List<String> initOrder;
    private static final int ITEMS_COUNT = 6;
    /**
     * Display order of keys, rebuilt by every setData call: the abnormal keys first, then the
     * remaining keys of initOrder.
     */
    private List<String> finalOrder = new ArrayList<>();
    /**
     * Profile defaults used by the child bars until setData replaces them; weight is taken from
     * the BodyFat record, not from a setData argument.
     */
    private String gender = "0";
    private int age = 25;
    private int height = 170;
    private float weight = 65.0f;
    /**
     * Number of groups outside their normal level, counted in setData and used to place the two
     * count headers.
     */
    private int warning = 0;
    private BodyFat bodyFat;

    private Context context;

    /**
     * Only reads the key list here; expandableList and expandCollapseController stay null until
     * setData, so getItemCount reports 0 and no bind happens before then.
     */
    public BodyFatReportAdapter(Context context) {
        this.context = context;
        prefix = context.getResources().getStringArray(R.array.weight_item1);
        initOrder = new ArrayList<>(Arrays.asList(prefix));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ExpandableListPosition.CHILD:
                return onCreateChildViewHolder(parent, viewType);
            case ExpandableListPosition.GROUP:
                return onCreateGroupViewHolder(parent, viewType);
            default:
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

    private ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        BodyCompositionListAdapter.GroupViewHolder holder = new BodyCompositionListAdapter.GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weight_parent, parent, false));
        // The adapter position is read at click time, not when the holder is created, because
        // holders are recycled and rows move as groups expand.
        holder.layout.setOnClickListener(v -> onGroupClick(holder.getAdapterPosition()));
        return holder;
    }

    private ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new BodyCompositionListAdapter.ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weight_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Converts the flat adapter position into a group index plus, for child rows, a child
        // index within that group.
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
        switch (listPosition.type) {
            case ExpandableListPosition.CHILD:
                onBindChildViewHolder(holder, group, listPosition.groupPos, listPosition.childPos);
                break;
            case ExpandableListPosition.GROUP:
                onBindGroupViewHolder(holder, group, listPosition.groupPos, isGroupExpanded(group));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return expandableList != null ? expandableList.getVisibleItemCount() : 0;
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return expandableList.getUnflattenedPosition(flatPosition).type;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        return expandCollapseController.isGroupExpanded(group);
    }

    /**
     * positionStart is the flat position of the first inserted child, so positionStart - 1 is the
     * group row, which is rebound to swap its arrow and background.
     */
    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * Mirrors onGroupExpanded: the group row above the removed children is refreshed, then the
     * child rows are removed.
     */
    @Override
    public void onGroupCollapsed(int positionStart, int itemCount) {
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * flatPos is the clicked group's adapter position; the controller works out which group it is
     * and reports the row change through the two listener methods.
     */
    public boolean onGroupClick(int flatPos) {
        return expandCollapseController.toggleGroup(flatPos);
    }

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }

    /**
     * The flatPosition parameter actually receives the group index from onBindViewHolder, not a
     * flat position, which is what the count-header checks rely on.
     */
    public void onBindGroupViewHolder(ViewHolder holder, ExpandableGroup group,
                                      int flatPosition, boolean expand) {
        final BodyCompositionListAdapter.GroupViewHolder vh = (BodyCompositionListAdapter.GroupViewHolder) holder;
        GroupItem item = (GroupItem) group;
        String key = group.getTitle();
        // Resources are found by name built from the group key, for example key "fat" needs the
        // drawable ic_fat_1 and a string named fat.
        vh.icon.setImageResource(ResourceUtil.getDrawableId(context, "ic_" + key + "_1"));
        vh.mLabel.setText(ResourceUtil.getStringId(context, key));
        vh.mVal.setText(item.val);
        vh.mUnit.setText(item.unit);
        // An empty level hides both the remark badge and the unit; otherwise the badge text is the
        // string key_remark_level and its color comes from getBackground.
        if (!TextUtils.isEmpty(item.level)) {
            vh.mRemark.setBackground(getBackground(key, item.level));
            vh.mRemark.setText(ResourceUtil.getStringId(context, key + "_remark_" + item.level));
            vh.mRemark.setVisibility(View.VISIBLE);
            vh.mUnit.setVisibility(View.VISIBLE);
        } else {
            vh.mRemark.setVisibility(View.GONE);
            vh.mUnit.setVisibility(View.GONE);
        }

        if (expand) {
            // Padding is read before setBackgroundResource and restored after it, because setting
            // a drawable background can replace the view's padding with the drawable's own.
            int padding = vh.layout.getPaddingLeft();
            int paddingVertical = vh.layout.getPaddingTop();
            vh.mIndicator.setImageResource(R.drawable.ic_up);
            vh.layout.setBackgroundResource(R.drawable.bg_bf_report_item);
            vh.layout.setPadding(padding, paddingVertical, padding, paddingVertical);
        } else {
            vh.mIndicator.setImageResource(R.drawable.ic_down);
            vh.layout.setBackgroundColor(0xfffefefe);
        }
        // Group 0 heads the warning block when there is one; the group at index warning heads the
        // normal block. With warning 2, group 0 shows a count of 2 and group 2 shows 6 - 2 = 4;
        // with warning 0, group 0 satisfies the second test and shows 6; with warning 6, no group
        // index matches, so no normal header appears.
        if (flatPosition == 0 && warning > 0) {
            vh.mCount.setVisibility(View.VISIBLE);
            vh.mCount.setText(context.getString(R.string.warning_count, warning));
            vh.mCount.setTextColor(0xfff7a841);
        } else if (flatPosition == warning) {
            vh.mCount.setVisibility(View.VISIBLE);
            vh.mCount.setText(context.getString(R.string.normal_count, ITEMS_COUNT - warning));
            vh.mCount.setTextColor(0xff74cd78);
        } else {
            vh.mCount.setVisibility(View.GONE);
        }
    }

    /**
     * childIndex is unused because every group has exactly one child; all content comes from the
     * parent GroupItem and the stored profile and record.
     */
    public void onBindChildViewHolder(ViewHolder holder, ExpandableGroup group,
                                      int flatPosition, int childIndex) {
        BodyCompositionListAdapter.ChildViewHolder vh = (BodyCompositionListAdapter.ChildViewHolder) holder;
        GroupItem item = (GroupItem) group;
        String key = item.getTitle();

        // The comment labels come from the array named key_comment; that array must exist for
        // every key, since the lookup happens before the switch.
        vh.colorBar.setComments(context.getResources().getStringArray(ResourceUtil.getArrayId(context, key + "_comment")));
        int[] colors = getColorArray(key);
        // Each case sets markers, the range fragments with the key's colors, the text shown on the
        // bar and the bar value; the ranges depend on gender and age, weight, height or gender
        // alone depending on the measure, and the value falls back to 0 when no record is stored.
        switch (key) {
            case "bmr":
                vh.colorBar.setMarkers(BodyFatUtil.getBmrMarker(gender, age));
                vh.colorBar.setFragments(BodyFatUtil.getBmrArray(gender, age), colors);
                vh.colorBar.setDisplayText(item.val + item.unit);
                if (bodyFat != null) {
                    vh.colorBar.setValue(bodyFat.getBmr());
                } else {
                    vh.colorBar.setValue(0);
                }
                break;
            case "vf":
                vh.colorBar.setMarkers(context.getResources().getStringArray(R.array.vf_marker));
                vh.colorBar.setFragments(BodyFatUtil.Standards.visceral_fat, colors);
                vh.colorBar.setDisplayText(item.val + item.unit);
                if (bodyFat != null) {
                    vh.colorBar.setValue(bodyFat.getVisceralFat());
                } else {
                    vh.colorBar.setValue(0);
                }
                break;
            case "fat":
                vh.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getFatMarkerId(gender, age)));
                vh.colorBar.setFragments(BodyFatUtil.getFatArray(gender, age), colors);
                vh.colorBar.setDisplayText(item.val + item.unit);
                if (bodyFat != null) {
                    vh.colorBar.setValue(bodyFat.getFat());
                } else {
                    vh.colorBar.setValue(0);
                }
                break;
            case "bones":
                vh.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getBonesMarkerId(gender, weight)));
                vh.colorBar.setFragments(BodyFatUtil.getBonesArray(gender, weight), colors);
                vh.colorBar.setDisplayText(item.val + item.unit);
                if (bodyFat != null) {
                    vh.colorBar.setValue(bodyFat.getBones());
                } else {
                    vh.colorBar.setValue(0);
                }
                break;
            case "muscle":
                vh.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getMuscleMarkerId(gender, height)));
                vh.colorBar.setFragments(BodyFatUtil.getMuscleArray(gender, height), colors);
                vh.colorBar.setDisplayText(item.val + item.unit);
                if (bodyFat != null) {
                    vh.colorBar.setValue(bodyFat.getMuscle());
                } else {
                    vh.colorBar.setValue(0);
                }
                break;
            case "water":
                vh.colorBar.setMarkers(context.getResources().getStringArray(BodyFatUtil.getWaterMarkerId(gender)));
                vh.colorBar.setFragments(BodyFatUtil.getWaterArray(gender), colors);
                vh.colorBar.setDisplayText(item.val + item.unit);
                if (bodyFat != null) {
                    vh.colorBar.setValue(bodyFat.getWater());
                } else {
                    vh.colorBar.setValue(0);
                }
                break;
        }

        // A zero id means no string with that name exists, so the description row is hidden
        // instead of set.
        int id = ResourceUtil.getStringId(context, key + "_des");
        if (id != 0) {
            vh.mDescription.setText(id);
            vh.mDescription.setVisibility(View.VISIBLE);
        } else {
            vh.mDescription.setVisibility(View.GONE);
        }
        // The tip string is chosen by key and level, for example fat_tip_2; the divider is shown
        // only together with a tip.
        id = ResourceUtil.getStringId(context, key + "_tip_" + item.level);
        if (id != 0) {
            vh.mTip.setText(id);
            vh.mTip.setVisibility(View.VISIBLE);
            vh.divider.setVisibility(View.VISIBLE);
        } else {
            vh.mTip.setVisibility(View.GONE);
            vh.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the array named key_color and lets CommonUtil turn its entries into int colors for the
     * bar fragments.
     */
    private int[] getColorArray(String key) {
        return CommonUtil.getColorArray(context.getResources().getStringArray(
                ResourceUtil.getArrayId(context, key + "_color")), context);
    }

    /**
     * level is parsed as a decimal index into the same key_color array, so it must be a whole
     * number within that array's bounds; level "2" picks the third entry, which is resolved as the
     * name of a color resource.
     */
    private Drawable getBackground(String key, String level) {
        String[] colors = context.getResources().getStringArray(
                ResourceUtil.getArrayId(context, key + "_color"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context,
                ResourceUtil.getColorId(context, colors[Integer.parseInt(level)])));
        background.setCornerRadius(2);
        return background;
    }

    /**
     * bodyFat must not be null, since its getters are called at once; values are stored as strings
     * via String.valueOf for display, while the child bars read the numbers again from the stored
     * record.
     */
    public void setData(BodyFat bodyFat, String gender, int age, int height) {
        Map<String, GroupItem> items = new ArrayMap<>(ITEMS_COUNT);
        // One single-element child list is shared by all six groups; it is immutable and its
        // ChildItem carries no data, so each group expands to exactly one child row.
        List<ChildItem> children = Collections.singletonList(new ChildItem());
        GroupItem item = new GroupItem("fat", children);
        item.unit = units[0];
        item.val = String.valueOf(bodyFat.getFat());
        item.level = bodyFat.getFatLevel();
        items.put(item.getTitle(), item);

        item = new GroupItem("water", children);
        item.unit = units[1];
        item.val = String.valueOf(bodyFat.getWater());
        item.level = bodyFat.getWaterLevel();
        items.put(item.getTitle(), item);

        item = new GroupItem("bmr", children);
        item.unit = units[2];
        item.val = String.valueOf(bodyFat.getBmr());
        item.level = bodyFat.getBmrLevel();
        items.put(item.getTitle(), item);

        item = new GroupItem("vf", children);
        item.unit = units[3];
        item.val = String.valueOf(bodyFat.getVisceralFat());
        item.level = bodyFat.getVisceralFatLevel();
        items.put(item.getTitle(), item);

        item = new GroupItem("muscle", children);
        item.unit = units[4];
        item.val = String.valueOf(bodyFat.getMuscle());
        item.level = bodyFat.getMuscleLevel();
        items.put(item.getTitle(), item);

        item = new GroupItem("bones", children);
        item.unit = units[5];
        item.val = String.valueOf(bodyFat.getBones());
        item.level = bodyFat.getBonesLevel();
        items.put(item.getTitle(), item);

        // Items outside the normal level are listed first
        warning = 0;
        // initOrder is rebuilt from prefix on each call so keys removed by an earlier call come
        // back.
        finalOrder.clear();
        initOrder = new ArrayList<>(Arrays.asList(prefix));
        // The normal level is "1" for every measure except visceral fat, whose normal level is
        // "0"; any other value, including null, counts as a warning.
        if (!"1".equals(bodyFat.getFatLevel())) {
            warning ++;
            finalOrder.add("fat");
            initOrder.remove("fat");
        }
        if (!"1".equals(bodyFat.getWaterLevel())) {
            warning ++;
            finalOrder.add("water");
            initOrder.remove("water");
        }
        if (!"1".equals(bodyFat.getBmrLevel())) {
            warning ++;
            finalOrder.add("bmr");
            initOrder.remove("bmr");
        }
        if (!"0".equals(bodyFat.getVisceralFatLevel())) {
            warning ++;
            finalOrder.add("vf");
            initOrder.remove("vf");
        }
        if (!"1".equals(bodyFat.getMuscleLevel())) {
            warning ++;
            finalOrder.add("muscle");
            initOrder.remove("muscle");
        }
        if (!"1".equals(bodyFat.getBonesLevel())) {
            warning ++;
            finalOrder.add("bones");
            initOrder.remove("bones");
        }
        // Abnormal keys keep this fixed check order, not prefix order. Example: if fat and vf are
        // abnormal, the list starts fat, vf, then the other four in the order of the weight_item1
        // array.
        finalOrder.addAll(initOrder);

        List<GroupItem> list = new ArrayList<>();
        for (String key : finalOrder) {
            list.add(items.get(key));
        }
        // A new list and controller are created each time, so every group starts collapsed after
        // setData.
        expandableList = new ExpandableList(list);
        expandCollapseController = new ExpandCollapseController(expandableList, this);

        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = bodyFat.getWeight();

        // Kept so child rows can read the raw numeric values for the bar position.
        this.bodyFat = bodyFat;
        notifyDataSetChanged();
    }

    /**
     * Holds one measure's display text, unit and level string under the key used as its title.
     */
    private static class GroupItem extends ExpandableGroup<ChildItem> {
        private String val;
        private String unit;
        private String level;

        public GroupItem(String title, List<ChildItem> items) {
            super(title, items);
        }
    }

    /**
     * An empty Parcelable that writes and reads nothing; it only fills the single child slot of
     * each group.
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
}
