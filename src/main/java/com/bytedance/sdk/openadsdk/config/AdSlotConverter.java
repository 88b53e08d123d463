/*
 * Converts an AdSlot to and from a SparseArray keyed by 260xxx codes. fromAdSlot writes plain
 * fields eagerly, stores the reward name, reward amount and icon-style flag as Suppliers, and
 * wraps the mediation slot in an AdSlotValueFunction under 8260028. toAdSlot reads the same keys
 * back into an AdSlot.Builder and recovers the mediation slot by calling the stored function with
 * a request bundle. The load type travels as an integer code translated by toLoadTypeCode and
 * toLoadType. Ad count uses key 2600012 in both directions, so the two methods agree on it.
 */
package com.bytedance.sdk.openadsdk.config;

import android.util.SparseArray;

import app.util.LayoutHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.dislike.filter.ObjectConverter;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.AdSlotValueFunction;

import java.util.function.Function;
import java.util.function.Supplier;

import valueset.ValueSetBuilder;

public class AdSlotConverter {
    public static final SparseArray<Object> fromAdSlot(AdSlot config) {
        // A null slot yields an empty array rather than null.
        if (config == null) { return new SparseArray<>(); }
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.putString(260001, config.getAdId());
        builder.putString(260002, config.getCreativeId());
        builder.putString(260003, config.getExt());
        builder.putString(260004, config.getCodeId());
        builder.putBoolean(260005, config.isAutoPlay());
        builder.putInt(260006, config.getImgAcceptedWidth());
        builder.putInt(260007, config.getImgAcceptedHeight());
        // The express view sizes go straight into the builder's array, bypassing the typed put
        // helpers; toAdSlot reads them back with floatValue.
        builder.array.put(260008, config.getExpressViewAcceptedWidth());
        builder.array.put(260009, config.getExpressViewAcceptedHeight());
        builder.putBoolean(260010, config.isSupportDeepLink());
        builder.putBoolean(260011, config.isSupportRenderConrol());
        builder.putInt(2600012, config.getAdCount());
        builder.putString(260013, config.getMediaExtra());
        builder.putString(260014, config.getUserID());
        builder.putInt(260015, config.getOrientation());
        builder.putInt(260016, config.getNativeAdType());
        builder.putObject(260017, config.getExternalABVid());
        builder.putInt(260018, config.getAdloadSeq());
        builder.putString(260019, config.getPrimeRit());
        builder.putInt(260020, config.getAdType());
        builder.putString(260021, config.getBidAdm());
        builder.putString(260022, config.getUserData());
        // Stored with putObject because toLoadTypeCode can return null; for example PRELOAD
        // becomes 1, LOAD 3 and UNKNOWN -1.
        builder.putObject(260023, toLoadTypeCode(config.getAdLoadType()));
        builder.putObject(
                260024,
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return config.getRewardName();
                    }
                }
        );
        builder.putObject(
                260025,
                new Supplier<Integer>() {
                    @Override
                    public Integer get() {
                        return config.getRewardAmount();
                    }
                }
        );
        builder.putObject(
                260026,
                new Supplier<Boolean>() {
                    @Override
                    public Boolean get() {
                        return config.isSupportIconStyle();
                    }
                }
        );

        // The mediation key is written only when a mediation slot exists, so readers must cope
        // with it being absent.
        if (config.getMediationAdSlot() != null) {
            builder.putObject(
                    8260028,
                    new AdSlotValueFunction(
                            config.getMediationAdSlot())
            );
        }
        return builder.build().sparseArray();
    }

    /**
     * Reads the keys written by fromAdSlot back into an AdSlot; absent keys fall back to the
     * defaults given here, which are null strings, 0 numbers and false flags.
     */
    public static AdSlot toAdSlot(final SparseArray<Object> array) {
        final AdSlot.Builder builder = new AdSlot.Builder();
        ValueSetBuilder.ArrayValueSet values = LayoutHelper.buildFromArray(array);
        // If ObjectConverter gives no function, MediationSlotSource swaps in the default callback,
        // so the slot lookup below does not dereference null.
        MediationSlotSource mediationSlotSource =
                new MediationSlotSource(
                        ObjectConverter.toFunction(
                                values.objectValue(8260028, Object.class)
                        )
                );
        builder
                .setAdId(values.stringValue(260001, null))
                .setCreativeId(values.stringValue(260002, null))
                .setExt(values.stringValue(260003, null))
                .setCodeId(values.stringValue(260004, null))
                .setIsAutoPlay(values.booleanValue(260005, false))
                .setImageAcceptedSize(
                        values.intValue(260006, 0),
                        values.intValue(260007, 0))
                .setExpressViewAcceptedSize(
                        values.floatValue(260008, 0),
                        values.floatValue(260009, 0)
                )
                .setSupportDeepLink(values.booleanValue(260010, false))
                .setAdCount(values.intValue(2600012, 0))
                .setMediaExtra(values.stringValue(260013, null))
                .setUserID(values.stringValue(260014, null))
                .setExternalABVid(values.objectValue(260017, int[].class))
                .setAdloadSeq(values.intValue(260018, 0))
                .setPrimeRit(values.stringValue(260019, null))
                .setAdType(values.intValue(260020, 0))
                .withBid(values.stringValue(260021, null))
                .setUserData(values.stringValue(260022, null))
                .setAdLoadType(toLoadType(values.intValue(260023, 0)))
                .setMediationAdSlot(mediationSlotSource.mediationAdSlot())
                .setOrientation(values.intValue(260015, 0))
                .setNativeAdType(values.intValue(260016, 0))
                .setRewardName(values.objectValue(260024, String.class))
                .setRewardAmount(values.intValue(260025, 0));

        // Render control and icon style are switched on by argument-less builder calls, so they
        // are applied only when the flag is true.
        if (values.booleanValue(260011, false)) {
            builder.supportRenderControl();
        }
        if (values.booleanValue(260026, false)) {
            builder.supportIconStyle();
        }
        return builder.build();
    }

    /**
     * Maps load types to codes: UNKNOWN -1, PRELOAD 1, LOAD 3; null or any other constant gives
     * null, so key 260023 carries null.
     */
    private static Integer toLoadTypeCode(TTAdLoadType loadType) {
        if (loadType == null) { return null; }
        if (loadType == TTAdLoadType.UNKNOWN) { return -1; }
        if (loadType == TTAdLoadType.LOAD) {
            return 3;
        }
        if (loadType == TTAdLoadType.PRELOAD) {
            return 1;
        }
        return null;
    }

    /**
     * Inverse mapping: any code other than 1 or 3, including -1 and the missing-key default 0,
     * becomes UNKNOWN, so UNKNOWN survives a round trip.
     */
    private static TTAdLoadType toLoadType(int code) {
        if (code == 3) {
            return TTAdLoadType.LOAD;
        }
        if (code == 1) {
            return TTAdLoadType.PRELOAD;
        }
        return TTAdLoadType.UNKNOWN;
    }

    /**
     * Asks a bridging function for the mediation slot object on demand.
     */
    public static class MediationSlotSource {
        private Function<SparseArray<Object>, Object> function;

        public MediationSlotSource(Function<SparseArray<Object>, Object> function) {
            // Falls back to the shared default callback so mediationAdSlot can always call apply.
            this.function = function != null ? function : ValueSetBuilder.DEFAULT_CALLBACK;
        }

        public IMediationAdSlot mediationAdSlot() {
            SparseArray<Object> array = new SparseArray<>();
            // The request bundle carries only the action id 8260031 under the action key
            // -99999987, the same key the callbacks read.
            array.put(-99999987, 8260031);
            Object o = function.apply(array);
            // Any reply that is not an IMediationAdSlot, including null, yields null.
            if (o instanceof IMediationAdSlot) {
                return (IMediationAdSlot) o;
            }
            return null;
        }
    }
}
