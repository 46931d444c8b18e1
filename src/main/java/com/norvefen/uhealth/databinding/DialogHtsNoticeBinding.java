/*
 * Binds the dialog_hts_notice layout, with a ConstraintLayout root, to fields for a close icon, a
 * title, a body text with id textView and a confirm text with id tvSure. Both inflate methods end
 * in bind, which checks the four children in order and throws for the first one missing, so a
 * returned binding has every field set.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogHtsNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The id imageview_close is also looked up by DialogGuMarkBinding; each binding searches only
     * beneath its own root, so the same id in the two layouts does not clash.
     */
    @NonNull
    public final ImageView imageviewClose;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textviewTitle;

    @NonNull
    public final TextView tvSure;

    /**
     * Private; the only caller is bind, which checks every argument first.
     */
    private DialogHtsNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageviewClose, @NonNull TextView textView,
            @NonNull TextView textviewTitle, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.imageviewClose = imageviewClose;
        this.textView = textView;
        this.textviewTitle = textviewTitle;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHtsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, leaving the root detached
        // and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHtsNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hts_notice, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHtsNoticeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The four ids mix naming styles (textView, textview_title, tvSure), and each must match
        // the layout exactly or that lookup returns null and ends the block.
        missingId: {
            id = R.id.imageview_close;
            ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageviewClose == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded; the root cast comes last, so a missing
            // child is reported even if the root also has the wrong type.
            return new DialogHtsNoticeBinding((ConstraintLayout) rootView, imageviewClose, textView,
                    textviewTitle, tvSure);
        }
        // Turns the failing numeric id into its resource name, so the exception text names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
