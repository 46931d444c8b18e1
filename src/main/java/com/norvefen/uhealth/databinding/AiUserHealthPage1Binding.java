/*
 * Gives typed access to the views of the ai_user_health_page1 layout, whose ShapeLinearLayout root
 * holds four ShapeLinearLayout children and three TextViews. It is used on its own through
 * inflate, or bound by AiUerinfoHealthBinding.bind to the healthPage view inside that layout. bind
 * looks up the seven children by id and exposes the root twice, as rootView and as shapeEmp.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class AiUserHealthPage1Binding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeLinearLayout llGuoMing;

    @NonNull
    public final ShapeLinearLayout llJiWangShi;

    @NonNull
    public final ShapeLinearLayout llJiaZuShi;

    @NonNull
    public final ShapeLinearLayout llXiGuan;

    /**
     * Not looked up: bind stores the root here, so shapeEmp and getRoot() are the same view.
     */
    @NonNull
    public final ShapeLinearLayout shapeEmp;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    private AiUserHealthPage1Binding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeLinearLayout llGuoMing, @NonNull ShapeLinearLayout llJiWangShi,
            @NonNull ShapeLinearLayout llJiaZuShi, @NonNull ShapeLinearLayout llXiGuan,
            @NonNull ShapeLinearLayout shapeEmp, @NonNull TextView tvTitle1,
            @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
        this.rootView = rootView;
        this.llGuoMing = llGuoMing;
        this.llJiWangShi = llJiWangShi;
        this.llJiaZuShi = llJiaZuShi;
        this.llXiGuan = llXiGuan;
        this.shapeEmp = shapeEmp;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiUserHealthPage1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiUserHealthPage1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root rather than parent, which
        // bind requires.
        View root = inflater.inflate(R.layout.ai_user_health_page1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiUserHealthPage1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups follow field order, and the label is the target of every break. When control
        // reaches the throw, id always holds the lookup that just failed.
        missingId: {
            id = R.id.llGuoMing;
            ShapeLinearLayout llGuoMing = ViewBindings.findChildViewById(rootView, id);
            if (llGuoMing == null) {
                break missingId;
            }

            id = R.id.llJiWangShi;
            ShapeLinearLayout llJiWangShi = ViewBindings.findChildViewById(rootView, id);
            if (llJiWangShi == null) {
                break missingId;
            }

            id = R.id.llJiaZuShi;
            ShapeLinearLayout llJiaZuShi = ViewBindings.findChildViewById(rootView, id);
            if (llJiaZuShi == null) {
                break missingId;
            }

            id = R.id.llXiGuan;
            ShapeLinearLayout llXiGuan = ViewBindings.findChildViewById(rootView, id);
            if (llXiGuan == null) {
                break missingId;
            }

            // This cast sits between the fourth and fifth lookups. A missing llGuoMing through
            // llXiGuan is reported by name, while a wrong root type throws ClassCastException
            // before the three TextViews are checked.
            ShapeLinearLayout shapeEmp = (ShapeLinearLayout) rootView;

            id = R.id.tvTitle1;
            // Each of the three must be a TextView or a subclass; any other type throws
            // ClassCastException on this assignment.
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tvTitle3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            // Casting the root again here cannot fail, because the earlier cast already succeeded
            // for the same object.
            return new AiUserHealthPage1Binding((ShapeLinearLayout) rootView, llGuoMing, llJiWangShi,
                    llJiaZuShi, llXiGuan, shapeEmp, tvTitle1, tvTitle2, tvTitle3);
        }
        // Example: with tvTitle2 absent, the lookups for the four layouts and tvTitle1 succeed, id
        // is R.id.tvTitle2 at the break, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
