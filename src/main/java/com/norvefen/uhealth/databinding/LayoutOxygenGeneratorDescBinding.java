/*
 * Binds the layout_oxygen_generator_desc resource to six typed view fields plus its LinearLayout
 * root. inflate produces the view tree and passes it to bind. bind checks each required id in a
 * fixed order and either returns a holder or throws with the name of the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutOxygenGeneratorDescBinding implements ViewBinding {

    /**
     * Outer view of the layout, returned by getRoot; bind's cast requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDesc03;

    @NonNull
    public final ImageView oxyGenBg;

    @NonNull
    public final ShapeTextView stvFuwei;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvDesc01;

    @NonNull
    public final TextView tvDesc02;

    /**
     * Private, so bind is the only way to create an instance, and every field is known to be
     * non-null; tvDesc01 and tvDesc02 share a type, so their argument order matters.
     */
    private LayoutOxygenGeneratorDescBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDesc03, @NonNull ImageView oxyGenBg,
            @NonNull ShapeTextView stvFuwei, @NonNull TitleBar titleBar, @NonNull TextView tvDesc01,
            @NonNull TextView tvDesc02) {
        this.rootView = rootView;
        this.llDesc03 = llDesc03;
        this.oxyGenBg = oxyGenBg;
        this.stvFuwei = stvFuwei;
        this.titleBar = titleBar;
        this.tvDesc01 = tvDesc01;
        this.tvDesc02 = tvDesc02;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOxygenGeneratorDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOxygenGeneratorDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. If attachToParent is true, the
        // root is added to parent afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_oxygen_generator_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOxygenGeneratorDescBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check lands on the throw with id still set to the failing lookup. For
        // example, with ll_desc_03 missing, the message names ll_desc_03 and no later id is
        // checked.
        missingId: {
            id = R.id.ll_desc_03;
            LinearLayout llDesc03 = ViewBindings.findChildViewById(rootView, id);
            if (llDesc03 == null) {
                break missingId;
            }

            id = R.id.oxy_gen_bg;
            ImageView oxyGenBg = ViewBindings.findChildViewById(rootView, id);
            if (oxyGenBg == null) {
                break missingId;
            }

            id = R.id.stv_fuwei;
            ShapeTextView stvFuwei = ViewBindings.findChildViewById(rootView, id);
            if (stvFuwei == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_desc01;
            TextView tvDesc01 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc01 == null) {
                break missingId;
            }

            id = R.id.tv_desc02;
            TextView tvDesc02 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc02 == null) {
                break missingId;
            }

            // Reached only after all six lookups found a view.
            return new LayoutOxygenGeneratorDescBinding((LinearLayout) rootView, llDesc03, oxyGenBg,
                    stvFuwei, titleBar, tvDesc01, tvDesc02);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
