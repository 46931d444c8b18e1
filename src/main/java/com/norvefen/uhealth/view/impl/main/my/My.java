/*
 * Account page: on every resume it refreshes the head and phone text from UserContext and
 * PreferenceSource. onClick, wired to the rows by id, opens the matching screen, the support chat,
 * the unregister screen or the logout confirmation.
 */
package com.norvefen.uhealth.view.impl.main.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.UdeskSDKManager;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.impl.account.MemberManage;
import com.norvefen.uhealth.view.impl.device.DeviceManage;
import com.norvefen.uhealth.view.impl.device.DeviceManageActivity;
import com.norvefen.uhealth.view.impl.me.Settings;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.vm.MainViewModel;

/**
 * 我的：账号头像与手机号，以及成员、设备、设置、客服、注销与退出登录入口。Views are bound by
 * My_ViewBinding.
 */
public class My extends BKFragment {

    UserHead mUserHeadLogo;
    TextView mTextViewPhone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume rather than once at creation picks up changes made while other
        // screens were open, such as member management.
        showAccount();
    }

    private void showAccount() {
        FamilyMember member = UserContext.getCurrentFamilyMember();
        // Without a current member the head keeps what it last showed; the phone line is filled
        // either way.
        if (member != null) {
            mUserHeadLogo.setGender(member.getSex());
            mUserHeadLogo.setPhoto(member.getPhoto());
        }
        mTextViewPhone.setText(PreferenceSource.getRecentLogin());
    }

    public void onClick(View view) {
        int id = view.getId();
        // There are two device entries: the GPRS row goes to DeviceManageActivity and the
        // tv_bg_device_manager row goes to DeviceManage.
        if (id == R.id.textview_member_manager) {
            MemberManage.start(getContext());
        } else if (id == R.id.textview_gprs_manager) {
            DeviceManageActivity.start(getContext());
        } else if (id == R.id.tv_bg_device_manager) {
            DeviceManage.start(getContext());
        } else if (id == R.id.textview_setting) {
            Settings.start(getContext());
        } else if (id == R.id.textview_contact_us) {
            UdeskSDKManager manager = UdeskSDKManager.getInstance();
            // Opens the chat with the account id from UserContext and the config kept by the
            // shared UdeskSDKManager instance.
            manager.entryChat(requireContext(), manager.getUdeskConfig(), UserContext.getAccountId());
        } else if (id == R.id.textview_unregest) {
            UnregestActivity.start(getContext());
        } else if (id == R.id.textview_logout) {
            // Logout runs only after the user confirms. The MainViewModel is taken from the
            // activity scope, so it is the instance the hosting activity shares. Any id not
            // matched above only shows the coming-soon toast.
            DialogUtil.showConfirmDialog(requireContext(), R.string.tip, "确定退出登录？",
                    (dialog, which) -> new ViewModelProvider(requireActivity()).get(MainViewModel.class).logout(requireContext()),
                    null);
        } else {
            // 收藏、订单、购物车属于有赞商城页面
            showToast(R.string.coming_soon);
        }
    }
}
