/*
 * Gives typed access to the views of the ai_userhealth1 layout, whose root is a FrameLayout.
 * inflate builds the tree from that layout and passes the root to bind. bind looks up fifteen
 * child views by id in field order and only then builds the holder; the first id not found ends
 * bind with a NullPointerException naming it. No nested bindings are involved, so every field is a
 * view from this one tree.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

/**
 * Instances exist only through bind, since the constructor is private and both inflate overloads
 * end in bind.
 */
public final class AiUserhealth1Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCloseCard;

    @NonNull
    public final ShapeLinearLayout llBaseck;

    @NonNull
    public final LinearLayout llShuiPing;

    @NonNull
    public final LinearLayout llSmoKing;

    @NonNull
    public final LinearLayout llYingJiu;

    @NonNull
    public final LinearLayout llYunDong;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * recyclerView and recyclerView1 are separate lookups with distinct ids, so both must exist in
     * the layout.
     */
    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final ShapeTextView tvDrinking;

    @NonNull
    public final ShapeTextView tvDrinkingEnd;

    @NonNull
    public final ShapeTextView tvNext;

    @NonNull
    public final ShapeTextView tvPageSize;

    @NonNull
    public final ShapeTextView tvSmorkking;

    @NonNull
    public final ShapeTextView tvSmorkkingEnd;

    @NonNull
    public final ShapeTextView tvUp;

    /**
     * bind has already checked every argument for null; the constructor only stores them.
     */
    private AiUserhealth1Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivCloseCard,
            @NonNull ShapeLinearLayout llBaseck, @NonNull LinearLayout llShuiPing,
            @NonNull LinearLayout llSmoKing, @NonNull LinearLayout llYingJiu,
            @NonNull LinearLayout llYunDong, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerView1, @NonNull ShapeTextView tvDrinking,
            @NonNull ShapeTextView tvDrinkingEnd, @NonNull ShapeTextView tvNext,
            @NonNull ShapeTextView tvPageSize, @NonNull ShapeTextView tvSmorkking,
            @NonNull ShapeTextView tvSmorkkingEnd, @NonNull ShapeTextView tvUp) {
        this.rootView = rootView;
        this.ivCloseCard = ivCloseCard;
        this.llBaseck = llBaseck;
        this.llShuiPing = llShuiPing;
        this.llSmoKing = llSmoKing;
        this.llYingJiu = llYingJiu;
        this.llYunDong = llYunDong;
        this.recyclerView = recyclerView;
        this.recyclerView1 = recyclerView1;
        this.tvDrinking = tvDrinking;
        this.tvDrinkingEnd = tvDrinkingEnd;
        this.tvNext = tvNext;
        this.tvPageSize = tvPageSize;
        this.tvSmorkking = tvSmorkking;
        this.tvSmorkkingEnd = tvSmorkkingEnd;
        this.tvUp = tvUp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiUserhealth1Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is neither attached nor given layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiUserhealth1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the FrameLayout root rather than parent.
        // bind therefore gets the view it expects even when attachToParent is true.
        View root = inflater.inflate(R.layout.ai_userhealth1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiUserhealth1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup either succeeds or breaks here. id is overwritten before each lookup, so
        // after a break it names exactly the view that was not found.
        missingId: {
            id = R.id.ivCloseCard;
            // findChildViewById searches the views under rootView and returns null when none has
            // this id. The generic result is cast on assignment, so a wrong view class throws
            // ClassCastException.
            ImageView ivCloseCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseCard == null) {
                break missingId;
            }

            id = R.id.llBaseck;
            ShapeLinearLayout llBaseck = ViewBindings.findChildViewById(rootView, id);
            if (llBaseck == null) {
                break missingId;
            }

            id = R.id.llShuiPing;
            LinearLayout llShuiPing = ViewBindings.findChildViewById(rootView, id);
            if (llShuiPing == null) {
                break missingId;
            }

            id = R.id.llSmoKing;
            LinearLayout llSmoKing = ViewBindings.findChildViewById(rootView, id);
            if (llSmoKing == null) {
                break missingId;
            }

            id = R.id.llYingJiu;
            LinearLayout llYingJiu = ViewBindings.findChildViewById(rootView, id);
            if (llYingJiu == null) {
                break missingId;
            }

            id = R.id.llYunDong;
            LinearLayout llYunDong = ViewBindings.findChildViewById(rootView, id);
            if (llYunDong == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerView1;
            RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView1 == null) {
                break missingId;
            }

            id = R.id.tvDrinking;
            ShapeTextView tvDrinking = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinking == null) {
                break missingId;
            }

            id = R.id.tvDrinkingEnd;
            ShapeTextView tvDrinkingEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinkingEnd == null) {
                break missingId;
            }

            id = R.id.tvNext;
            // tvNext, tvPageSize and tvUp are ShapeTextView lookups like tvDrinking, so a plain
            // TextView under any of these ids fails the cast.
            ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvPageSize;
            ShapeTextView tvPageSize = ViewBindings.findChildViewById(rootView, id);
            if (tvPageSize == null) {
                break missingId;
            }

            id = R.id.tvSmorkking;
            ShapeTextView tvSmorkking = ViewBindings.findChildViewById(rootView, id);
            if (tvSmorkking == null) {
                break missingId;
            }

            id = R.id.tvSmorkkingEnd;
            ShapeTextView tvSmorkkingEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvSmorkkingEnd == null) {
                break missingId;
            }

            id = R.id.tvUp;
            ShapeTextView tvUp = ViewBindings.findChildViewById(rootView, id);
            if (tvUp == null) {
                break missingId;
            }

            // The root cast to FrameLayout comes last, so a missing child is reported before a
            // wrong root type would be.
            return new AiUserhealth1Binding((FrameLayout) rootView, ivCloseCard, llBaseck,
                    llShuiPing, llSmoKing, llYingJiu, llYunDong, recyclerView, recyclerView1,
                    tvDrinking, tvDrinkingEnd, tvNext, tvPageSize, tvSmorkking, tvSmorkkingEnd,
                    tvUp);
        }
        // Example: if tvPageSize is absent, the eleven lookups before it succeed. The break leaves
        // id as R.id.tvPageSize, and getResourceName turns it into the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind reports missing views only through this exception and never returns a partly filled
        // holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
