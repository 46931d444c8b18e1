// Stand-in for JVerification (cn.jiguang.verifysdk, not served here): login result (6000 = success,
// content is then the login token).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
