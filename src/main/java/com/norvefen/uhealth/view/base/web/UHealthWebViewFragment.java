/*
 * Hosts a JavaScript-bridged web page and answers the page's named bridge calls. It reports bar
 * heights, saves remote images, hands out an access token (refreshing it first if it is near
 * expiry), stores a new token, opens a browser or a new web window, closes the window, copies text
 * and shares a link to WeChat. Image downloads go through getImageFileObservable on the io
 * scheduler, return on the main thread and are disposed with the fragment lifecycle, and the page
 * gets a JSON success flag from getShareResult. Token requests each run on a TokenThread, and a
 * fair lock shared by all of them lets only one check and refresh tokens at a time.
 */
package com.norvefen.uhealth.view.base.web;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.request.RefreshTokenRequest;
import com.norvefen.uhealth.data.model.remote.response.RefreshTokenData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.AccountAPI;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;
import com.norvefen.uhealth.view.impl.main.Login;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import wendu.webviewjavascriptbridge.WVJBWebView;

public class UHealthWebViewFragment extends WebViewFragment {

    private static final String TAG = "UHealthWebViewFragment";

    public static final int MSG_REFRESH_WEB = 200;

    /**
     * Value of Message.what that onProgressChange posts on EventBus; subscribers match it and read
     * the progress from obj.
     */
    public static final int MSG_PROGRESS_CHANGE = 300;

