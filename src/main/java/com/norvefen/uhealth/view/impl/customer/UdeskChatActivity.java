/*
 * Builds a customer-service screen entirely in code. It stacks the toolbar layout, a centered
 * message that fills the remaining height, and a row of three equal-width buttons. Each button
 * asks XPermissionUtils for one permission, with its own request code and callback object.
 * onRequestPermissionsResult hands the outcome back to XPermissionUtils. The picker methods launch
 * system intents through startForResult, and onActivityResult turns any completed pick into a
 * send-failed toast.
 */
package com.norvefen.uhealth.view.impl.customer;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.permission.XPermissionUtils;

import com.norvefen.uhealth.R;

/**
 * 在线客服会话（Udesk）。The vendor chat service is not reachable here: the screen offers the
 * camera, photo, file and phone actions with their permission requests, and says that nothing can
 * be sent.
 */
public class UdeskChatActivity extends UdeskBaseActivity {

    /**
     * Permission request codes given to XPermissionUtils, one per action, including the phone
     * call.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_FILE = 3;
    private static final int REQUEST_CALL = 4;
    /**
     * Activity request codes for the camera, album and file pickers. onActivityResult does not
     * tell them apart.
     */
    private static final int PICK_CAMERA = 101;
    private static final int PICK_PHOTO = 102;
    private static final int PICK_FILE = 103;

    private TextView mMessage;

    @Override
    protected void initActivityView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the toolbar view becomes root's first child.
        getLayoutInflater().inflate(R.layout.toolbar, root, true);
        mMessage = new TextView(this);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setText("客服暂时无法连接，请稍后再试");
        // Height 0 with weight 1 lets the message take all the space left above the button bar.
        root.addView(mMessage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        addAction(bar, "拍照", () -> XPermissionUtils.requestPermissions(this, REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new UdeskChatActivity$9(this)));
        // Album and file both ask for READ_EXTERNAL_STORAGE but use different request codes, so
        // each result reaches its own callback.
        addAction(bar, "相册", () -> XPermissionUtils.requestPermissions(this, REQUEST_PHOTO,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new UdeskChatActivity$10(this)));
        addAction(bar, "文件", () -> XPermissionUtils.requestPermissions(this, REQUEST_FILE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new UdeskChatActivity$11(this)));
        root.addView(bar);
        setContentView(root);
    }

    /**
     * Width 0 with weight 1 gives every button an equal share of the bar's width.
     */
    private void addAction(LinearLayout bar, String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /** Calls the given tel: uri once CALL_PHONE is granted. */
    void callphone(String mobile) {
        // The number is handed to the callback object together with this activity, under
        // REQUEST_CALL.
        XPermissionUtils.requestPermissions(this, REQUEST_CALL,
                new String[]{Manifest.permission.CALL_PHONE}, new UdeskChatActivity$12(this, mobile));
    }

    void takePhoto() {
        // Launched without an output uri.
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA);
    }

    void selectPhoto() {
        startForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
    }

    void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startForResult(intent, PICK_FILE);
    }

    private void startForResult(Intent intent, int requestCode) {
        // If no app can handle the intent, or starting it fails for any other reason, the user
        // sees a toast instead of a crash.
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            showToast("未找到可用的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick shows nothing. A completed pick, whatever its request code, is reported
        // as failed to send.
        if (resultCode == RESULT_OK) {
            showToast("客服暂时无法连接，发送失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // XPermissionUtils learns the grant outcome only through this forwarding.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected String getTitleText() {
        return "在线客服";
    }
}
