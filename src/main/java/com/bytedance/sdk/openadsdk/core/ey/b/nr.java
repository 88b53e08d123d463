/*
 * Turns the device's SIM data into one carrier code string. Each SIM's MCC and MNC parts are
 * combined and mapped through carrierCode, and b() merges the results for one or two SIMs. Besides
 * the carrier codes, "4" means neither SIM has both parts, "5" means bw_2.jb() is false, and "6"
 * means two SIMs on different known carriers.
 */
package com.bytedance.sdk.openadsdk.core.ey.b;

import app.vip.VipQaNavigator;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.bw_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class nr {
    /**
     * Codes that carrierCode returns for a matched carrier. "0" is not in the list, so contains()
     * separates matched results from unmatched ones.
     */
    private static final List<String> KNOWN_CARRIERS = new ArrayList<>(
            Arrays.asList(
                    "1",
                    "3",
                    "2"
            )
    );

    /**
     * Maps a combined MCC+MNC string to "1", "2" or "3". For example, "46007" gives "1", while an
     * unlisted value such as "46099" falls to default and gives "0".
     */
    private static String carrierCode(String carrier) {
        switch (carrier) {
            //中国移动
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "1";
            //中国联通
            case "46001":
            case "46006":
            case "46009":
                return "2";
            //中国电信
            case "46003":
            case "46005":
            case "46011":
                return "3";
            default:
                return "0";
        }
    }

    public static String b() {
        String sim1Mcc = bw_2.yk();
        String sim1Mnc = bw_2.kc();
        String sim2Mcc = bw_2.au();
        String sim2Mnc = bw_2.bw();

        // This check comes after the four reads, so a false jb() returns "5" whatever SIM data is
        // present.
        if (!bw_2.jb()) {
            return "5";
        }

        if (!TextUtils.isEmpty(sim1Mcc) && !TextUtils.isEmpty(sim1Mnc)
                && !TextUtils.isEmpty(sim2Mcc) && !TextUtils.isEmpty(sim2Mnc)) {
            //双sim
            String sim1Carrier = carrierCode(VipQaNavigator.concat(sim1Mcc, sim1Mnc));
            String sim2Carrier = carrierCode(VipQaNavigator.concat(sim2Mcc, sim2Mnc));

            // Only two known and differing carriers give "6". When both SIMs match the same
            // carrier, the next check returns that shared code through SIM 1.
            if (KNOWN_CARRIERS.contains(sim1Carrier)
                    && KNOWN_CARRIERS.contains(sim2Carrier)
                    && !sim2Carrier.equals(sim1Carrier)) {
                return "6";
            }

            if (KNOWN_CARRIERS.contains(sim1Carrier)) {
                //单卡{valid}+无卡{invalid}
                return sim1Carrier;
            }

            if (KNOWN_CARRIERS.contains(sim2Carrier)) {
                //无卡{invalid}+单卡{valid}
                return sim2Carrier;
            }

            return "0";
        }

        if (!TextUtils.isEmpty(sim1Mcc) && !TextUtils.isEmpty(sim1Mnc)) {
            //单卡
            return carrierCode(VipQaNavigator.concat(sim1Mcc, sim1Mnc));
        }

        if (!TextUtils.isEmpty(sim2Mcc) && !TextUtils.isEmpty(sim2Mnc)) {
            //单卡2
            return carrierCode(VipQaNavigator.concat(sim2Mcc, sim2Mnc));
        }

        return "4";
    }
}
