/*
 * Shows the signed-in account's avatar and display name and routes taps on profile items to their
 * screens. The header is drawn in onViewCreated and redrawn when an EventBus event with what equal
 * to 2 arrives on the main thread; the registration in onCreate pairs with the unregistration in
 * onDestroy. The ButterKnife binding injects the views and clicks. Four of the eight clickable
 * items only show a coming-soon toast.
 */
package com.norvefen.uhealth.view.impl.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.Account;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.impl.account.AccountManage;
import com.norvefen.uhealth.view.impl.account.MemberManage;
import com.norvefen.uhealth.view.impl.device.DeviceManageActivity;
import com.norvefen.uhealth.view.impl.me.Settings;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.util.Version;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MeFragment extends BKFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_account_head)
    CircleImageView mImageUser;
    @BindView(R.id.text_account)
    TextView mTextAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On KitKat and later, the root gets the gradient background and top padding equal to the
        // status bar height, so the toolbar starts below the status bar instead of under it.
        if (Version.hasKitKat()) {
            view.setBackgroundResource(R.drawable.home_gradient);
            view.setPadding(0, CommonUtil.getStatusBarHeight(getContext()), 0, 0);
        }
        TextView title = ((TextView) toolbar.findViewById(R.id.text_title));
        title.setText(R.string.me);
        showAccount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Only what == 2 is handled; every other event is ignored.
        switch (event.what) {
            case 2: {
                showAccount();
                break;
            }
        }
    }

    /**
     * With no account it does nothing and leaves the header as it was. A default photo uses the
     * bundled drawable; otherwise the account's photo is loaded into the circle view. The name
     * falls back to the user name when the nickname is null or empty; for example, nickname ""
     * with user name "amy" shows "amy".
     */
    private void showAccount() {
        Account account = UserContext.getAccount();
        if (account != null) {
            if (account.isDefaultPhoto()) {
                mImageUser.setImageResource(R.drawable.ic_user_0);
            } else {
                ImageUtil.loadImage(getContext(), account.getPhoto(), mImageUser, 0);
            }
            mTextAccount.setText(TextUtils.isEmpty(account.getNickName()) ? account.getUserName() : account.getNickName());// 修改UI昵称
        }
    }

    @OnClick({R.id.layout_edit_profile, R.id.text_device_manage, R.id.text_member_manage,
            R.id.text_flow_recharge, R.id.text_points_mall, R.id.text_message, R.id.text_system_settings,
            R.id.text_my_coin})
    public void onProfileItemClick(View view) {
        // The flow recharge, points mall, message and my coin ids have no case and fall through to
        // the default.
        switch (view.getId()) {
            case R.id.layout_edit_profile: {// 编辑个人信息
                startActivity(new Intent(getContext(), AccountManage.class));
                break;
            }
            case R.id.text_device_manage: {
                startActivity(new Intent(getContext(), DeviceManageActivity.class));
                break;
            }
            case R.id.text_member_manage: {
                MemberManage.start(getContext());
                break;
            }
            case R.id.text_system_settings: {
                startActivity(new Intent(getContext(), Settings.class));
                break;
            }
            default: {
                showToast(R.string.coming_soon);
                break;
            }
        }
    }
}
