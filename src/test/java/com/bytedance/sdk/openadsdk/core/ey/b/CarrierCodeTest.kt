/*
 * Drives nr.b() with SIM operator strings set on Robolectric's shadow TelephonyManager and checks
 * the single-character codes it returns. The carrier helper configures the default manager. For a
 * second SIM, it registers another shadow manager for subscription id 2 and an active subscription
 * in slot 1, so both SIMs can be found. Each test calls initSdk first, because the custom
 * controller passed to TTAdSdk.init decides whether phone state may be read.
 */
package com.bytedance.sdk.openadsdk.core.ey.b

import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSubscriptionManager

@RunWith(RobolectricTestRunner::class)
class CarrierCodeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val telephony = app.getSystemService(TelephonyManager::class.java)

    private fun initSdk(controller: TTCustomController? = null) =
        TTAdSdk.init(app, TTAdConfig.Builder().appId("5739342").customController(controller).build())

    /**
     * Nothing resets the second SIM between calls. A test that uses sim2 passes it on every call,
     * so single-SIM and dual-SIM state never mix within one test.
     */
    private fun carrier(sim1: String?, sim2: String? = null): String {
        shadowOf(telephony).setSimOperator(sim1)
        if (sim2 != null) {
            // Shadow.newInstanceOf builds a TelephonyManager without a real service, so its
            // operator comes only from the shadow.
            val second = Shadow.newInstanceOf(TelephonyManager::class.java)
            shadowOf(second).setSimOperator(sim2)
            shadowOf(telephony).setTelephonyManagerForSubscriptionId(2, second)
            shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo())
        }
        return nr.b()
    }

    @Test
    fun theSimsOperatorGivesTheCarrierCode() {
        initSdk()
        // Expected codes: 46007 gives "1", 46001 gives "2", 46011 gives "3", an operator outside
        // these gives "0", and no operator at all (null) gives "4".
        assertEquals(listOf("1", "2", "3", "0", "4"),
            listOf(carrier("46007"), carrier("46001"), carrier("46011"), carrier("31026"), carrier(null)))
    }

    @Test
    fun twoSimsGiveSixForTwoKnownCarriersElseTheFirstKnown() {
        initSdk()
        // 46000 with 46003 gives "6", while 46000 with 46002 gives "1". An unrecognised first SIM
        // with 46001 gives "2", and no first operator with 46006 also gives "2", so the second
        // SIM's code is used when the first gives none.
        assertEquals("6", carrier("46000", "46003"))
        assertEquals("1", carrier("46000", "46002"))
        assertEquals("2", carrier("31026", "46001"))
        assertEquals("2", carrier(null, "46006"))
    }

    @Test
    fun withoutThePhoneStatePermissionTheCodeIsFive() {
        initSdk(object : TTCustomController() {
            // With isCanUsePhoneState false, the result is "5" even though a SIM operator is set,
            // so the operator does not decide the code here.
            override fun isCanUsePhoneState() = false
        })
        assertEquals("5", carrier("46000"))
    }
}
