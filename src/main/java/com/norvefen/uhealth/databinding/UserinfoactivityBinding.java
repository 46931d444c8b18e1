/*
 * Gives typed access to the thirty required child views of the userinfoactivity layout, plus its
 * LinearLayout root. Callers inflate the layout through either inflate method, both of which pass
 * the root to bind, or call bind on a view tree they already hold. bind resolves the ids one at a
 * time in declaration order and builds the holder only when all thirty are present. The first
 * missing one aborts the lookup and is reported by resource name in a NullPointerException. Field
 * types mix platform widgets with project and library widgets, so each field exposes only the API
 * of its declared type.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.youth.banner.Banner;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;
import com.norvefen.uhealth.widget.SuperImageView;

public final class UserinfoactivityBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind receives it and casts it to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner widget from the com.youth.banner library; bind only locates it, and nothing in this
   * class configures it.
   */
  @NonNull
  public final Banner banner;

  /**
   * cexuetang and cexuetang1 are two separate views with distinct ids, both declared as the
   * project's MediumBoldTextView type.
   */
  @NonNull
  public final MediumBoldTextView cexuetang;

  @NonNull
  public final MediumBoldTextView cexuetang1;

  /**
   * Field name is the camel-case form of the layout id cl_health_information; search the layout
   * for the underscore form.
   */
  @NonNull
  public final ConstraintLayout clHealthInformation;

  @NonNull
  public final ConstraintLayout conArchive;

  /**
   * Bound from the layout id fl_user, so the field and id spellings differ.
   */
  @NonNull
  public final FrameLayout flUser;

  /**
   * Declared as the project's SuperImageView rather than a plain ImageView, so that widget's own
   * methods are available.
   */
  @NonNull
  public final SuperImageView ivLogo;

  @NonNull
  public final ImageView ivMore1;

  @NonNull
  public final ShapeLinearLayout llBaoXiu;

  @NonNull
  public final ShapeLinearLayout llPeiJian;

  /**
   * Declared as ShapeConstraintLayout even though the name starts with ll, so it must not be
   * treated as a LinearLayout.
   */
  @NonNull
  public final ShapeConstraintLayout llUserReminder;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView phonenumber;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvChineseCalendar;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvInfoDatum;

  @NonNull
  public final TextView tvInfoPerCent;

  /**
   * Declared as an ImageView despite the tv prefix, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final ImageView tvMore2;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvReminderEm;

  @NonNull
  public final TextView tvSolarCalendar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvWeek;

  /**
   * view1, view2 and viewLine are declared as plain View, so only the base View API is exposed for
   * them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller and supplies every view in the same order as the fields are
   * declared.
   */
  private UserinfoactivityBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull MediumBoldTextView cexuetang, @NonNull MediumBoldTextView cexuetang1,
      @NonNull ConstraintLayout clHealthInformation, @NonNull ConstraintLayout conArchive,
      @NonNull FrameLayout flUser, @NonNull SuperImageView ivLogo, @NonNull ImageView ivMore1,
      @NonNull ShapeLinearLayout llBaoXiu, @NonNull ShapeLinearLayout llPeiJian,
      @NonNull ShapeConstraintLayout llUserReminder, @NonNull TextView nickName,
      @NonNull TextView phonenumber, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvChineseCalendar, @NonNull TextView tvFen,
      @NonNull TextView tvInfoDatum, @NonNull TextView tvInfoPerCent, @NonNull ImageView tvMore2,
      @NonNull TextView tvPercent, @NonNull TextView tvReminderEm, @NonNull TextView tvSolarCalendar,
      @NonNull TextView tvTime, @NonNull TextView tvTimes, @NonNull TextView tvWeek,
      @NonNull View view1, @NonNull View view2, @NonNull View viewLine) {
    this.rootView = rootView;
    this.banner = banner;
    this.cexuetang = cexuetang;
    this.cexuetang1 = cexuetang1;
    this.clHealthInformation = clHealthInformation;
    this.conArchive = conArchive;
    this.flUser = flUser;
    this.ivLogo = ivLogo;
    this.ivMore1 = ivMore1;
    this.llBaoXiu = llBaoXiu;
    this.llPeiJian = llPeiJian;
    this.llUserReminder = llUserReminder;
    this.nickName = nickName;
    this.phonenumber = phonenumber;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvChineseCalendar = tvChineseCalendar;
    this.tvFen = tvFen;
    this.tvInfoDatum = tvInfoDatum;
    this.tvInfoPerCent = tvInfoPerCent;
    this.tvMore2 = tvMore2;
    this.tvPercent = tvPercent;
    this.tvReminderEm = tvReminderEm;
    this.tvSolarCalendar = tvSolarCalendar;
    this.tvTime = tvTime;
    this.tvTimes = tvTimes;
    this.tvWeek = tvWeek;
    this.view1 = view1;
    this.view2 = view2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the returned root has no parent until the caller
   * adds it.
   */
  @NonNull
  public static UserinfoactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinfoactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so inflate returns the layout's own root; parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.userinfoactivity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserinfoactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so breaking out leaves it on the first missing view and
    // skips all lookups after it.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cexuetang;
      MediumBoldTextView cexuetang = ViewBindings.findChildViewById(rootView, id);
      if (cexuetang == null) {
        break missingId;
      }

      id = R.id.cexuetang1;
      MediumBoldTextView cexuetang1 = ViewBindings.findChildViewById(rootView, id);
      if (cexuetang1 == null) {
        break missingId;
      }

      // The id constant uses underscores, unlike the camel-case local and field it fills.
      id = R.id.cl_health_information;
      ConstraintLayout clHealthInformation = ViewBindings.findChildViewById(rootView, id);
      if (clHealthInformation == null) {
        break missingId;
      }

      id = R.id.conArchive;
      ConstraintLayout conArchive = ViewBindings.findChildViewById(rootView, id);
      if (conArchive == null) {
        break missingId;
      }

      // Same renaming as above: the id fl_user fills flUser.
      id = R.id.fl_user;
      FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      SuperImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMore1;
      ImageView ivMore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore1 == null) {
        break missingId;
      }

      id = R.id.llBaoXiu;
      ShapeLinearLayout llBaoXiu = ViewBindings.findChildViewById(rootView, id);
      if (llBaoXiu == null) {
        break missingId;
      }

      id = R.id.llPeiJian;
      ShapeLinearLayout llPeiJian = ViewBindings.findChildViewById(rootView, id);
      if (llPeiJian == null) {
        break missingId;
      }

      id = R.id.llUserReminder;
      ShapeConstraintLayout llUserReminder = ViewBindings.findChildViewById(rootView, id);
      if (llUserReminder == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.phonenumber;
      TextView phonenumber = ViewBindings.findChildViewById(rootView, id);
      if (phonenumber == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvChineseCalendar;
      TextView tvChineseCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseCalendar == null) {
        break missingId;
      }

      id = R.id.tvFen;
      TextView tvFen = ViewBindings.findChildViewById(rootView, id);
      if (tvFen == null) {
        break missingId;
      }

      id = R.id.tvInfoDatum;
      TextView tvInfoDatum = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDatum == null) {
        break missingId;
      }

      id = R.id.tvInfoPerCent;
      TextView tvInfoPerCent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPerCent == null) {
        break missingId;
      }

      id = R.id.tvMore2;
      ImageView tvMore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore2 == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvReminderEm;
      TextView tvReminderEm = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderEm == null) {
        break missingId;
      }

      id = R.id.tvSolarCalendar;
      TextView tvSolarCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarCalendar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new UserinfoactivityBinding((LinearLayout) rootView, banner, cexuetang, cexuetang1,
          clHealthInformation, conArchive, flUser, ivLogo, ivMore1, llBaoXiu, llPeiJian,
          llUserReminder, nickName, phonenumber, titleBar, tv1, tv2, tvChineseCalendar, tvFen,
          tvInfoDatum, tvInfoPerCent, tvMore2, tvPercent, tvReminderEm, tvSolarCalendar, tvTime,
          tvTimes, tvWeek, view1, view2, viewLine);
    }
    // Turns the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
