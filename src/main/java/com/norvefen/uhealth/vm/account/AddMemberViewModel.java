/*
 * Creates a new family member or edits an existing one in the local database, then attaches either
 * a chosen photo or a default avatar, reporting progress as Message codes on one LiveData. The
 * screen calls save() first, which fills member, writes it and starts SyncService. It then calls
 * uploadPhoto(), which either uploads the photo file and saves the returned URI or simply saves
 * again. Both steps share member, mFilePath and mChangeCurrent, so uploadPhoto() must not run
 * before save().
 */
package com.norvefen.uhealth.vm.account;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.UploadUtil;
import com.norvefen.uhealth.service.SyncService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建成员，编辑成员
 */
public class AddMemberViewModel extends BaseViewModel {
    /**
     * Values placed in Message.what on the result LiveData; the upload helper's own codes 120 to
     * 122 are translated into these.
     */
    public static final int SYNC_FAIL = 41;
    public static final int DUPLICATE_FAMILY_MEMBER = 42;
    public static final int SYNCING = 43;
    public static final int SYNC_SUCCESS = 44;

    /**
     * When true, the saved member is also stored as the current family member in PreferenceSource.
     */
    private boolean mChangeCurrent;
    private MutableLiveData<Message> mResult = new MutableLiveData<>();
    private DatabaseService mDatabaseService = DatabaseServiceImpl.getInstance();
    private FamilyMember member;
    private String mFilePath;
    private UploadUtil mUploadUtil;

    public AddMemberViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * weight must parse as a float and height as an integer, otherwise Float.valueOf or
     * Integer.valueOf throws before anything is saved. A null familyMember means create, and only
     * that branch rejects a nickname already used under the same account, posting
     * DUPLICATE_FAMILY_MEMBER and returning.
     */
    public void save(boolean changeCurrent, FamilyMember familyMember, String nickName, String birthday,
                     String sex, String weight, String height, String photoPath) {
        mFilePath = photoPath;
        Message message = Message.obtain();
        mChangeCurrent = changeCurrent;
        if (familyMember == null) {
            Map<String, Object> conditions = new HashMap<>();
            conditions.put("userId", UserContext.getAccountId());
            conditions.put("nickName", nickName);
            // 不允许存在相同名称的成员，请修改其他名字。
            if (mDatabaseService.getFamilyMemberByCondition(conditions) != null) {
                message.what = DUPLICATE_FAMILY_MEMBER;
                setResult(message);
                return;
            }
            member = new FamilyMember();
            member.setUserId(UserContext.getAccountId());
            member.setNickName(nickName);
            member.setBirthday(birthday);
            member.setSex(sex);
            member.setWeight(Float.valueOf(weight));
            member.setHeight(Integer.valueOf(height));
            if (TextUtils.isEmpty(mFilePath)) {
                // Without a photo path the member gets a default avatar: the drawable named
                // "ic_user_" followed by its sex is looked up and its id is stored as text.
                member.setPhoto(String.valueOf(ResourceUtil.getDrawableId("ic_user_" + member.getSex())));
            }
            runSyncTask();
        } else {
            familyMember.setNickName(nickName);
            familyMember.setBirthday(birthday);
            familyMember.setSex(sex);
            familyMember.setWeight(Float.valueOf(weight));
            familyMember.setHeight(Integer.valueOf(height));
            member = familyMember;
            runSyncTask();
        }

    }

    /**
     * Posts SYNCING, writes member, then posts SYNC_FAIL if the write fails; postValue keeps only
     * the latest pending value, so an observer may see SYNC_FAIL without SYNCING. On success the
     * current member is switched here only when there is no photo, since uploadPhoto() handles the
     * photo case, and SyncService is started for FamilyMember.
     */
    private void runSyncTask() {
        Message message = Message.obtain();
        message.what = SYNCING;
        setResult(message);
        if (!mDatabaseService.saveFamilyMember(member)) {
            message = Message.obtain();
            message.what = SYNC_FAIL;
            setResult(message);
        } else {
            if (TextUtils.isEmpty(mFilePath)) {
                if (mChangeCurrent) {
                    PreferenceSource.setCurrentFamilyMember(member);
                }
            }
            SyncService.start(GlobalContext.getInstance().getApplicationContext(), FamilyMember.class);
        }
    }

    public void uploadPhoto(AppCompatActivity activity) {
        if (!TextUtils.isEmpty(mFilePath)) {
            // 上传头像
            if (mUploadUtil == null) {
                mUploadUtil = new UploadUtil(activity);
                mUploadUtil.getResult().observe(activity, msg -> {
                    Message message = Message.obtain();
                    switch (msg.what) {
                        // This code carries the remote photo URI in obj; the member is saved again
                        // with that URI, and SYNC_SUCCESS becomes SYNC_FAIL if the write fails.
                        case 120:
                            message.what = SYNC_SUCCESS;
                            String photoUri = (String) msg.obj;
                            if (!TextUtils.isEmpty(photoUri)) {
                                member.setPhoto(photoUri);
                            }
                            if (!mDatabaseService.saveFamilyMember(member)) {
                                message.what = SYNC_FAIL;
                            }
                            if (mChangeCurrent) {
                                PreferenceSource.setCurrentFamilyMember(member);
                            }
                            break;
                        // The helper's obj is forwarded to the observer along with SYNC_FAIL.
                        case 121:
                            message.what = SYNC_FAIL;
                            message.obj = msg.obj;
                            break;
                        case 122:
                            message.what = SYNC_FAIL;
                            break;
                        default:
                            break;
                    }
                    setResult(message);
                });
            }
            File file = new File(mFilePath);
            // If the file does not exist, nothing is posted for this call.
            if (file.exists()) {
                try {
                    // Shrinks the image to fit 400 by 400 and overwrites the file; if that throws,
                    // the error is logged and the unscaled file is still uploaded.
                    Bitmap bitmap = ImageUtil.getSmallBitmap(file.getAbsolutePath(), 400, 400);
                    ImageUtil.saveBitmap(bitmap, file.getAbsolutePath());
                } catch (Exception e) {
                    Logger.e("saveBitmap", e.getMessage(), e);
                }
                mUploadUtil.uploadImage(file);
            }
        } else {
            // With no photo, the member is saved a second time and the outcome is posted directly.
            Message message = Message.obtain();
            if (!mDatabaseService.saveFamilyMember(member)) {
                message.what = SYNC_FAIL;
            } else {
                message.what = SYNC_SUCCESS;
            }
            if (mChangeCurrent) {
                PreferenceSource.setCurrentFamilyMember(member);
            }
            setResult(message);
        }
    }

    private void setResult(Message message) {
        mResult.postValue(message);
    }


    public MutableLiveData<Message> getResult() {
        return mResult;
    }
}
