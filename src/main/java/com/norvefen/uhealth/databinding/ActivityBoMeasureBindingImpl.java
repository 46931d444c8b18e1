/*
 * Drives the live measurement screen from four values: oxygen text, pulse text, and a good/bad
 * flag for each. Each setter stores its value, ORs its own dirty bit, notifies its property id and
 * requests a rebind. executeBindings later snapshots and clears the flags, then recomputes only
 * what changed: the texts via String.valueOf, and for each flag a text color and an icon
 * background. Bit 0x10 means invalidate everything, and the constructor sets it through
 * invalidateAll so the first pass writes every bound view.
 */
package com.norvefen.uhealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.uhealth.R;

public class ActivityBoMeasureBindingImpl extends ActivityBoMeasureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvOxy;
    @NonNull
    private final android.widget.TextView tvPulse;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar and the button are found by id; slots 1 to 4 hold ivBoOxy, tvOxy,
        // ivBoPause and tvPulse, the views that take binding expressions.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.ibBoCompleteMeasure, 6);
    }

    public ActivityBoMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root 0, the four expression views 1 to 4, toolbar 5, button 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityBoMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (bindings[5] != null) ? ToolbarBoMeasureBinding.bind((View) bindings[5]) : null
        );
        // The expression views have their tags cleared once they are captured in fields.
        this.ivBoOxy.setTag(null);
        this.ivBoPause.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOxy = (android.widget.TextView) bindings[2];
        this.tvOxy.setTag(null);
        this.tvPulse = (android.widget.TextView) bindings[4];
        this.tvPulse.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask executeBindings tests (0x11, 0x12, 0x14, 0x18), so this
            // one bit makes every section recompute and rewrite its views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 4 oxy, 6 oxyGood, 7 pulse, 8 pulseGood
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids follow the mapping in the comment above; for ids 6 and 8 the Boolean is unboxed, so
        // passing null throws NullPointerException. Unknown ids leave everything unchanged and
        // return false.
        boolean variableSet = true;
        if (4 == variableId) {
            setOxy((String) variable);
        }
        else if (6 == variableId) {
            setOxyGood((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setPulse((String) variable);
        }
        else if (8 == variableId) {
            setPulseGood((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOxy(@Nullable String Oxy) {
        // Only the dirty bit is written under the lock; the field itself is read later without it.
        this.mOxy = Oxy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4 are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setOxyGood(boolean OxyGood) {
        this.mOxyGood = OxyGood;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPulse(@Nullable String Pulse) {
        this.mPulse = Pulse;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setPulseGood(boolean PulseGood) {
        this.mPulseGood = PulseGood;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a setter that runs during this pass sets a
            // fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oxy = mOxy;
        boolean oxyGood = mOxyGood;
        java.lang.String pulse = mPulse;
        boolean pulseGood = mPulseGood;
        java.lang.String oxyStringValueOfOxy = null;
        int oxyOxyGoodAndroidColorBoGoodOxyOxyGoodAndroidColorBoBad = 0;
        int pulseGetColorFromResourceTvPulsePulsePulseGoodTvPulseColorBoGoodGetColorFromResourceTvPulseColorBoBad = 0;
        java.lang.String OxyValueOfpulse = null;
        android.graphics.drawable.Drawable ivBoOxyAndroidBackgroundOxyOxyGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoOxyContextDrawableIcBoMeasureGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoOxyContextDrawableIcBoMeasureBad = null;
        android.graphics.drawable.Drawable ivBoPauseAndroidBackgroundPulsePulseGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoPauseContextDrawableIcBoMeasureGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoPauseContextDrawableIcBoMeasureBad = null;

        // String.valueOf on a null oxy gives the text "null", which tvOxy then shows.
        if ((dirtyFlags & 0x11L) != 0) {
                    // read String.valueOf(oxy)
                    oxyStringValueOfOxy = java.lang.String.valueOf(oxy);
        }
        // Example: calling only setOxyGood(true) leaves 0x2; 0x2 & 0x12 is nonzero, so the bo_good
        // color and ic_bo_measure_good are loaded, while 0x2 & 0x11 is zero, so tvOxy's text is
        // not set again.
        if ((dirtyFlags & 0x12L) != 0) {

                // 0x100 and 0x400 mark the good branch, 0x80 and 0x200 the bad; they go into the
                // local copy only, never into mDirtyFlags.
                if ((dirtyFlags & 0x12L) != 0) {
                    if(oxyGood) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read oxyGood ? @color/bo_good : @color/bo_bad
                    oxyOxyGoodAndroidColorBoGoodOxyOxyGoodAndroidColorBoBad = ((oxyGood) ? (getColorFromResource(tvOxy, R.color.bo_good)) : (getColorFromResource(tvOxy, R.color.bo_bad)));
                    // read oxyGood ? @drawable/ic_bo_measure_good : @drawable/ic_bo_measure_bad
                    ivBoOxyAndroidBackgroundOxyOxyGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoOxyContextDrawableIcBoMeasureGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoOxyContextDrawableIcBoMeasureBad = ((oxyGood) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBoOxy.getContext(), R.drawable.ic_bo_measure_good)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBoOxy.getContext(), R.drawable.ic_bo_measure_bad)));
            }
        // Same null rule as oxy: a null pulse shows as "null" in tvPulse.
        if ((dirtyFlags & 0x14L) != 0) {
                    // read String.valueOf(pulse)
                    OxyValueOfpulse = java.lang.String.valueOf(pulse);
        }
        // The pulse flag sets the background of ivBoPause and the text color of tvPulse, with the
        // same good/bad resources as oxygen.
        if ((dirtyFlags & 0x18L) != 0) {

                // 0x40 and 0x1000 mark the good branch, 0x20 and 0x800 the bad, again in the local
                // copy only.
                if ((dirtyFlags & 0x18L) != 0) {
                    if(pulseGood) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read pulseGood ? @drawable/ic_bo_measure_good : @drawable/ic_bo_measure_bad
                    ivBoPauseAndroidBackgroundPulsePulseGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoPauseContextDrawableIcBoMeasureGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoPauseContextDrawableIcBoMeasureBad = ((pulseGood) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBoPause.getContext(), R.drawable.ic_bo_measure_good)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBoPause.getContext(), R.drawable.ic_bo_measure_bad)));
                    // read pulseGood ? @color/bo_good : @color/bo_bad
                    pulseGetColorFromResourceTvPulsePulsePulseGoodTvPulseColorBoGoodGetColorFromResourceTvPulseColorBoBad = ((pulseGood) ? (getColorFromResource(tvPulse, R.color.bo_good)) : (getColorFromResource(tvPulse, R.color.bo_bad)));
            }
        // Views are written only after every value is computed, and each section uses the same
        // mask as the section that computed its values, so a value is never written unless it was
        // computed.
        if ((dirtyFlags & 0x12L) != 0) {

            // The drawable goes through ViewBindingAdapter.setBackground, not a direct view call.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivBoOxy, ivBoOxyAndroidBackgroundOxyOxyGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoOxyContextDrawableIcBoMeasureGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoOxyContextDrawableIcBoMeasureBad);
            // The color int was resolved with getColorFromResource against tvOxy.
            this.tvOxy.setTextColor(oxyOxyGoodAndroidColorBoGoodOxyOxyGoodAndroidColorBoBad);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivBoPause, ivBoPauseAndroidBackgroundPulsePulseGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoPauseContextDrawableIcBoMeasureGoodAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvBoPauseContextDrawableIcBoMeasureBad);
            this.tvPulse.setTextColor(pulseGetColorFromResourceTvPulsePulsePulseGoodTvPulseColorBoGoodGetColorFromResourceTvPulseColorBoBad);
        }
        // Text and color of tvOxy are written under different masks, so one can change without the
        // other being touched.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOxy, oxyStringValueOfOxy);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // As with oxy, only bit 0x4 or the full-invalidation bit rewrites the pulse text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPulse, OxyValueOfpulse);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oxy
        flag 1 (0x2L): oxyGood
        flag 2 (0x4L): pulse
        flag 3 (0x8L): pulseGood
        flag 4 (0x10L): null
        flag mapping end*/
}
