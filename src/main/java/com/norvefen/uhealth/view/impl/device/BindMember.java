/*
 * Presents a grid of family members for a device bond and returns the chosen one to the caller.
 * The caller passes memberA, memberB and flag, and setNames turns them into one name to pre-select
 * and one to exclude. onStart rebuilds the list on every start: six resource defaults in guide
 * mode or the stored members otherwise, followed by custom names. A dialog adds custom names.
 * Tapping a cell puts the member and custom names on the incoming intent, sets it as the OK result
 * and finishes.
 */
package com.norvefen.uhealth.view.impl.device;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveto.commons.adapter.AbstractAdapter;
import com.briveto.commons.adapter.BaseViewHolder;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择绑定成员
 */
public class BindMember extends ToolbarActivity {

    /**
     * Intent keys shared with callers. BindGlucometer uses the same literals "flag", "memberA" and
     * "customNames".
     */
    public static final String BIND_FLAG = "flag";
    public static final String MEMBER_A = "memberA";
    public static final String MEMBER_B = "memberB";
    public static final String MEMBER_INFO = "member";
    public static final String CUSTOM_NAME_LIST = "customNames";

    private DatabaseService db;
    private GridView mGridView;
    private Dialog mDialog;
    /**
     * The nickname left out of every list and rejected by addMember.
     */
    private String hideName;
    /**
     * The nickname that getItemView marks as selected when it draws it.
     */
    private String selectName;
    private MemberGridAdapter mAdapter;
    /**
     * Names the user typed into the dialog. They are returned to the caller so that they survive a
     * later reopen.
     */
    private ArrayList<String> customNames = new ArrayList<>();
    private List<FamilyMember> familyMemberList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.member_manage;
    }

    @Override
    protected int getTitleId() {
        return R.string.select_member;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = GlobalContext.getDatabase();
        initViews();

        // When no flag is sent, it defaults to true, so memberA is selected and memberB is hidden.
        boolean flag = getIntent().getBooleanExtra(BIND_FLAG, true);
        setNames(flag);

        mAdapter = new MemberGridAdapter(this, MemberHolder.class, R.layout.item_grid_family_member);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs after returning from AddMember, so the list is cleared and reloaded to
        // pick up new members without duplicating old ones.
        familyMemberList.clear();
        if (getIntent().getBooleanExtra("guide", false)) {
            setDefaultMember();
        } else {
            setFamilyMember();
        }
        setCustomMember();
        mAdapter.setData(familyMemberList);
    }

    private void initViews() {
        // An empty name shows a message and returns false. A name that addMember rejects (already
        // listed or equal to hideName) shows the duplicate message. Only names that are accepted
        // are recorded in customNames.
        mDialog = new DialogUtil(this).getInputMemberDialog(new DialogUtil.OnOkClickListener() {
            @Override
            public boolean onOkClick(String memberName) {
                if (TextUtils.isEmpty(memberName)) {
                    showMessage(R.string.tip_family_member_empty);
                    return false;
                } else if (mAdapter.addMember(memberName)) {
                    customNames.add(memberName);
                    return true;
                }
                showMessage(R.string.tip_duplicate_family_member);
                return false;
            }
        });
        mGridView = (GridView) findViewById(R.id.gv_family_member);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored first so that getSelectedMember reads the tapped member.
                // The incoming intent is reused as the result, so it still carries the extras it
                // arrived with.
                mAdapter.selectMember(position);
                FamilyMember member = mAdapter.getSelectedMember();
                Intent intent = getIntent();
                intent.putExtra(MEMBER_INFO, (Serializable) member);
                intent.putStringArrayListExtra(CUSTOM_NAME_LIST, customNames);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // AddMember is not started for a result. Its new members appear when onStart reloads from
        // the database.
        findViewById(R.id.textview_save).setOnClickListener(view -> AddMember.start(this));
    }

    /**
     * 默认家庭成员
     */
    private void setDefaultMember() {
        // Six entries are built from family_member_0 to family_member_5. Sex alternates with i %
        // 2: i = 0 gives "0" and ic_user_0, and i = 1 gives "1" and ic_user_1. The photo is stored
        // as the drawable id in string form.
        for (int i = 0; i < 6; i++) {
            String tmp = ResourceUtil.getString("family_member_" + i);
            if (!tmp.equals(this.hideName)) {
                FamilyMember member = new FamilyMember();
                member.setNickName(tmp);
                member.setSex(String.valueOf(i % 2));
                member.setPhoto(String.valueOf(ResourceUtil.getDrawableId("ic_user_" + member.getSex())));
                member.setUserId(UserContext.getAccountId());
                familyMemberList.add(member);
            }
        }
    }

    /**
     * 家庭成员
     */
    private void setFamilyMember() {
        Map<String, Object> condition = new HashMap<>();
        condition.put("userId", UserContext.getAccountId());
        List<FamilyMember> familys = db.getFamilyMembersByCondition(condition);
        for (FamilyMember familyMember : familys) {
            // The hidden nickname is skipped, and members are deduplicated by id against what is
            // already in the list.
            if (!familyMember.getNickName().equals(this.hideName)) {
                boolean isExist = false;
                for (FamilyMember tmp : familyMemberList) {
                    if (familyMember.getId().equals(tmp.getId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    familyMemberList.add(familyMember);
                }
            }
        }
    }

    /**
     * 自定义成员
     */
    private void setCustomMember() {
        // A list sent in the intent takes precedence over the field. The field then refers to
        // whichever list was used, so later dialog additions go into it.
        ArrayList<String> customMembers = getIntent().getStringArrayListExtra(CUSTOM_NAME_LIST);
        if (customMembers == null) {
            customMembers = this.customNames;
        }
        if (customMembers != null) {
            this.customNames = customMembers;
            for (String tmp : customMembers) {
                if (!tmp.equals(hideName)) {
                    FamilyMember member = new FamilyMember();
                    member.setNickName(tmp);
                    member.setSex("0");
                    // Custom members get sex "0" and the default photo, and unlike the other
                    // entries no user id is set.
                    member.setPhoto(String.valueOf(R.drawable.ic_user_0));
                    familyMemberList.add(member);
                }
            }
        }
    }

    /**
     * 初始化选中项和隐藏项
     */
    private void setNames(boolean flag) {
        FamilyMember memberA = (FamilyMember) getIntent().getSerializableExtra(MEMBER_A);
        FamilyMember memberB = (FamilyMember) getIntent().getSerializableExtra(MEMBER_B);

        String nameA = null;
        String nameB = null;
        if (memberA != null) {
            nameA = memberA.getNickName();
        }
        if (memberB != null) {
            nameB = memberB.getNickName();
        }

        // flag picks which member is selected and which is hidden. For example, with flag false,
        // memberA "Mom" and memberB "Dad", "Dad" is selected and "Mom" is hidden.
        this.selectName = flag ? nameA : nameB;
        this.hideName = flag ? nameB : nameA;
    }

    /**
     * GridView适配器
     */
    private final class MemberGridAdapter extends AbstractAdapter<FamilyMember, MemberHolder> {

        /**
         * -1 means nothing is selected yet.
         */
        private int selectPosition = -1;

        public MemberGridAdapter(Context context, Class<? extends BaseViewHolder> holderClass, int resLayoutId) {
            super(context, holderClass, resLayoutId);
        }

        @Override
        public void getItemView(int position, MemberHolder holder, View convertView) {
            FamilyMember member = this.getItem(position);
            // The selection follows selectName while drawing, so the cell whose nickname matches
            // becomes selected when it is rendered.
            if (member.getNickName().equals(BindMember.this.selectName)) {
                this.selectPosition = position;
            }
            String name = member.getNickName();
            // Names over four characters are cut and given an ellipsis, so "Grandma" becomes
            // "Gran...".
            if (!TextUtils.isEmpty(name) && name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            holder.name.setText(name);
            holder.check.setVisibility(position == this.selectPosition ? View.VISIBLE : View.GONE);
            // 由头像信息来进行展示
            ImageUtil.loadMemberImage(BindMember.this, member, holder.userHead);
        }

        /**
         * 设置选中成员
         */
        public void selectMember(int position) {
            this.selectPosition = position;
            notifyDataSetChanged();
        }

        /**
         * get selected member
         */
        public FamilyMember getSelectedMember() {
            // Uses whatever selectPosition holds. The click handler sets it just before calling
            // this.
            return getData().get(this.selectPosition);
        }

        /**
         * 添加家庭成员
         */
        public boolean addMember(String name) {
            // Rejects the hidden name and any nickname already present. The data is copied so that
            // setData receives a new list with the added member.
            if (name.equals(BindMember.this.hideName)) {
                return false;
            }
            List<FamilyMember> original = new ArrayList<>(getData());
            for (int i = 0; i < original.size(); i++) {
                FamilyMember familyMember = original.get(i);
                if (familyMember.getNickName().equals(name)) {
                    return false;
                }
            }

            FamilyMember member = new FamilyMember();
            member.setNickName(name);
            member.setPhoto(String.valueOf(R.drawable.ic_user_0));
            member.setUserId(UserContext.getAccountId());
            member.setSex("0");
            original.add(member);

            setData(original);
            return true;
        }
    }

    /**
     * Holds the name, check mark and avatar views of one grid cell. getItemView fills them.
     */
    public static final class MemberHolder extends BaseViewHolder {

        private TextView name;
        private ImageView check;
        private CircleImageView userHead;

        public MemberHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.check = (ImageView) view.findViewById(R.id.img_check);
            this.userHead = (CircleImageView) view.findViewById(R.id.img_head);
        }
    }
}
