// Stand-in for the Pangle ad SDK's init config (com.bytedance.sdk.openadsdk.TTAdConfig) and its
// Builder, which no registry here serves. What the app does not set reads as unset (null, false, 0).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

import java.util.Map;

public final class TTAdConfig implements AdConfig {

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

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppName() {
        // Always null in this stub, since its Builder has no appName setter, and the same holds
        // for isPaid, getKeywords and getData below, whereas the SDK's Builder keeps the app name,
        // paid flag, keywords and data that the app sets and the config returns them.
        return null;
    }

    @Override
    public boolean isPaid() {
        return false;
    }

    @Override
    public String getKeywords() {
        return null;
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public int getTitleBarTheme() {
        return titleBarTheme;
    }

    @Override
    public boolean isAllowShowNotify() {
        return allowShowNotify;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public int[] getDirectDownloadNetworkType() {
        return null;
    }

    @Override
    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    @Override
    public TTCustomController getCustomController() {
        return customController;
    }

    @Override
    public int getPluginUpdateConfig() {
        return 0;
    }

    @Override
    public int getAgeGroup() {
        return 0;
    }

    @Override
    public int getThemeStatus() {
        return 0;
    }

    @Override
    public IMediationConfig getMediationConfig() {
        return null;
    }

    @Override
    public boolean isUseMediation() {
        return useMediation;
    }

    @Override
    public Map<String, Object> getInitExtra() {
        return null;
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
