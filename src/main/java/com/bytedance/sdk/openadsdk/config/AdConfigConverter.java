/*
 * Flattens an AdConfig into a SparseArray keyed by integer codes in the 261xxx range. Plain fields
 * are copied at call time. Plugin update config, age group, theme status and init extras are
 * stored as Suppliers that call the config getter each time they are invoked, so the reader sees
 * the config's values at read time. The custom controller and mediation config are converted into
 * their own nested forms.
 */
package com.bytedance.sdk.openadsdk.config;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdConfig;
import com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.config.MediationConfigConverter;

import java.util.Map;
import java.util.function.Supplier;

import valueset.ValueSetBuilder;

public class AdConfigConverter {

    public static SparseArray<Object> fromAdConfig(AdConfig config) {
        // A null config yields an empty array instead of null, so readers still get a container.
        if (config == null) { return new SparseArray<>(); }

        ValueSetBuilder builder = ValueSetBuilder.create();

        builder.putString(261001, config.getAppId());
        builder.putString(261002, config.getAppName());
        builder.putBoolean(261003, config.isPaid());
        builder.putString(261004, config.getKeywords());
        builder.putString(261005, config.getData());
        builder.putInt(261006, config.getTitleBarTheme());
        builder.putBoolean(261007, config.isAllowShowNotify());
        builder.putBoolean(261008, config.isDebug());
        builder.putObject(261009, config.getDirectDownloadNetworkType());
        // Key 261010 is not written here; the sequence jumps from 261009 to 261011.
        builder.putBoolean(261011, config.isSupportMultiProcess());
        // 自定义控制器
        builder.putObject(
                261012,
                CustomControllerConverter.fromCustomController(
                        config.getCustomController()
                ));
        // 插件更新检测配置
        builder.putObject(
                261013,
                new Supplier<Integer>() {
                    @Override
                    public Integer get() {
                        return config.getPluginUpdateConfig();
                    }
                }
        );
        builder.putObject(
                261014,
                new Supplier<Integer>() {
                    @Override
                    public Integer get() {
                        return config.getAgeGroup();
                    }
                }
        );
        builder.putObject(
                261015,
                new Supplier<Integer>() {
                    @Override
                    public Integer get() {
                        return config.getThemeStatus();
                    }
                }
        );
        // Converted now rather than lazily; key 261016 holds null when there is no mediation
        // config.
        builder.putObject(
                261016,
                config.getMediationConfig() != null ?
                        MediationConfigConverter.convert(config.getMediationConfig()) : null);
        builder.putBoolean(261017, config.isUseMediation());
        // Init extras are likewise fetched on demand through the Supplier.
        builder.putObject(
                261018,
                new Supplier<Map<String, Object>>() {
                    @Override
                    public Map<String, Object> get() {
                        return config.getInitExtra();
                    }
                }
        );
        return builder.build().sparseArray();
    }
}
