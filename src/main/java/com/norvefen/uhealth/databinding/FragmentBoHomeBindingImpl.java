/*
 * Pushes five bound values onto one screen's views. The connection flag picks the device text and
 * background. The OxyData reading fills the heart-rate and SpO2 text. The bad and usable flags
 * pick the text colors and the result icon. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind; executeBindings then takes and clears those bits under the
 * lock and recomputes only the view groups whose input bits are set. Bit 0x20, set by
 * invalidateAll in the constructor, is in every mask, so the first pass fills every bound view.
 */
package com.norvefen.uhealth.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.OxyData;

/**
 * Extends FragmentBoHomeBinding, which takes the view references through its constructor and
 * declares the mConnected, mSpo2Bad, mHeartBeatBad, mOxyData and mDataUsable fields read in
 * executeBindings.
 */
public class FragmentBoHomeBindingImpl extends FragmentBoHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no bound expression to slots 6–11 of the bindings array; slots
     * 0–5 are the root and the bound views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_bo_date, 6);
        sViewsWithIds.put(R.id.tvHistory, 7);
        sViewsWithIds.put(R.id.constraintLayout_device, 8);
        sViewsWithIds.put(R.id.tvDeviceName, 9);
        sViewsWithIds.put(R.id.linearlayout_tip, 10);
        sViewsWithIds.put(R.id.textview_start_measure, 11);
    }
    /**
     * The root view from slot 0; this class uses it only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills an array of 12 slots, one for each view index 0–11
     * used by the private constructor.
     */
    public FragmentBoHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBoHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parameters of the FragmentBoHomeBinding
        // constructor, and each index picks the view placed in that slot, e.g. bindings[8] is the
        // view with id constraintLayout_device.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Tags on the bound views are cleared once mapBindings has placed them in the array.
        this.imageviewDevice.setTag(null);
        this.ivIconSuccess.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewDeviceState.setTag(null);
        this.tvBoHb.setTag(null);
        this.tvBoSpo2.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass, which fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits, including the all-ones initial value, with 0x20,
                // which every mask in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, whether from a setter or invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter; an id not listed here changes nothing and
        // returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setConnected((boolean) variable);
        }
        else if (9 == variableId) {
            setSpo2Bad((boolean) variable);
        }
        else if (3 == variableId) {
            setHeartBeatBad((boolean) variable);
        }
        else if (5 == variableId) {
            setOxyData((com.norvefen.uhealth.data.model.database.entity.OxyData) variable);
        }
        else if (2 == variableId) {
            setDataUsable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter stores its value, sets its own dirty bit (0x1 here), notifies listeners with
     * the variable id and requests a rebind. The value is written before the bit, so the pass that
     * sees the bit also reads the new value.
     */
    public void setConnected(boolean Connected) {
        this.mConnected = Connected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches masks 0x26 and 0x32, so it refreshes the result icon and the SpO2 color.
     */
    public void setSpo2Bad(boolean Spo2Bad) {
        this.mSpo2Bad = Spo2Bad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches masks 0x26 and 0x34, so it refreshes the result icon and the heart-rate
     * color.
     */
    public void setHeartBeatBad(boolean HeartBeatBad) {
        this.mHeartBeatBad = HeartBeatBad;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x8 matches only mask 0x38 of the apply groups, so a new reading rebuilds the two texts
     * but not the colors or the icon.
     */
    public void setOxyData(com.norvefen.uhealth.data.model.database.entity.OxyData OxyData) {
        this.mOxyData = OxyData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches masks 0x34, 0x38 and 0x32, so it refreshes both texts and both colors but
     * not the icon.
     */
    public void setDataUsable(boolean DataUsable) {
        this.mDataUsable = DataUsable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared in one locked step, so a setter that runs during this pass
        // leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean connected = mConnected;
        boolean spo2Bad = mSpo2Bad;
        boolean heartBeatBad = mHeartBeatBad;
        OxyData oxyData = mOxyData;
        boolean dataUsable = mDataUsable;

        // device connection state: text and background
        long connectedFlags = dirtyFlags & 0x21L;
        String deviceStateText;
        Drawable deviceBackground;
        // Runs on bit 0x1 or 0x20. Otherwise the device views are left as they are, because the
        // apply step at the end tests the same mask.
        if (connectedFlags != 0) {
            if (connected) {
                dirtyFlags = dirtyFlags | 0x2000L | 0x2000000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x1000L | 0x1000000L;
            }
            deviceStateText = textviewDeviceState.getResources()
                    .getString(connected ? R.string.connected : R.string.disconnected);
            Context deviceContext = imageviewDevice.getContext();
            deviceBackground = AppCompatResources.getDrawable(deviceContext,
                    connected ? R.drawable.ic_bo_device_connected : R.drawable.ic_bo_device_disconnected);
        }
        else {
            deviceBackground = null;
            deviceStateText = null;
        }

        boolean spo2Good;
        // spo2Good feeds the icon choice: bit 0x80 marks good SpO2 and 0x40 marks bad SpO2.
        if ((dirtyFlags & 0x26L) != 0) {
            if ((dirtyFlags & 0x800000L) != 0) {
                dirtyFlags |= spo2Bad ? 0x20000L : 0x10000L;
            }
            spo2Good = !spo2Bad;
            if ((dirtyFlags & 0x26L) != 0) {
                dirtyFlags |= spo2Good ? 0x80L : 0x40L;
            }
        }
        else {
            spo2Good = false;
        }

        // mark which dataUsable-dependent values have to be computed below
        if ((dirtyFlags & 0x3eL) != 0) {
            // These added bits steer the steps below: 0x200 lets the heart-rate color follow
            // heartBeatBad, 0x800 and 0x8000 let the texts be built from oxyData, and 0x800000
            // lets the SpO2 color follow spo2Bad.
            if ((dirtyFlags & 0x34L) != 0) {
                dirtyFlags |= dataUsable ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (dataUsable) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                dirtyFlags |= dataUsable ? 0x800000L : 0x400000L;
            }
        }

        int spo2Color;
        // Example: spo2Bad true with usable data gives bo_bad. If the data is unusable, 0x800000
        // is never set, so spo2Color stays 0 here and is replaced further down.
        if ((dirtyFlags & 0x800000L) != 0) {
            dirtyFlags |= spo2Bad ? 0x20000L : 0x10000L;
            spo2Color = spo2Bad ? getColorFromResource(tvBoSpo2, R.color.bo_bad)
                    : getColorFromResource(tvBoSpo2, R.color.udesk_color_333333);
        }
        else {
            spo2Color = 0;
        }

        Drawable resultIcon;
        int heartRateColor;
        // 0x280 covers the two cases that need heartBeatBad: good SpO2 (0x80) for the icon and
        // usable data (0x200) for the heart-rate color.
        if ((dirtyFlags & 0x280L) != 0) {
            if ((dirtyFlags & 0x200L) != 0) {
                dirtyFlags |= heartBeatBad ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                boolean heartBeatGood = !heartBeatBad;
                dirtyFlags |= heartBeatGood ? 0x80000L : 0x40000L;
                Context iconContext = ivIconSuccess.getContext();
                // Example: spo2Bad false with heartBeatBad true gives bo_res_bad, and with both
                // false it gives bo_res_good.
                resultIcon = heartBeatGood ? AppCompatResources.getDrawable(iconContext, R.drawable.bo_res_good)
                        : AppCompatResources.getDrawable(iconContext, R.drawable.bo_res_bad);
            }
            else {
                resultIcon = null;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                heartRateColor = heartBeatBad ? getColorFromResource(tvBoHb, R.color.bo_bad)
                        : getColorFromResource(tvBoHb, R.color.udesk_color_333333);
            }
            else {
                heartRateColor = 0;
            }
        }
        else {
            heartRateColor = 0;
            resultIcon = null;
        }

        String spo2Text;
        String heartRateText;
        // 0x800 and 0x8000 are only ever set together, so both texts are built in the same pass; a
        // null oxyData yields "0" for each, and a SpO2 of 97 yields "97".
        if ((dirtyFlags & 0x8800L) != 0) {
            spo2Text = (dirtyFlags & 0x800L) != 0 ? "" + (oxyData != null ? oxyData.getSpo2() : 0) : null;
            heartRateText = (dirtyFlags & 0x8000L) != 0 ? "" + (oxyData != null ? oxyData.getHeartRate() : 0) : null;
        }
        else {
            heartRateText = null;
            spo2Text = null;
        }

        long iconFlags = dirtyFlags & 0x26L;
        if (iconFlags != 0) {
            // Bad SpO2 forces bo_res_bad whatever heartBeatBad is; with good SpO2 the heart-beat
            // choice above stands.
            if (!spo2Good) {
                resultIcon = AppCompatResources.getDrawable(ivIconSuccess.getContext(), R.drawable.bo_res_bad);
            }
        }
        else {
            resultIcon = null;
        }

        long heartRateColorFlags = dirtyFlags & 0x34L;
        if (heartRateColorFlags != 0) {
            // Unusable data forces udesk_color_333333, replacing the 0 left because 0x200 was not
            // set.
            if (!dataUsable) {
                heartRateColor = getColorFromResource(tvBoHb, R.color.udesk_color_333333);
            }
        }
        else {
            heartRateColor = 0;
        }

        // unusable data is shown as "-"
        long textFlags = dirtyFlags & 0x38L;
        String heartRateDisplay;
        String spo2Display;
        // Example: setOxyData with usable data makes textFlags 0x8 and both views get the numbers;
        // with unusable data they get "-" even though the reading changed.
        if (textFlags != 0) {
            heartRateDisplay = !dataUsable ? "-" : heartRateText;
            spo2Display = !dataUsable ? "-" : spo2Text;
        }
        else {
            spo2Display = null;
            heartRateDisplay = null;
        }

        long spo2ColorFlags = dirtyFlags & 0x32L;
        if (spo2ColorFlags != 0) {
            // The same override as for the heart rate, here for the SpO2 text.
            if (!dataUsable) {
                spo2Color = getColorFromResource(tvBoSpo2, R.color.udesk_color_333333);
            }
        }
        else {
            spo2Color = 0;
        }

        // Views are written only for groups whose mask matched, so the others keep their last
        // values; setDataUsable(false) alone leaves the device views and icon as they were and
        // sets both texts to "-" in udesk_color_333333.
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingAdapter.setBackground(this.imageviewDevice, deviceBackground);
            TextViewBindingAdapter.setText(this.textviewDeviceState, deviceStateText);
        }
        if (iconFlags != 0) {
            ViewBindingAdapter.setBackground(this.ivIconSuccess, resultIcon);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.tvBoHb, heartRateDisplay);
            TextViewBindingAdapter.setText(this.tvBoSpo2, spo2Display);
        }
        if (heartRateColorFlags != 0) {
            this.tvBoHb.setTextColor(heartRateColor);
        }
        if (spo2ColorFlags != 0) {
            this.tvBoSpo2.setTextColor(spo2Color);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows this to 0x20; after
     * construction every read and write happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
