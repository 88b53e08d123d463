// Stand-in for the mini-video SDK's init config (com.bytedance.sdk.dp.DPSdkConfig), its Builder, text
// style and luck config, which no registry here serves. The font style sets the size of the video titles.
package com.bytedance.sdk.dp;

import android.app.Application;

public class DPSdkConfig {

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL,
        FONT_XL
    }

    public static class LuckConfig {
        private Application application;
        private boolean enableLuck;

        public LuckConfig application(Application application) {
            this.application = application;
            return this;
        }

        public LuckConfig enableLuck(boolean enable) {
            this.enableLuck = enable;
            return this;
        }
    }

    final ArticleDetailListTextStyle fontStyle;
    IDPPrivacyController privacyController;

    private DPSdkConfig(Builder b) {
        fontStyle = b.fontStyle;
    }

    public void setPrivacyController(IDPPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public static class Builder {
        /**
         * debug, disableABTest, newUser, aliveSeconds and luckConfig are stored here but never
         * read in this stub, so they change nothing, unlike the real SDK, which applies them at
         * init.
         */
        private boolean debug;
        private boolean disableABTest;
        private boolean newUser;
        private int aliveSeconds;
        private ArticleDetailListTextStyle fontStyle = ArticleDetailListTextStyle.FONT_NORMAL;
        private LuckConfig luckConfig;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder disableABTest(boolean disable) {
            this.disableABTest = disable;
            return this;
        }

        public Builder newUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            this.aliveSeconds = seconds;
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            this.fontStyle = style;
            return this;
        }

        public Builder luckConfig(LuckConfig config) {
            this.luckConfig = config;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
