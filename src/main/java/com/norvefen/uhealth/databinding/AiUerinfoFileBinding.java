/*
 * Gives typed access to the views of the ai_uerinfo_file layout, whose root is a LinearLayout.
 * inflate builds the tree from that layout and passes its root to bind, which looks up eighteen
 * views by id and returns them in one holder. The llEmpty view is not kept as a plain view: it is
 * wrapped by AiCardEmptyUserInfoBinding.bind, so its own child tvGo is checked too. If any id is
 * absent, bind ends with a NullPointerException naming that id, and no holder is produced.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RulerView;
import com.norvefen.uhealth.widget.TimePickerDiyView;

/**
 * Fields are final and set once by the private constructor. Only bind calls it, after every lookup
 * has succeeded, so no field of a built holder is null.
 */
public final class AiUerinfoFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCloseCard;

    @NonNull
    public final ImageView ivNan;

    @NonNull
    public final ImageView ivNv;

    @NonNull
    public final LinearLayout llArae;

    @NonNull
    public final ShapeLinearLayout llBaseck;

    @NonNull
    public final LinearLayout llBirsday;

    @NonNull
    public final LinearLayout llChiZi;

    /**
     * A nested binding, not a view. Its getRoot() is the view with id llEmpty, and its tvGo and
     * shapeEmp fields reach into that part of the tree.
     */
    @NonNull
    public final AiCardEmptyUserInfoBinding llEmpty;

    @NonNull
    public final LinearLayout llSex;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RulerView rulerHeight;

    @NonNull
    public final TimePickerDiyView timePickerView;

    @NonNull
    public final TextView tvChiZi;

    @NonNull
    public final ShapeTextView tvNext;

    @NonNull
    public final ShapeTextView tvPageSize;

    @NonNull
    public final TextView tvPre;

    @NonNull
    public final ShapeTextView tvUp;

    @NonNull
    public final TextView tvValue;

    /**
     * Private, so only bind builds holders. bind passes the nested binding for llEmpty in place of
     * the raw view it found.
     */
    private AiUerinfoFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseCard,
            @NonNull ImageView ivNan, @NonNull ImageView ivNv, @NonNull LinearLayout llArae,
            @NonNull ShapeLinearLayout llBaseck, @NonNull LinearLayout llBirsday,
            @NonNull LinearLayout llChiZi, @NonNull AiCardEmptyUserInfoBinding llEmpty,
            @NonNull LinearLayout llSex, @NonNull RecyclerView recyclerView,
            @NonNull RulerView rulerHeight, @NonNull TimePickerDiyView timePickerView,
            @NonNull TextView tvChiZi, @NonNull ShapeTextView tvNext,
            @NonNull ShapeTextView tvPageSize, @NonNull TextView tvPre, @NonNull ShapeTextView tvUp,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivCloseCard = ivCloseCard;
        this.ivNan = ivNan;
        this.ivNv = ivNv;
        this.llArae = llArae;
        this.llBaseck = llBaseck;
        this.llBirsday = llBirsday;
        this.llChiZi = llChiZi;
        this.llEmpty = llEmpty;
        this.llSex = llSex;
        this.recyclerView = recyclerView;
        this.rulerHeight = rulerHeight;
        this.timePickerView = timePickerView;
        this.tvChiZi = tvChiZi;
        this.tvNext = tvNext;
        this.tvPageSize = tvPageSize;
        this.tvPre = tvPre;
        this.tvUp = tvUp;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiUerinfoFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place getRoot() in a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiUerinfoFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards makes the inflater
        // return the inflated root itself, which bind needs. This holds whatever attachToParent
        // is, since with true the inflater would return parent instead.
        View root = inflater.inflate(R.layout.ai_uerinfo_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiUerinfoFileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the field order below. The first one that returns null breaks out of this
        // block with id still set to it, skipping all later lookups and the constructor.
        missingId: {
            id = R.id.ivCloseCard;
            // The result is cast to the declared type on assignment. A view of the wrong class
            // under this id therefore throws ClassCastException instead of reaching the message
            // below.
            ImageView ivCloseCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseCard == null) {
                break missingId;
            }

            id = R.id.ivNan;
            ImageView ivNan = ViewBindings.findChildViewById(rootView, id);
            if (ivNan == null) {
                break missingId;
            }

            id = R.id.ivNv;
            ImageView ivNv = ViewBindings.findChildViewById(rootView, id);
            if (ivNv == null) {
                break missingId;
            }

            id = R.id.llArae;
            LinearLayout llArae = ViewBindings.findChildViewById(rootView, id);
            if (llArae == null) {
                break missingId;
            }

            id = R.id.llBaseck;
            ShapeLinearLayout llBaseck = ViewBindings.findChildViewById(rootView, id);
            if (llBaseck == null) {
                break missingId;
            }

            id = R.id.llBirsday;
            LinearLayout llBirsday = ViewBindings.findChildViewById(rootView, id);
            if (llBirsday == null) {
                break missingId;
            }

            id = R.id.llChiZi;
            LinearLayout llChiZi = ViewBindings.findChildViewById(rootView, id);
            if (llChiZi == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            // Fetched as a plain View because the nested bind does its own cast to
            // ShapeLinearLayout and its own lookup.
            View llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }
            // This call can throw before the remaining lookups run. A missing tvGo inside llEmpty
            // gives a NullPointerException naming tvGo, and an llEmpty that is not a
            // ShapeLinearLayout gives a ClassCastException.
            AiCardEmptyUserInfoBinding binding_llEmpty = AiCardEmptyUserInfoBinding.bind(llEmpty);

            id = R.id.llSex;
            LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
            if (llSex == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rulerHeight;
            RulerView rulerHeight = ViewBindings.findChildViewById(rootView, id);
            if (rulerHeight == null) {
                break missingId;
            }

            id = R.id.timePickerView;
            TimePickerDiyView timePickerView = ViewBindings.findChildViewById(rootView, id);
            if (timePickerView == null) {
                break missingId;
            }

            id = R.id.tvChiZi;
            TextView tvChiZi = ViewBindings.findChildViewById(rootView, id);
            if (tvChiZi == null) {
                break missingId;
            }

            id = R.id.tvNext;
            ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvPageSize;
            ShapeTextView tvPageSize = ViewBindings.findChildViewById(rootView, id);
            if (tvPageSize == null) {
                break missingId;
            }

            id = R.id.tvPre;
            TextView tvPre = ViewBindings.findChildViewById(rootView, id);
            if (tvPre == null) {
                break missingId;
            }

            id = R.id.tvUp;
            ShapeTextView tvUp = ViewBindings.findChildViewById(rootView, id);
            if (tvUp == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout. It is cast only here, after every child has
            // been found.
            return new AiUerinfoFileBinding((LinearLayout) rootView, ivCloseCard, ivNan, ivNv,
                    llArae, llBaseck, llBirsday, llChiZi, binding_llEmpty, llSex, recyclerView,
                    rulerHeight, timePickerView, tvChiZi, tvNext, tvPageSize, tvPre, tvUp, tvValue);
        }
        // Example: if llSex is absent, id equals R.id.llSex when the break happens, so
        // getResourceName yields its package-qualified name and the exception message ends with
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
