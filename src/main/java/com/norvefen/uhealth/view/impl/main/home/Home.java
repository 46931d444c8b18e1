/*
 * Home screen fragment that shows one measurement page at a time inside R.id.contain, picked from
 * a drop-down menu under the title, with a header for the current family member. A tab type number
 * comes from a menu item or setPageByType and goes into loadFragment. loadFragment maps it to a
 * page class, hands that to the Switcher, stores the type through PreferenceSource and, 500 ms
 * later, runs checkPermission. checkPermission either requests Bluetooth or location permissions
 * or asks MainViewModel to check Bluetooth. Tapping the member header asks HomeViewModel for the
 * family list, and its LiveData result opens a popup for switching member. Menu open state lives
 * in menuShow and is also changed by EventBus events; the fragment registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.norvefen.uhealth.view.impl.main.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.TabInfo;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.global.utils.Switcher;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.data.bodyfat.BfHome;
import com.norvefen.uhealth.view.impl.data.bpm.BpHome;
import com.norvefen.uhealth.view.impl.data.fht.FhtHome;
import com.norvefen.uhealth.view.impl.data.gh.GhHome;
import com.norvefen.uhealth.view.impl.data.glu.BgHome;
import com.norvefen.uhealth.view.impl.data.glu.BgMeasure;
import com.norvefen.uhealth.view.impl.data.gu.GuHome;
import com.norvefen.uhealth.view.impl.data.ho.HoHomeFragment;
import com.norvefen.uhealth.view.impl.data.hts.HtsHome;
import com.norvefen.uhealth.view.impl.data.mox.MoxHome;
import com.norvefen.uhealth.view.impl.data.oxy.BoHome;
import com.norvefen.uhealth.view.impl.data.pulsexoi.PulseOxiHome;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.vm.MainViewModel;
import com.norvefen.uhealth.vm.ToolBarViewModel;
import com.norvefen.uhealth.vm.home.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

// 首页
public class Home extends BKFragment {

    /**
     * Filled in by Home_ViewBinding from the inflated fragment_home layout; a click on this view
     * is routed to onClick.
     */
    @BindView(R.id.constraintlayout_user)
    ConstraintLayout mConstraintLayoutUser;
    @BindView(R.id.textview_user)
    TextView mTextViewUser;
    @BindView(R.id.user_head)
    UserHead mUserHead;
    @BindView(R.id.tvHomeTitle)
    TextView tvHomeTitle;
    @BindView(R.id.llHomeMenu)
    LinearLayout llHomeMenu;

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with the host activity; here it
     * is used only for the Bluetooth check once permissions are granted.
     */
    private MainViewModel mMainViewModel;
    private HomeViewModel mHomeViewModel;
    private ToolBarViewModel mToolBarViewModel;
    /**
     * Holds and swaps the page fragments in R.id.contain; created in onCreate because
     * loadFragment, onResume and onSaveInstanceState all use it.
     */
    private Switcher mSwitcher;
    /**
     * True while the drop-down menu is shown; every place that changes it also sets the title
     * arrow and the menu visibility to match.
     */
    private boolean menuShow = false;

    /**
     * Most recent alpha animator; each show or hide call replaces the reference.
     */
    private ObjectAnimator objectAnimator;

    /**
     * Read by the delayed check in loadFragment when it runs, not when it is posted, so an event
     * 52 arriving within those 500 ms still counts; starts true so the first check may request
     * permissions.
     */
    private boolean mNeedApplyPermission = true;

    /**
     * Runs loadFragment's delayed permission check; onDestroy drops a check still waiting.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receives the Bundle that onSaveInstanceState filled through mSwitcher when the fragment
        // is recreated.
        mSwitcher = new Switcher(getActivity(), savedInstanceState, 0);
        // Paired with unregister in onDestroy; onEventMainThread receives nothing before this
        // call.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mSwitcher.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 两秒内重复的 onResume 不再处理
        long currentTime = System.currentTimeMillis();
        // lastResumeTime starts at 0, so the first resume always passes; with resumes at 10000 and
        // 11500 ms, the second is within 2000 ms and returns before forwarding to the page or
        // refreshing the header.
        if (currentTime - lastResumeTime > 2000) {
            lastResumeTime = currentTime;
        } else {
            return;
        }
        YLogUtil.i("HOME", "onResume");
        try {
            if (mSwitcher.getCurrentFragment() != null) {
                // The child page gets onResume forwarded here; an exception from it is logged so
                // initUser still runs.
                mSwitcher.getCurrentFragment().onResume();
            } else {
                YLogUtil.e("mSwitcher", "mSwitcher.getCurrentFragment() is null");
            }
        } catch (Exception e) {
            YLogUtil.e(e);
        }
        // Re-reads the current member from PreferenceSource so the header matches it after each
        // accepted resume.
        initUser();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models come first because the delayed check scheduled by initView's loadFragment
        // uses mMainViewModel.
        initViewModel();
        initView();
    }

    private void initView() {
        // On opening, the overlay (id 0, added last in initMenu) is held transparent while
        // top_in_anim slides the menu in, then fades in over 200 ms and event 65534 is posted; on
        // closing, event 65533 is posted, the overlay is cleared at once and top_out_anim runs.
        tvHomeTitle.setOnClickListener(v -> {
            menuShow = !menuShow;
            tvHomeTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, menuShow ? getResources().getDrawable(R.drawable.ic_home_title_up) : getResources().getDrawable(R.drawable.ic_home_title_down), null);
            llHomeMenu.setVisibility(menuShow ? View.VISIBLE : View.GONE);

            if (menuShow) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_in_anim);
                llHomeMenu.findViewById(0).setAlpha(0);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playAnimationShow(llHomeMenu.findViewById(0));
                        EventBus.getDefault().post(Event.getEvent(65534));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                llHomeMenu.setAnimation(animation);
            } else {
                EventBus.getDefault().post(Event.getEvent(65533));
                playAnimationHide(llHomeMenu.findViewById(0));
                llHomeMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out_anim));
            }
        });
        // initMenu must run before loadFragment, which copies the chosen item's text into the
        // title and recolours items by their tags; the saved tab type picks the first page.
        initUser();
        initMenu();
        loadFragment(PreferenceSource.getHomeTabType());
    }

    private void initMenu() {
        // 45 dp converted to pixels for each item's height, e.g. density 2.0 gives 90 px.
        int dp2 = Math.round(getResources().getDisplayMetrics().density * 45);
        // Clearing first keeps a repeated call from doubling the items.
        llHomeMenu.removeAllViews();
        String[] tabArr = getContext().getResources().getStringArray(R.array.tab);
        for (String tabJson : tabArr) {
            // Each array entry is a JSON object read into TabInfo; its type becomes the view tag
            // that loadFragment matches, and its title becomes the item text.
            TabInfo info = JSONObject.parseObject(tabJson).toJavaObject(TabInfo.class);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2));
            // The stored tab type gets the same highlight colour that loadFragment gives the
            // selected item.
            if (PreferenceSource.getHomeTabType() == info.type) {
                textView.setTextColor(0xFF179C6E);
            } else {
                textView.setTextColor(0xFF333333);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setBackgroundColor(0xffffffff);
            textView.setGravity(Gravity.CENTER);
            textView.setText(info.title);
            textView.setOnClickListener(v -> {
                setPageByType(info.type);
                // Type 101 (BgHome) also reopens BgMeasure when ToolbarActivity.bgMeasuring is
                // set.
                if (info.type == 101) {
                    if (ToolbarActivity.bgMeasuring) {
                        BgMeasure.start(getContext());
                    }
                }
            });
            textView.setTag(info.type);
            llHomeMenu.addView(textView);
        }
        // Full-size overlay below the items with id 0, so the title handler, event 65532 and this
        // listener reach it through findViewById(0); it has no tag and is not a TextView, so
        // loadFragment's recolouring skips it. Tapping it closes the menu.
        View view = new View(getContext());
        view.setId(0);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.parseColor("#332B2C33"));
        view.setAlpha(0);
        view.setOnClickListener(v -> {
            menuShow = !menuShow;
            tvHomeTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, menuShow ? getResources().getDrawable(R.drawable.ic_home_title_up) : getResources().getDrawable(R.drawable.ic_home_title_down), null);
            llHomeMenu.setVisibility(menuShow ? View.VISIBLE : View.GONE);
            playAnimationHide(view);
            llHomeMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out_anim));
            EventBus.getDefault().post(Event.getEvent(65533));
        });
        llHomeMenu.addView(view);
    }

    private void playAnimationShow(View view) {
        // Fades from 0 to 1 over 200 ms, played once.
        objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    private void playAnimationHide(View view) {
        // The 1 ms duration makes the overlay vanish at once, before top_out_anim moves the menu.
        objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setDuration(1);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    private void initViewModel() {
        mMainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        mHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mToolBarViewModel = new ViewModelProvider(this).get(ToolBarViewModel.class);
        // Bound to the view lifecycle so the observer goes away with the view; a null or empty
        // list opens nothing, and a failure building the popup is logged, not thrown.
        mHomeViewModel.getFamily().observe(getViewLifecycleOwner(), familyMembers -> {
            if (familyMembers != null && familyMembers.size() > 0) {
                try {
                    openMemberChangeWindow(familyMembers);
                } catch (Exception e) {
                    Logger.e("Home", e.getMessage(), e);
                }
            }
        });
    }

    private void initUser() {
        // With no current member the header keeps its previous content.
        FamilyMember familyMember = PreferenceSource.getCurrentFamilyMember();
        if (familyMember != null) {
            String userName = PreferenceSource.getCurrentFamilyMember().getNickName();
            if (!TextUtils.isEmpty(userName)) {
                // Names over three characters keep the first two plus an ellipsis: "abcdef" shows
                // "ab...", while "abc" shows in full; an empty name keeps the old text but the
                // head image is still updated.
                String name = userName.length() > 3 ? userName.substring(0, 2) + "..." : userName;
                mTextViewUser.setText(name);
            }
            mUserHead.setGender(familyMember.getSex());
            mUserHead.setPhoto(familyMember.getPhoto());
        }
    }

    /**
     * Maps tab types 101 to 111 to their page classes; any other value leaves the class null and
     * the method does nothing, not even saving the type.
     */
    private void loadFragment(int nType) {
        Class<? extends BKFragment> fragmentClass = null;
        switch (nType) {
            case 101:
                fragmentClass = BgHome.class;
                break;
            case 102:
                fragmentClass = BpHome.class;
                break;
            case 103:
                fragmentClass = BoHome.class;
                break;
            case 104:
                fragmentClass = BfHome.class;
                break;
            case 105:
                fragmentClass = MoxHome.class;
                break;
            case 106:
                fragmentClass = HoHomeFragment.class;
                break;
            case 107:
                fragmentClass = GuHome.class;
                break;
            case 108:
                fragmentClass = HtsHome.class;
                break;
            case 109:
                fragmentClass = FhtHome.class;
                break;
            case 110:
                fragmentClass = GhHome.class;
                break;
            case 111:
                fragmentClass = PulseOxiHome.class;
                break;
        }
        if (fragmentClass != null) {
            // Shows the page in R.id.contain keyed by nType, then persists the type so initMenu
            // and the next initView select it again.
            mSwitcher.load(R.id.contain, nType, fragmentClass, null);
            PreferenceSource.setHomeTabType(nType);
            // Type 106 (HoHomeFragment) skips the permission and Bluetooth check; checkPermission
            // repeats the same exclusion.
            if (nType != 106) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkPermission(nType, mNeedApplyPermission);
                    }
                }, 500);
            }

            // Choosing a page closes the menu and posts 65533, the same code the other close paths
            // send.
            menuShow = false;
            llHomeMenu.setVisibility(View.GONE);
            EventBus.getDefault().post(Event.getEvent(65533));

            tvHomeTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, menuShow ? getResources().getDrawable(R.drawable.ic_home_title_up) : getResources().getDrawable(R.drawable.ic_home_title_down), null);

            try {
                // Tags were set from int types, so equals(nType) matches the item whose type is
                // nType: its text becomes the title and it gets the highlight colour, while the
                // others get the default colour.
                int childCount = llHomeMenu.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = llHomeMenu.getChildAt(i);
                    if (child instanceof TextView) {
                        if (child.getTag() != null) {
                            TextView textView = (TextView) child;
                            if (child.getTag().equals(nType)) {
                                tvHomeTitle.setText(textView.getText());
                                textView.setTextColor(0xFF179C6E);
                            } else {
                                textView.setTextColor(0xFF333333);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                YLogUtil.e(e);
            }
        }
    }

    /**
     * Picks permissions for the running OS: Android 12 and up needs BLUETOOTH_CONNECT and
     * BLUETOOTH_SCAN, Android 10 and 11 need fine location, and older versions need coarse
     * location.
     */
    private void checkPermission(int nType, boolean isNeedApply) {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add("android.permission.BLUETOOTH_CONNECT");
            permissions.add("android.permission.BLUETOOTH_SCAN");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
        } else {
            permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        String[] pers = new String[permissions.size()];
        // If any is missing, a request with code 254 is made only while isNeedApply is true;
        // otherwise nothing happens until a later check. When all are granted, MainViewModel
        // checks Bluetooth.
        if (!PermissionUtils.hasSelfPermissions(getContext(), permissions.toArray(pers))) {
            if (isNeedApply) {
                PermissionUtil.applyPermission(getActivity(), permissions, 254);
            }
        } else {
            if (nType != 106) {
                mMainViewModel.checkBle(requireActivity());
            }
        }
    }

    @OnClick({R.id.constraintlayout_user})
    public void onClick(View view) {
        // The family list comes back through the observer set in initViewModel, which opens
        // openMemberChangeWindow.
        if (view.getId() == R.id.constraintlayout_user) {
            mHomeViewModel.getFamilyMembers();
        }
    }

    /**
     * Time in ms of the last resume that was processed; 0 until the first one.
     */
    private long lastResumeTime;

    /**
     * Full-screen popup listing the given members in a PageSwitcher with its changer shown; cancel
     * and the background dismiss it, and add-member dismisses it and opens AddMember.
     */
    private void openMemberChangeWindow(List<FamilyMember> familyMembers) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup window = (ViewGroup) inflater.inflate(R.layout.layout_change_member_window, null, false);
        window.setFocusable(true);
        window.setFocusableInTouchMode(true);
        window.setBackgroundColor(Color.TRANSPARENT);
        final PopupWindow popupWindow = new PopupWindow(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        PageSwitcher pageSwitcher = window.findViewById(R.id.pageswitcher);
        View mTextViewEnsure = window.findViewById(R.id.textview_ensure);
        View mTextViewAddMember = window.findViewById(R.id.textview_add_member);
        View mTextViewCancel = window.findViewById(R.id.textview_cancel);
        View mLayoutBackground = window.findViewById(R.id.background);
        mTextViewCancel.setOnClickListener(v -> popupWindow.dismiss());
        mLayoutBackground.setOnClickListener(v -> popupWindow.dismiss());
        mTextViewAddMember.setOnClickListener(v -> {
            popupWindow.dismiss();
            AddMember.start(getContext());
        });
        mLayoutBackground.setOnClickListener(v -> popupWindow.dismiss());

        pageSwitcher.showChanger(true);
        pageSwitcher.setData(familyMembers, false);
        // Confirm shows the selected member in the header using initUser's
        // two-characters-plus-ellipsis rule, stores it in UserContext, posts a Message with what
        // 208 over EventBus and closes; with nothing selected, a toast asks for a choice and the
        // popup stays open.
        mTextViewEnsure.setOnClickListener(v -> {
            FamilyMember member = pageSwitcher.getSelected();
            if (member != null) {
                String userName = member.getNickName();
                if (!TextUtils.isEmpty(userName)) {
                    String name = userName.length() > 3 ? userName.substring(0, 2) + "..." : userName;
                    mTextViewUser.setText(name);
                }
                mUserHead.setGender(member.getSex());
                mUserHead.setPhoto(member.getPhoto());
                UserContext.setFamilyMember(member);
                Message msg = Message.obtain();
                msg.what = 208;
                EventBus.getDefault().post(msg);
                popupWindow.dismiss();
            } else {
                Toast.makeText(getContext(), R.string.please_choose_member, Toast.LENGTH_SHORT).show();
            }
        });

        // Created focusable, then made non-focusable before it is shown; update applies these
        // settings to the shown window.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow);
        popupWindow.showAsDropDown(mTextViewUser);
        popupWindow.update();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread because both branches change views. Code 52 allows permission
     * requests only when arg1 is 0; 65532 flips menuShow, sets the arrow and visibility to match
     * and plays the closing animations; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        switch (event.what) {
            case 52:
                mNeedApplyPermission = event.arg1 == 0;
                break;
            case 65532:
                menuShow = !menuShow;
                tvHomeTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, menuShow ? getResources().getDrawable(R.drawable.ic_home_title_up) : getResources().getDrawable(R.drawable.ic_home_title_down), null);
                llHomeMenu.setVisibility(menuShow ? View.VISIBLE : View.GONE);
                playAnimationHide(llHomeMenu.findViewById(0));
                llHomeMenu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out_anim));
                break;
        }
    }

    /**
     * Static description of the onRequestPermissionsResult execution, built once in the static
     * block and reused on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point for {@link #onRequestPermissionsResult(int, String[], int[])}
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("Home.java", Home.class);
        // The method signature is given as modifier code, name, declaring type, parameter types,
        // parameter names, declared exceptions and return type.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRequestPermissionsResult", "com.norvefen.uhealth.view.impl.main.home.Home", "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 415);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Packs the arguments, with requestCode boxed, into a join point and passes it, with
        // PermissionTipUtil's aspect instance, to the advice method.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        onRequestPermissionsResult_aroundBody1$advice(this, requestCode, permissions, grantResults, linkClosureAndJoinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
    }

    // 关闭权限提示框后再交给父类处理
    private static void onRequestPermissionsResult_aroundBody1$advice(Home home, int requestCode, String[] permissions, int[] grantResults,
            JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Besides the dialog being dismissed, mNeedShow on the aspect instance is set to
            // false.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(tipUtil, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onRequestPermissionsResult_aroundBody0(home, requestCode, permissions, grantResults, proceedingJoinPoint);
        } catch (Throwable e) {
        }
    }

    private static void onRequestPermissionsResult_aroundBody0(Home home, int requestCode, String[] permissions, int[] grantResults,
            JoinPoint joinPoint) {
        // A static method cannot call super on an instance, so this goes through the private
        // bridge below to reach the inherited onRequestPermissionsResult.
        home.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置首页tab
     */
    public void setPageByType(int tabType) {
        // Entry point for other classes to switch page; an unknown type is only logged, since
        // loadFragment ignores it.
        YLogUtil.i("setPageByType {} ", tabType);
        loadFragment(tabType);
    }
}
