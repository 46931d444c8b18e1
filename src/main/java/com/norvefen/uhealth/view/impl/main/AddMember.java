/*
 * Lets the user add a family member, or edit one passed in the intent, by filling in nickname,
 * gender, age, weight, height and an avatar, then hands the values to AddMemberViewModel.save.
 * onCreate registers with EventBus, binds the views, starts observing the view model's result and
 * then fills the form. onDestroy unregisters from EventBus. PhotoUtil's selector supplies the
 * avatar: the picked file arrives in onActivityResult and is kept in mFilePath, and permission
 * results reopen the selector. The toolbar save item validates the input locally, and the outcome
 * comes back through the LiveData result and through EventBus events handled in onData.
 */
package com.norvefen.uhealth.view.impl.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.PhotoUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.vm.account.AddMemberViewModel;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class AddMember extends ToolbarActivity {

    @BindView(R.id.user_head) UserHead mUserHead;
    @BindView(R.id.edittext_birthday) EditText mEditTextBirthDay;
    @BindView(R.id.edittext_nickname) EditText mEditTextNickName;
    @BindView(R.id.edittext_weight) EditText mEditTextWeight;
    @BindView(R.id.edittext_height) EditText mEditTextHeight;
    @BindView(R.id.radiogroup_gender) RadioGroup mRadioGroupGender;
    @BindView(R.id.radiobutton_male) RadioButton mRadiobuttonMale;

    private AddMemberViewModel mAddMemberViewModel;
    /**
     * The member being edited, read from the "familymember" extra. It is null when adding, and it
     * is passed as is to the view model's save.
     */
    private FamilyMember mFamilyMember;
    /**
     * Set once the user has picked a picture, so later gender changes no longer replace the avatar
     * with the default icon.
     */
    private boolean mSelected;
    /**
     * Absolute path of the picked image, passed to save. It stays null if nothing was picked.
     */
    private String mFilePath;
    //是否设置过头像
    private boolean mHaveHeaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so onData can receive events. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initViewModel();
        initView();
    }

    private void initView() {
        // Present only when the screen is opened through start(Context, FamilyMember). In every
        // other case the form starts empty with female preselected.
        mFamilyMember = (FamilyMember) getIntent().getSerializableExtra("familymember");
        if (mFamilyMember != null) {
            if (!TextUtils.isEmpty(mFamilyMember.getPhoto())) {
                // A photo made only of digits is taken as a drawable resource id. Anything else is
                // treated as a stored picture and sets mHaveHeaded, so gender changes keep it.
                if (TextUtils.isDigitsOnly(mFamilyMember.getPhoto())) {
                    mUserHead.setImageResource(Integer.valueOf(mFamilyMember.getPhoto()));
                } else {
                    mHaveHeaded = true;
                    mUserHead.setGender(mFamilyMember.getSex());
                    mUserHead.setPhoto(mFamilyMember.getPhoto());
                }
            } else {
                // With no photo, the default icon is looked up by name from the sex code. For
                // example, sex "1" gives ic_user_1, the same icon that onCheckChanged uses for
                // female.
                mUserHead.setImageResource(ResourceUtil.getDrawableId("ic_user_" + mFamilyMember.getSex()));
            }
            // Checking a button here reaches onCheckChanged if the check changes its state, and
            // that swaps in the gender icon unless mHaveHeaded is set. A sex other than "0" or "1"
            // leaves the group as the layout set it.
            switch (mFamilyMember.getSex()) {
                case "0":
                    mRadioGroupGender.check(R.id.radiobutton_male);
                    break;
                case "1":
                    mRadioGroupGender.check(R.id.radiobutton_female);
                    break;
            }
            mEditTextNickName.setText(mFamilyMember.getNickName());
            // The nickname filter is attached only in edit mode.
            mEditTextNickName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str = editable.toString();
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    // Any character outside digits, Latin letters and the CJK range U+4E00 to
                    // U+9FA5 is stripped, so "Ann😀1" becomes "Ann1". setText fires this watcher
                    // again, but the cleaned text matches and that second pass changes nothing.
                    if (!str.matches("[0-9a-zA-Z\\u4e00-\\u9fa5]*")) {
                        // 正则表达式过滤掉非法字符
                        String regEx = "[^0-9a-zA-Z\\u4e00-\\u9fa5]";
                        // 用来过滤emoji表情正则表达式
                        String emojiStr = str.replaceAll(regEx, "");
                        mEditTextNickName.setText(emojiStr);
                    }


                }
            });

            // Zero or negative weight and height count as unset and leave their fields blank.
            float weight = mFamilyMember.getWeight();
            int height = mFamilyMember.getHeight();
            String birthDay = mFamilyMember.getBirthday();
            if (weight > 0) {
                mEditTextWeight.setText(String.valueOf(weight));
            }
            if (height > 0) {
                mEditTextHeight.setText(String.valueOf(height));
            }
            if (!TextUtils.isEmpty(birthDay)) {
                // The birthday field shows an age worked out from the calendar years alone, so
                // month and day are ignored. An age of 0 or less stays blank.
                int age = DateUtil.getYear(new Date()) - DateUtil.getYear(DateUtil.parseStringToYMD(mFamilyMember.getBirthday()));
                if (age > 0) {
                    mEditTextBirthDay.setText(String.valueOf(age));
                }
            }

        } else {
            mRadioGroupGender.check(R.id.radiobutton_female);
        }
        // The weight watcher applies in both modes. Each rewrite through setValue fires it again,
        // so trimming repeats until the text passes every check: "123456" becomes "12345", then
        // "1234", then "123", because each is still above 1000.
        mEditTextWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                if (!TextUtils.isEmpty(editable)) {
                    if (editable.length() > 5) {
                        String str = editable.substring(0, 5);
                        setValue(str, mEditTextWeight);
                        return;
                    }
                    // A leading dot gets a 0 prefix for the checks below. The prefix is written
                    // back only if a later rule trims the text, so ".55" ends as "0.5" while ".5"
                    // stays as typed.
                    if (editable.startsWith(".")) {
                        editable = "0" + editable;
                    }

                    if (Float.valueOf(editable) > 1000.0) {
                        editable = editable.substring(0, editable.length() - 1);
                        setValue(editable, mEditTextWeight);
                        return;
                    }

                    String[] dotArray = editable.split("\\.");
                    // Keeps at most one decimal digit by dropping the last character, so "72.35"
                    // becomes "72.3".
                    if (dotArray != null && dotArray.length>1 && dotArray[1].length() > 1) {
                        editable = editable.substring(0, editable.length() - 1);
                        setValue(editable, mEditTextWeight);
                    }


                }
            }
        });
    }

    /**
     * Replaces the text and moves the cursor to its end, so typing continues after the trimmed
     * value. Any exception is logged instead of escaping the watcher.
     */
    private void setValue(String newValue, EditText editText) {
        try {
            editText.setText(newValue);
            editText.setSelection(newValue.length());
        } catch (Exception e) {
            Logger.e("setValue", e.getMessage());
        }
    }

    private void initViewModel() {
        mAddMemberViewModel = new ViewModelProvider(this).get(AddMemberViewModel.class);
        mAddMemberViewModel.getResult().observe(this, result -> {
            // Only the four codes below are handled. Any other result value is ignored.
            switch (result.what) {
                // 保存中
                case 43:
                    showProgressDialog(R.string.syncing);
                    break;
                // 保存成功
                case 44:
                    dismissProgressDialog();
                    showMessage(R.string.save_success);
                    // The sync for FamilyMember is started before finish, while this activity is
                    // still the Context.
                    SyncService.start(this, FamilyMember.class);
                    finish();
                    break;
                // 保存失败
                case 41:
                    showMessage(R.string.save_failed);
                    finish();
                    break;
                //家庭成员已存在
                case 42:
                    // Unlike the success and failure cases, the screen stays open here so the user
                    // can change the entry.
                    showMessage("家庭成员已存在");
                    break;
            }
        });
    }

    @OnCheckedChanged({R.id.radiobutton_male, R.id.radiobutton_female})
    public void onCheckChanged(CompoundButton button, boolean checked) {
        // Unchecked events are ignored, so each gender change updates the icon once, from the
        // newly checked button. A picked picture (mSelected) or a stored photo (mHaveHeaded) is
        // never replaced.
        if (!checked || mSelected || mHaveHeaded) {
            return;
        }
        switch (button.getId()) {
            case R.id.radiobutton_male:
                mUserHead.setImageResource(R.drawable.ic_user_0);
                break;
            case R.id.radiobutton_female:
                mUserHead.setImageResource(R.drawable.ic_user_1);
                break;
        }
    }

    @OnClick(R.id.user_head)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_head:
                PhotoUtil.showSelector(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 3 share one path. The tip shown is the storage one for 1 and the camera one
        // for 3.
        switch (requestCode) {
            case 1:
            case 3:
                // 覆盖android默认处理
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    int tipId = requestCode == 1 ? R.string.apply_for_storage_permission
                            : R.string.apply_for_camera_permission;
                    PhotoPermissionListener positiveListener = new PhotoPermissionListener(AddMember.this);
                    DismissDialogListener negativeIListener = new DismissDialogListener(AddMember.this);
                    DialogUtil.showConfirmDialog(this, R.string.need_permission, getString(tipId), positiveListener, negativeIListener);
                } else {
                    PhotoUtil.showSelector(AddMember.this);
                }
                break;
            case 0:
                // Code 0 reopens the selector only when both storage and camera permissions are
                // held. Otherwise nothing happens.
                if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    PhotoUtil.showSelector(AddMember.this);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with RESULT_OK is the picker result, and only the first picked image is
        // used.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            List<Uri> resultArray = Matisse.obtainResult(data);
            ArrayList<String> pathList = PhotoUtil.getImageAbsolutePath(this, resultArray);
            if (pathList.size() > 0) {
                String filePath = pathList.get(0);
                if (!TextUtils.isEmpty(filePath)) {
                    mFilePath = filePath;
                    Uri uri = Uri.fromFile(new File(filePath));
                    // In edit mode the member's photo is replaced with the file path at once. In
                    // add mode the path travels only through mFilePath.
                    if (mFamilyMember != null) {
                        mFamilyMember.setPhoto(uri.getPath());
                    }
                    mSelected = true;
                    mUserHead.loadImage(uri);
                } else {
                    showMessage(R.string.image_inavailable);
                }
            }
        }
    }

    private void save() {
        // Input is collected first and then checked in the order nickname, height, age. The first
        // failure shows a message and returns without saving.
        String nickName = mEditTextNickName.getText() == null ? null : mEditTextNickName.getText().toString();
        String sex = mRadiobuttonMale.isChecked() ? "0" : "1";
        // An empty weight becomes "0", and an empty height becomes "0" below, while an empty age
        // is passed on unchanged.
        String weight = TextUtils.isEmpty(mEditTextWeight.getText()) ? "0" : mEditTextWeight.getText().toString();

        String height = TextUtils.isEmpty(mEditTextHeight.getText()) ? null : mEditTextHeight.getText().toString();
        String age = mEditTextBirthDay.getText() == null ? null : mEditTextBirthDay.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            showMessage(R.string.tip_family_member_empty);
            return;
        }
        if (!TextUtils.isEmpty(height)) {
            int h = Integer.valueOf(height);
            // Height must be 100 to 220 inclusive. A value such as 99 or 221 clears the field and
            // stops the save.
            if (h < 100 || h > 220) {
                mEditTextHeight.setText(null);
                showMessage(R.string.valuable_height);
                return;
            }
        } else {
            height = "0";
        }
        if (!TextUtils.isEmpty(age)) {
            int a = Integer.valueOf(age);
            // Age must be 10 to 100 inclusive. A valid age is replaced by a date string from
            // DateUtil.getYearDelay(-a) and formatYMD, so the view model receives a birthday
            // rather than an age.
            if (a < 10 || a > 100) {
                mEditTextBirthDay.setText(null);
                showMessage(R.string.valuable_age);
                return;
            }
            age = DateUtil.formatYMD(DateUtil.getYearDelay(-a));

        }
        // Only start(Context, boolean) sets this extra. The other launchers leave it out, so it
        // reads false.
        boolean ischangcurrent = getIntent().getBooleanExtra("changecurrent", false);
        mAddMemberViewModel.save(ischangcurrent,mFamilyMember, nickName, age, sex, weight, height, mFilePath);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_save:
                // save runs, and the method still returns the superclass result.
                save();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    protected int getTitleId() {
        // The title depends on the same extra that initView uses to choose edit mode.
        return getIntent().hasExtra("familymember") ? R.string.edit_member : R.string.add_family_member;
    }

    public static void start(Context context) {
        AddMember.start(context, false);
    }

    public static void start(Context context, boolean ischangcurrent) {
        Intent intent = new Intent(context, AddMember.class);
        intent.putExtra("changecurrent", ischangcurrent);
        context.startActivity(intent);
    }

    public static void start(Context context, FamilyMember familyMember) {
        Intent intent = new Intent(context, AddMember.class);
        // Passed as Serializable so initView can read it back with getSerializableExtra under the
        // same key.
        intent.putExtra("familymember", (java.io.Serializable) familyMember);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Closes at once, without calling the superclass or asking about unsaved input.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onData(Event event) {
        // Runs on the main thread, and only between the register in onCreate and the unregister in
        // onDestroy. Event 8 starts the view model's photo upload, event 9 ends the progress
        // dialog with a failure message, and other values are ignored.
        switch (event.what) {
            case 8:
                mAddMemberViewModel.uploadPhoto(this);
                break;
            case 9:
                dismissProgressDialog();
                showMessage(R.string.save_failed);
                break;
        }
    }
}
