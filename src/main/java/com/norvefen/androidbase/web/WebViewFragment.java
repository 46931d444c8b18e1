/*
 * Hosts a bridge-enabled WebView that loads the "url" argument, with the optional "headers"
 * argument, and pull-to-refresh reloads the same arguments. For page file inputs,
 * onShowFileChooser keeps the page's callback. Image requests go through a gallery or camera
 * choice behind runtime permission checks, while other types use the system picker. Results come
 * back through onActivityResult and optional compression to onFileChosen, which answers the
 * callback once and clears it. Permission results pass through the PermissionTipUtil aspect via
 * PermissionResultClosure before reaching the dispatcher. Subclasses hook in through
 * onInitWebView, overrideUrlLoading, onPageFinished and onPageLoadError.
 */
package com.norvefen.androidbase.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.androidbase.view.AppBaseFragment;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;
import com.norvefen.androidbase.web.manager.WVJBFragment;
import com.norvefen.androidbase.web.manager.WVJBHandlerManager;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionUtils;
import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebViewFragment extends AppBaseFragment implements WVJBFragment {

    /**
     * Distinct request codes let onActivityResult tell the camera, gallery and generic file picker
     * results apart.
     */
    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_FROM_LIBRARY = 10001;
    public static final int REQUEST_FILE = 10002;

    /**
     * Set by takePhoto before the camera starts and read back on the REQUEST_CAMERA result,
     * because that result is matched by this stored Uri.
     */
    private Uri mPhotoUri;
    private WVJBWebView mWebView;
    private String url;
    private SwipeRefreshLayout mRefreshLayout;
    private ValueCallback<Uri> mUploadFile;
    /**
     * The page's pending file-input answer; null when no request is waiting, and reset to null
     * after each answer.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private ProgressBar mProgressBar;

    private WVJBHandlerManager handlerManager;

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Created here, before the view exists, so onInitWebView can register handlers on it
        // during onViewCreated.
        handlerManager = new WVJBHandlerManager(this);
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so a recreated fragment reloads the last known URL rather than only the argument.
        outState.putString("url", url);
    }

    @Override public void onPause() {
        super.onPause();

        // Keeps the page's pause and resume in step with the fragment.
        mWebView.onPause();
    }

    @Override public void onResume() {
        super.onResume();

        mWebView.onResume();
    }

    @Override public void onDestroyView() {
        if (mWebView != null) {
            // Released before super runs, and nulled so a second call skips the destroy.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the URL is the empty string, and onViewCreated still loads it.
        url = getArguments() != null ? getArguments().getString("url") : "";
        return inflater.inflate(R.layout.layout_webpage, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation")
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mProgressBar = view.findViewById(R.id.pb_loading);
        mWebView = view.findViewById(R.id.webView);
        mRefreshLayout = view.findViewById(R.id.swipe_refresh);

        // The WebView must be configured and its clients set before any loadUrl call below.
        initWebView();
        initSwipeRefreshLayout();

        if (savedInstanceState != null) {
            // A saved URL replaces the argument URL, so after recreation the page restored is the
            // one saved in onSaveInstanceState.
            url = savedInstanceState.getString("url");
        }

        // Headers come from a serializable HashMap under "headers"; refresh reads the same
        // argument so reloads send them too.
        HashMap<String, String> extraHeaders = getArguments() != null ? (HashMap<String, String>) getArguments().getSerializable("headers") : null;
        if (extraHeaders != null) {
            mWebView.loadUrl(url, extraHeaders);
        } else {
            mWebView.loadUrl(url);
        }
    }

  @SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation")
    private void initWebView() {
        WebSettings webSet = mWebView.getSettings();

        // 启用 JavaScript
        webSet.setJavaScriptEnabled(true);

        // 不保存表单数据
        webSet.setSaveFormData(false);

        webSet.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The application cache goes in a "webcache" folder inside the app's cache directory.
        webSet.setAppCachePath(getContext().getCacheDir() + File.separator + "webcache");
        webSet.setAppCacheEnabled(true);

        webSet.setDomStorageEnabled(true);

        // 支持 viewport 宽度
        webSet.setUseWideViewPort(true);
        // 以概览模式加载页面
        webSet.setLoadWithOverviewMode(true);

        // Mixed content settings exist only from API 21; older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonWebChromeClient chromeClient = new CommonWebChromeClient(getContext()) {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Stored before the accept-type checks so any later onFileChosen call can answer
                // this request.
                mFilePathCallback = filePathCallback;

                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes.length == 0) {
                    return false;
                }

                // 选择图片
                for (String type : acceptTypes) {
                    // Any accept type containing "image" takes the image path. For example, accept
                    // types of "application/pdf" and "image/png" still open the image chooser,
                    // because the loop stops at the first match.
                    if (type.contains("image")) {
                        showImageChooserDialog(webView, fileChooserParams.isCaptureEnabled());
                        return true;
                    }
                }

                // Non-image types go to the system picker; its result arrives as REQUEST_FILE.
                startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE);
                return true;
            }
        };

        chromeClient.setProgressBar(mProgressBar);
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new CommonWebViewClient(getContext()) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass hook goes first; when it returns true, the base client is not
                // consulted.
                return overrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Stops the pull-to-refresh spinner on failure as well as on success, so a failed
                // reload does not spin forever.
                mRefreshLayout.setRefreshing(false);

                onPageLoadError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Calls the page's yw.onBridgeLoaded only if the page defines it, telling the page
                // the bridge is ready.
                mWebView.evaluateJavascript("if (yw.onBridgeLoaded) {yw.onBridgeLoaded();}");
                mRefreshLayout.setRefreshing(false);

                // The outer class's hook is named explicitly because the anonymous client has its
                // own onPageFinished.
                WebViewFragment.this.onPageFinished();
            }

        });

        onInitWebView(mWebView);
    }

    /**
     * Subclasses that override this must call super, or the bridge handlers are never registered
     * on the WebView.
     */
    protected void onInitWebView(WVJBWebView webView) {
        handlerManager.init(webView);
    }

    protected void onPageFinished() {
        // Sets the toolbar title to the page title only when the host activity supports a toolbar.
        if (getToolbarActivity() != null) {
            getToolbarActivity().setTopTitle(getWVJBWebView().getTitle());
        }
    }

    protected boolean overrideUrlLoading(WebView view, String url) {
        // The default false leaves URL handling to CommonWebViewClient.
        return false;
    }

    protected void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void showImageChooserDialog(WebView webView, boolean isCameraEnabled) {
        // With capture enabled the user picks gallery (index 0) or camera; otherwise the gallery
        // opens directly.
        if (isCameraEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setTitle("选择图片");
            builder.setItems(new String[]{"相册", "相机"}, (dialog, which) -> {
                if (which == 0) {
                    WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(this);
                } else {
                    WebViewFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                }
            });
            // Dismissing the dialog answers the page with null, so its file input is not left
            // waiting.
            builder.setOnCancelListener(dialog -> onFileChosen(null));

            builder.create().show();
        } else {
            WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(this);
        }
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.CAMERA)
    void takePhoto() {
        // The temporary Uri uses the same provider authority string that compressImage passes to
        // getFileUri.
        mPhotoUri = FileManager.getTempImageUri(getContext(), "FileProvider1");
        ImageUtil.takePhoto(this, REQUEST_CAMERA, mPhotoUri);
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void chooseImageFromLibrary() {
        // Runs only after the dispatcher has confirmed READ_EXTERNAL_STORAGE, as required by the
        // @NeedsPermission annotation.
        ImageUtil.chooseFromLib(this, REQUEST_FROM_LIBRARY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code, including unknown ones, still reaches super afterwards; a cancelled
        // or failed pick answers the page with null.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    compressImage(mPhotoUri);
                } else {
                    onFileChosen(null);
                }
                break;

            case REQUEST_FROM_LIBRARY:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery result carries the picked image's Uri in the intent data.
                    compressImage(data.getData());
                } else {
                    onFileChosen(null);
                }
                break;

            case REQUEST_FILE:
                // parseResult yields null on cancel, which clears the page's request. Below API 21
                // nothing is delivered, matching the guard in onFileChosen.
                if (Build.VERSION.SDK_INT >= 21) {
                    onFileChosen(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compressImage(Uri uri) {
        // The Uri is turned into a file path first; an unresolved path or a missing file answers
        // null instead of compressing.
        String srcPath = ImageUtil.resolveImageUriToActual(getContext(), uri);
        if (srcPath == null || !new File(srcPath).exists()) {
            onFileChosen(null);
            return;
        }

        try {
            // The compressed copy is written to the temp directory and handed to the page as a
            // provider Uri, not as a raw file path.
            File file = ImageUtil.getCompressedFile(srcPath, FileManager.getTempDir(getContext()));
            if (file != null) {
                onFileChosen(new Uri[]{FileManager.getFileUri(getContext(), file, "FileProvider1")});
            } else {
                onFileChosen(null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onFileChosen(null);
        }
    }

    private void onFileChosen(Uri[] uris) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Clearing the field after one delivery turns later calls, such as a cancel after a
            // result, into no-ops.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(uris);
                mFilePathCallback = null;
            }
        }
    }

    private void initSwipeRefreshLayout() {
        // Pull-to-refresh reuses refresh, so a pull and a direct call behave the same.
        mRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Loads nothing without arguments or with an empty URL. Headers are resent when present.
     */
    public void refresh() {
        if (getArguments() == null) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        String refashUrl = getArguments().getString("url");
        if (!TextUtils.isEmpty(refashUrl)) {
            HashMap<String, String> extraHeaders = (HashMap<String, String>) getArguments().getSerializable("headers");
            if (extraHeaders != null) {
                mWebView.loadUrl(refashUrl, extraHeaders);
            } else {
                mWebView.loadUrl(refashUrl);
            }
        } else {
            // No URL means nothing will finish loading, so the spinner is stopped here; otherwise
            // onPageFinished or onReceivedError stops it.
            mRefreshLayout.setRefreshing(false);
        }
    }

    private static final JoinPoint.StaticPart permissionsResultJoinPoint;

    static {
        // Builds, once per class, the static description of onRequestPermissionsResult used to
        // create each join point below.
        Factory factory = new Factory("WebViewFragment.java", WebViewFragment.class);
        // These signature strings describe onRequestPermissionsResult(int, String[], int[])
        // returning void and must be kept in line with that method's declaration.
        permissionsResultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult", "com.norvefen.androidbase.web.WebViewFragment",
                        "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 335);
    }

    /**
     * Reached only through the closure once the advice proceeds. Forwards the result to super and
     * then to the dispatcher, which runs the requested action when permission is granted. A denial
     * answers the page's pending file input with null.
     */
    void handlePermissionsResult(final int requestCode, final String[] permissions, int[] grantResults, JoinPoint joinPoint) {
        // Super sees the result first, then the dispatcher calls takePhoto or
        // chooseImageFromLibrary when the matching request was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WebViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // When any requested permission was refused, no picker will run, so the page's file input
        // is answered with null.
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            onFileChosen(null);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        // 由 PermissionTipUtil 切面包裹处理权限请求结果
        JoinPoint joinPoint = Factory.makeJP(permissionsResultJoinPoint, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        // The state array's order must match the indices PermissionResultClosure.run reads:
        // fragment, boxed request code, permissions, grant results, join point.
        PermissionTipUtil.aspectOf().onPermissionRequest(new PermissionResultClosure(new Object[]{this, Conversions.intObject(requestCode), permissions, grantResults, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public WVJBWebView getWVJBWebView() {
        return mWebView;
    }

    @Override public void setRefreshEnabled(boolean enabled) {
        // Turns pull-to-refresh off or on without touching page loading.
        mRefreshLayout.setEnabled(enabled);
    }

    @Override public WVJBHandlerManager getHandlerManager() {
        return handlerManager;
    }

    @Override public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override public InterToolbarActivity getToolbarActivity() {
        // Returns null when the host activity is not an InterToolbarActivity, so callers must
        // check, as onPageFinished does.
        if (getActivity() instanceof InterToolbarActivity) {
            return (InterToolbarActivity) getActivity();
        } else {
            return null;
        }
    }
}