    /**
     * Created in onAttach and used by shareToWx, so sharing relies on the fragment having been
     * attached.
     */
    private IWXAPI api;
    private ToastUtil mToastUtil;
    /**
     * Fair lock, so waiting TokenThreads acquire it in arrival order; a thread that waited then
     * reads the tokens and expiry times the previous holder stored.
     */
    private Lock mLock = new ReentrantLock(true);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both showToast overrides use this, so toasts need onCreate to have run.
        mToastUtil = new ToastUtil(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onInitWebView(WVJBWebView webView) {
        super.onInitWebView(webView);

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // This call is static, so it switches off web contents debugging for every WebView in the
        // process, not only this one.
        WVJBWebView.setWebContentsDebuggingEnabled(false);
        webView.registerHandler("getStatusBarHeight", (data, function) -> {
            int statusBarHeight = 0;
            if (getActivity() != null && getActivity() instanceof UHealthWebViewActivity) {
                function.onResult(statusBarHeight);
            } else {
                function.onResult(statusBarHeight);
            }
        });

        // Always replies 0.
        webView.registerHandler("getBottomBarHeight", (data, callback) -> callback.onResult(0));

        // The data is the image URL string; an empty URL returns without calling the callback, so
        // the page gets no reply.
        webView.registerHandler("saveImg", (data, function) -> {
            String imgUrl = (String) data;
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // With no public Pictures directory the page is told success 0 and nothing is
            // downloaded.
            if (pictures == null) {
                function.onResult(getShareResult(false));
                return;
            }

            getImageFileObservable(pictures.getPath(), imgUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(file -> {
                        // Success reflects whether the written file exists, and the toast shows
                        // its full path.
                        function.onResult(getShareResult(file.exists()));
                        showToast("已保存至" + file.getPath());
                    }, e -> {
                        Logger.e(TAG, "saveImg: " + e.getMessage(), e);
                        function.onResult(getShareResult(false));
                    });
        });

        // Each request gets its own thread because the refresh uses a blocking network call; mLock
        // serialises these threads.
        webView.registerHandler("getToken", (o, wvjbResponseCallback) -> {
            new TokenThread(wvjbResponseCallback).start();
        });

        webView.registerHandler("updateToken", (o, wvjbResponseCallback) -> {
            // Stores the page-supplied string as the access token and sends no reply; the stored
            // expiry times are left unchanged.
            PreferenceSource.setAccessToken((String) o);
        });

        webView.registerHandler("openBrowser", (o, wvjbResponseCallback) -> {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse((String) o));
            startActivity(i);
        });

        webView.registerHandler("openWindow", (o, wvjbResponseCallback) -> {
            try {
                // Expects data shaped like {"extras":{"url":...}}; a missing key or wrong type is
                // caught and printed, and no window is opened.
                JSONObject jsonObject = (JSONObject) o;
                JSONObject extras = (JSONObject) jsonObject.get("extras");
                String newurl = (String) extras.get("url");
                UHealthWebViewActivity.start(getContext(), newurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        webView.registerHandler("popWindow", (o, wvjbResponseCallback) -> {
            if (getActivity() != null) {
                // Delegates to the activity's back handling, so the activity decides whether the
                // window closes.
                getActivity().onBackPressed();
            }
        });

        webView.registerHandler("cpTxt", (o, wvjbResponseCallback) -> {
            ClipboardManager cmb = ContextCompat.getSystemService(getContext(), ClipboardManager.class);
            if (null != cmb) {
                ClipData clipData = ClipData.newPlainText("Label", (String) o);
                cmb.setPrimaryClip(clipData);
            }
        });

        webView.registerHandler("shareToWx", (o, wvjbResponseCallback) -> {
            // Reads imgUrl, link, title, desc and isTimeline; an empty imgUrl returns with no
            // reply, otherwise the image is first downloaded into the app's share directory to
            // build the thumbnail.
            JSONObject data = (JSONObject) o;
            String imgUrl = data.optString("imgUrl");
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            getImageFileObservable(FileManager.getDir(getContext(), "share"), imgUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(file -> {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = data.optString("link");
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = data.optString("title");
                        msg.description = data.optString("desc");
                        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                        /**
                         * 此处用的上面解析URL获取的图片（bmp）
                         * 当然可以用原图bitmap  先将bitmap转成比例大小 createScaledBitmap（）
                         * 然后 再bmpToByteArray
                         */
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        // thumbBmp is forced to 150x150 regardless of aspect ratio; passing true
                        // recycles it once compressed, so it must not be used afterwards.
                        msg.thumbData = bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Produces "webpage" followed by the current milliseconds, e.g. 1234 gives
                        // "webpage1234".
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // optBoolean defaults to false, so a missing isTimeline sends to a chat
                        // session rather than the timeline.
                        req.scene = data.optBoolean("isTimeline") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                        // Whatever sendReq returns is passed back to the page as success 1 or 0.
                        boolean result = api.sendReq(req);
                        wvjbResponseCallback.onResult(getShareResult(result));
                    }, e -> {
                        Logger.e(TAG, "shareLinkToWx: " + e.getMessage(), e);
                        wvjbResponseCallback.onResult(getShareResult(false));
                    });
        });
    }

    private class TokenThread extends Thread {

        private WVJBWebView.WVJBResponseCallback mCallback;

        public TokenThread(WVJBWebView.WVJBResponseCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void run() {
            super.run();
            // Taken before reading the expiry times so two threads cannot both see an expiring
            // token and refresh it twice.
            mLock.lock();
            try {
            Date now = new Date();
            // Uses a 100000 ms (100 s) margin: a token expiring in 60 s counts as expired and
            // triggers a refresh, while one expiring in 5 minutes returns the stored authorization
            // at once.
            if (PreferenceSource.getAccessExpireTime().getTime() < now.getTime() + 100000) {
                // When the refresh token is also within 100 s of expiry, the user is sent to log
                // in again and the page's callback is never called.
                if (PreferenceSource.getRefreshExpireTime().getTime() < now.getTime() + 100000) {
                    showToast(R.string.relogin);
                    logout();
                } else {
                    RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(GlobalContext
                            .getAppId(), PreferenceSource.getRecentLogin(), PreferenceSource.getAccessToken(),
                            PreferenceSource.getRefreshToken());
                    AccountAPI accountAPI = ServiceGenerator.createService(AccountAPI.class);
                    try {
                        Call<Ret<RefreshTokenData>> call = accountAPI.refreshToken(PreferenceSource.getAuthorization(), refreshTokenRequest);
                        // execute runs synchronously on this worker thread; Retrofit's body() is
                        // null for a non-2xx response, which falls to the failure branch.
                        Ret<RefreshTokenData> refreshTokenRet = call.execute().body();
                        Logger.i(TAG, "getToken: " + (refreshTokenRet != null && refreshTokenRet.success));
                        if (refreshTokenRet != null && refreshTokenRet.success) {
                            RefreshTokenData refreshTokenData = refreshTokenRet.data;
                            // Saves the new tokens and expiry times under the most recent login,
                            // so the authorization returned next is built from the fresh token.
                            PreferenceSource.setLoginInfo(PreferenceSource.getRecentLogin(), refreshTokenData
                                    .accessToken, refreshTokenData.refreshToken, refreshTokenData.accessExpiration, refreshTokenData.refreshExpiration);
                            mCallback.onResult(PreferenceSource.getAuthorization());
                        } else {
                            // A server message, if any, is shown before the relogin toast; this
                            // path also gives the page no reply.
                            String msg = refreshTokenRet != null ? refreshTokenRet.msg : null;
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                            showToast(R.string.relogin);
                            logout();
                        }
                    } catch (Exception e) {
                        // Network or parsing errors reply null and leave the stored tokens as they
                        // were.
                        mCallback.onResult(null);
                    }
                }
            } else {
                mCallback.onResult(PreferenceSource.getAuthorization());
            }
            } finally {
                // Released in finally so every path, including exceptions and logout, frees the
                // lock for the next waiting thread.
                mLock.unlock();
            }
        }
    }

    private void logout() {
        // Uses the app-wide current activity rather than this fragment's, and does nothing if
        // there is none; it is called from TokenThread, off the main thread.
        Activity activity = GlobalContext.getInstance().getActivity();
        if (activity != null) {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context
                    .NOTIFICATION_SERVICE);
            notificationManager.cancel(1000);
            PreferenceSource.setUnread(0);
            PreferenceSource.clearCurrentFamilyMember();
            PreferenceSource.clearLoginInfo();
            JPushInterface.deleteAlias(activity, 0);
            MobclickAgent.onProfileSignOff();
            Intent intent = new Intent(activity, Login.class);
            // Clearing the task down to Login after the unread count, family member, login info,
            // push alias and analytics profile have been reset.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
    }


    /**
     * 请求加载进度
     *
     * @param newProgress
     */
    @Override
    protected void onProgressChange(int newProgress) {
        super.onProgressChange(newProgress);
        // Taken from the shared Message pool; the progress is boxed into obj as an Integer.
        Message msg = Message.obtain();
        msg.what = MSG_PROGRESS_CHANGE;
        msg.obj = newProgress;
        EventBus.getDefault().post(msg);
    }

    /**
     * 显示变化，如果是显示才需要刷新，隐藏不需要刷新
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the page is reloaded and window.onVisible is called only if the page
        // defines it.
        if (!hidden) {
            refresh();
            getWVJBWebView().evaluateJavascript("if (window.onVisible) { window.onVisible(); }");
        } else {
            // On hiding, the error overlay added by onPageLoadError is removed if it is still
            // attached.
            if (fragment != null && fragment.isAdded()) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Holds the most recent error overlay; each load error replaces the reference without removing
     * an earlier one.
     */
    ErrorPageFragment fragment;

    /**
     * 当网页加载出错时操作
     */
    @Override
    protected void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
        fragment = ErrorPageFragment.newInstance();
        // Added over R.id.content with tag "error"; commitAllowingStateLoss lets this run even
        // after the activity has saved its state.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, fragment, "error")
                .commitAllowingStateLoss();
    }

    private String buildTransaction(final String type) {
        // A null type yields only the milliseconds.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //保存到本地
    private Observable<File> getImageFileObservable(final String path, final String imgUrl) {
        // Runs lazily on subscription, here on the io thread; it emits one file and never
        // completes, and exceptions thrown inside reach the subscriber's error handler.
        Observable<File> fileObservable = Observable.create(emitter -> {
            Bitmap bmp;
            // The stream is closed by try-with-resources once decoding is done; a null bitmap
            // means the data could not be decoded.
            try (InputStream is = new URL(imgUrl).openStream()) {
                bmp = BitmapFactory.decodeStream(is);
            }
            if (bmp == null) {
                emitter.onError(new IOException("decode failed: " + imgUrl));
                return;
            }
            File appDir = new File(path);
            if (!appDir.exists()) {
                // The result of mkdirs is not checked here; the exists check below decides
                // instead.
                appDir.mkdirs();
            }
            if (appDir.exists()) {
                // The name is the text after the last slash, e.g. ".../img/a.png" gives "a.png"; a
                // file with the same name is overwritten, and the content is written as JPEG
                // whatever the extension.
                String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                File file = new File(appDir, fileName);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
                // 最后通知图库更新
                Uri uri = Uri.fromFile(file);
                // The media scan broadcast makes the gallery index the new file; it is skipped if
                // the fragment is detached.
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                if (getContext() != null) {
                    getContext().sendBroadcast(scannerIntent);
                }
                emitter.onNext(file);
            } else {
                emitter.onError(new FileNotFoundException());
            }
        });
        return fileObservable;
    }

    /**
     * Builds {"success":1} or {"success":0}, the reply shape every image and share handler uses.
     */
    private static JSONObject getShareResult(boolean isSuccess) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isSuccess) {
                jsonObject.put("success", 1);
            } else {
                jsonObject.put("success", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private int getStatusBarHeight() {
        Resources r = getFragmentActivity().getResources();
        int statusBarHeight = 0;
        int resourceId = r.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // status_bar_height资源存在
            statusBarHeight = r.getDimensionPixelSize(resourceId);
        } else {
            // Falls back to 24 dp converted to pixels when the system dimen cannot be found; the
            // result is then turned back into dp by DensityUtil.px2dp.
            statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getFragmentActivity().getResources()
                    .getDisplayMetrics());
        }
        return DensityUtil.px2dp(getFragmentActivity(), statusBarHeight);
    }

    @Override
    public void showToast(int resId) {
        // Posted to the UI thread because TokenThread calls these toasts from a worker thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToastUtil.showToast(resId);
            }
        });
    }

    @Override
    public void showToast(String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToastUtil.showToast(text);
            }
        });
    }



}
