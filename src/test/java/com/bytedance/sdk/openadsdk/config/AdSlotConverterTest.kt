/*
 * Checks that AdSlotConverter turns an AdSlot into a SparseArray and back without losing fields,
 * and that load types travel as integer codes. It also checks that the mediation adapters answer
 * queries keyed by a code under -99999987. The adapters are passed around as
 * java.util.function.Function values, so asPeer reads them through that type. mediationSlot
 * returns distinct values, which makes each query's answer recognisable.
 */
package com.bytedance.sdk.openadsdk.config

import android.util.SparseArray
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.AdSlotValueFunction
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.NativeToBannerFunction
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.SplashRequestInfoFunction
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The adapters are raw Functions, as the shell's Java code sees them. */
@Suppress("UNCHECKED_CAST")
private fun Any.asPeer() = this as java.util.function.Function<SparseArray<Any>, Any>

@RunWith(RobolectricTestRunner::class)
class AdSlotConverterTest {

    private val mediationSlot = object : IMediationAdSlot {
        override fun isSplashShakeButton() = true
        override fun isSplashPreLoad() = false
        override fun getWxAppId() = "wx1"
        override fun getExtraObject() = mapOf<String, Any>("k" to "v")
        override fun getVolume() = 0.5f
        override fun isUseSurfaceView() = true
        override fun isBidNotify() = true
        override fun isMuted() = true
        override fun getRewardAmount() = 7
        override fun getRewardName() = "coins"
        override fun getScenarioId() = "s1"
        override fun isAllowShowCloseBtn() = true
        override fun getShakeViewWidth() = 80f
        override fun getShakeViewHeight() = 90f
        override fun getMediationNativeToBannerListener(): IMediationNativeToBannerListener? = null
        override fun getMediationSplashRequestInfo(): IMediationSplashRequestInfo? = null
    }

    // Builds a query array that holds only the action code under -99999987.
    private fun query(function: AdSlotValueFunction, code: Int) =
        function.apply(SparseArray<Any>().apply { put(-99999987, code) })

    @Test
    fun aSlotGoesToTheArrayAndBackWithEveryField() {
        val slot = AdSlot.Builder().setAdId("ad").setCreativeId("creative").setExt("ext").setCodeId("code")
            .setIsAutoPlay(true).setImageAcceptedSize(640, 320).setExpressViewAcceptedSize(360f, 240f)
            .setSupportDeepLink(true).supportRenderControl().setAdCount(3).setMediaExtra("media").setUserID("user")
            .setOrientation(2).setNativeAdType(5).setExternalABVid(1, 2).setAdloadSeq(4).setPrimeRit("rit")
            .setAdType(6).withBid("adm").setUserData("data").setAdLoadType(TTAdLoadType.PRELOAD)
            .setRewardName("coins").setRewardAmount(7).supportIconStyle().setMediationAdSlot(mediationSlot).build()
        val array = AdSlotConverter.fromAdSlot(slot)
        // Key 260023 holds the load type code, and PRELOAD travels as 1.
        assertEquals(1, array.get(260023))
        // toAdSlot rebuilds a slot from the array, and every field set on the builder must come
        // back.
        val back = AdSlotConverter.toAdSlot(array)
        assertEquals(listOf("ad", "creative", "ext", "code", "media", "user", "rit", "adm", "data", "coins"),
            listOf(back.adId, back.creativeId, back.ext, back.codeId, back.mediaExtra, back.userID, back.primeRit,
                back.bidAdm, back.userData, back.rewardName))
        assertEquals(listOf(640, 320, 3, 2, 5, 4, 6, 7), listOf(back.imgAcceptedWidth, back.imgAcceptedHeight,
            back.adCount, back.orientation, back.nativeAdType, back.adloadSeq, back.adType, back.rewardAmount))
        assertEquals(listOf(360f, 240f), listOf(back.expressViewAcceptedWidth, back.expressViewAcceptedHeight))
        // Each flag was turned on by its builder call; supportRenderControl and supportIconStyle
        // take no argument.
        assertEquals(listOf(true, true, true, true), listOf(back.isAutoPlay, back.isSupportDeepLink,
            back.isSupportRenderConrol, back.isSupportIconStyle))
        assertArrayEquals(intArrayOf(1, 2), back.externalABVid)
        assertEquals(TTAdLoadType.PRELOAD, back.adLoadType)
        // The mediation slot comes back as the same object, not as a copy rebuilt from values.
        assertSame(mediationSlot, back.mediationAdSlot)
    }

    @Test
    fun loadTypesTravelAsCodes() {
        // LOAD travels as 3, PRELOAD as 1 and UNKNOWN as -1, and each must survive the round trip
        // in both directions.
        for ((type, code) in listOf(TTAdLoadType.LOAD to 3, TTAdLoadType.PRELOAD to 1, TTAdLoadType.UNKNOWN to -1)) {
            val array = AdSlotConverter.fromAdSlot(AdSlot.Builder().setAdLoadType(type).build())
            assertEquals(code, array.get(260023))
            assertEquals(type, AdSlotConverter.toAdSlot(array).adLoadType)
        }
    }

    @Test
    fun aSlotWithoutMediationOrAnyValuesReadsBackEmpty() {
        // A null slot gives an empty array instead of failing.
        assertEquals(0, AdSlotConverter.fromAdSlot(null).size())
        val back = AdSlotConverter.toAdSlot(AdSlotConverter.fromAdSlot(AdSlot.Builder().setCodeId("code").build()))
        assertEquals("code", back.codeId)
        assertNull(back.creativeId)
        assertNull(back.mediationAdSlot)
        assertNull(back.rewardName)
        // An array with no load type key reads back as UNKNOWN.
        assertEquals(TTAdLoadType.UNKNOWN, AdSlotConverter.toAdSlot(SparseArray()).adLoadType)
    }

    @Test
    fun theMediationSlotAnswersItsQueries() {
        val function = AdSlotValueFunction(mediationSlot)
        // The distinct values show which getter answers each code: 266004 gives the volume 0.5,
        // 266104 the reward amount 7, 266103 the reward name and 266011 the shake view height 90.
        // Several getters return true, so 266001 only shows that one of those flags answers.
        assertEquals(true, query(function, 266001))
        assertEquals(0.5f, query(function, 266004))
        assertEquals(7, query(function, 266104))
        assertEquals("coins", query(function, 266103))
        assertEquals(90f, query(function, 266011))
        // Code 8260031 returns the slot object itself.
        assertSame(mediationSlot, query(function, 8260031))
        // An unknown code, or an adapter built on a null slot, gives null.
        assertNull(query(function, 1))
        assertNull(query(AdSlotValueFunction(null), 266001))
        // The listener and request-info getters return null, yet codes 266101 and 266102 still
        // return wrapping functions.
        assertTrue(query(function, 266101) is NativeToBannerFunction)
        val info = query(function, 266102) as SplashRequestInfoFunction
        assertEquals("", info.apply(SparseArray<Any>().apply { put(-99999987, 267001) }))
        // MediationSlotSource reads the slot back through the raw Function. Given no Function, it
        // yields null.
        assertSame(mediationSlot, AdSlotConverter.MediationSlotSource(function.asPeer()).mediationAdSlot())
        assertNull(AdSlotConverter.MediationSlotSource(null).mediationAdSlot())
    }
}
