// Stand-in for WebViewJavascriptBridge (wendu.webviewjavascriptbridge, not served here): the bridge core
// shared by both WVJBWebViews. Java side: a @JavascriptInterface "WVJBInterface" that receives JSON
// messages; page side: a window.WebViewJavascriptBridge (registerHandler/callHandler) injected when a page
// finishes loading or asks for it with a wvjbscheme:// URL.
package wendu.webviewjavascriptbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WVJBBridge {
    public static final String INTERFACE = "WVJBInterface";
    private static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},hs={},uid=1;"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,h){hs[n]=h;},"
            + "callHandler:function(n,d,cb){if(typeof d=='function'){cb=d;d=null;}var m={handlerName:n,data:d};"
            + "if(cb){var id='cb_'+(uid++)+'_'+Date.now();cbs[id]=cb;m.callbackId=id;}" + INTERFACE + ".notice(JSON.stringify(m));},"
            + "_handleMessageFromJava:function(m){if(m.responseId){var c=cbs[m.responseId];if(c){c(m.responseData);delete cbs[m.responseId];}return;}"
            + "var h=hs[m.handlerName];var r=m.callbackId?function(x){" + INTERFACE + ".notice(JSON.stringify({responseId:m.callbackId,responseData:x}));}:function(){};"
            + "if(h)h(m.data,r);}};"
            + "var q=window.WVJBCallbacks;delete window.WVJBCallbacks;if(q)for(var i=0;i<q.length;i++)q[i](WebViewJavascriptBridge);"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    /** Runs a script in the page. */
    public interface Js {
        void eval(String script);
    }

    /** A Java handler; respond sends its answer back to the page's callback. */
    public interface JavaHandler {
        void handle(Object data, Response respond);
    }

    public interface Response {
        void onResult(Object data);
    }

    private final Js mJs;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, JavaHandler> mHandlers = new HashMap<>();
    private final Map<String, Response> mCallbacks = new HashMap<>();
    private List<String> mStartupQueue = new ArrayList<>();
    private long mUid;

    public WVJBBridge(Js js) { mJs = js; }

    public void register(String name, JavaHandler handler) { mHandlers.put(name, handler); }

    public void call(String name, Object data, Response callback) {
        try {
            JSONObject m = new JSONObject().put("handlerName", name);
            if (data != null) m.put("data", JSONObject.wrap(data));
            if (callback != null) {
                String id = "java_cb_" + (++mUid);
                mCallbacks.put(id, callback);
                m.put("callbackId", id);
            }
            send(m);
        } catch (JSONException ignored) { }
    }

    /** True for the bridge's own wvjbscheme:// URLs, which inject the bridge instead of loading. */
    public boolean interceptUrl(String url) {
        if (url == null || !url.startsWith("wvjbscheme://")) return false;
        onPageFinished();
        return true;
    }

    public void onPageFinished() {
        mJs.eval(SCRIPT);
        List<String> queue = mStartupQueue;
        mStartupQueue = null;
        if (queue != null) for (String m : queue) dispatchToPage(m);
    }

    public void onPageStarted() { if (mStartupQueue == null) mStartupQueue = new ArrayList<>(); }

    private void send(JSONObject message) {
        String json = message.toString();
        if (mStartupQueue != null) mStartupQueue.add(json); else dispatchToPage(json);
    }

    private void dispatchToPage(String json) {
        mMain.post(() -> mJs.eval("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromJava(" + json + ");"));
    }

    @JavascriptInterface
    public void notice(String json) { mMain.post(() -> receive(json)); }

    private void receive(String json) {
        try {
            JSONObject m = new JSONObject(json);
            Object data = unwrap(m.opt(m.has("responseId") ? "responseData" : "data"));
            if (m.has("responseId")) {
                Response cb = mCallbacks.remove(m.getString("responseId"));
                if (cb != null) cb.onResult(data);
                return;
            }
            String callbackId = m.optString("callbackId", null);
            Response respond = result -> {
                if (callbackId == null) return;
                try {
                    JSONObject r = new JSONObject().put("responseId", callbackId);
                    if (result != null) r.put("responseData", JSONObject.wrap(result));
                    send(r);
                } catch (JSONException ignored) { }
            };
            JavaHandler h = mHandlers.get(m.optString("handlerName"));
            if (h != null) h.handle(data, respond);
        } catch (JSONException ignored) { }
    }

    private static Object unwrap(Object o) { return o == JSONObject.NULL ? null : o; }
}
