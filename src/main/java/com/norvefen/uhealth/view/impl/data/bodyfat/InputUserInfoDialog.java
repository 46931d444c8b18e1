/*
 * Edits the sex, age and height of one family member in a dialog, loading the member by the id
 * passed in the "id" argument. The avatar, name and gender switch are filled from the loaded
 * member in onCreateView. OK checks input in order: age present, height present, age within 10 to
 * 100, height within 100 to 255. Only when all pass is the member object changed in place
 * (birthday from age, sex, height), written with saveFamilyMember, and its id sent to the listener
 * before dismissing. Each failed check shows a toast and leaves the dialog open. The listener
 * lives only in a field, so use the static show method, which also sets the argument.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.widget.UserInfo;

public class InputUserInfoDialog extends DialogFragment {
    private EditText mYear, mHeight;
    private MemberChooseListener listener;
    private DatabaseService db;
    private ToastUtil toastUtil;
    /**
     * Loaded once in onCreate; onCreateView and the OK handler both read and change this same
     * object.
     */
    private FamilyMember member;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastUtil = new ToastUtil(getContext());
        db = GlobalContext.getDatabase();
        member = db.getNormalFamilyMemberById(getArguments().getString("id"));
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_corner);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_member_edit, container, false);
        UserInfo uUserInfo = root.findViewById(R.id.user_info);
        uUserInfo.setNameColor(ContextCompat.getColor(getContext(), R.color.grey_text));
        uUserInfo.setSex(member.getSex());
        uUserInfo.show(member.getPhoto(), member.getNickName());
        SwitchCompat mSex = root.findViewById(R.id.switch_gender);
        mSex.setThumbResource(R.drawable.switch_gender);
        mSex.setTrackResource(R.drawable.bg_switch);
        // The switch starts checked only when the stored sex is exactly "1"; anything else,
        // including null, starts unchecked.
        mSex.setChecked("1".equals(member.getSex()));
        mYear = root.findViewById(R.id.et_age);
        mHeight = root.findViewById(R.id.et_height);
        Button ok = root.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String year = mYear.getText().toString();
                String height = mHeight.getText().toString();
                // The same encoding is written back: "1" when checked, "0" otherwise.
                String sex = mSex.isChecked() ? "1" : "0";
                if(TextUtils.isEmpty(year)) {
                    toastUtil.showToast(R.string.hint_input_age);
                } else if(TextUtils.isEmpty(height)) {
                    toastUtil.showToast(R.string.hint_input_height);
                } else {
                    int age = Integer.valueOf(year);
                    // Both bounds are inclusive: 10 and 100 pass, 9 and 101 show the range toast.
                    if(age > 100 || age < 10) {
                        toastUtil.showToast(R.string.tip_age_not_in_range);
                    } else {
                        int p = Integer.valueOf(height);
                        // Inclusive range 100 to 255: e.g. 170 saves, 99 or 256 shows the height
                        // range toast.
                        if(p >= 100 && p <= 255 ) {
                            // The typed age is turned into a birthday by the member itself before
                            // the save below.
                            member.calBirthday(age);
                            member.setSex(sex);
                            member.setHeight(p);
                            db.saveFamilyMember(member);
                            if(listener != null) {
                                // The id reported is the edited member's own, after the save has
                                // been made.
                                listener.onMemberChoose(member.getId());
                            }
                            dismiss();
                        } else {
                            toastUtil.showToast(R.string.tip_height_not_in_range);
                        }
                    }
                }
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 90% of the screen width, e.g. 720 px becomes 648 px; height wraps content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setMemberChooseListener(MemberChooseListener listener) {
        this.listener = listener;
    }

    public static void show(FragmentManager fm, String memberId, MemberChooseListener listener) {
        InputUserInfoDialog dialogFragment = new InputUserInfoDialog();
        Bundle args = new Bundle();
        args.putString("id", memberId);
        dialogFragment.setArguments(args);
        dialogFragment.setMemberChooseListener(listener);
        dialogFragment.show(fm, dialogFragment.getClass().getSimpleName());
    }
}
