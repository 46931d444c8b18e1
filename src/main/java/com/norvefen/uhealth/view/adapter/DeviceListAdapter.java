/*
 * Fills one row per device: the product photo, an optional start-measure label, and the latest
 * reading for that device, taken from one of five maps keyed by serial number. The product's type
 * code chooses which of five groups is shown (blood pressure, glucose, oxygen, body fat or
 * temperature), and the other four are hidden. The measure-time label is shared by all groups, so
 * every branch sets it or hides it. The six-argument setData must run before any row is bound,
 * because each branch calls get on its map directly. When a device has no reading, the row shows
 * zeros and a default level and hides the time.
 */
package com.norvefen.uhealth.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveto.commons.adapter.AbstractAdapter;
import com.briveto.commons.adapter.BaseViewHolder;
import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.model.database.entity.Product;
import com.norvefen.uhealth.model.database.entity.Temperature;
import com.norvefen.uhealth.global.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class DeviceListAdapter extends AbstractAdapter<DeviceListAdapter.ProductViewItem, DeviceListAdapter.ProductViewHolder> {

    /**
     * Used for loading the photo and for resolving colors to values.
     */
    private Context context;
    /**
     * Each of the five maps holds one reading per device serial (ProductViewItem.sn) for one kind
     * of measurement. setData replaces all five together. Which map a row consults depends only on
     * its product's type code.
     */
    private Map<String, BPMeasurement> bpMeasurementMap;
    private Map<String, BGMeasurement> bgMeasurementMap;
    private Map<String, OxyData> oxyDataMap;
    private Map<String, BodyFat> fatDataMap;
    private Map<String, Temperature> deviceTempMap;

    /**
     * holderClass and itemResId go to AbstractAdapter; the context is also kept here for image
     * loading and color lookups.
     */
    public DeviceListAdapter(Context context, Class<? extends BaseViewHolder> holderClass, int itemResId) {
        super(context, holderClass, itemResId);
        this.context = context;
    }

    /**
     * Binds the row at position. Photo and start-label visibility are set first for every row. The
     * switch then fills one group. For a type code other than the five handled, no branch runs,
     * and the groups and texts keep what the holder showed before.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void getItemView(int position, ProductViewHolder holder, View convertView) {
        ProductViewItem item = getItem(position);
        ImageUtil.loadImage(context, item.product.getProductPhoto(), holder.productImage, 0);
        // The start-measure label appears only for items whose ble flag is set.
        if (item.ble) {
            holder.mStartMeasure.setVisibility(View.VISIBLE);
        } else {
            holder.mStartMeasure.setVisibility(View.GONE);
        }
        // A string switch compares with equals, so getTypeCode must not return null or this line
        // throws NullPointerException.
        switch (item.product.getTypeCode()) {
            case "000": {//血压
                // All four other groups are hidden before this one is shown, so a holder last used
                // for another type ends up with exactly one visible group.
                holder.mOxyGroup.setVisibility(View.GONE);
                holder.mBgGroup.setVisibility(View.GONE);
                holder.mFatGroup.setVisibility(View.GONE);
                holder.mTempGroup.setVisibility(View.GONE);
                holder.mBpGroup.setVisibility(View.VISIBLE);
                // A serial with no entry (or a null value) takes the placeholder branch below.
                final BPMeasurement measurement = bpMeasurementMap.get(item.sn);
                if (measurement != null) {
                    // Systolic and diastolic joined with a slash, e.g. 120 and 80 show "120/80".
                    holder.mSbpDbp.setText(measurement.getSbp() + "/" + measurement.getDbp());
                    holder.mPr.setText(String.valueOf(measurement.getPulseRate()));
                    // Text and color are found by building resource names from the level: level 2
                    // gives "bp_level_2" for the text and "level_2" for the color. Each level
                    // value that occurs needs both resources.
                    holder.mBpLevel.setText(ResourceUtil.getStringId("bp_level_" + measurement.getLevel()));
                    holder.mBpLevel.setTextColor(ContextCompat.getColor(context, ResourceUtil.getColorId("level_" + measurement.getLevel())));
                    // The measure time is shown as year/month/day hour:minute.
                    holder.mMeasureTime.setText(DateUtil.formatCustomDate(measurement.getMeasureTime(), "yyyy/MM/dd HH:mm"));
                    holder.mMeasureTime.setVisibility(View.VISIBLE);
                } else {
                    // Placeholders match level 0 of blood pressure.
                    holder.mSbpDbp.setText(R.string.default_mmHg_zero);
                    holder.mPr.setText(R.string.default_zero);
                    holder.mBpLevel.setText(R.string.bp_level_0);
                    holder.mBpLevel.setTextColor(ContextCompat.getColor(context, R.color.level_0));
                    // The time text is cleared as well as hidden, so nothing from an earlier row
                    // remains in the label.
                    holder.mMeasureTime.setText(null);
                    holder.mMeasureTime.setVisibility(View.GONE);
                }
                break;
            }
            case "001": {//血糖
                holder.mOxyGroup.setVisibility(View.GONE);
                holder.mBpGroup.setVisibility(View.GONE);
                holder.mFatGroup.setVisibility(View.GONE);
                holder.mTempGroup.setVisibility(View.GONE);
                holder.mBgGroup.setVisibility(View.VISIBLE);
                BGMeasurement measurement = bgMeasurementMap.get(item.sn);
                if (measurement != null) {
                    holder.mBgVal.setText(String.valueOf(measurement.getValue()));
                    // Measure point text comes from "measure_point_" plus the stored point, e.g.
                    // point 3 gives "measure_point_3".
                    holder.mMeasurePoint.setText(ResourceUtil.getStringId("measure_point_" + measurement.getMeasurePoint()));
                    holder.mBgLevel.setText(ResourceUtil.getStringId("glucose_level_" + measurement.getLevel()));
                    // Unlike blood pressure, glucose uses the same "glucose_level_" prefix for
                    // both text and color.
                    holder.mBgLevel.setTextColor(ContextCompat.getColor(context, ResourceUtil.getColorId("glucose_level_" + measurement.getLevel())));
                    holder.mMeasureTime.setText(DateUtil.formatCustomDate(measurement.getMeasureTime(), "yyyy/MM/dd HH:mm"));
                    holder.mMeasureTime.setVisibility(View.VISIBLE);
                } else {
                    holder.mBgVal.setText(R.string.default_zero);
                    // Without a reading, glucose falls back to measure point 7 and level 1, not
                    // level 0.
                    holder.mMeasurePoint.setText(R.string.measure_point_7);
                    holder.mBgLevel.setText(R.string.glucose_level_1);
                    holder.mBgLevel.setTextColor(ContextCompat.getColor(context, R.color.glucose_level_1));
                    holder.mMeasureTime.setText(null);
                    holder.mMeasureTime.setVisibility(View.GONE);
                }
                break;
            }
            case "004": {//血氧
                holder.mBpGroup.setVisibility(View.GONE);
                holder.mBgGroup.setVisibility(View.GONE);
                holder.mFatGroup.setVisibility(View.GONE);
                holder.mTempGroup.setVisibility(View.GONE);
                holder.mOxyGroup.setVisibility(View.VISIBLE);
                OxyData measurement = oxyDataMap.get(item.sn);
                if (measurement != null) {
                    holder.mSpo2.setText(String.valueOf(measurement.getSpo2()));
                    holder.mHr.setText(String.valueOf(measurement.getHeartRate()));
                    holder.mOxyLevel.setText(ResourceUtil.getStringId("oxy_level_" + measurement.getLevel()));
                    // Oxygen level text and color both use the "oxy_level_" prefix, e.g. level 1
                    // gives "oxy_level_1" for both.
                    holder.mOxyLevel.setTextColor(ContextCompat.getColor(context, ResourceUtil.getColorId("oxy_level_" + measurement.getLevel())));
                    holder.mMeasureTime.setText(DateUtil.formatCustomDate(measurement.getMeasureTime(), "yyyy/MM/dd HH:mm"));
                    holder.mMeasureTime.setVisibility(View.VISIBLE);
                } else {
                    holder.mSpo2.setText(R.string.default_zero);
                    holder.mHr.setText(R.string.default_zero);
                    holder.mOxyLevel.setText(R.string.oxy_level_0);
                    holder.mOxyLevel.setTextColor(ContextCompat.getColor(context, R.color.oxy_level_0));
                    holder.mMeasureTime.setText(null);
                    holder.mMeasureTime.setVisibility(View.GONE);
                }
                break;
            }
            case "005": {//脂肪仪
                holder.mBpGroup.setVisibility(View.GONE);
                holder.mBgGroup.setVisibility(View.GONE);
                holder.mOxyGroup.setVisibility(View.GONE);
                holder.mTempGroup.setVisibility(View.GONE);
                holder.mFatGroup.setVisibility(View.VISIBLE);
                BodyFat measurement = fatDataMap.get(item.sn);
                if (measurement != null) {
                    holder.mWeight.setText(String.valueOf(measurement.getWeight()));
                    // A percent sign is appended directly to the fat value.
                    holder.mFatRate.setText(measurement.getFat() + "%");
                    // Text and color come from different prefixes for the same fat level: level 3
                    // gives text "fat_remark_3" and color "weight_level_3".
                    holder.mFatLevel.setText(ResourceUtil.getStringId("fat_remark_" + measurement.getFatLevel()));
                    holder.mFatLevel.setTextColor(ContextCompat.getColor(context, ResourceUtil.getColorId("weight_level_" + measurement.getFatLevel())));
                    holder.mMeasureTime.setText(DateUtil.formatCustomDate(measurement.getMeasureTime(), "yyyy/MM/dd HH:mm"));
                    holder.mMeasureTime.setVisibility(View.VISIBLE);
                } else {
                    holder.mWeight.setText(R.string.default_zero);
                    // A literal "0%" here, whereas the other placeholders in this method come from
                    // string resources.
                    holder.mFatRate.setText("0%");
                    holder.mFatLevel.setText(R.string.fat_remark_1);
                    holder.mFatLevel.setTextColor(ContextCompat.getColor(context, R.color.weight_level_1));
                    holder.mMeasureTime.setText(null);
                    holder.mMeasureTime.setVisibility(View.GONE);
                }
                break;
            }
            case "006": {//体温
                holder.mBpGroup.setVisibility(View.GONE);
                holder.mBgGroup.setVisibility(View.GONE);
                holder.mOxyGroup.setVisibility(View.GONE);
                holder.mFatGroup.setVisibility(View.GONE);
                holder.mTempGroup.setVisibility(View.VISIBLE);
                Temperature measurement = deviceTempMap.get(item.sn);
                if (measurement != null) {
                    // Temperature fills only the value and the measure time; no level text or
                    // color is set in either branch.
                    holder.mTemp.setText(String.valueOf(measurement.getVal()));
                    holder.mMeasureTime.setText(DateUtil.formatCustomDate(measurement.getMeasureTime(), "yyyy/MM/dd HH:mm"));
                    holder.mMeasureTime.setVisibility(View.VISIBLE);
                } else {
                    holder.mTemp.setText(R.string.default_zero);
                    holder.mMeasureTime.setText(null);
                    holder.mMeasureTime.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Stores the five maps first and only then hands the list to the base setData, so any rows
     * bound as a result already see the new readings. The maps are kept by reference, so later
     * changes the caller makes to them show at the next bind.
     */
    public void setData(List<ProductViewItem> dataList, Map<String, BPMeasurement> bpDataMap, Map<String, BGMeasurement> bgDataMap,
                        Map<String, OxyData> oxyDataMap, Map<String, BodyFat> fatDataMap, Map<String, Temperature> deviceTempMap) {
        this.bgMeasurementMap = bgDataMap;
        this.bpMeasurementMap = bpDataMap;
        this.oxyDataMap = oxyDataMap;
        this.fatDataMap = fatDataMap;
        this.deviceTempMap = deviceTempMap;
        setData(dataList);
    }

    /**
     * Input for one row: product supplies the photo and type code, sn is the key into the reading
     * maps, and ble decides whether the start-measure label shows.
     */
    public static final class ProductViewItem {
        public Product product;
        public int type;
        public String sn;
        public boolean ble;
    }

    /**
     * ButterKnife.bind in the constructor fills every annotated field below, so each id must exist
     * in the row layout with a compatible view type.
     */
    public static final class ProductViewHolder extends BaseViewHolder {
        @BindView(R.id.img_product)
        CircleImageView productImage;

        @BindView(R.id.layout_bp)
        ViewGroup mBpGroup;
        @BindView(R.id.tv_sbp_dbp)
        TextView mSbpDbp;
        @BindView(R.id.tv_pulse_rate)
        TextView mPr;
        @BindView(R.id.tv_bp_level)
        TextView mBpLevel;
        /**
         * Shared by all five groups rather than belonging to one of them.
         */
        @BindView(R.id.text_measure_time)
        TextView mMeasureTime;
        @BindView(R.id.text_start_measure)
        TextView mStartMeasure;

        @BindView(R.id.layout_bg)
        ViewGroup mBgGroup;
        @BindView(R.id.tv_bg)
        TextView mBgVal;
        @BindView(R.id.tv_measure_point)
        TextView mMeasurePoint;
        @BindView(R.id.tv_bg_level)
        TextView mBgLevel;

        @BindView(R.id.layout_oxy)
        ViewGroup mOxyGroup;
        @BindView(R.id.tv_spo2)
        TextView mSpo2;
        @BindView(R.id.tv_hr)
        TextView mHr;
        @BindView(R.id.tv_oxy_level)
        TextView mOxyLevel;

        @BindView(R.id.layout_fat)
        ViewGroup mFatGroup;
        @BindView(R.id.text_weight)
        TextView mWeight;
        @BindView(R.id.text_fat)
        TextView mFatRate;
        @BindView(R.id.text_fat_level)
        TextView mFatLevel;

        @BindView(R.id.layout_temp)
        ViewGroup mTempGroup;
        @BindView(R.id.text_temp)
        TextView mTemp;
        @BindView(R.id.text_temp_level)
        TextView mTempLevel;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
