/*
 * Gives typed access to the views of the ai_uerinfo_health layout, whose LinearLayout root holds
 * four custom AiUserHealth views and an embedded page. inflate builds the tree and passes the root
 * to bind. bind finds the four views by id, then hands the view under healthPage to
 * AiUserHealthPage1Binding.bind and keeps the resulting nested binding. Any failed lookup, here or
 * in the nested bind, stops binding with an exception.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.aiUser.AiUserHealth1View;
import com.norvefen.uhealth.widget.aiUser.AiUserHealth2View;
import com.norvefen.uhealth.widget.aiUser.AiUserHealth3View;
import com.norvefen.uhealth.widget.aiUser.AiUserHealth4View;

public final class AiUerinfoHealthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AiUserHealth1View aiUserHealth1View;

    @NonNull
    public final AiUserHealth2View aiUserHealth2View;

    @NonNull
    public final AiUserHealth3View aiUserHealth3View;

    @NonNull
    public final AiUserHealth4View aiUserHealth4View;

    /**
     * Nested binding whose root is the view with id healthPage. Its fields reach the views inside
     * that page without further lookups.
     */
    @NonNull
    public final AiUserHealthPage1Binding healthPage;

    private AiUerinfoHealthBinding(@NonNull LinearLayout rootView,
            @NonNull AiUserHealth1View aiUserHealth1View,
            @NonNull AiUserHealth2View aiUserHealth2View,
            @NonNull AiUserHealth3View aiUserHealth3View,
            @NonNull AiUserHealth4View aiUserHealth4View,
            @NonNull AiUserHealthPage1Binding healthPage) {
        this.rootView = rootView;
        this.aiUserHealth1View = aiUserHealth1View;
        this.aiUserHealth2View = aiUserHealth2View;
        this.aiUserHealth3View = aiUserHealth3View;
        this.aiUserHealth4View = aiUserHealth4View;
        this.healthPage = healthPage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiUerinfoHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiUerinfoHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated root that bind expects,
        // not parent.
        View root = inflater.inflate(R.layout.ai_uerinfo_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiUerinfoHealthBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checked in order from the first to the fourth AiUserHealth view, then healthPage. The
        // first null breaks out with id naming it.
        missingId: {
            id = R.id.aiUserHealth1View;
            AiUserHealth1View aiUserHealth1View = ViewBindings.findChildViewById(rootView, id);
            if (aiUserHealth1View == null) {
                break missingId;
            }

            id = R.id.aiUserHealth2View;
            AiUserHealth2View aiUserHealth2View = ViewBindings.findChildViewById(rootView, id);
            if (aiUserHealth2View == null) {
                break missingId;
            }

            id = R.id.aiUserHealth3View;
            AiUserHealth3View aiUserHealth3View = ViewBindings.findChildViewById(rootView, id);
            if (aiUserHealth3View == null) {
                break missingId;
            }

            id = R.id.aiUserHealth4View;
            AiUserHealth4View aiUserHealth4View = ViewBindings.findChildViewById(rootView, id);
            if (aiUserHealth4View == null) {
                break missingId;
            }

            id = R.id.healthPage;
            // Kept as a plain View, because the nested bind casts it to ShapeLinearLayout and runs
            // its own seven child lookups.
            View healthPage = ViewBindings.findChildViewById(rootView, id);
            if (healthPage == null) {
                break missingId;
            }
            // A child missing inside the page throws from the nested bind with that child's name.
            // The message may therefore name an id that is not one of this class's fields.
            AiUserHealthPage1Binding binding_healthPage = AiUserHealthPage1Binding.bind(healthPage);

            // The root is cast to LinearLayout only after every lookup has succeeded.
            return new AiUerinfoHealthBinding((LinearLayout) rootView, aiUserHealth1View,
                    aiUserHealth2View, aiUserHealth3View, aiUserHealth4View, binding_healthPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
