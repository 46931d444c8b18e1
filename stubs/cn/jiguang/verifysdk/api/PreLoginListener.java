// Stand-in for JVerification (cn.jiguang.verifysdk, not served here): pre-login result (7000 = success).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
