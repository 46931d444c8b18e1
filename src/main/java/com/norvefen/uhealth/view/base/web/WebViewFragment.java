/*
 * Hosts a web page in a bridge-enabled WebView with pull-to-refresh and a progress bar, and
 * answers the page's file inputs. The URL and optional headers come from the fragment arguments,
 * and the URL comes from saved state after recreation; onViewCreated configures the view and loads
 * it, and refresh reloads the argument URL. When the page asks for a file, the chrome client keeps
 * its callback in mFilePathCallback and opens either an image chooser behind permission checks or
 * a system file picker. onActivityResult compresses images, and onFileChosen hands the result back
 * and clears the callback. Subclasses hook in through onInitWebView, onProgressChange,
 * overrideUrlLoading, onPageFinished and onPageLoadError.
 */
package com.norvefen.uhealth.view.base.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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
import com.norvefen.uhealth.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.PermissionUtils;
import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * webview加载页面
 */
public class WebViewFragment extends AppBaseFragment implements WVJBFragment {

    /**
     * Request codes for the three activity results handled in onActivityResult; they differ from
     * the dispatcher's permission codes 7 and 8.
     */
    public static final int REQUEST_CAMERA = 10000;
    public static final int REQUEST_FROM_LIBRARY = 10001;
    public static final int REQUEST_FILE = 10002;

    private String url;
    private WVJBWebView mWebView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Pending answer to the page's file input, set in onShowFileChooser and cleared by
     * onFileChosen after one delivery, so any later call finds null and does nothing.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Created in onAttach, which runs before onViewCreated, so it exists when onInitWebView
     * initialises the bridge on the WebView.
     */
    private WVJBHandlerManager handlerManager;
    /**
     * Where the camera writes its photo; set by takePhoto and read back under REQUEST_CAMERA,
     * because the photo is taken from this URI and not from the returned intent.
     */
    private Uri mPhotoUri;

