/*
 * Flattens a TTCustomController's privacy and device settings into a SparseArray keyed 262101 to
 * 262121. All but one entry are Suppliers evaluated on demand, so the controller is queried only
 * when the consumer reads a value. The mediation privacy config at 262113 is the exception and is
 * converted eagerly. A null controller is accepted: permission flags then report true,
 * identifiers, location and the privacy map report null, and key 262121 reports whether the
 * controller was missing.
 */
package com.bytedance.sdk.openadsdk.config;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.config.MediationPrivacyConfigConverter;

import java.util.Map;
import java.util.function.Supplier;

import valueset.ValueSetBuilder;

public class CustomControllerConverter {
    public static final SparseArray<Object>  fromCustomController(final TTCustomController customController) {
        // The controller is captured by every Supplier below; each one checks it for null itself,
        // so the method does not reject a null controller.
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.putObject(
                262101,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        // With a controller present the flag is whatever isCanUseLocation returns;
                        // without one it is true.
                        return customController == null || customController.isCanUseLocation();
                    }
                }
        );

        builder.putObject(262102,
                new Supplier<SparseArray<Object>>() {
                    @Override
                    public  SparseArray<Object>  get() {
                        // Location is nested: each call converts the controller's TTLocation into
                        // a 262001/262002 array, or returns null when there is no controller or no
                        // location.
                        return LocationAdapter.fromLocationProvider(
                                customController == null ?
                                        null : customController.getTTLocation());
                    }
                }
        );

        builder.putObject(
                262103,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        // Same null-means-true rule; with a controller the result of alist is
                        // passed through as it stands.
                        return customController == null || customController.alist();
                    }
                });

        builder.putObject(
                262104,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        return customController == null || customController.isCanUsePhoneState();
                    }
                }
        );
        builder.putObject(
                262105,
                new Supplier<String>() {
                    @Override
                    public String get() {
                        // Identifier suppliers return null with no controller rather than any
                        // placeholder value.
                        return customController == null ?
                                null : customController.getDevImei();
                    }
                }
        );
        builder.putObject(
                262106,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        return customController == null || customController.isCanUseWifiState();
                    }
                }
        );
        builder.putObject(
                262107,
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return customController == null ?
                                null : customController.getMacAddress();
                    }
                }
        );
        builder.putObject(
                262108,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        return customController == null || customController.isCanUseWriteExternal();
                    }
                }
        );
        builder.putObject(
                262109,
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return customController == null ?
                                null : customController.getDevOaid();
                    }
                }
        );
        builder.putObject(
                262110,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        return customController == null || customController.isCanUseAndroidId();
                    }
                }
        );

        // Evaluated once at build time, unlike its neighbours; the value is null when either the
        // controller or its privacy config is missing.
        builder.putObject(
                262113,
                customController == null ||
                        customController.getMediationPrivacyConfig() == null ?
                        null :
                        MediationPrivacyConfigConverter.convert(customController.getMediationPrivacyConfig())
        );
        // Keys are put out of numeric order (262113, 262112, 262111); a SparseArray keeps its keys
        // sorted, so insertion order does not affect lookups.
        builder.putObject(
                262112,
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return customController == null ?
                                null : customController.getAndroidId();
                    }
                }
        );
        builder.putObject(
                262111,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        return customController == null || customController.isCanUsePermissionRecordAudio();
                    }
                }
        );

        builder.putObject(
                262119,
                new Supplier<Map>() {
                    @Override
                    public Map get() {
                        // A raw Map is passed through unchanged; with no controller the supplier
                        // gives null.
                        return customController == null ?
                                null : customController.userPrivacyConfig();
                    }
                }
        );

        builder.putObject(
                262120,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        return customController == null || customController.isCanUseMessage();
                    }
                }
        );
        builder.putObject(
                262121,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        // This flag is true exactly when no controller was given, so a reader can
                        // tell defaulted values from ones the controller supplied.
                        return customController == null;
                    }
                }
        );
        return builder.build().sparseArray();
    }
}
