/*
 * Checks that AnyExtKt.viewpager2Bind, given a ViewPager2 and a MagicIndicator, calls its callback
 * once, and only with the page finally selected. The scenario is a smooth scroll from page 0 to
 * page 1 that passes through page 0's scroll offsets.
 */
package com.norvefen.uhealth.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import net.lucode.hackware.magicindicator.MagicIndicator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnyExtTest {
    @Test public void viewPager2BindReportsOnlyTheSelectedPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View page = new View(parent.getContext());
                // ViewPager2 requires its pages to fill it, so each page view is MATCH_PARENT in
                // both directions.
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 3; }
        });
        activity.setContentView(pager);
        // Idles the main looper so the pager is laid out and sits on page 0 before binding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Integer> pages = new ArrayList<>();
        // The lambda returns Unit.INSTANCE because the Kotlin callback type returns Unit.
        AnyExtKt.viewpager2Bind(pager, new MagicIndicator(activity), position -> {
            pages.add(position);
            return Unit.INSTANCE;
        });

        pager.setCurrentItem(1, true); // the swipe passes through page 0's offsets on its way
        // Two seconds of looper time let the smooth-scroll animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
        // There is exactly one callback, for page 1: none for page 0 during the scroll, and none
        // for the initial page at bind time.
        assertEquals(List.of(1), pages);
    }
}
