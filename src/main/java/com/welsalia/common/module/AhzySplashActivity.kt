/*
 * Runs the launch screen for a subclass that supplies the layout, the splash placement and the ad
 * placement list. This base sets the content and stores the placement list. It then either goes
 * straight on or first shows the privacy dialog. Both paths meet in showSplashWhenReady, which
 * waits on the application's adOptionsLoaded LiveData before it starts the ad loader and shows the
 * splash. The splash's completion runs onSplashFinished and finishes the activity.
 */
package com.welsalia.common.module

import android.os.Bundle
import com.rainy.dialog.CommonBindDialog
import com.welsalia.common.AdSlotHelper
import com.welsalia.common.AhzyApplication
import com.welsalia.common.databinding.DialogPrivacyPolicyLayoutBinding
import com.welsalia.common.module.policy.PrivacyDialogConfigurer
import com.welsalia.common.topon.TopOnAdLoader
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.splash.GroMoreSplashAdActivity

/**
 * The launch page. Until the privacy terms are agreed it shows the privacy dialog (disagree leaves
 * the app); once the ad options are loaded it sets up the TopOn module with [getAdConfigList] (the
 * placements to load ahead) and shows the splash ad, then [onSplashFinished] and finishes.
 */
abstract class AhzySplashActivity : GroMoreSplashAdActivity() {

    /** Ad placements of one type that the app uses. */
    class AdConfig(val placementIds: Array<String>, val adType: TopOnGlobalCallBack.AdType)

    abstract fun getLayoutId(): Int

    abstract fun onSplashFinished()

    abstract fun getSplashId(): String

    abstract fun getAdConfigList(): List<AdConfig>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The list is stored before the branch, so AdSlotHelper has the placements even while the
        // privacy dialog is still pending.
        AdSlotHelper.adConfigList = getAdConfigList()
        val app = application as AhzyApplication
        if (app.isAgreementAccepted()) {
            showSplashWhenReady(app)
        } else {
            val dialog = CommonBindDialog<DialogPrivacyPolicyLayoutBinding>()
            // The first lambda runs on disagree and closes the page. The second records consent on
            // the application before it continues to the splash.
            PrivacyDialogConfigurer(this, { finish() }, {
                app.onPrivacyAgreed()
                showSplashWhenReady(app)
            }).invoke(dialog)
            dialog.show(this)
        }
    }

    private fun showSplashWhenReady(app: AhzyApplication) {
        // This flag keeps a later true emission from running the loader init and the splash a
        // second time for the same call.
        var shown = false
        app.adOptionsLoaded.observe(this) { loaded ->
            if (loaded && !shown) {
                shown = true
                TopOnAdLoader.init(this, getAdConfigList())
                // onSplashFinished runs before finish, so the subclass acts while this activity is
                // still alive.
                showSplashAd(getSplashId()) {
                    onSplashFinished()
                    finish()
                }
            }
        }
    }
}
