/*
 * Shows the family members in a grid and switches between browsing and deleting. The presenter
 * supplies members through showMembers after onStart. Tapping a cell opens AddMember for that
 * member when browsing, or a delete confirmation when editing. The edit and done menu items flip
 * the editing flag, swap which item is visible, set the adapter's edit mode and hide the add
 * button while editing.
 */
package com.norvefen.uhealth.view.impl.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.presenter.account.MemberManagePresenter;
import com.norvefen.uhealth.view.adapter.MemberGridAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.inter.account.MemberManageView;

import java.util.List;

public class MemberManage extends ToolbarActivity implements MemberManageView {

    private static final String TAG = "MemberManage";
    @BindView(R.id.textview_save)
    TextView mAddNewMemberManage;

    /**
     * Read by the grid click listener, onPrepareOptionsMenu and the adapter; it changes only in
     * onOptionsItemSelected.
     */
    private boolean editing = false;

    private MemberGridAdapter mAdapter;
    private DialogUtil dialogUtil;
    private MemberManagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MemberManagePresenter(this);
        // The view is attached here, before onStart asks the presenter for members.
        presenter.attachView(this);
        dialogUtil = new DialogUtil(this);
        GridView mGvFamilyMember = (GridView) findViewById(R.id.gv_family_member);
        mGvFamilyMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editing) {
                    // At least one member is always kept: with a count of 1, deletion is refused
                    // with a toast.
                    if (mAdapter.getCount() > 1) {
                        FamilyMember member = mAdapter.getItem(position);
                        showDeleteConfirmDialog(member);
                    } else {
                        showToast(R.string.one_member_only);
                    }
                } else {
                    AddMember.start(MemberManage.this, mAdapter.getItem(position));
                }
            }
        });
        mAdapter = new MemberGridAdapter(this, MemberGridAdapter.MemberHolder.class, R.layout.item_grid_family_member_edit);
        mGvFamilyMember.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is told on every start, including returning to this screen from AddMember.
        presenter.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_manage;
    }

    @Override
    protected int getTitleId() {
        return R.string.family_member_management;
    }

    @OnClick(R.id.textview_save)
    public void onClick(View v) {
        // Opens AddMember without a member.
        AddMember.start(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_member_manage, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of edit or done is visible at a time, and the add button shows only while
        // browsing.
        if (editing) {
            menu.findItem(R.id.action_done).setVisible(true);
            menu.findItem(R.id.action_edit).setVisible(false);
            mAddNewMemberManage.setVisibility(View.GONE);
        } else {
            menu.findItem(R.id.action_edit).setVisible(true);
            menu.findItem(R.id.action_done).setVisible(false);
            mAddNewMemberManage.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            editing = true;
        }
        if (item.getItemId() == R.id.action_done) {
            editing = false;
        }
        // Rebuilds the menu through onPrepareOptionsMenu and resets the adapter mode for any item;
        // items other than edit and done leave editing unchanged.
        invalidateOptionsMenu();
        mAdapter.setEdit(editing);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMembers(List<FamilyMember> members) {
        Logger.i(TAG, "getMembers");
        // Replaces the grid contents with the list the presenter delivers.
        mAdapter.setData(members);
    }

    private void showDeleteConfirmDialog(final FamilyMember member) {
        dialogUtil.getConfirmDialog(getString(R.string.dialog_delete_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The presenter deletes only after the confirm button is pressed; dismissing the
                // dialog any other way deletes nothing.
                presenter.deleteMember(member);
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MemberManage.class);
        context.startActivity(intent);
    }

}
