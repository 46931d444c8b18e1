/*
 * Lets the signed-in user edit the account's nickname and photo, taking the account from
 * UserContext and the database from GlobalContext when the activity is created. Tapping the head
 * goes through the permission dispatcher to a dialog that starts either a gallery pick (request
 * 16) or a camera capture (request 17). Both results go on to cropping, and the crop result
 * (request 203) is turned into a bitmap kept in a field. Saving uploads that bitmap through the
 * view model, and the account is stored only once the upload observer reports success. Without a
 * new photo, a changed nickname is stored at once, and guest mode turns the save button into a
 * route to Login.
 */
package com.norvefen.uhealth.view.impl.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.theartofdev.edmodo.cropper.CropImage;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.Account;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.view.base.ErrorObserver;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.Login;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.vm.account.AccountManageViewModel;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class AccountManage extends ToolbarActivity {
    /**
     * Carries the image location through the pick, capture and crop steps. It is written to the
     * instance state so it survives recreation of the activity while the camera app is in front.
     */
    private Uri imageUri;
    /**
     * Holds the cropped image; when it is non-null, Save must upload before the activity can
     * finish.
     */
    private Bitmap bitmap;
    private Account account;
    private DatabaseService db;
    private EventBus mEventBus;
    private UserHead userHead;
    private EditText mNickName;
    private AccountManageViewModel mAccountManageViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_account;
    }

    @Override
    protected int getTitleId() {
        return R.string.account_manage;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = UserContext.getAccount();
        db = GlobalContext.getDatabase();
        mEventBus = EventBus.getDefault();
        initViewModel();
        initViews();
    }

    private void initViewModel() {
        mAccountManageViewModel = new ViewModelProvider(this).get(AccountManageViewModel.class);
        // On success the returned data becomes the photo, and the account is stored, set in
        // UserContext and announced on the bus before the screen closes. On failure the screen
        // stays open with the error message, so the user can press Save again.
        mAccountManageViewModel.getUpload().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                account.setPhoto(ret.data);
                db.saveAccount(account);
                UserContext.setAccount(account);
                mEventBus.post(Event.getEvent(2));
                finish();
            } else {
                showMessage(R.string.ERR_CODE_401);
            }
        });
        // View-model errors must also close the upload progress dialog, or it would stay on
        // screen; the message text goes to this activity's showMessage.
        mAccountManageViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {
            @Override
            public void onChanged(GlobalError globalError) {
                AccountManage.this.dismissProgressDialog();
                super.onChanged(globalError);
            }

            @Override
            protected boolean showErrorMessage() {
                return false;
            }

            @Override
            protected void getMessage(String message) {
                AccountManage.this.showMessage(message);
            }
        });
    }

    private void initViews() {
        userHead = findViewById(R.id.user_head);
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests cannot change the photo, so the permission check and the chooser are
                // skipped completely.
                if (!GlobalContext.getInstance().isGuestModel()) {
                    AccountManagePermissionsDispatcher.showChooseDialogWithPermissionCheck(AccountManage.this);
                }
            }
        });
        userHead.setPhoto(account.getPhoto());
        TextView userName = findViewById(R.id.tv_user_name);
        userName.setText(account.getUserName());
        mNickName = findViewById(R.id.et_nick_name);
        mNickName.setText(account.getNickName());
        Button save = findViewById(R.id.btn_save);
        // In guest mode the current account in UserContext is cleared before Login is opened with
        // the extra "flag" set to 2.
        if (GlobalContext.getInstance().isGuestModel()) {
            findViewById(R.id.layout_registered).setVisibility(View.GONE);
            save.setText(R.string.register_and_login);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserContext.setAccount(null);
                    Intent intent = getDefaultIntent(Login.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            });
        } else {
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateAccount();
                }
            });
        }
    }

    /**
     * The edited nickname is written straight into the shared account object. With a new photo,
     * storing it is left to the upload observer, which saves the nickname together with the photo.
     * Example: nickname unchanged and no photo picked means nothing is stored and the screen just
     * finishes.
     */
    private void updateAccount() {
        boolean nickNameChanged = false;
        String nickName = mNickName.getText().toString();
        if (!nickName.equals(account.getNickName())) {
            account.setNickName(nickName);
            nickNameChanged = true;
        }

        if (bitmap != null) {
            mAccountManageViewModel.uploadPhoto(bitmap);
            showProgressDialog(R.string.uploading_image);
        } else {
            if (nickNameChanged) {
                db.saveAccount(account);
                UserContext.setAccount(account);
                mEventBus.post(Event.getEvent(2));
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the picker, are ignored and leave
        // imageUri and bitmap unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // The cropped file is resolved to a path and passed to ImageUtil.getSmallBitmap
                // with 400 and 400 for upload, while the preview loads straight from the URI.
                case 203:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    imageUri = result.getUri();
                    String path = ImageUtil.resolveImageUriToActual(this, imageUri);
                    bitmap = ImageUtil.getSmallBitmap(path, 400, 400);
                    userHead.loadImage(imageUri);
                    break;

                // The returned content URI is resolved to a file path and wrapped again as a file
                // URI before cropping. An empty path shows a message and ends the flow.
                case 16:
                    String imagePath = ImageUtil.resolveImageUriToActual(this, data.getData());
                    if (!TextUtils.isEmpty(imagePath)) {
                        Uri uri = Uri.fromFile(new File(imagePath));
                        imageUri = uri;
                        CommonUtil.cropImageUri(this, uri);
                    } else {
                        showMessage("Image not available");
                    }
                    break;

                // The result intent is not read here, because the camera wrote to the imageUri set
                // in showChooseDialog, and that field is restored after recreation.
                case 17:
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
     * Item 0 opens the gallery. Any other item creates a temporary URI and stores it before the
     * camera starts, so the request-17 result can find the photo.
     */
    public void showChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_image_source);
        builder.setItems(R.array.image_source, (dialog, which) -> {
            if (which == 0) {
                ImageUtil.chooseFromLib(this, 16);
            } else {
                imageUri = CommonUtil.getTempImageUri(this, "FileProvider1");
                ImageUtil.takePhoto(this, 17, imageUri);
            }
        });
        builder.create().show();
    }

    /**
     * Called by the dispatcher when the camera or storage permission is refused.
     */
    public void showDeniedForCamera() {
        showToast("未获取相应权限，将无法使用该功能");
    }

    // The PermissionTipUtil aspect hides the permission tip around this call.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, then the dispatcher picks either the chooser or
        // the refusal toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AccountManagePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
