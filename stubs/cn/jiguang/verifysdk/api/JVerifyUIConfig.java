// Stand-in for JVerification (cn.jiguang.verifysdk, not served here): style of the authorization page.
// The stand-in never shows that page; the builder only records the settings.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    public final Map<String, Object> settings;

    private JVerifyUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> s = new HashMap<>();

        private Builder put(String key, Object value) {
            s.put(key, value);
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean v) {
            return put("StatusBarColorWithNav", v);
        }

        public Builder setNavReturnBtnHidden(boolean v) {
            return put("NavReturnBtnHidden", v);
        }

        public Builder setNavText(String v) {
            return put("NavText", v);
        }

        public Builder setNavTransparent(boolean v) {
            return put("NavTransparent", v);
        }

        public Builder setLogoHidden(boolean v) {
            return put("LogoHidden", v);
        }

        public Builder setNumberColor(int v) {
            return put("NumberColor", v);
        }

        public Builder setNumberSize(int v) {
            return put("NumberSize", v);
        }

        public Builder setNumFieldOffsetY(int v) {
            return put("NumFieldOffsetY", v);
        }

        public Builder setNumberTextBold(boolean v) {
            return put("NumberTextBold", v);
        }

        public Builder setLogBtnText(String v) {
            return put("LogBtnText", v);
        }

        public Builder setLogBtnHeight(int v) {
            return put("LogBtnHeight", v);
        }

        public Builder setLogBtnWidth(int v) {
            return put("LogBtnWidth", v);
        }

        public Builder setLogBtnTextColor(int v) {
            return put("LogBtnTextColor", v);
        }

        public Builder setLogBtnImgPath(String v) {
            return put("LogBtnImgPath", v);
        }

        public Builder setLogBtnOffsetY(int v) {
            return put("LogBtnOffsetY", v);
        }

        public Builder setSloganTextColor(int v) {
            return put("SloganTextColor", v);
        }

        public Builder setSloganOffsetY(int v) {
            return put("SloganOffsetY", v);
        }

        public Builder setUncheckedImgPath(String v) {
            return put("UncheckedImgPath", v);
        }

        public Builder setCheckedImgPath(String v) {
            return put("CheckedImgPath", v);
        }

        public Builder setPrivacyCheckboxSize(int v) {
            return put("PrivacyCheckboxSize", v);
        }

        public Builder setPrivacyWithBookTitleMark(boolean v) {
            return put("PrivacyWithBookTitleMark", v);
        }

        public Builder setPrivacyTextSize(int v) {
            return put("PrivacyTextSize", v);
        }

        public Builder setPrivacyMarginL(int v) {
            return put("PrivacyMarginL", v);
        }

        public Builder setPrivacyMarginR(int v) {
            return put("PrivacyMarginR", v);
        }

        public Builder setAuthBGImgPath(String v) {
            return put("AuthBGImgPath", v);
        }

        public Builder setPrivacyText(String prefix, String suffix) {
            return put("PrivacyText", new String[]{prefix, suffix});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("AppPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) {
            return put("PrivacyNameAndUrlBeanList", list);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return put("HintToast", enable ? toast : null);
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("DialogTheme", new Object[]{width, height, offsetX, offsetY, isBottom});
        }

        public Builder addBottomView(View view, JVerifyUIClickCallback callback) {
            return put("BottomView", new Object[]{view, callback});
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(new HashMap<>(s));
        }
    }
}
