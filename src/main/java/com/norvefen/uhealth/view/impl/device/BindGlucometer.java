/*
 * Attaches a family member to a glucometer that is identified by product id and serial number, and
 * saves the bond locally. onCreate loads the product and finishes if it is unknown. It then builds
 * the views and, outside guide mode, shows a member already bonded to this SN. The avatar opens
 * BindMember for a result, which replaces the shared member and customMemberNames fields. Save
 * stores the bond with user code "0000", navigates back, marks GPRS as bonded and starts a sync.
 */
package com.norvefen.uhealth.view.impl.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.util.CLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 血糖仪SN绑定
 */
public class BindGlucometer extends ToolbarActivity {

    private static final String TAG = "BindGlucometer";
    private DatabaseService db;
    private Product product;
    private String sn;
    private FamilyMember member;
    private boolean isGuide;
    private TextView mMember;
    private ViewGroup mLayout;
    private CircleImageView mAddMember;
    private ArrayList<String> customMemberNames;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_glucose_meter;
    }

    @Override
    protected int getTitleId() {
        return R.string.bind_member;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = GlobalContext.getDatabase();
        // An unknown product ends the activity before initViews runs, so initViews can assume
        // product is non-null.
        this.product = db.getProductById(getIntent().getStringExtra("productId"));
        if (this.product == null) {
            showToast(R.string.no_device_found);
            finish();
            return;
        }
        // The sn extra is used both as the SN shown on screen and as the bond lookup and save key.
        this.sn = getIntent().getStringExtra("sn");
        this.isGuide = getIntent().getBooleanExtra("guide", false);
        this.customMemberNames = new ArrayList<>();

        initViews();

        if (!isGuide) {  // 从添加设备入口，若有绑定关系，则显示；引导模式过来则无显示。
            // The lookup is by current account and SN. Among the bonds with user code "0000" that
            // have a member, each one is displayed in turn, so the last one found stays on screen
            // and in member.
            Map<String, Object> condition = new HashMap<>();
            condition.put("userId", UserContext.getAccountId());
            condition.put("deviceSN", sn);
            List<BondedGPRS> bondedGPRSList = db.getBondedGPRSList(condition);
            if (bondedGPRSList.size() > 0) {
                for (BondedGPRS bondedGPRS : bondedGPRSList) {
                    if ("0000".equals(bondedGPRS.getUserCode())) {
                        member = bondedGPRS.getFamilyMember();
                        if (member != null) {
                            displayMember(mLayout, mMember, mAddMember);
                        }
                    }
                }
            }
        }
    }

    private void initViews() {
        // The current member is passed as memberA with flag true, so BindMember pre-selects it.
        // Custom names round-trip so that names added earlier are offered again.
        View.OnClickListener memberClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getDefaultIntent(BindMember.class);
                intent.putExtra("flag", true);
                intent.putExtra("memberA", (Serializable) member);
                intent.putExtra("guide", false);
                intent.putStringArrayListExtra("customNames", customMemberNames);
                // Request code 0. onActivityResult does not check it, since this is the only
                // request made.
                startActivityForResult(intent, 0);
            }
        };

        mMember = (TextView) findViewById(R.id.tv_member);
        mLayout = (ViewGroup) findViewById(R.id.layout_member);
        mAddMember = (CircleImageView) findViewById(R.id.img_add_member);
        // 添加家庭成员
        mAddMember.setOnClickListener(memberClickListener);
        // 血糖仪载体对象绑定
        findViewById(R.id.textview_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMemberOnGlucometer();
            }
        });

        ((TextView)findViewById(R.id.text_model_value)).setText(product.getProductName());
        ((TextView) findViewById(R.id.text_sn_value)).setText(sn);

        ImageView logo = (ImageView) findViewById(R.id.img_logo);
        // Same logo scheme as a lookup of "logo_<typeCode>_<match>". If that drawable is missing,
        // the product image is loaded with no placeholder (0).
        Matcher matcher = CommonUtil.getProductMatcher(product.getProductName());
        if (matcher.find()) {
            String name = "logo_" + product.getTypeCode() + "_" + matcher.group().toLowerCase();
            int resId = ResourceUtil.getDrawableId(name);
            if (resId != 0) {
                logo.setImageResource(resId);
            } else {
                ImageUtil.loadImage(this, "/image/product/" + product.getProductCode() + ".jpg", logo, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result changes state. A cancelled pick keeps the previous member and custom
        // names.
        if (RESULT_OK == resultCode) {
            this.member = (FamilyMember) data.getSerializableExtra("member");
            this.customMemberNames = data.getStringArrayListExtra("customNames");
            displayMember(mLayout, mMember, mAddMember);
        }
    }

    private void bindMemberOnGlucometer() {
        // 校验
        if (this.member == null) {
            showMessage(R.string.tip_bind_member_empty);
            return;
        }
        // 保存绑定关系到本地
        if (db.saveBondGPRS(this.member, "0000", sn, product)) {
            CommonUtil.backToActivity(this, isGuide);
            // 标识已进行GPRS绑定
            PreferenceSource.setGprsBonded(true);
            // 同步一次
            SyncService.start(getApplicationContext());
        } else {
            CLog.e(TAG, "Save member-device bond info failed!");
            showMessage(R.string.save_failed);
        }
    }

    /**
     * Requires member to be non-null; both callers check this first.
     */
    private void displayMember(ViewGroup layout, TextView familyName, ImageView add) {
        // The member row starts out hidden and is shown the first time a member is displayed.
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
        }
        // 显示家庭成员
        familyName.setText(member.getNickName());
        // 显示成员头像
        ImageUtil.loadMemberImage(this, member, add);
    }
}
