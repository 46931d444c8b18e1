/*
 * Screen for binding up to two family members to a blood pressure monitor identified by product id
 * and serial number: slot A is stored under user code "0000" and slot B under "0001". onCreate
 * loads the product, reads the intent extras, builds the views and, outside the guide flow, fills
 * the slots from existing bonds. Tapping a slot opens BindMember for a result, and
 * onActivityResult puts the chosen member into slot A or B. saveBinding checks the slots against
 * the caller's status, writes the bonds and starts a sync.
 */
package com.norvefen.uhealth.view.impl.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class BindBPMonitor extends ToolbarActivity {

    private static final String TAG = BindBPMonitor.class.getSimpleName();

    private DatabaseService database;
    private Product product;
    private boolean guide;
    private String sn;
    /**
     * Caller-supplied bond state: "1" requires slot A, "2" requires slot B and "3" requires both.
     * onCreate replaces the default with the intent extra, which may be null and then matches none
     * of these.
     */
    private String status = "0";
    /**
     * Read from the string resource "user_<status>" and set only when status is non-empty and not
     * "0".
     */
    private String boundUserLabel;
    private ViewGroup memberALayout;
    private ViewGroup memberBLayout;
    private FamilyMember memberA;
    private FamilyMember memberB;
    private TextView memberANameView;
    private TextView memberBNameView;
    private CircleImageView memberAImage;
    private CircleImageView memberBImage;
    /**
     * Passed to BindMember and replaced by the list it returns, so the names survive repeated slot
     * picks.
     */
    private ArrayList<String> customNames;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_blood_pressure_monitor;
    }

    @Override
    protected int getTitleId() {
        return R.string.bind_member;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Needs product and sn to be set first, which onCreate does before calling it.
     */
    private void initViews() {
        View.OnClickListener a = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindMember(true);
            }
        };
        View.OnClickListener b = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindMember(false);
            }
        };

        memberALayout = (ViewGroup) findViewById(R.id.layout_member_a);
        memberALayout.setOnClickListener(a);
        memberBLayout = (ViewGroup) findViewById(R.id.layout_member_b);
        memberBLayout.setOnClickListener(b);
        memberANameView = (TextView) findViewById(R.id.text_member_a);
        memberBNameView = (TextView) findViewById(R.id.text_member_b);
        memberAImage = (CircleImageView) findViewById(R.id.img_add_member_a);
        memberBImage = (CircleImageView) findViewById(R.id.img_add_member_b);
        findViewById(R.id.textview_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBinding();
            }
        });

        ((TextView) findViewById(R.id.text_model_value)).setText(product.getProductName());
        ((TextView) findViewById(R.id.text_sn_value)).setText(sn);
        ImageView logoView = (ImageView) findViewById(R.id.img_logo);
        // When the product name matches, the bundled drawable "logo_<typeCode>_<match in lower
        // case>" is tried first. An id of 0 means no such resource, so the image is loaded from
        // "/image/product/<productCode>.jpg" instead. With no match, the layout's default image
        // stays.
        Matcher m = CommonUtil.getProductMatcher(product.getProductName());
        if (m.find()) {
            String typeCode = product.getTypeCode();
            int resId = ResourceUtil.getDrawableId("logo_" + typeCode + "_" + m.group().toLowerCase());
            if (resId != 0) {
                logoView.setImageResource(resId);
            } else {
                String imagePath = "/image/product/" + product.getProductCode() + ".jpg";
                ImageUtil.loadImage(this, imagePath, logoView);
            }
        }

        // Shows a toast only when a status other than "0" gave a bound-user label.
        if (!TextUtils.isEmpty(boundUserLabel)) {
            String userLabel = getString(R.string.type_0);
            showToast(getString(R.string.already_bond_tip, userLabel, boundUserLabel, boundUserLabel));
        }
    }

    /**
     * Validates the chosen slots, saves one bond row per filled slot, and on success returns to
     * the earlier screen and starts syncing.
     */
    private void saveBinding() {
        if (memberA == null && memberB == null) {
            showMessage(R.string.tip_bind_member_empty);
            return;
        }
        // Each status demands its slots: with status "3" and only slot A chosen, this check passes
        // but the "3" check below rejects the save.
        if ("1".equals(status) && memberA == null) {
            showMessage(getString(R.string.tip_bind_user, boundUserLabel));
            return;
        }
        if ("2".equals(status) && memberB == null) {
            showMessage(getString(R.string.tip_bind_user, boundUserLabel));
            return;
        }
        if ("3".equals(status) && (memberA == null || memberB == null)) {
            showMessage(getString(R.string.tip_bind_user, boundUserLabel));
            return;
        }
        // With both slots filled, success requires both saves. Slot A's row is already written
        // when slot B's save fails: A true, B false gives false.
        boolean success = false;
        if (memberA != null) {
            success = database.saveBondGPRS(memberA, "0000", sn, product);
        }
        if (memberB != null) {
            success = database.saveBondGPRS(memberB, "0001", sn, product) && (memberA == null || success);
        }
        // Marks the GPRS bond in preferences and starts SyncService after the navigation call.
        if (success) {
            CommonUtil.backToActivity(this, guide);
            PreferenceSource.setGprsBonded(true);
            SyncService.start(getApplicationContext());
        } else {
            CLog.e(TAG, "Save member-device bond info failed!");
            showMessage(R.string.save_failed);
        }
    }

    /**
     * Reveals a hidden slot layout, then fills in the member's nickname and picture.
     */
    private void showMember(ViewGroup layout, TextView nameView, ImageView imageView, FamilyMember member) {
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
        }
        nameView.setText(member.getNickName());
        ImageUtil.loadMemberImage(this, member, imageView);
    }

    /**
     * flag true means slot A. Both current members and the custom names go along so BindMember
     * sees the whole selection, and guide is always false here.
     */
    private void openBindMember(boolean flag) {
        Intent intent = getDefaultIntent(BindMember.class);
        intent.putExtra("flag", flag);
        intent.putExtra("memberA", (Serializable) memberA);
        intent.putExtra("memberB", (Serializable) memberB);
        intent.putExtra("guide", false);
        intent.putStringArrayListExtra("customNames", customNames);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, since 0 is the only request made. The flag defaults to true,
        // so a result without it fills slot A.
        if (Activity.RESULT_OK == resultCode) {
            FamilyMember member = (FamilyMember) data.getSerializableExtra("member");
            customNames = data.getStringArrayListExtra("customNames");
            boolean flag = data.getBooleanExtra("flag", true);
            if (flag) {
                showMember(memberALayout, memberANameView, memberAImage, member);
                memberA = member;
            } else {
                showMember(memberBLayout, memberBNameView, memberBImage, member);
                memberB = member;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        database = GlobalContext.getDatabase();
        // A missing product ends the screen before any view or field below is set up.
        product = database.getProductById(getIntent().getStringExtra("productId"));
        if (product == null) {
            showToast(R.string.no_device_found);
            finish();
            return;
        }
        sn = getIntent().getStringExtra("sn");
        status = getIntent().getStringExtra("status");
        guide = getIntent().getBooleanExtra("guide", false);
        if (!TextUtils.isEmpty(status) && !"0".equals(status)) {
            boundUserLabel = ResourceUtil.getString("user_" + status);
        }
        // Starts empty so BindMember always receives a non-null list.
        customNames = new ArrayList<>();

        initViews();

        // Outside the guide flow, existing bonds for this account and serial number fill the
        // slots. A later row with the same user code overrides an earlier one.
        if (!guide) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserContext.getAccountId());
            params.put("deviceSN", sn);
            List<BondedGPRS> gprsList = database.getBondedGPRSList(params);
            if (gprsList.size() > 0) {
                for (BondedGPRS gprs : gprsList) {
                    if ("0000".equals(gprs.getUserCode())) {
                        memberA = gprs.getFamilyMember();
                        showMember(memberALayout, memberANameView, memberAImage, memberA);
                    }
                    if ("0001".equals(gprs.getUserCode())) {
                        memberB = gprs.getFamilyMember();
                        showMember(memberBLayout, memberBNameView, memberBImage, memberB);
                    }
                }
            }
        }
    }
}
