// Stand-in for the Pangle ad SDK's init config (com.bytedance.sdk.openadsdk.TTAdConfig) and its
// Builder, which no registry here serves.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    final String appId;
    final int titleBarTheme;
    final boolean allowShowNotify;
    final boolean supportMultiProcess;
    final boolean useMediation;
    final boolean debug;
    final TTCustomController customController;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        titleBarTheme = b.titleBarTheme;
        allowShowNotify = b.allowShowNotify;
        supportMultiProcess = b.supportMultiProcess;
        useMediation = b.useMediation;
        debug = b.debug;
        customController = b.customController;
    }

    public static final class Builder {
        private String appId;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean supportMultiProcess;
        private boolean useMediation;
        private boolean debug;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            this.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            this.allowShowNotify = allow;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            this.supportMultiProcess = support;
            return this;
        }

        public Builder useMediation(boolean use) {
            this.useMediation = use;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            this.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
