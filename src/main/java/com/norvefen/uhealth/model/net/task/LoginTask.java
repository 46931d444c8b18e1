/*
 * Sends a mobile number and code to the Login2 method of the user web service, tagged with the
 * app's device id, and passes the reply to LoginCallback.
 */
package com.norvefen.uhealth.model.net.task;

import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.model.net.WebServiceParameter;
import com.norvefen.uhealth.model.net.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

public class LoginTask extends WebServiceTask {

    public interface OnLogin {
        void onSuccessInBackground(boolean success, String uid);
        void onSuccessOnMainThread(boolean success, String uid);
        void onFailOnMainThread();
    }

    public LoginTask(OnLogin onLogin) {
        super(new LoginCallback(onLogin));
    }

    /**
     * No access token is sent here; a successful reply is what supplies one to GlobalContext.
     */
    public void runTask(String mobile, String code) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("Mobile", mobile);
        parameters.put("Code", code);
        parameters.put("deviceID", GlobalContext.getAppId());
        execute(new WebServiceParameter("Webservice/UserService.asmx?wsdl", "Login2", parameters));
    }
}
