/*
 * Hosts a web page in a bridge web view and registers native handlers that the page calls by name:
 * WeChat and Alipay payment, sharing an image or a link to WeChat, saving an image to the gallery,
 * clipboard, opening apps or a browser, logout and handing out a fresh access token. The image
 * handlers share getImageFileObservable, which downloads and saves a file on an io thread. The
 * result comes back on the main thread and is answered to the page as {"success": bool}. A WeChat
 * pay result arrives later as an EventBus Message and is routed to the stored payCallback, so the
 * bus subscription between onStart and onStop matters. Token requests each run on a TokenThread,
 * and the shared lock makes them check and refresh one at a time.
 */
package com.norvefen.uhealth.view.impl.main.health;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.RefreshTokenRequest;
import com.norvefen.uhealth.data.model.remote.response.RefreshTokenData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.AccountAPI;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;
import com.norvefen.uhealth.view.base.web.UHealthWebViewFragment;
import com.norvefen.uhealth.vm.discover.DiscoverViewModel;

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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class Health extends UHealthWebViewFragment {

    private static final String TAG = "StoreWebViewFragment";

    /**
     * Fair lock shared by every TokenThread, handed to waiting threads in arrival order. A thread
     * that waited behind a refresh sees the new expiry time and returns the stored authorization
     * without a second network call.
     */
    private Lock mLock = new ReentrantLock(true);
    public static final int MSG_REFRESH_WEB = 200;
    /**
     * Used as Message.what when web load progress is posted on the EventBus, with the progress
     * value in obj.
     */
    public static final int MSG_PROGRESS_CHANGE = 300;

    /**
     * Registered in onAttach and used by both share handlers to send their requests.
     */
    private IWXAPI api;
    /**
     * Callback of the most recent wxpay call, kept so the pay result event can answer it later; a
     * newer wxpay call replaces it.
     */
    private WVJBWebView.WVJBResponseCallback<JSONObject> payCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The app must be registered with the SDK before any sendReq goes through this instance.
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The logout handler and TokenThread use mDiscoverViewModel when they run, so it must be
        // set by then.
        initViewModel();
    }

    private void initViewModel() {
        mDiscoverViewModel = new ViewModelProvider(this).get(DiscoverViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pay result events are only delivered while registered; the unregister in onStop must
        // balance this, because registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private DiscoverViewModel mDiscoverViewModel;

    @Override
    protected void onInitWebView(WVJBWebView webView) {
        super.onInitWebView(webView);

        // This switch is static and applies to every WebView in the process, not only this one.
        WVJBWebView.setWebContentsDebuggingEnabled(false);

        // 去掉滚动的阴影样式
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Copies the seven payment fields from the page JSON into a PayReq; a missing key becomes
        // an empty string through optString. The callback is not answered here but stored, and is
        // answered from onEventMainThread once the result event arrives.
        webView.registerHandler("wxpay", (JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            Logger.i(TAG, "wxpay: " + data.toString());
            PayReq payReq = new PayReq();
            payReq.appId = data.optString("appid");
            payReq.partnerId = data.optString("partnerid");
            payReq.prepayId = data.optString("prepayid");
            payReq.nonceStr = data.optString("noncestr");
            payReq.timeStamp = data.optString("timestamp");
            payReq.packageValue = data.optString("package");
            payReq.sign = data.optString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");
            api.sendReq(payReq);

            payCallback = callback;
        });

        // payV2 blocks until the user finishes paying, so it runs on the io scheduler and the
        // result map is handed back on the main thread as a JSONObject. The subscription is
        // disposed at ON_DESTROY, so a result that comes later is dropped. Errors are only logged.
        webView.registerHandler("alipay", new WVJBWebView.WVJBHandler<String, JSONObject>() {
            @Override
            public void handler(String orderInfo, WVJBWebView.WVJBResponseCallback<JSONObject> callback) {
                Observable
                        .<JSONObject>create(emitter -> {
                            Logger.i(TAG, "alipay: " + orderInfo.toString());

                            PayTask aliPay = new PayTask(getActivity());
                            Map<String, String> result = aliPay.payV2(orderInfo, true);

                            emitter.onNext(new JSONObject(result));
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(map -> callback.onResult(map), e -> Logger.e(TAG, "alipay: " + e.getMessage(), e));
            }
        });

        // Logs the user out through the view model.
        webView.registerHandler("logout", (data, callback) -> {
            mDiscoverViewModel.logout(getContext());
        });

        // An empty url returns without answering the callback. The image is saved in the app's
        // "share" directory, and disposal follows the lifecycle event that matches the current
        // state.
        webView.registerHandler("shareToWx", (JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            String url = data.optString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }

            getImageFileObservable(FileManager.getDir(getContext(), "share"), url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(file -> {
                        final WXImageObject imgObj = new WXImageObject();
                        //设置微信分享图片路径
                        imgObj.imagePath = file.getPath();
                        //然后初始化WXMediaMessage
                        WXMediaMessage msg = new WXMediaMessage(imgObj);
                        msg.mediaObject = imgObj;
                        // The saved file is decoded again and scaled to a 150x150 thumbnail;
                        // bmpToByteArray encodes it as PNG and recycles it.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        //最后设置缩略图
                        msg.thumbData = bmpToByteArray(thumbBitmap, true);

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");    //用于唯一标识一个请求
                        req.message = msg;    //分享内容
                        // A missing isTimeline reads as false, so the default scene is a chat
                        // session.
                        req.scene = data.optBoolean("isTimeline") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;    //分享的场景：朋友圈或聊天界面

                        // success only reflects whether sendReq accepted the request, not whether
                        // the user finished sharing.
                        callback.onResult(getShareResult(api.sendReq(req)));


                    }, e -> {
                        Logger.e(TAG, "shareToWx: " + e.getMessage(), e);
                        callback.onResult(getShareResult(false));
                    });
        });

        webView.registerHandler("getBottomBarHeight", (data, callback) -> {
            // Always reports a bottom bar height of 0.
            callback.onResult(0);
        });

        // Here the page sends the URL itself as a plain string rather than a JSON object.
        webView.registerHandler("saveImg", (String data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            String url = data;
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Saving into the shared pictures directory, together with the media scan broadcast in
            // getImageFileObservable, makes the image show up in the gallery.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                callback.onResult(getShareResult(false));
                return;
            }

            getImageFileObservable(dir.getPath(), url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(file -> {
                        // Reports whether the written file exists, then shows its path to the
                        // user.
                        callback.onResult(getShareResult(file.exists()));
                        showToast("已保存至" + file.getPath());
                    }, e -> {
                        Logger.e(TAG, "saveImg: " + e.getMessage(), e);
                        callback.onResult(getShareResult(false));
                    });
        });

        webView.registerHandler("getToken", (data, callback) -> {
            // Each call starts a new thread; the shared lock makes them run their check one after
            // another.
            new TokenThread(callback).start();
        });

        webView.registerHandler("updateToken", (String data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            // Stores the given string as the access token and leaves the stored expiry times
            // unchanged; the page gets no answer.
            PreferenceSource.setAccessToken(data);
        });

        webView.registerHandler("popWindow", (data, callback) -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        webView.registerHandler("cpTxt", (data, callback) -> {
            // A null manager skips the copy silently; the data is cast to String, so the page must
            // send text.
            ClipboardManager clipboard = ContextCompat.getSystemService(getContext(), ClipboardManager.class);
            if (clipboard != null) {
                ClipData clipData = ClipData.newPlainText("Label", (String) data);
                clipboard.setPrimaryClip(clipData);
            }
        });

        webView.registerHandler("startMM", (data, callback) -> {
            // getLaunchIntentForPackage returns null when the app is not installed or has no
            // launcher activity, which leads to the toast.
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent != null) {
                startActivity(intent);
            } else {
                showToast("未找到微信");
            }
        });

        webView.registerHandler("openBrowser", (String data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            // ACTION_VIEW lets the system pick an app for whatever URI the page sends.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            startActivity(intent);
        });

        // imgUrl is only used for the thumbnail; link, title and desc fill the webpage message.
        // The download, thumbnail and send steps match shareToWx.
        webView.registerHandler("shareLinkToWx", (JSONObject data, WVJBWebView.WVJBResponseCallback<JSONObject> callback) -> {
            String url = data.optString("imgUrl");
            if (TextUtils.isEmpty(url)) {
                return;
            }

            getImageFileObservable(FileManager.getDir(getContext(), "share"), url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(file -> {
                        String webpageUrl = data.optString("link");

                        WXWebpageObject webPage = new WXWebpageObject();
                        webPage.webpageUrl = webpageUrl;
                        WXMediaMessage msg = new WXMediaMessage(webPage);
                        msg.title = data.optString("title");
                        msg.description = data.optString("desc");
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        //最后设置缩略图
                        msg.thumbData = bmpToByteArray(thumbBitmap, true);

                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");    //用于唯一标识一个请求
                        req.message = msg;    //分享内容
                        req.scene = data.optBoolean("isTimeline") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;    //分享的场景：朋友圈或聊天界面

                        callback.onResult(getShareResult(api.sendReq(req)));
                    }, e -> {
                        Logger.e(TAG, "shareLinkToWx: " + e.getMessage(), e);
                        callback.onResult(getShareResult(false));
                    });
        });
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
    }

    @Override
    protected void onProgressChange(int newProgress) {
        super.onProgressChange(newProgress);
        // Message.obtain takes a pooled instance; the int progress is boxed into obj for
        // subscribers.
        Message message = Message.obtain();
        message.what = MSG_PROGRESS_CHANGE;
        message.obj = newProgress;
        EventBus.getDefault().post(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message event) {
        switch (event.what) {
            // 支付结果
            case 210:
                if (isVisible() && payCallback != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", event.arg1);
                    payCallback.onResult(new JSONObject(map));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, the page's window.onVisible runs if the page
            // defines one.
            getWVJBWebView().evaluateJavascript("if (window.onVisible) { window.onVisible(); }");
        }
    }

    // 构造一个唯一标识
    private String buildTransaction(final String type) {
        // The type plus the current milliseconds, e.g. "img" and 12345 give "img12345"; two calls
        // in the same millisecond give the same value.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes as PNG, which is lossless, so the quality of 100 has no effect. With needRecycle the
     * bitmap is recycled, and the caller must not use it afterwards.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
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

    // 根据url保存图片到本地
    private Observable<File> getImageFileObservable(String dirPath, String url) {
        // Network and disk work run on the scheduler chosen by subscribeOn; success emits one
        // saved File through onNext.
        return Observable.create(emitter -> {
            URL myFileUrl = new URL(url);
            //获取url的输入流
            Bitmap bitmap;
            try (InputStream is = myFileUrl.openStream()) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            // decodeStream returns null for data it cannot decode; turning that into an
            // IOException sends subscribers down their error branch, which answers success false.
            if (bitmap == null) {
                emitter.onError(new IOException("decode failed: " + url));
                return;
            }

            //创建目录
            File f = new File(dirPath);
            if (!f.exists()) {
                // The result of mkdirs is ignored; the exists check below decides whether saving
                // goes ahead.
                f.mkdirs();
            }

            if (f.exists()) {
                // The file name is the URL text after the last "/", e.g. ".../img/pic.png" gives
                // "pic.png", and a query string stays part of the name. A later image with the
                // same name overwrites the file, and it is always written as JPEG whatever the
                // extension.
                File saveFile = new File(f, url.substring(url.lastIndexOf("/") + 1));
                try (FileOutputStream outputStream = new FileOutputStream(saveFile)) {
                    //把位图输出到指定的文件中,100表示不进行压缩，把bitmap对象写入到流中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }

                //通知相册更新
                Uri uri = Uri.fromFile(saveFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                // When the fragment is detached, getContext is null and the scan broadcast is
                // skipped, but the saved file is still emitted.
                if (getContext() != null) {
                    getContext().sendBroadcast(intent);
                }

                emitter.onNext(saveFile);
            } else {
                emitter.onError(new FileNotFoundException());
            }
        });
    }

    /**
     * Builds the {"success": isOK} object every bridge handler here uses to report its outcome.
     */
    private static JSONObject getShareResult(boolean isOK) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", isOK);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Answers the page with an authorization string, refreshing the tokens first when the access
     * token is about to expire, or with "error" when that fails.
     */
    private class TokenThread extends Thread {
        private WVJBWebView.WVJBResponseCallback mCallback;
        /**
         * A 30 second margin: a token that expires within the next 30 s counts as expired already.
         */
        private long offset = 30 *1000;

        public TokenThread(WVJBWebView.WVJBResponseCallback callback) {
            mCallback = callback;
        }

        @Override
        public void run() {
            super.run();

            mLock.lock();
            try {
                Date now = new Date();
                // Example: an access token that expires 20 s from now gives 20000 < 30000 ms
                // ahead, so the refresh path is taken.
                if(PreferenceSource.getAccessExpireTime().getTime() < now.getTime()+offset){
                    // When the refresh token is also within the margin, a refresh cannot work, so
                    // the user is told to log in again and is logged out.
                    if(PreferenceSource.getRefreshExpireTime().getTime() < now.getTime()+offset) {
                        // 刷新token也已过期，重新登录
                        showToast(com.norvefen.uhealth.R.string.relogin);
                        mDiscoverViewModel.logout(getContext());
                    } else {
                        // 刷新token
                        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(GlobalContext.getAppId(),
                                PreferenceSource.getRecentLogin(),
                                PreferenceSource.getAccessToken(),
                                PreferenceSource.getRefreshToken());

                        AccountAPI accountAPI = ServiceGenerator.createService(AccountAPI.class);
                        try {
                            // execute() runs the call on this thread, which is why the check runs
                            // off the main thread; body() is null when the response is not
                            // successful.
                            Ret refreshToken = (Ret) accountAPI.refreshToken(PreferenceSource.getAuthorization(), refreshTokenRequest).execute().body();
                            Logger.i(TAG, "getToken: " + (refreshToken != null && refreshToken.success));
                            if (refreshToken != null && refreshToken.success) {
                                RefreshTokenData refreshTokenData = (RefreshTokenData) refreshToken.data;
                                // The new tokens and expiry times are stored first, so the
                                // authorization read back next, and any thread waiting on the
                                // lock, see them.
                                PreferenceSource.setLoginInfo(PreferenceSource.getRecentLogin(),
                                        refreshTokenData.accessToken,
                                        refreshTokenData.refreshToken,
                                        refreshTokenData.accessExpiration,
                                        refreshTokenData.refreshExpiration);
                                mCallback.onResult(PreferenceSource.getAuthorization());
                            } else {
                                String msg = refreshToken != null ? refreshToken.msg : null;
                                if (!TextUtils.isEmpty(msg)) {
                                    showToast(msg);
                                }
                                // A refused refresh answers "error" and logs out; a server
                                // message, if present, is shown first.
                                mCallback.onResult("error");
                                mDiscoverViewModel.logout(getContext());
                            }
                        } catch (Exception e) {
                            // Network or parsing failures answer "error" but do not log out, so a
                            // later call can try again.
                            mCallback.onResult("error");
                        }
                    }
                } else {
                    // Access token still valid beyond the margin: answer at once without
                    // contacting the server.
                    mCallback.onResult(PreferenceSource.getAuthorization());
                }
            } finally {
                // Unlocking in finally keeps waiting TokenThreads from blocking forever when
                // something in the try block throws.
                mLock.unlock();
            }
        }
    }
}
