// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), a sign-in service no registry serves: only the members this app calls.
package com.cmic.sso.sdk;

import android.view.View;

import com.cmic.sso.sdk.auth.LoginClickListener;

/** The stand-in shows no authorisation page, so the page's looks are taken and dropped; only the login-button listener is kept. */
public class AuthThemeConfig {
    public final LoginClickListener loginClickListener;

    private AuthThemeConfig(Builder builder) {
        loginClickListener = builder.loginClickListener;
    }

    public static class Builder {
        private LoginClickListener loginClickListener;

        public Builder setAuthContentView(View view) {
            return this;
        }

        public Builder setWindowBottom(int bottom) {
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) {
            return this;
        }

        public Builder setNavTextSize(int size) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            return this;
        }

        public Builder setPrivacyText(int size, int color, int clauseColor, boolean gravityCenter, boolean bold) {
            return this;
        }

        public Builder setLogBtnMargin(int left, int right) {
            return this;
        }

        public Builder setPrivacyAlignment(String privacy, String clause1, String clauseUrl1, String clause2, String clauseUrl2,
                                           String clause3, String clauseUrl3, String clause4, String clauseUrl4) {
            return this;
        }

        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) {
            return this;
        }

        public Builder setCheckTipText(String text) {
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean bookSymbol) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            loginClickListener = listener;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
