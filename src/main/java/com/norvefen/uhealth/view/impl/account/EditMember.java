/*
 * Creates or edits one family member. If the "id" extra is non-empty, the record is loaded from
 * the local database; otherwise a new record is built on save. initViews fills the nickname,
 * birthday, gender switch, avatar and two rulers, and saveMember checks the nickname against the
 * account's other members, deletes and re-saves the record, then finishes or uploads a chosen
 * photo. For a new member with a photo, the upload waits for event 8 from EventBus; the view
 * model's upload result then stores the returned photo value and saves the record again. Photo
 * picking runs through a permission check, the gallery or camera, and a crop screen whose result
 * becomes the bitmap.
 */
package com.norvefen.uhealth.view.impl.account;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.theartofdev.edmodo.cropper.CropImage;
import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.event.EventListener;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.base.ErrorObserver;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.view.widget.ruler.Ruler;
import com.norvefen.uhealth.view.widget.ruler.RulerError;
import com.norvefen.uhealth.view.widget.ruler.RulerHandler;
import com.norvefen.uhealth.vm.account.EditMemberViewModel;

import in.srain.cube.util.CLog;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditMember extends ToolbarActivity implements EventListener {

    /**
     * Earliest birthday the date picker allows; it is parsed with DateUtil into the picker's
     * minimum date.
     */
    private static final String MIN_DATE = "1920-01-01";

    /**
     * Default when a stored weight is 0. initWeight scrolls to the weight minus START_WEIGHT, so
     * 50 becomes the mark "10.0".
     */
    private static final float DEFAULT_WEIGHT = 50;
    private static final float START_WEIGHT = 40;

    /**
     * Default when a stored height is 0. initHeight scrolls to the height minus START_HEIGHT, so
     * 160 becomes the mark "20".
     */
    private static final int DEFAULT_HEIGHT = 160;
    private static final int START_HEIGHT = 140;

    private static final String TAG = EditMember.class.getSimpleName();

    /**
     * AspectJ static join point describing onRequestPermissionsResult. preClinit fills it, and
     * every call to that method builds a join point from it.
     */
    private static JoinPoint.StaticPart onRequestPermissionsResultSJP = null;

    static {
        // This runs after the field initializer above sets the join point to null, so the value
        // preClinit assigns is the one that remains.
        preClinit();
    }

    private EventBus mEventBus;
    private EditMemberViewModel mEditMemberViewModel;

    private EditText mNickName;
    private TextView mBirthday;
    private UserHead mImage;
    private SwitchCompat mSex;
    private TextView mHeight;
    private TextView mWeight;

    private Ruler weightRuler;
    private Ruler heightRuler;

    /**
     * Record being edited. It stays null for a new member until saveMember creates it, and the
     * upload observer writes the photo into it.
     */
    private FamilyMember member;
    /**
     * Camera output or crop source and result. It is kept in the saved state so the camera result
     * (case 17) can still find it after the activity is recreated.
     */
    private Uri imageUri;

    /**
     * Scaled crop result. When non-null, a photo was chosen and must be uploaded after saving, and
     * it stops the gender switch from swapping in a default avatar.
     */
    private Bitmap bitmap;
    private DatabaseService db;
    private boolean isNewMember;

    private static void preClinit() {
        Factory factory = new Factory("EditMember.java", EditMember.class);
        onRequestPermissionsResultSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult", "com.norvefen.uhealth.view.impl.account.EditMember", "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 405);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        // Registration here is paired with the unregister in onDestroy; it lets events 8 and 9
        // reach onEventMainThread.
        mEventBus.register(this);
        db = GlobalContext.getDatabase();
        String id = getIntent().getStringExtra("id");
        isNewMember = TextUtils.isEmpty(id);
        if (!isNewMember) {
            // The member is loaded before initViews because initViews fills the form from it.
            member = db.getNormalFamilyMemberById(id);
        }
        initViewModel();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    private void initViewModel() {
        mEditMemberViewModel = new ViewModelProvider(this).get(EditMemberViewModel.class);
        // Only saveMember starts an upload, so member is non-null here. On success the returned
        // photo value is saved onto the record and the screen closes; on failure the screen stays
        // open.
        mEditMemberViewModel.getUpload().observe(this, ret -> {
            CLog.d(TAG, "Upload status:" + ret.success);
            dismissProgressDialog();
            if (ret.success) {
                member.setPhoto(ret.data);
                db.saveFamilyMember(member);
                dismissProgressDialog();
                finish();
            } else {
                showMessage(R.string.ERR_CODE_401);
            }
        });
        // Dismisses the progress dialog before ErrorObserver's own handling. Message text reaches
        // showMessage through the getMessage override.
        mEditMemberViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(EditMember.this) {
            @Override
            public void onChanged(GlobalError globalError) {
                dismissProgressDialog();
                super.onChanged(globalError);
            }

            @Override
            protected boolean showErrorMessage() {
                return false;
            }

            @Override
            protected void getMessage(String message) {
                showMessage(message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_info;
    }

    @Override
    protected int getTitleId() {
        return R.string.edit_member;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Wires every input, then fills the form from member or from the defaults. Ruler positions are
     * applied later through posted runnables.
     */
    private void initViews() {
        Date now = new Date();
        DateUtil.setTime(now);
        mImage = (UserHead) findViewById(R.id.img_user_head);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In guest mode, tapping the avatar does nothing.
                if (!GlobalContext.getInstance().isGuestModel()) {
                    EditMemberPermissionsDispatcher.showChooseDialogWithPermissionCheck(EditMember.this);
                }
            }
        });
        mNickName = (EditText) findViewById(R.id.et_nick_name);
        mWeight = (TextView) findViewById(R.id.text_weight);
        mHeight = (TextView) findViewById(R.id.text_height);
        mBirthday = (TextView) findViewById(R.id.text_birthday);
        mBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });
        weightRuler = (Ruler) findViewById(R.id.ruler_weight);
        weightRuler.setRulerHandler(new RulerHandler() {
            @Override
            public void markText(String mark) {
                // Locale.US keeps a dot as the decimal separator, so Float.valueOf in saveMember
                // can parse this text back.
                mWeight.setText(String.format(Locale.US, "%.1f", Float.valueOf(mark)));
            }

            @Override
            public void error(RulerError error) {
            }
        });
        heightRuler = (Ruler) findViewById(R.id.ruler_height);
        heightRuler.setRulerHandler(new RulerHandler() {
            @Override
            public void markText(String mark) {
                // "%.0f" leaves no decimal part, so Integer.valueOf in saveMember can parse the
                // text, e.g. "160".
                mHeight.setText(String.format("%.0f", Float.valueOf(mark)));
            }

            @Override
            public void error(RulerError error) {
            }
        });
        mSex = (SwitchCompat) findViewById(R.id.switch_gender);
        mSex.setThumbResource(R.drawable.switch_gender);
        mSex.setTrackResource(R.drawable.bg_switch);
        mSex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The default avatar (ic_user_1 when checked, ic_user_0 otherwise) is swapped only
                // when no photo was chosen and the member is new or still has the default photo.
                if (bitmap == null && (isNewMember || member.isDefaultPhoto())) {
                    mImage.setImageResource(ResourceUtil.getDrawableId("ic_user_" + (isChecked ? "1" : "0")));
                }
            }
        });
        if (member != null) {
            mNickName.setText(member.getNickName());
            if (TextUtils.isEmpty(member.getBirthday())) {
                mBirthday.setText(R.string.default_birthday);
            } else {
                mBirthday.setText(member.getBirthday());
            }
            // A height or weight of 0 counts as unset and is replaced by the default.
            if (member.getHeight() == 0) {
                initHeight(DEFAULT_HEIGHT);
            } else {
                initHeight(member.getHeight());
            }
            if (member.getWeight() == 0) {
                initWeight(DEFAULT_WEIGHT);
            } else {
                initWeight(member.getWeight());
            }
            // Sex "1" means checked. Any other value, including null, leaves the switch off.
            mSex.setChecked("1".equals(member.getSex()));
            mImage.setGender(member.getSex());
            mImage.setPhoto(member.getPhoto());
        } else {
            initWeight(DEFAULT_WEIGHT);
            initHeight(DEFAULT_HEIGHT);
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMember();
            }
        });
    }

    /**
     * Rejects an empty nickname, then looks for a member of the current account with the same
     * nickname. A new member is rejected on any match; an existing member is rejected only when
     * the match is a different record by equals.
     */
    private void saveMember() {
        String nickName = mNickName.getText().toString();
        String birthday = mBirthday.getText().toString();
        String sex = mSex.isChecked() ? "1" : "0";
        String weight = mWeight.getText().toString();
        String height = mHeight.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            showMessage(R.string.tip_family_member_empty);
            return;
        } else {
            Map<String, Object> condition = new HashMap<>();
            condition.put("userId", UserContext.getAccountId());
            condition.put("nickName", nickName);
            FamilyMember existMember = db.getFamilyMemberByCondition(condition);
            if (member == null) {
                if (existMember != null) {
                    showMessage(R.string.tip_duplicate_family_member);
                    return;
                }
                member = new FamilyMember();
                member.setUserId(UserContext.getAccountId());
            } else {
                if (existMember != null) {
                    if (!member.equals(existMember)) {
                        showMessage("家庭成员已存在");
                        return;
                    }
                }
            }
        }
        // The clone is taken before any field changes, so the delete targets the record as it was
        // stored. For a new member the clone holds only the userId.
        FamilyMember originMember = member.clone();
        // If the delete fails, nothing is saved and the form stays open.
        if (db.deleteFamilyMember(originMember)) {
            member.setNickName(nickName);
            member.setBirthday(birthday);
            member.setSex(sex);
            member.setWeight(Float.valueOf(weight));
            member.setHeight(Integer.valueOf(height));
            // With no chosen photo, a new member or one with the default photo stores the drawable
            // id of ic_user_0 or ic_user_1 as a string.
            if (bitmap == null && (isNewMember || member.isDefaultPhoto())) {
                member.setPhoto(String.valueOf(ResourceUtil.getDrawableId("ic_user_" + member.getSex())));
            }
            if (db.saveFamilyMember(member)) {
                // A new member with a photo is synced first and uploads when event 8 arrives. An
                // existing member uploads at once. With no photo, a full sync starts and the
                // screen closes.
                if (bitmap != null) {
                    if (isNewMember) {
                        runSyncTask(UserContext.getAccountId());
                    } else {
                        showProgressDialog(R.string.uploading_image);
                        mEditMemberViewModel.uploadPhoto(bitmap);
                    }
                } else {
                    SyncService.start(getApplicationContext());
                    finish();
                }
            } else {
                CLog.e(TAG, "Save family failed!");
                showMessage(R.string.save_failed);
            }
        } else {
            CLog.e(TAG, "Save family failed!");
            showMessage(R.string.save_failed);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. A gallery pick or camera shot leads to the crop
        // screen, and only the crop result sets bitmap.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Result of the crop screen
                case 203:
                    imageUri = CropImage.getActivityResult(data).getUri();
                    // The cropped file is decoded at reduced size with 400 by 400 as the requested
                    // dimensions; that bitmap is what gets uploaded.
                    bitmap = ImageUtil.getSmallBitmap(ImageUtil.resolveImageUriToActual(EditMember.this, imageUri), 400, 400);
                    mImage.loadImage(imageUri);
                    break;
                // Picked from the gallery
                case 16:
                    Uri imgUri = data.getData();
                    String imagePath = ImageUtil.resolveImageUriToActual(EditMember.this, imgUri);
                    // Gallery URIs that cannot be resolved to a file path are not cropped.
                    if (!TextUtils.isEmpty(imagePath)) {
                        imageUri = Uri.fromFile(new File(imagePath));
                        CommonUtil.cropImageUri(this, imageUri);
                    } else {
                        showMessage("Image not available");
                    }
                    break;
                // Taken with the camera
                case 17:
                    // Crops the file the camera wrote to the URI set in showChooseDialog.
                    CommonUtil.cropImageUri(this, imageUri);
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("uri");
    }

    /**
     * Item 0 opens the gallery. Any other item makes a temporary file URI and starts the camera
     * writing to it.
     */
    public void showChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_image_source);
        builder.setItems(R.array.image_source, (dialog, which) -> {
            if (which == 0) {
                ImageUtil.chooseFromLib(EditMember.this, 16);
            } else {
                imageUri = CommonUtil.getTempImageUri(EditMember.this, "FileProvider1");
                ImageUtil.takePhoto(EditMember.this, 17, imageUri);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Called by the dispatcher when the camera or storage permission is denied.
     */
    public void showDeniedForCamera() {
        showToast("未获取相应权限，将无法使用该功能");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Packs the arguments into a join point and sends the call through PermissionTipUtil's
        // advice instead of handling it here.
        JoinPoint joinPoint = Factory.makeJP(onRequestPermissionsResultSJP, this, this, new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        onRequestPermissionsResultAdvice(this, requestCode, permissions, grantResults, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Permission tip aspect: hides the tip dialog before the result is handled
    private static final void onRequestPermissionsResultAdvice(EditMember target, int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint, PermissionTipUtil aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The tip flag is cleared and the tip dialog dismissed before the body runs.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(aspect, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(aspect);
            onRequestPermissionsResultBody(target, requestCode, permissions, grantResults, proceedingJoinPoint);
        } catch (Throwable e) {
        }
    }

    /**
     * Runs the superclass handling first, then lets the dispatcher open the chooser or the denial
     * toast.
     */
    private static final void onRequestPermissionsResultBody(EditMember target, int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint) {
        target.superOnRequestPermissionsResult(requestCode, permissions, grantResults);
        EditMemberPermissionsDispatcher.onRequestPermissionsResult(target, requestCode, grantResults);
    }

    /**
     * The static body cannot call super on target, so this instance method does it.
     */
    private void superOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Syncs only FamilyMember data. Completion arrives as event 8, which starts the upload.
     */
    private void runSyncTask(String userId) {
        showProgressDialog(R.string.syncing);
        SyncService.start(getApplicationContext(), FamilyMember.class);
    }

    private void showDatePickerDialog() {
        String curDateText = mBirthday.getText().toString();
        // Opens on the birthday currently shown. getYear is years since 1900, and getMonth is
        // zero-based like DatePicker.
        Date defaultDate = DateUtil.parseStringToYMD(curDateText);
        DatePickerDialog dialog = new DatePickerDialog(EditMember.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker's zero-based month is passed to setYMD unchanged.
                Date date = DateUtil.setYMD(year, month, dayOfMonth);
                mBirthday.setText(DateUtil.formatYMD(date));
            }
        }, defaultDate.getYear() + 1900, defaultDate.getMonth(), defaultDate.getDate());
        String minDate = MIN_DATE;
        Date minDateDate = DateUtil.parseStringToYMD(minDate);
        dialog.getDatePicker().setMinDate(minDateDate.getTime());
        // The range runs from MIN_DATE to the end of today, so future birthdays cannot be picked.
        dialog.getDatePicker().setMaxDate(DateUtil.formatEndDate(new Date()).getTime());
        dialog.show();
    }

    private void initWeight(float initWeight) {
        // The scroll is posted with a 500 ms delay on the ruler, so it runs after onCreate returns
        // rather than during it.
        weightRuler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String defaultWeight = String.format(Locale.US, "%.1f", initWeight - START_WEIGHT);
                weightRuler.scrollTo(defaultWeight);
            }
        }, 500);
    }

    private void initHeight(int initHeight) {
        heightRuler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String defaultHeight = String.valueOf(initHeight - START_HEIGHT);
                heightRuler.scrollTo(defaultHeight);
            }
        }, 500);
    }

    /**
     * A null or empty id opens the screen in new-member mode.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, EditMember.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Runs on the main thread. Event 8 uploads the bitmap chosen before the sync, and event 9
        // only dismisses the progress dialog.
        switch (event.what) {
            // Member synced: upload the chosen photo
            case 8:
                showProgressDialog(R.string.uploading_image);
                mEditMemberViewModel.uploadPhoto(bitmap);
                break;
            case 9:
                dismissProgressDialog();
                break;
        }
    }

}
