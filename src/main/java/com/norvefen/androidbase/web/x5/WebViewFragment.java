/*
 * Hosts a bridge-enabled X5 WebView in a fragment with pull-to-refresh. It loads the "url"
 * argument, with an optional "headers" map, and keeps that url across saved state. Client and
 * chrome events go to overridable hooks: overrideUrlLoading, onPageLoadError, onPageFinished and
 * onInitWebView. A page file-chooser request is stored in mFilePathCallback and answered through
 * onFileChosen once an image pick, a photo or a generic file intent comes back in
 * onActivityResult; images are compressed first. Camera and library access go through
 * WebViewFragmentPermissionsDispatcher, and permission results pass through the PermissionTipUtil
 * aspect before reaching it.
 */
package com.norvefen.androidbase.web.x5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.norvefen.androidbase.tool.FileManager;
import com.norvefen.androidbase.tool.ImageUtil;
import com.norvefen.androidbase.view.AppBaseFragment;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;
import com.norvefen.androidbase.web.R;
import com.norvefen.androidbase.web.manager.x5.WVJBFragment;
import com.norvefen.androidbase.web.manager.x5.WVJBHandlerManager;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import wendu.webviewjavascriptbridge.x5.WVJBWebView;


public class WebViewFragment extends AppBaseFragment implements WVJBFragment {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The other two are
     * offsets from this one (10001 and 10002), so all three stay distinct.
     */
    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_FROM_LIBRARY = REQUEST_CAMERA + 1;
    public static final int REQUEST_FILE = REQUEST_CAMERA + 2;

