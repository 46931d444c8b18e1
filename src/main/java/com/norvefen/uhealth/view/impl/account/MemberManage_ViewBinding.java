/*
 * Connects the MemberManage activity to its layout with ButterKnife. It looks up the save
 * TextView, stores it in mAddNewMemberManage and sends its clicks to the activity's onClick.
 * unbind removes the listener and the references, and it can succeed only once.
 */
package com.norvefen.uhealth.view.impl.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class MemberManage_ViewBinding implements Unbinder {
  private MemberManage target;

  private View textviewSave;

  public MemberManage_ViewBinding(MemberManage target) {
    // Searches from the activity window's decor view, so the whole content tree is the lookup
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public MemberManage_ViewBinding(final MemberManage target, View source) {
    this.target = target;

    View view;
    target.mAddNewMemberManage = Utils.castView(view = Utils.findRequiredView(source,
        R.id.textview_save, "field 'mAddNewMemberManage' and method 'onClick'"), R.id.textview_save, "field 'mAddNewMemberManage'", TextView.class);
    textviewSave = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before calling the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberManage target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind fail at the null check above.
    this.target = null;

    target.mAddNewMemberManage = null;

    textviewSave.setOnClickListener(null);
    textviewSave = null;
  }
}
