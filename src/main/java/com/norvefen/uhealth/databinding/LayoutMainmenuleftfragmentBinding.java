/*
 * Binds the layout_mainmenuleftfragment view tree to seventeen public view fields, so callers
 * reach its text views, three RecyclerViews and containers without their own lookups. Either
 * inflate overload builds the tree and passes its root to bind, and bind can also be called on a
 * tree inflated elsewhere. bind resolves sixteen children one at a time and stops at the first one
 * missing, reporting that id. The seventeenth field, llFather, is the root itself. All fields are
 * final and set once by the private constructor, so a binding never changes which views it points
 * to.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class LayoutMainmenuleftfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btUser;

  @NonNull
  public final ShapeTextView btnOk;

  @NonNull
  public final SuperImageView ivLogo;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Same object as rootView and the value of getRoot(); it is never looked up by id.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final LinearLayout llGoAll;

  @NonNull
  public final LinearLayout llIntSevent;

  @NonNull
  public final ShapeLinearLayout llMesg;

  @NonNull
  public final LinearLayout llOutSevent;

  @NonNull
  public final TextView messageUnread;

  @NonNull
  public final RecyclerView recyclerMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final ShapeLinearLayout setting;

  @NonNull
  public final ShapeLinearLayout sllKefu;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOneClear;

  /**
   * Private, so instances come only from bind, where every argument has been checked for null
   * before this call.
   */
  private LayoutMainmenuleftfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btUser, @NonNull ShapeTextView btnOk,
      @NonNull SuperImageView ivLogo, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llFather, @NonNull LinearLayout llGoAll,
      @NonNull LinearLayout llIntSevent, @NonNull ShapeLinearLayout llMesg,
      @NonNull LinearLayout llOutSevent, @NonNull TextView messageUnread,
      @NonNull RecyclerView recyclerMessage, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull ShapeLinearLayout setting,
      @NonNull ShapeLinearLayout sllKefu, @NonNull TextView tvNickName,
      @NonNull TextView tvOneClear) {
    this.rootView = rootView;
    this.btUser = btUser;
    this.btnOk = btnOk;
    this.ivLogo = ivLogo;
    this.llEmpty = llEmpty;
    this.llFather = llFather;
    this.llGoAll = llGoAll;
    this.llIntSevent = llIntSevent;
    this.llMesg = llMesg;
    this.llOutSevent = llOutSevent;
    this.messageUnread = messageUnread;
    this.recyclerMessage = recyclerMessage;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.setting = setting;
    this.sllKefu = sllKefu;
    this.tvNickName = tvNickName;
    this.tvOneClear = tvOneClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainmenuleftfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainmenuleftfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from it, yet return the root rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_mainmenuleftfragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainmenuleftfragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out,
    // id still names that view, and the order of the steps decides which id is reported if several
    // are missing. Example: if btUser is found but btnOk is not, the block ends at the second
    // check with id equal to R.id.btnOk.
    missingId: {
      id = R.id.btUser;
      LinearLayout btUser = ViewBindings.findChildViewById(rootView, id);
      if (btUser == null) {
        break missingId;
      }

      id = R.id.btnOk;
      ShapeTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      SuperImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast; the cast
      // throws ClassCastException if bind receives a view that is not a LinearLayout.
      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.llGoAll;
      LinearLayout llGoAll = ViewBindings.findChildViewById(rootView, id);
      if (llGoAll == null) {
        break missingId;
      }

      id = R.id.llIntSevent;
      LinearLayout llIntSevent = ViewBindings.findChildViewById(rootView, id);
      if (llIntSevent == null) {
        break missingId;
      }

      id = R.id.llMesg;
      ShapeLinearLayout llMesg = ViewBindings.findChildViewById(rootView, id);
      if (llMesg == null) {
        break missingId;
      }

      id = R.id.llOutSevent;
      LinearLayout llOutSevent = ViewBindings.findChildViewById(rootView, id);
      if (llOutSevent == null) {
        break missingId;
      }

      id = R.id.messageUnread;
      TextView messageUnread = ViewBindings.findChildViewById(rootView, id);
      if (messageUnread == null) {
        break missingId;
      }

      // Some ids differ from their field names: recycler_message, sll_kefu and tv_nickName belong
      // to recyclerMessage, sllKefu and tvNickName, so search the layout by id, not by field.
      id = R.id.recycler_message;
      RecyclerView recyclerMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessage == null) {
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

      id = R.id.setting;
      ShapeLinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sll_kefu;
      ShapeLinearLayout sllKefu = ViewBindings.findChildViewById(rootView, id);
      if (sllKefu == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvOneClear;
      TextView tvOneClear = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClear == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new LayoutMainmenuleftfragmentBinding((LinearLayout) rootView, btUser, btnOk, ivLogo,
          llEmpty, llFather, llGoAll, llIntSevent, llMesg, llOutSevent, messageUnread,
          recyclerMessage, recyclerView, recyclerView1, setting, sllKefu, tvNickName, tvOneClear);
    }
    // Turns the failing id into its full resource name in package:type/entry form, so the message
    // names the exact view the layout lacks; the exception is thrown instead of returning a
    // binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
