// Stand-in for the Pangle ad SDK's device info (com.bytedance.sdk.openadsdk.core.bw_2, as the code names
// it), which no registry here serves. yk/kc are SIM 1's MCC and MNC, au/bw SIM 2's, split from the
// SIM operator that the TelephonyManager reports (SIM 2: the subscription in slot 1). jb() is the
// phone-state permission of the app's custom controller, as the shell handed it over on init.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import valueset.ValueSetWrapper;

public final class bw_2 {
    private bw_2() {}

    public static String yk() {
        return mcc(operator(0));
    }

    public static String kc() {
        return mnc(operator(0));
    }

    public static String au() {
        return mcc(operator(1));
    }

    public static String bw() {
        return mnc(operator(1));
    }

    public static boolean jb() {
        SparseArray controller = new ValueSetWrapper(TTAdSdk.getPluginConfig()).valueSet()
                .objectValue(261012, SparseArray.class);
        return new ValueSetWrapper(controller).valueSet().booleanValue(262104, true);
    }

    private static String operator(int slot) {
        Context context = TTAdSdk.getContext();
        if (context == null) return null;
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        if (telephony == null) return null;
        if (slot == 0) return telephony.getSimOperator();
        SubscriptionManager subscriptions = context.getSystemService(SubscriptionManager.class);
        SubscriptionInfo info = subscriptions == null ? null : subscriptions.getActiveSubscriptionInfoForSimSlotIndex(slot);
        return info == null ? null : telephony.createForSubscriptionId(info.getSubscriptionId()).getSimOperator();
    }

    private static String mcc(String operator) {
        return operator != null && operator.length() > 3 ? operator.substring(0, 3) : null;
    }

    private static String mnc(String operator) {
        return operator != null && operator.length() > 3 ? operator.substring(3) : null;
    }
}
