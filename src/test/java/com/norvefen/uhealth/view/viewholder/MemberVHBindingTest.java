/*
 * Checks that MemberVH's ButterKnife binding points each field at the matching view of an inflated
 * item_member row. It also checks that binding a layout without those views throws, with a message
 * that names the check field.
 */
package com.norvefen.uhealth.view.viewholder;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.norvefen.uhealth.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemberVHBindingTest {
    @Test public void butterKnifeBindsTheRowViewsAndNamesAMissingOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Inflated against a parent only for its layout params, without attaching, so the row
        // keeps its own root attributes.
        View row = LayoutInflater.from(activity).inflate(R.layout.item_member, new FrameLayout(activity), false);
        MemberVH vh = new MemberVH(row);
        assertSame(row.findViewById(R.id.img_check), vh.check);
        assertSame(row.findViewById(R.id.tv_name), vh.name);
        assertSame(row.findViewById(R.id.img_head), vh.userHead);
        // An empty FrameLayout has none of the row's ids, so the constructor's bind throws, and
        // its message must quote the field name check.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new MemberVH(new FrameLayout(activity)));
        assertTrue(e.getMessage(), e.getMessage().contains("'check'"));
    }
}