    public WebViewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        handlerManager = new WVJBHandlerManager(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the URL across recreation; onViewCreated reads it back after onCreateView has set
        // url from the arguments.
        outState.putString("url", url);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing argument bundle gives an empty URL.
        url = getArguments() != null ? getArguments().getString("url") : "";
        return inflater.inflate(R.layout.layout_webpage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mProgressBar = view.findViewById(R.id.pb_loading);
        mWebView = view.findViewById(R.id.webView);
        mRefreshLayout = view.findViewById(R.id.swipe_refresh);

        // initWebView runs before the load below so the settings, clients and bridge are in place
        // for the first page.
        initWebView();
        initSwipeRefreshLayout();
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }

        // Headers are always taken from the arguments, even when the URL came from saved state;
        // without them the plain loadUrl overload is used.
        @SuppressWarnings("unchecked")
        HashMap<String, String> headers =
                (getArguments() != null ? (HashMap<String, String>) getArguments().getSerializable("headers") : null);
        if(headers != null) {
            mWebView.loadUrl(url, headers);
        } else {
            mWebView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // 设置支持JavaScript
        settings.setJavaScriptEnabled(true);

        settings.setSaveFormData(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(getContext().getCacheDir() + File.separator + "webcache");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Set the mixed content mode for 5.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        CommonWebChromeClient mWebChromeClient = new CommonWebChromeClient(getContext()) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                onProgressChange(progress);
            }

            // android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Kept so the result from the dialog, picker or camera can be delivered later
                // through onFileChosen.
                mFilePathCallback = filePathCallback;
                boolean acceptImg = false;
                boolean acceptIs = false;
                String[] accept = fileChooserParams.getAcceptTypes();
                // One accept entry may hold several comma-separated types, so all entries are
                // split into one flat array; with no types, returning false leaves the request to
                // the WebView's default handling.
                if(accept != null && accept.length > 0) {
                    List<String> list = new ArrayList<>();
                    for(String str : accept) {
                        list.addAll(Arrays.asList(str.split(",")));
                    }
                    accept = list.toArray(accept);
                    if(accept.length > 0) {
                        for(String str : accept) {
                            if(!str.contains("image")) {
                                acceptIs = false;
                                break;
                            } else {
                                acceptIs = true;
                            }
                        }
                        acceptImg = acceptIs;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                if(acceptImg) {
                    // 选择图片
                    showImageChooserDialog(webView, fileChooserParams.isCaptureEnabled());
                } else {
                    // Any other set of types opens the system picker for openable content, limited
                    // to the accepted types through EXTRA_MIME_TYPES; its result returns as
                    // REQUEST_FILE.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, accept);
                    startActivityForResult(Intent.createChooser(intent, ""), REQUEST_FILE);
                }
                // Returning true tells the WebView that mFilePathCallback will be answered by this
                // code.
                return true;
            }

        };
        mWebChromeClient.setProgressBar(mProgressBar);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(new CommonWebViewClient(getContext()) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass hook is asked first; only when it returns false does the base
                // client decide.
                return overrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }

            // From API 24 WebView calls this overload. It answers as the overload above, so the
            // subclass hook and the base client's schemes decide there too.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 此方法只在API24及以上调用（即安卓7.0及更高版本）
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Stops the pull-to-refresh spinner on a failed load before the subclass hook
                // runs.
                mRefreshLayout.setRefreshing(false);
                onPageLoadError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 注入JavaScript事件，通知页面已经加载Bridge框架完成
                mWebView.evaluateJavascript("if (yw.onBridgeLoaded) {yw.onBridgeLoaded();}");
                mRefreshLayout.setRefreshing(false);
                WebViewFragment.this.onPageFinished();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();

            }
        });
        onInitWebView(mWebView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_FROM_LIBRARY:
                // A cancelled or failed pick answers the page with null so the input is not left
                // waiting.
                if (resultCode == Activity.RESULT_OK) {
                    Uri result = data.getData();
                    compressImage(result);
                } else {
                    onFileChosen(null);
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The photo's URI comes from mPhotoUri, stored by takePhoto before the camera
                    // was started.
                    compressImage(mPhotoUri);
                } else {
                    onFileChosen(null);
                }
                break;
            case REQUEST_FILE:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult turns the picker's result code and intent into the URI array,
                    // giving null on cancel; the callback is answered on API 21 and later only.
                    onFileChosen(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                break;
            default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化webView
     */
    protected void onInitWebView(WVJBWebView webView) {
        // 初始化WebViewJavascriptBridge
        handlerManager.init(webView);
    }

    /*
     * 加载进度变化，供子类重写
     */
    protected void onProgressChange(int progress) {

    }

    protected boolean overrideUrlLoading(WebView view, String url) {
        return false;
    }

    /*
     * 页面加载完成
     */
    protected void onPageFinished() {
        // 设置标题
        if (getToolbarActivity() != null) {
            // The toolbar title follows the loaded page's title, and is skipped when the host
            // activity has no toolbar interface.
            getToolbarActivity().setTopTitle(getWVJBWebView().getTitle());
        }
    }

    protected void onPageLoadError(WebView view, int errorCode, String description, String failingUrl) {
    }

    private void showImageChooserDialog(WebView mWebView, boolean onlyCamera) {
        // When the input asks for capture, a dialog offers the library (item 0) or the camera;
        // otherwise the library opens directly. Each path goes through the dispatcher so missing
        // permissions are requested first.
        if(onlyCamera) {
            String[] chooseImgStr = {"相册", "相机"};
            AlertDialog.Builder builder = new AlertDialog.Builder(mWebView.getContext());
            builder.setTitle("选择图片");
            builder.setItems(chooseImgStr, (dialog, which) -> {
                if (which == 0) {
                    WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(WebViewFragment.this);
                } else {
                    WebViewFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(WebViewFragment.this);
                }
            });
            // Dismissing the dialog answers the page with null.
            builder.setOnCancelListener(dialog -> onFileChosen(null));
            builder.create().show();
        } else {
            WebViewFragmentPermissionsDispatcher.chooseImageFromLibraryWithPermissionCheck(WebViewFragment.this);
        }
    }

    private void initSwipeRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /*
     * 刷新
     */
    public void refresh() {
        String urlStr;
        // Reloads the URL and headers from the arguments, not the current page or the saved URL;
        // with no arguments or an empty URL nothing loads.
        if (getArguments() == null || TextUtils.isEmpty(urlStr = getArguments().getString("url"))) {
            return;
        }
        @SuppressWarnings("unchecked")
        HashMap<String, String> headers =
                ((HashMap<String, String>) getArguments().getSerializable("headers"));
        if(headers != null) {
            mWebView.loadUrl(urlStr, headers);
        } else {
            mWebView.loadUrl(urlStr);
        }
    }

    private void onFileChosen(Uri[] uris) {
        // The callback type exists from API 21, so on older versions nothing is delivered.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(uris);
                mFilePathCallback = null;
            }
        }
    }

    void takePhoto() {
        // The URI is stored before the camera starts so onActivityResult can find the photo under
        // REQUEST_CAMERA.
        mPhotoUri = FileManager.getTempImageUri(getContext(), "FileProvider1");
        ImageUtil.takePhoto(this, REQUEST_CAMERA, mPhotoUri);
    }

    void chooseImageFromLibrary() {
        ImageUtil.chooseFromLib(this, REQUEST_FROM_LIBRARY);
    }

    @SuppressWarnings("unused")
    private boolean checkPackInfo(String packageName) {
        PackageInfo packageInfo;
        // True only when the package manager finds the package; any exception, such as for a
        // package that is not installed, counts as false.
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /*
     * 压缩照片
     */
    private void compressImage(Uri uri) {
        // The URI is resolved to a file path, compressed into the app's temp directory and handed
        // to the page as a "FileProvider1" URI; a null compressed file or a FileNotFoundException
        // answers null.
        String imagePath = ImageUtil.resolveImageUriToActual(getContext(), uri);
        if (!new File(imagePath).exists()) {
            onFileChosen(null);
        }
        try {
            File dirFile = FileManager.getTempDir(getContext());
            File compressedFile = ImageUtil.getCompressedFile(imagePath, dirFile);
            if (compressedFile != null) {
                onFileChosen(new Uri[]{FileManager.getFileUri(getContext(), compressedFile, "FileProvider1")});
            } else {
                onFileChosen(null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onFileChosen(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher run the pending photo or library action once the user grants it. A
        // denial answers the page's pending file input with null.
        WebViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            onFileChosen(null);
        }
    }

    @Override
    public WVJBWebView getWVJBWebView() {
        return mWebView;
    }

    @Override
    public void setRefreshEnabled(boolean isEnabled) {
        mRefreshLayout.setEnabled(isEnabled);
    }

    @Override
    public WVJBHandlerManager getHandlerManager() {
        return handlerManager;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public InterToolbarActivity getToolbarActivity() {
        // Null when the host activity does not implement the toolbar interface, which callers such
        // as onPageFinished check.
        if(getActivity() instanceof InterToolbarActivity) {
            return (InterToolbarActivity) getActivity();
        } else {
            return null;
        }
    }
}
