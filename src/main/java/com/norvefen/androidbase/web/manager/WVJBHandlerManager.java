/*
 * Bridges a web page to native features of its hosting fragment through the WVJB JavaScript
 * bridge. init registers named handlers for image picking, option menus, title and title-bar
 * colour, status-bar height, QR scanning, opening activities and pull-to-refresh. The fragment
 * must forward onActivityResult, onCreateOptionsMenu and onOptionsItemSelected here so that stored
 * callbacks get their answers and the menu is built. Picked images are shrunk and sent back as
 * base64 data URIs. Each is also recorded in a static map under a seconds timestamp, which the
 * page later passes to uploadImage so the full file can be posted with OkHttp.
 */
package com.norvefen.androidbase.web.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WVJBHandlerManager {

    private static final String TAG = "WVJBHandlerManager";
    /**
     * These codes go to startActivityForResult; onActivityResult branches on them to decide which
     * stored callback gets the answer.
     */
    public static final int REQUEST_FROM_LIBRARY = 1001;
    public static final int REQUEST_FROM_CAMERA = 1002;
    public static final int REQUEST_CODE_SCAN = 1003;

    private WVJBFragment fragment;
    /**
     * Set just before the camera is launched and read back in onActivityResult, because the camera
     * result carries no path of its own.
     */
    private Uri mPhotoUri;
    private OkHttpClient client = new OkHttpClient();
    ///key :时间秒,value:图片path
    private static ArrayMap<Long, String> idPathMap = new ArrayMap<>();
    /**
     * Non-null means the page wants a menu; each item's menu id is its index in this array.
     */
    private JSONArray menuArray;
    /**
     * Only the most recent request's callback is kept, so a second getImage before the first
     * finishes takes over the answer.
     */
    private WVJBWebView.WVJBResponseCallback<JSONObject> imageCallback;
    private WVJBWebView.WVJBResponseCallback<JSONObject> scanCallback;

    public WVJBHandlerManager(WVJBFragment fragment) {
        this.fragment = fragment;
    }

    public void init(WVJBWebView webView) {
        //选择本地图片
        webView.registerHandler("getImage", (Object data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            showChooseImgDialog((JSONArray) data);
            // Stored so onActivityResult, displayImageOnWeb or answerImageFailed can reply later,
            // after the picker returns.
            imageCallback = callback;
        });
        //显示导航栏菜单
        webView.registerHandler("showOptionMenu", (data, callback) -> {
            Map<String, Object> map = new HashMap<>();
            if (data instanceof JSONArray) {
                menuArray = (JSONArray) data;
                // An empty array is still stored but reported as status false, and the menu is not
                // rebuilt.
                if (menuArray.length() > 0) {
                    if (fragment.getFragmentActivity() != null) {
                        fragment.getFragmentActivity().invalidateOptionsMenu();
                    }
                    map.put("status", true);
                } else {
                    map.put("status", false);
                }
            } else {
                map.put("status", false);
            }
            callback.onResult(new JSONObject(map));
        });
        //隐藏导航栏菜单
        webView.registerHandler("hideOptionMenu", (data, callback) -> {
            // Clearing the array makes onCreateOptionsMenu return false when invalidateOptionsMenu
            // rebuilds the menu, which removes the items.
            menuArray = null;
            if (fragment != null && fragment.getFragmentActivity() != null) {
                fragment.getFragmentActivity().invalidateOptionsMenu();
            }
            Map<String, Object> map = new HashMap<>();
            map.put("status", true);
            callback.onResult(new JSONObject(map));
        });

        //设置标题
        webView.registerHandler("setTitle", (String title, WVJBWebView.WVJBResponseCallback<Object> callback) -> {
            // No reply is ever sent to the page for setTitle.
            if (fragment != null && fragment.getToolbarActivity() != null) {
                fragment.getToolbarActivity().setTopTitle(title);
            }
        });
        //上传图片
        webView.registerHandler("uploadImage", this::upload);
        //设置标题栏背景颜色
        webView.registerHandler("setTitleBarColor", (color, callback) -> {
            if (fragment != null && fragment.getToolbarActivity() != null && fragment.getToolbarActivity().getToolbar() != null) {
                try {
                    // The page sends the colour without '#', e.g. "FF0000" becomes "#FF0000";
                    // parseColor rejects anything it cannot read, and the catch keeps the old
                    // colour.
                    fragment.getToolbarActivity().getToolbar().setBackgroundColor(Color.parseColor("#" + color));
                } catch (IllegalArgumentException ignored) {
                    // unrecognised colour: keep the current title bar colour
                }
            }
        });
        //获取状态栏高度
        webView.registerHandler("getStatusBarHeight", (data, callback) -> callback.onResult(getStatusBarHeight()));

        //扫码
        webView.registerHandler("QRScan", (JSONObject object, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            Intent intent = new Intent();
            // The implicit action is built from the app's package name and the category selects
            // the scanner; the result comes back in onActivityResult under REQUEST_CODE_SCAN.
            intent.setAction(fragment.getFragmentActivity().getPackageName() + ".action.START_ACTIVITY");
            intent.putExtra("type", object.optString("scanType"));
            intent.putExtra("needResult", object.optString("needResult"));
            intent.addCategory("com.norvefen.qrscan");
            scanCallback = callback;
            if (fragment != null) {
                fragment.getFragmentActivity().startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        //跳转
        webView.registerHandler("openWindow", (JSONObject object, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            if (object != null) {
                Intent intent = new Intent(fragment.getFragmentActivity().getPackageName() + ".action.START_ACTIVITY");
                // The page's "name" picks the target, e.g. name "profile" gives category
                // "com.norvefen.profile"; every extra is passed on as a string.
                intent.addCategory("com.norvefen." + object.optString("name"));
                JSONObject extras = object.optJSONObject("extras");
                if (extras != null) {
                    Iterator<String> it = extras.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        intent.putExtra(key, extras.optString(key));
                    }
                }
                Map<String, Object> map = new HashMap<>();
                // resolveActivity checks that some activity matches before starting it, so an
                // unknown name answers status false instead of throwing. A null object gets no
                // reply at all.
                if (intent.resolveActivity(fragment.getFragmentActivity().getPackageManager()) != null) {
                    if (fragment != null) {
                        fragment.getFragmentActivity().startActivity(intent);
                    }
                    map.put("status", true);
                } else {
                    map.put("status", false);
                }
                callback.onResult(new JSONObject(map));
            }
        });

        //设置下拉刷新
        webView.registerHandler("setPullRefresh", (data, callback) -> {
            if (fragment != null) {
                // The page must send a JSON boolean here, since the value is cast straight to
                // Boolean.
                fragment.setRefreshEnabled((Boolean) data);
            }

        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results send nothing back, so the page's callback stays unanswered.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FROM_LIBRARY) {
                // The library result's content Uri is turned into a file path; an empty path shows
                // a toast and answers status false.
                String picPath = ImageUtil.resolveImageUriToActual(fragment.getFragmentActivity(), data.getData());
                if (!TextUtils.isEmpty(picPath)) {
                    displayImageOnWeb(picPath);
                } else {
                    Toast.makeText(fragment.getFragmentActivity(), "Image not available", Toast.LENGTH_SHORT).show();
                    answerImageFailed();
                }
            } else if (requestCode == REQUEST_FROM_CAMERA) {
                // Uses the Uri saved before launch, because the camera wrote its picture there.
                displayImageOnWeb(ImageUtil.resolveImageUriToActual(fragment.getFragmentActivity(), mPhotoUri));
            } else if (requestCode == REQUEST_CODE_SCAN) {
                // Forwarded to the page as resultStr; if no scan callback is stored, the result is
                // dropped.
                String resultStr = data.getStringExtra("scan_result");
                if (scanCallback != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultStr", resultStr);
                    scanCallback.onResult(new JSONObject(map));
                }
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuArray != null) {
            for (int i = 0; i < menuArray.length(); i++) {
                // The id is the array index, so onOptionsItemSelected can find the matching entry
                // again.
                MenuItem menuItem = menu.add(Menu.NONE, i, Menu.NONE, menuArray.optJSONObject(i).optString("name"));
                // A single item is forced into the action bar; with several, the default placement
                // applies.
                if (i == 0 && menuArray.length() == 1) {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
            // Returns true whenever an array is stored, even an empty one that adds no items.
            return true;
        }
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuArray != null) {
            // optJSONObject returns null for an id outside the array, which falls through to
            // false.
            JSONObject jsonObject = menuArray.optJSONObject(item.getItemId());
            if (jsonObject != null) {
                if (fragment != null && fragment.getWVJBWebView() != null) {
                    // Calls the JavaScript handler whose name the page gave as "action" for this
                    // item, with no data.
                    fragment.getWVJBWebView().callHandler(jsonObject.optString("action"));
                    return true;
                }
            }
        }
        return false;
    }

    private void showChooseImgDialog(JSONArray jsonArray) {
        if (fragment == null) {
            return;
        }
        // A null array, or any two entries, shows the album/camera dialog without reading its
        // contents. One entry goes straight to "album" or "camera", matched without regard to
        // case. Any other length or word does nothing and sends no reply.
        if (jsonArray == null || jsonArray.length() == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getFragmentActivity());
            builder.setTitle("选择图片");
            String[] items = {"相册", "相机"};
            builder.setItems(items, (dialog, which) -> {
                if (which == 0) {
                    ImageUtil.chooseFromLib(fragment.getFragmentActivity(), REQUEST_FROM_LIBRARY);
                } else {
                    mPhotoUri = FileManager.getTempImageUri(fragment.getFragmentActivity(), "FileProvider1");
                    ImageUtil.takePhoto(fragment.getFragmentActivity(), REQUEST_FROM_CAMERA, mPhotoUri);
                }
            });
            builder.create().show();

        } else if (jsonArray.length() == 1) {
            if ("album".equalsIgnoreCase(jsonArray.optString(0))) {
                ImageUtil.chooseFromLib(fragment.getFragmentActivity(), REQUEST_FROM_LIBRARY);
            }
            if ("camera".equalsIgnoreCase(jsonArray.optString(0))) {
                mPhotoUri = FileManager.getTempImageUri(fragment.getFragmentActivity(), "");
                ImageUtil.takePhoto(fragment.getFragmentActivity(), REQUEST_FROM_CAMERA, mPhotoUri);
            }
        }
    }

    private void displayImageOnWeb(final String path) {
        try {
            Bitmap scaledBitmap;
            // The image is shrunk to fit within 800 by 800 and compressed at quality 80 before
            // encoding, keeping the data URI small; the map keeps the full original path.
            scaledBitmap = ImageUtil.getSmallBitmap(path, 800, 800);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ImageUtil.compress(byteArrayOutputStream, scaledBitmap, 80);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            String base64Encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
            // Milliseconds are cut to whole seconds, e.g. 1700000000123 becomes 1700000000, which
            // is the localId the page gets.
            long timeInSecond = System.currentTimeMillis() / 1000;
            idPathMap.put(timeInSecond, path);
            if (imageCallback != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("data", "data:image/jpeg;base64," + base64Encoded);
                map.put("localId", timeInSecond);
                imageCallback.onResult(new JSONObject(map));
            }
        } catch (Exception e) {
            e.printStackTrace();
            answerImageFailed();
        }

    }

    /** Tells the page that waits for an image that none comes. */
    private void answerImageFailed() {
        if (imageCallback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("status", false);
            imageCallback.onResult(new JSONObject(map));
        }
    }

    private void upload(JSONObject jsonObject, WVJBWebView.WVJBResponseCallback<JSONObject> callback) {
        // The page's localId is looked up in the static map; an unknown id answers error "103" and
        // nothing is sent.
        String localId = idPathMap.get(jsonObject.optLong("localId"));
        if (!TextUtils.isEmpty(localId)) {
            final File file = new File(localId);
            // The original file, not the shrunk copy, is posted as the multipart form field
            // "image" under its own file name.
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("image", file.getName(),
                            RequestBody.create(MediaType.parse("image/jpg"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(jsonObject.optString("url"))
                    .post(body)
                    .build();
            // enqueue runs the request off the calling thread, and OkHttp calls back on its own
            // worker thread, so the page's callback is answered from there.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("status", false);
                    // Error codes: "101" for a network failure, "102" for an unsuccessful HTTP
                    // status, "103" for an unknown localId; a body that is not JSON gives status
                    // false with no code.
                    map.put("error", "101");
                    callback.onResult(new JSONObject(map));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Map<String, Object> map = new HashMap<>();
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = null;
                        String string = response.body().string();
                        Log.d(TAG, "onResponse: " + string);
                        try {
                            json = new JSONObject(string);
                            // The server's own JSON is passed back with status true added to it.
                            json.put("status", true);
                            callback.onResult(json);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            map.put("status", false);
                            callback.onResult(new JSONObject(map));
                        }
                    } else {
                        map.put("status", false);
                        map.put("error", "102");
                        callback.onResult(new JSONObject(map));
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                }
            });
        } else {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("status", false);
            hashMap.put("error", "103");
            callback.onResult(new JSONObject(hashMap));
        }
    }

    /**
     * Uses the system's status_bar_height dimension in pixels if it exists, otherwise 24dp
     * converted to pixels (72 at density 3), then passes the value through DensityUtil.px2dp
     * before returning it.
     */
    private int getStatusBarHeight() {
        Resources resources = fragment.getFragmentActivity().getResources();
        int statusBarHeight = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, fragment.getFragmentActivity().getResources().getDisplayMetrics());
        }
        return DensityUtil.px2dp(fragment.getFragmentActivity(), statusBarHeight);
    }
}
