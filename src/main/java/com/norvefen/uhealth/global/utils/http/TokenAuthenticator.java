/*
 * Supplies OkHttp with a retry request when a response needs authentication. getAuthorization
 * returns the stored Authorization value while the access token has more than 30 s left. Otherwise
 * it refreshes the tokens with a blocking AccountAPI call and saves the result to
 * PreferenceSource. If the refresh token is also near expiry, or the refresh fails, it shows a
 * toast and logs out. authenticate is synchronized, so challenges on one instance run one at a
 * time and share count.
 */
package com.norvefen.uhealth.global.utils.http;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.request.RefreshTokenRequest;
import com.norvefen.uhealth.data.model.remote.response.RefreshTokenData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.AccountAPI;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.impl.main.Login;

import java.io.IOException;
import java.util.Date;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import retrofit2.Call;

public class TokenAuthenticator implements Authenticator {
    private static final String TAG = "TokenAuthenticator";
    /**
     * Counts getAuthorization calls within the current authenticate call. authenticate stops
     * retrying once it reaches 1.
     */
    private int count;
    /**
     * Set only while the refresh call executes on this thread; synchronized is reentrant, so this
     * check, not the lock, stops a 401 on the refresh request from starting a nested refresh.
     */
    private final ThreadLocal<Boolean> mRefreshing = new ThreadLocal<>();
    private ToastUtil mToastUtil;
    /**
     * 30 s ahead. A token counts as expired once its expiry is less than 30 s away, so it is
     * refreshed in advance. For example, expiry 12:00:00 with now 11:59:40 is refreshed.
     */
    private static final long TIME_OFFSET = 30 * 1000;

    public TokenAuthenticator() {
        mToastUtil = new ToastUtil(GlobalContext.getInstance());
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        if (Boolean.TRUE.equals(mRefreshing.get())) {
            return null;
        }
        // Reset on each challenge because count is an instance field kept between calls.
        count = 0;
        String authorization;
        Request newRequest;
        // Each pass calls getAuthorization, which raises count. An empty result retries only while
        // count is below 1, since getAuthorization has already logged out.
        do {
            authorization = getAuthorization();
            if (!TextUtils.isEmpty(authorization)) {
                // Equal to the header already sent means the server rejected a token still in
                // date; returning null makes OkHttp stop and deliver the 401 instead of resending
                // the same request.
                if (authorization.equals(response.request().header("Authorization"))) {
                    return null;
                }
                // Copy of the failed request with only the Authorization header replaced; OkHttp
                // resends it.
                newRequest = response.request().newBuilder().header("Authorization", authorization).build();
                return newRequest;
            }
            if (count >= 1) {
                return null;
            }
        } while (true);
    }

    private String getAuthorization() throws IOException {
        count++;
        Date now = new Date();
        if (PreferenceSource.getAccessExpireTime().getTime() < now.getTime() + TIME_OFFSET) {
            //refreshToken 过期
            if (PreferenceSource.getRefreshExpireTime().getTime() < now.getTime() + TIME_OFFSET) {
                mToastUtil.showToast(R.string.relogin);
                logout();
                return null;
            }
            // Built from the app id, the recent login name, and the current access and refresh
            // tokens.
            RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(GlobalContext.getAppId(), PreferenceSource.getRecentLogin(),
                    PreferenceSource.getAccessToken(), PreferenceSource.getRefreshToken());
            AccountAPI service = ServiceGenerator.createService(AccountAPI.class);
            Call<Ret<RefreshTokenData>> call = service.refreshToken(PreferenceSource.getAuthorization(), refreshTokenRequest);
            Ret<RefreshTokenData> body;
            // The flag is set only around execute and cleared in finally, so an IOException still
            // clears it before it propagates out of authenticate to OkHttp.
            mRefreshing.set(Boolean.TRUE);
            try {
                body = call.execute().body();
            } finally {
                mRefreshing.remove();
            }
            Logger.i(TAG, "getToken: " + body);
            // Saves the new tokens and both expiries under the same login name, then returns the
            // Authorization value read back from PreferenceSource.
            if (body != null && body.success) {
                RefreshTokenData data = body.data;
                PreferenceSource.setLoginInfo(PreferenceSource.getRecentLogin(), data.accessToken, data.refreshToken, data.accessExpiration, data.refreshExpiration);
                return PreferenceSource.getAuthorization();
            } else {
                // A null body, as Retrofit returns for a non-2xx status, and success false both
                // lead to logout; the server message is toasted only when it is not empty.
                String message = body != null ? body.msg : null;
                if (!TextUtils.isEmpty(message)) {
                    mToastUtil.showToast(message);
                }
                logout();
            }
            return null;
        } else {
            return PreferenceSource.getAuthorization();
        }
    }

    /**
     * 登出
     */
    private void logout() {
        // Logout works only when GlobalContext has a current Activity; without one, nothing is
        // cleared and the stored tokens remain.
        Activity context = GlobalContext.getInstance().getActivity();
        if (context != null) {
            //清除通知栏
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1000);

            PreferenceSource.setUnread(0);
            PreferenceSource.clearCurrentFamilyMember();
            PreferenceSource.clearLoginInfo();
            // 清除极光注册
            JPushInterface.deleteAlias(context, 0);
            // 友盟 退出登录
            MobclickAgent.onProfileSignOff();
            // With CLEAR_TOP, an existing Login activity in the task has the activities above it
            // finished and comes to the front.
            Intent intent = new Intent(context, Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