    /**
     * Static join point describing onRequestPermissionsResult. It is built once in the static
     * initializer and reused for every join point that method creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private WVJBWebView mWebView;
    private SwipeRefreshLayout mRefreshLayout;
    private ValueCallback<Uri> mUploadFile;
    /**
     * Pending page file-chooser callback. It is set in onShowFileChooser and cleared by
     * onFileChosen after one delivery, so each request is answered at most once.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private ProgressBar mProgressBar;
    /**
     * Output uri for the camera from takePhoto, kept until onActivityResult compresses it for
     * REQUEST_CAMERA.
     */
    private Uri mPhotoUri;
    /**
     * Created in onAttach, so it already exists when onViewCreated reaches onInitWebView.
     */
    private WVJBHandlerManager handlerManager;
    /**
     * Current page url. It comes from the arguments in onCreateView, is replaced by saved state in
     * onViewCreated, and is written out in onSaveInstanceState.
     */
    private String url;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WebViewFragment.java", WebViewFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRequestPermissionsResult", "com.norvefen.androidbase.web.x5.WebViewFragment", "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 328);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handlerManager = new WVJBHandlerManager(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onViewCreated reload the same url after the fragment is recreated.
        outState.putString("url", url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the WebView; mWebView must already be bound by onViewCreated.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroyView() {
        // The null check lets onDestroyView run even if no view was created. Clearing the field
        // keeps later calls off the destroyed view.
        if(mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments give an empty url; a bundle without a "url" key gives null.
        url = getArguments() != null ? getArguments().getString("url") : "";
        return inflater.inflate(R.layout.layout_webpage_x5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mProgressBar = view.findViewById(R.id.pb_loading);
        mWebView = view.findViewById(com.norvefen.androidbase.web.R.id.webView);
        mRefreshLayout = view.findViewById(R.id.swipe_refresh);
        initWebView();
        initSwipeRefreshLayout();
        // Saved state wins over the argument, so after recreation the last saved url loads.
        if(savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
        // Unchecked cast of the optional serializable "headers" map. When the map is present, it
        // is sent with the first load.
        HashMap<String, String> headers = getArguments() != null ? (HashMap<String, String>) getArguments().getSerializable("headers") : null;
        if(headers != null) {
            mWebView.loadUrl(url, headers);
        }
        else {
            mWebView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are on for the bridge pages, and the app cache lives under
        // the cache dir in "webcache".
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCachePath(getContext().getCacheDir() + File.separator + "webcache");
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The mixed-content setting is applied only on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonWebChromeClient chrome = new CommonWebChromeClient(getContext()) {
            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Stored before any branch so onFileChosen can answer it later, including on
                // cancel.
                mFilePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes.length > 0) {
                    boolean contain = false;
                    for (String type : acceptTypes){
                        if (type.contains("image")){
                            contain = true;
                            break;
                        }
                    }
                    if(contain) {
                        showImageChooserDialog(webView, fileChooserParams.isCaptureEnabled());
                    }
                    else {
                        Intent intent = fileChooserParams.createIntent();
                        startActivityForResult(intent, REQUEST_FILE);
                    }
                    // Returning true claims the request, so the stored callback must later be
                    // answered through onFileChosen.
                    return true;
                }
                return false;
            }
        };
        chrome.setProgressBar(mProgressBar);
        mWebView.setWebChromeClient(chrome);
        mWebView.setWebViewClient(new CommonWebViewClient(getContext()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The subclass hook is asked first; if it returns true, the base client is skipped
                // by short-circuit.
                return WebViewFragment.this.overrideUrlLoading(webView, s) || super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Stops the refresh spinner so a failed pull-to-refresh does not keep spinning.
                mRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageLoadError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // After every finished load, the page's yw.onBridgeLoaded is called if it is
                // defined.
                mWebView.evaluateJavascript("if (yw.onBridgeLoaded) {yw.onBridgeLoaded();}");
                mRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageFinished();
            }
        });
        // Runs after both clients are set, so overrides see a fully configured view.
        onInitWebView(mWebView);
    }

    /**
     * Hook for subclasses: return true to take over loading of s.
     */
    protected boolean overrideUrlLoading(WebView webView, String s) {
        return false;
    }

    protected void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the camera and library codes, any result other than RESULT_OK answers the page with
        // null so its chooser does not stay pending.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The image is resolved and compressed before the page receives it.
                    compressImage(mPhotoUri);
                }
                else {
                    onFileChosen(null);
                }
                break;
            case REQUEST_FROM_LIBRARY:
                if (resultCode == Activity.RESULT_OK) {
                    compressImage(data.getData());
                }
                else {
                    onFileChosen(null);
                }
                break;
            case REQUEST_FILE:
                // The chooser intent's result is turned into a uri array by parseResult and passed
                // on without compression.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    onFileChosen(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                break;
            default:
                break;
        }
        // Super still runs for every code, including the three handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onInitWebView(WVJBWebView webView) {
        // Default hook that hands the view to the handler manager. An override that skips super
        // leaves the manager uninitialized for this view.
        handlerManager.init(webView);
    }

    protected void onPageFinished(){
        // The title is taken from the WebView and set only when the host activity is an
        // InterToolbarActivity.
        if(getToolbarActivity() != null) {
            getToolbarActivity().setTopTitle(getWVJBWebView().getTitle());
        }
    }

    /**
     * isTakePhoto comes from isCaptureEnabled; when it is false, only the library path is offered.
     */
    private void showImageChooserDialog(WebView webView, boolean isTakePhoto) {
        if(isTakePhoto) {
            AlertDialog.Builder ab = new AlertDialog.Builder(webView.getContext());
            ab.setTitle("选择图片");
            // Item index 0 picks the library and any other index the camera. Both go through the
            // dispatcher, so permissions are checked first.
            ab.setItems(new String[]{"相册", "相机"}, (dialog, which) -> {
                if (which == 0) {
                    WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(this);
                } else {
                    WebViewFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                }
            });
            // Cancelling the dialog answers the page with null so the request is released.
            ab.setOnCancelListener(dialog -> onFileChosen(null));
            ab.create().show();
        }
        else {
            WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(this);
        }
    }

    private void initSwipeRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(() -> WebViewFragment.this.refresh());
    }

    /**
     * Reloads the url from the arguments, not from saved state. It loads nothing without arguments
     * or with an empty url.
     */
    public void refresh() {
        // Each early exit stops the spinner itself. After a load starts, onPageFinished or
        // onReceivedError stop it instead.
        if(getArguments() == null) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        String url = getArguments().getString("url");
        if(!TextUtils.isEmpty(url)) {
            HashMap<String, String> headers = (HashMap<String, String>) getArguments().getSerializable("headers");
            if(headers != null) {
                mWebView.loadUrl(url, headers);
            }
            else {
                mWebView.loadUrl(url);
            }
        }
        else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null path tells the page nothing was chosen. Clearing the callback makes any second call a
     * no-op; below API 21 nothing is delivered.
     */
    private void onFileChosen(Uri[] path) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if(mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(path);
                mFilePathCallback = null;
            }
        }
    }

    /**
     * Package-private so the dispatcher can call it once the permission is held.
     */
    void chooseImageFromLibrary() {
        ImageUtil.chooseFromLib(this, REQUEST_FROM_LIBRARY);
    }

    void takePhoto() {
        // The temp uri uses the "FileProvider1" authority and is kept in mPhotoUri for
        // onActivityResult.
        mPhotoUri = FileManager.getTempImageUri(getContext(), "FileProvider1");
        ImageUtil.takePhoto(this, REQUEST_CAMERA, mPhotoUri);
    }

    private void compressImage(Uri uri) {
        // An unresolvable uri or a missing file answers the page with null.
        String path = ImageUtil.resolveImageUriToActual(getContext(), uri);
        if(path == null || !new File(path).exists()) {
            onFileChosen(null);
            return;
        }
        try {
            // The page receives a FileProvider uri for the compressed copy in the app temp dir,
            // not the original file.
            File file = ImageUtil.getCompressedFile(path, FileManager.getTempDir(getContext()));
            if(file != null) {
                onFileChosen(new Uri[]{FileManager.getFileUri(getContext(), file, "FileProvider1")});
            }
            else {
                onFileChosen(null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onFileChosen(null);
        }
    }

    /**
     * Real body of onRequestPermissionsResult, reached through WebViewFragment$AjcClosure1: the
     * superclass handles the result first, then the dispatcher.
     */
    static final void onRequestPermissionsResult_aroundBody0(WebViewFragment fragment, int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint) {
        fragment.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        WebViewFragmentPermissionsDispatcher.onRequestPermissionsResult(fragment, requestCode, grantResults);
    }

    // Runs the permission result through the PermissionTipUtil aspect
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Boxes the arguments into a join point and a closure, then hands them to
        // PermissionTipUtil's onPermissionRequest advice. The body runs only when that advice
        // proceeds.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        PermissionTipUtil.aspectOf().onPermissionRequest(new WebViewFragment$AjcClosure1(new Object[]{this, Conversions.intObject(requestCode), permissions, grantResults, makeJP}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public WVJBWebView getWVJBWebView() {
        return mWebView;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Enables or disables pull-to-refresh for this fragment's WebView page.
        mRefreshLayout.setEnabled(enabled);
    }

    @Override
    public WVJBHandlerManager getHandlerManager() {
        return handlerManager;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // Null when the fragment is not attached.
        return getActivity();
    }

    @Override
    public InterToolbarActivity getToolbarActivity() {
        // Returns null when the host does not implement InterToolbarActivity; callers must check,
        // as onPageFinished does.
        if(getActivity() instanceof InterToolbarActivity) {
            return (InterToolbarActivity) getActivity();
        }
        return null;
    }

    /**
     * Lets the static around-body method reach the superclass implementation, which it cannot call
     * with super.
     */
    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
