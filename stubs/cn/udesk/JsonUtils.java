// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// parses the customer-init answer.
package cn.udesk;

import org.json.JSONException;
import org.json.JSONObject;

import cn.udesk.model.InitCustomerBean;

public class JsonUtils {
    public static InitCustomerBean parseInitCustomer(String json) {
        InitCustomerBean bean = new InitCustomerBean();
        try {
            JSONObject o = new JSONObject(json);
            bean.setCode(o.optInt("code"));
            bean.setStatus(o.optString("status", ""));
        } catch (JSONException e) {
            bean.setStatus("");
        }
        return bean;
    }
}
