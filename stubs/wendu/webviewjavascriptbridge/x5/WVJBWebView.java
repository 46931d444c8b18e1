// Stand-in for WebViewJavascriptBridge's X5 variant (wendu.webviewjavascriptbridge.x5, not served here):
// the smtt WebView stand-in with the same JavaScript bridge (see WVJBBridge).
package wendu.webviewjavascriptbridge.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import wendu.webviewjavascriptbridge.WVJBBridge;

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

    private final class BridgeClient extends WebViewClient {
        private final WebViewClient c;

        BridgeClient(WebViewClient client) { c = client; }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { return mBridge.interceptUrl(url) || c.shouldOverrideUrlLoading(view, url); }

        @Override
        public void onPageFinished(WebView view, String url) {
            mBridge.onPageFinished();
            c.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            c.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
