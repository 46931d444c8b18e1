/*
 * Lists blood pressure readings not yet tied to a family member and lets the user delete one or
 * claim it for a member. Data flows through BpTempViewModel: getBpTemp refreshes the list observed
 * here. A claim click stores the chosen reading and asks for family members, whose arrival opens a
 * popup to pick one. Confirming saves the reading with the member's id, starts a sync of
 * BPMeasurement data and reloads the list. The screen closes whenever the reloaded list is empty,
 * so claiming or deleting the last reading ends it.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.adapter.BpTempAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.vm.data.BpTempViewModel;

import java.util.List;

public class BpTemp extends ToolbarActivity {
    private BpTempViewModel mBpTempViewModel;
    private BpTempAdapter mBpTempAdapter;
    /**
     * The reading picked by the last claim click. The popup's ensure button saves this one, so it
     * must be set before family members are requested.
     */
    private BPMeasurementTemp mBPMeasurementTemp;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bp_temp;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_unknown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        initView();
        // Called after the observers exist, so the first list reaches the adapter.
        mBpTempViewModel.getBpTemp();
    }

    private void initView() {
        mBpTempAdapter = new BpTempAdapter(this);
        mBpTempAdapter.setOnItemClickListener(new BpTempAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(BPMeasurementTemp measurement) {
                // Nothing is deleted until the user confirms; on success the list is reloaded,
                // which may finish the screen.
                DialogUtil.showDeleteDialog(BpTemp.this, (dialog, which) -> {
                    if (mBpTempViewModel.delete(measurement)) {
                        mBpTempViewModel.getBpTemp();
                        showMessage(R.string.delete_success);
                    } else
                        showMessage(R.string.delete_failed);
                });
            }

            @Override
            public void onClaimClick(BPMeasurementTemp measurement) {
                mBPMeasurementTemp = measurement;
                // The popup opens from the family member observer, not from here.
                mBpTempViewModel.getFamilyMembers();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBpTempAdapter);
    }

    private void initViewModel() {
        mBpTempViewModel = new ViewModelProvider(this).get(BpTempViewModel.class);
        mBpTempViewModel.getBPMeasurementTemp().observe(this, datas -> {
            // A null or empty list closes the screen instead of showing an empty list.
            if(datas == null || datas.size() == 0)
                finish();
            else
                mBpTempAdapter.setData(datas);
        });
        mBpTempViewModel.getFamilyMember().observe(this, menbers -> {
            // With no family members no popup opens, and the stored reading stays unclaimed.
            if (menbers != null && menbers.size() > 0) {
                openMenberChangeWindow(menbers);
            }
        });
    }

    private void openMenberChangeWindow(List<FamilyMember> menbers) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.layout_select_member_window, null, false);
        viewGroup.setFocusable(true);
        viewGroup.setFocusableInTouchMode(true);
        viewGroup.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        // Full screen and focusable at first; the transparent root and the background view let
        // taps outside the picker close it.
        PopupWindow popupwindow = new PopupWindow(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        PageSwitcher pageSwitcher = (PageSwitcher) viewGroup.findViewById(R.id.pageswitcher);
        View textTextViewEnsure = viewGroup.findViewById(R.id.textview_ensure);
        View textTextViewCancel = viewGroup.findViewById(R.id.textview_cancel);
        View background = viewGroup.findViewById(R.id.background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow.dismiss();
            }
        });
        pageSwitcher.showChanger(true);
        pageSwitcher.setData(menbers, false);
        textTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow.dismiss();
            }
        });
        textTextViewEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FamilyMember member = pageSwitcher.getSelected();
                // Without a selection the popup stays open and asks the user to choose.
                if (member != null) {
                    mBPMeasurementTemp.setMemberId(member.getId());
                    if (mBpTempViewModel.save(mBPMeasurementTemp)) {
                        // Sync starts only after a successful save.
                        SyncService.start(BpTemp.this, BPMeasurement.class);
                        showMessage(R.string.claim_success);
                    } else {
                        showMessage(R.string.claim_fail);
                    }
                    // Reloads whether or not the save worked, so the list matches what is stored.
                    mBpTempViewModel.getBpTemp();
                    popupwindow.dismiss();
                } else {
                    showMessage(R.string.please_choose_member);
                }
            }
        });
        // Changes focus and outside touch after construction; the update call after showing
        // applies them to the visible window.
        popupwindow.setFocusable(false);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setAnimationStyle(R.style.popupwindow);
        popupwindow.showAsDropDown(getToolbar());
        popupwindow.update();
    }

    /**
     * Needs no extras; the list is loaded in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BpTemp.class);
        context.startActivity(intent);
    }
}
