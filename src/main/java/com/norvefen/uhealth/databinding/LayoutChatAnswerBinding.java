/*
 * Binds the views of the layout_chat_answer layout, whose root is a ShapeLinearLayout, and exposes
 * nineteen references as final fields. These are icon images, two progress bars, a RecyclerView,
 * several LinearLayout and ShapeLinearLayout containers, two TextViews and a plain View. inflate
 * creates the tree and passes its root to bind, or a caller binds a root it already holds. bind
 * finds eighteen views by id under the root, takes sllReceive as the root itself, and builds the
 * binding only once every lookup has succeeded. Otherwise it throws, naming the first id that was
 * not found.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutChatAnswerBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final LinearLayout bottomIconLl;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivCopyAnswer;

    @NonNull
    public final ImageView ivDislike;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivSpeak;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LinearLayout llQuoteTitle;

    @NonNull
    public final LinearLayout llUserDo;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final ProgressBar progressbarSkz;

    @NonNull
    public final RecyclerView rvDianji;

    @NonNull
    public final ShapeLinearLayout sllDianji;

    /**
     * Typed as LinearLayout here, whereas LayoutCallAnswerBinding types its field of the same name
     * as ShapeLinearLayout; each binding follows the view type in its own layout.
     */
    @NonNull
    public final LinearLayout sllMarkdownContainer;

    @NonNull
    public final ShapeLinearLayout sllQuote;

    /**
     * Holds the same object as rootView, since bind casts the root into this field instead of
     * searching for it.
     */
    @NonNull
    public final ShapeLinearLayout sllReceive;

    @NonNull
    public final TextView tvQuoteNum;

    @NonNull
    public final TextView tvStop;

    /**
     * Declared as plain View, so the lookup for view_line accepts any view type without a cast
     * failure.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private and requiring every argument non-null, so an instance exists only after bind has
     * resolved all nineteen references.
     */
    private LayoutChatAnswerBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull LinearLayout bottomIconLl, @NonNull ImageView ivArrow,
            @NonNull ImageView ivCopyAnswer, @NonNull ImageView ivDislike,
            @NonNull ImageView ivLike, @NonNull ImageView ivSpeak,
            @NonNull LinearLayout llLoading, @NonNull LinearLayout llQuoteTitle,
            @NonNull LinearLayout llUserDo, @NonNull ProgressBar progressbar,
            @NonNull ProgressBar progressbarSkz, @NonNull RecyclerView rvDianji,
            @NonNull ShapeLinearLayout sllDianji, @NonNull LinearLayout sllMarkdownContainer,
            @NonNull ShapeLinearLayout sllQuote, @NonNull ShapeLinearLayout sllReceive,
            @NonNull TextView tvQuoteNum, @NonNull TextView tvStop, @NonNull View viewLine) {
        this.rootView = rootView;
        this.bottomIconLl = bottomIconLl;
        this.ivArrow = ivArrow;
        this.ivCopyAnswer = ivCopyAnswer;
        this.ivDislike = ivDislike;
        this.ivLike = ivLike;
        this.ivSpeak = ivSpeak;
        this.llLoading = llLoading;
        this.llQuoteTitle = llQuoteTitle;
        this.llUserDo = llUserDo;
        this.progressbar = progressbar;
        this.progressbarSkz = progressbarSkz;
        this.rvDianji = rvDianji;
        this.sllDianji = sllDianji;
        this.sllMarkdownContainer = sllMarkdownContainer;
        this.sllQuote = sllQuote;
        this.sllReceive = sllReceive;
        this.tvQuoteNum = tvQuoteNum;
        this.tvStop = tvStop;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attach stays false because inflating with attach
        // true returns the parent rather than this layout's root, which bind needs to cast and
        // search.
        View root = inflater.inflate(R.layout.layout_chat_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatAnswerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view just
        // searched for. The code after the block uses it for the exception message, so id must be
        // assigned before each lookup.
        missingId: {
            // The eighteen lookups run in this order, and only the first failure is reported. For
            // example, if both iv_like and tv_stop are missing, the block exits at the iv_like
            // check and tv_stop is never examined.
            id = R.id.bottom_icon_ll;
            LinearLayout bottomIconLl = ViewBindings.findChildViewById(rootView, id);
            if (bottomIconLl == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_copy_answer;
            ImageView ivCopyAnswer = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyAnswer == null) {
                break missingId;
            }

            id = R.id.iv_dislike;
            ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
            if (ivDislike == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_speak;
            ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeak == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.ll_quote_title;
            LinearLayout llQuoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (llQuoteTitle == null) {
                break missingId;
            }

            id = R.id.ll_user_do;
            LinearLayout llUserDo = ViewBindings.findChildViewById(rootView, id);
            if (llUserDo == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.progressbar_skz;
            ProgressBar progressbarSkz = ViewBindings.findChildViewById(rootView, id);
            if (progressbarSkz == null) {
                break missingId;
            }

            id = R.id.rv_dianji;
            RecyclerView rvDianji = ViewBindings.findChildViewById(rootView, id);
            if (rvDianji == null) {
                break missingId;
            }

            id = R.id.sll_dianji;
            ShapeLinearLayout sllDianji = ViewBindings.findChildViewById(rootView, id);
            if (sllDianji == null) {
                break missingId;
            }

            // The found view is assigned to a LinearLayout variable, so any view under this id
            // that is not a LinearLayout throws ClassCastException.
            id = R.id.sll_markdown_container;
            LinearLayout sllMarkdownContainer = ViewBindings.findChildViewById(rootView, id);
            if (sllMarkdownContainer == null) {
                break missingId;
            }

            id = R.id.sll_quote;
            ShapeLinearLayout sllQuote = ViewBindings.findChildViewById(rootView, id);
            if (sllQuote == null) {
                break missingId;
            }

            // Cast rather than looked up, because findChildViewById searches only beneath the
            // root. This step leaves id unchanged and cannot break out; a root that is not a
            // ShapeLinearLayout throws ClassCastException.
            ShapeLinearLayout sllReceive = (ShapeLinearLayout) rootView;

            id = R.id.tv_quote_num;
            TextView tvQuoteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteNum == null) {
                break missingId;
            }

            id = R.id.tv_stop;
            TextView tvStop = ViewBindings.findChildViewById(rootView, id);
            if (tvStop == null) {
                break missingId;
            }

            id = R.id.view_line;
            // Any view carrying view_line satisfies this check; only its absence breaks out of the
            // block.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast a second time for rootView, the same object already held in
            // sllReceive.
            return new LayoutChatAnswerBinding((ShapeLinearLayout) rootView, bottomIconLl, ivArrow,
                    ivCopyAnswer, ivDislike, ivLike, ivSpeak, llLoading, llQuoteTitle, llUserDo,
                    progressbar, progressbarSkz, rvDianji, sllDianji, sllMarkdownContainer,
                    sllQuote, sllReceive, tvQuoteNum, tvStop, viewLine);
        }
        // Reached only through a break. getResourceName turns the failing id into its
        // package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
