/*
 * Connects HelpActivity to its views. It finds the sixteen views by id under a root view, stores
 * them in the activity's fields and gives each question view a click listener that calls click.
 * unbind undoes this by clearing the fields and removing the listeners. Each lookup is required
 * and throws if an id is missing or has the wrong type. The binding can be cleared only once.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the binding has already been cleared.
   */
  private HelpActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields. After unbind clears
   * those fields, it can still reach these views to remove their listeners.
   */
  private View askView1Clickable;
  private View askView2Clickable;
  private View askView3Clickable;
  private View askView4Clickable;
  private View askView5Clickable;
  private View askView6Clickable;
  private View askView7Clickable;
  private View askView8Clickable;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The description names both the field and the method so the
    // error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tvAsk1, "field 'tvAsk1' and method 'click'");
    // Throws if the view found is not a TextView.
    target.tvAsk1 = Utils.castView(view, R.id.tvAsk1, "field 'tvAsk1'", TextView.class);
    askView1Clickable = view;
    // The debouncing listener drops a quick repeat click, so a double tap toggles a panel once
    // rather than opening it and closing it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view itself, because click chooses its case from that view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk2, "field 'tvAsk2' and method 'click'");
    target.tvAsk2 = Utils.castView(view, R.id.tvAsk2, "field 'tvAsk2'", TextView.class);
    askView2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk3, "field 'tvAsk3' and method 'click'");
    target.tvAsk3 = Utils.castView(view, R.id.tvAsk3, "field 'tvAsk3'", TextView.class);
    askView3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk4, "field 'tvAsk4' and method 'click'");
    target.tvAsk4 = Utils.castView(view, R.id.tvAsk4, "field 'tvAsk4'", TextView.class);
    askView4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk5, "field 'tvAsk5' and method 'click'");
    target.tvAsk5 = Utils.castView(view, R.id.tvAsk5, "field 'tvAsk5'", TextView.class);
    askView5Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk6, "field 'tvAsk6' and method 'click'");
    target.tvAsk6 = Utils.castView(view, R.id.tvAsk6, "field 'tvAsk6'", TextView.class);
    askView6Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk7, "field 'tvAsk7' and method 'click'");
    target.tvAsk7 = Utils.castView(view, R.id.tvAsk7, "field 'tvAsk7'", TextView.class);
    askView7Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk8, "field 'tvAsk8' and method 'click'");
    target.tvAsk8 = Utils.castView(view, R.id.tvAsk8, "field 'tvAsk8'", TextView.class);
    askView8Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The answer panels are found and cast in one step. They get no listeners, so only the
    // question rows react to taps.
    target.layoutAnswer1 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer1, "field 'layoutAnswer1'", LinearLayout.class);
    target.layoutAnswer2 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer2, "field 'layoutAnswer2'", LinearLayout.class);
    target.layoutAnswer3 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer3, "field 'layoutAnswer3'", LinearLayout.class);
    target.layoutAnswer4 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer4, "field 'layoutAnswer4'", LinearLayout.class);
    target.layoutAnswer5 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer5, "field 'layoutAnswer5'", LinearLayout.class);
    target.layoutAnswer6 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer6, "field 'layoutAnswer6'", LinearLayout.class);
    target.layoutAnswer7 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer7, "field 'layoutAnswer7'", LinearLayout.class);
    target.layoutAnswer8 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer8, "field 'layoutAnswer8'", LinearLayout.class);
  }

  /**
   * Clears every reference into the activity's views. A second call throws.
   */
  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // This check runs before any field is touched, so a repeated unbind fails before it changes
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAsk1 = null;
    target.tvAsk2 = null;
    target.tvAsk3 = null;
    target.tvAsk4 = null;
    target.tvAsk5 = null;
    target.tvAsk6 = null;
    target.tvAsk7 = null;
    target.tvAsk8 = null;
    target.layoutAnswer1 = null;
    target.layoutAnswer2 = null;
    target.layoutAnswer3 = null;
    target.layoutAnswer4 = null;
    target.layoutAnswer5 = null;
    target.layoutAnswer6 = null;
    target.layoutAnswer7 = null;
    target.layoutAnswer8 = null;

    // The anonymous listeners capture target, so they are removed to stop the views from holding
    // on to the activity.
    askView1Clickable.setOnClickListener(null);
    askView1Clickable = null;
    askView2Clickable.setOnClickListener(null);
    askView2Clickable = null;
    askView3Clickable.setOnClickListener(null);
    askView3Clickable = null;
    askView4Clickable.setOnClickListener(null);
    askView4Clickable = null;
    askView5Clickable.setOnClickListener(null);
    askView5Clickable = null;
    askView6Clickable.setOnClickListener(null);
    askView6Clickable = null;
    askView7Clickable.setOnClickListener(null);
    askView7Clickable = null;
    askView8Clickable.setOnClickListener(null);
    askView8Clickable = null;
  }
}
