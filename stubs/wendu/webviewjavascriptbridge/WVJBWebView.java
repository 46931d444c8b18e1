// Stand-in for WebViewJavascriptBridge (wendu.webviewjavascriptbridge, not served here): an
// android.webkit.WebView with a JavaScript bridge (see WVJBBridge) for handlers both ways.
package wendu.webviewjavascriptbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVJBWebView extends WebView {
    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    private final WVJBBridge mBridge = new WVJBBridge(script -> evaluateJavascript(script, null));

    public WVJBWebView(Context context) { super(context); init(); }

    public WVJBWebView(Context context, AttributeSet attrs) { super(context, attrs); init(); }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init(); }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(mBridge, WVJBBridge.INTERFACE);
        super.setWebViewClient(new BridgeClient(new WebViewClient()));
    }

    @Override
    public void setWebViewClient(WebViewClient client) { super.setWebViewClient(new BridgeClient(client != null ? client : new WebViewClient())); }

    @SuppressWarnings("unchecked")
    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        mBridge.register(handlerName, (data, respond) -> handler.handler((T) data, respond::onResult));
    }

    public void callHandler(String handlerName) { callHandler(handlerName, null, null); }

    public void callHandler(String handlerName, Object data) { callHandler(handlerName, data, null); }

    @SuppressWarnings("unchecked")
    public <T> void callHandler(String handlerName, Object data, WVJBResponseCallback<T> callback) {
        mBridge.call(handlerName, data, callback == null ? null : r -> callback.onResult((T) r));
    }

    public void evaluateJavascript(String script) { post(() -> evaluateJavascript(script, null)); }

    /** Hands every callback to the app's client, injecting the bridge when a page finishes. */
    private final class BridgeClient extends WebViewClient {
        private final WebViewClient c;

        BridgeClient(WebViewClient client) { c = client; }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return mBridge.interceptUrl(request.getUrl().toString()) || c.shouldOverrideUrlLoading(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mBridge.interceptUrl(url) || c.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mBridge.onPageStarted();
            c.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mBridge.onPageFinished();
            c.onPageFinished(view, url);
        }

        @Override public void onLoadResource(WebView view, String url) { c.onLoadResource(view, url); }
        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) { c.onReceivedError(view, request, error); }
        @Override public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) { c.onReceivedHttpError(view, request, response); }
        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { c.onReceivedSslError(view, handler, error); }
        @Override public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) { return c.shouldInterceptRequest(view, request); }
        @Override public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) { c.doUpdateVisitedHistory(view, url, isReload); }
    }
}
