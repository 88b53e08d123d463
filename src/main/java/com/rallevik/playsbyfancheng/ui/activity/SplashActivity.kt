/*
 * Splash screen that gives AhzySplashActivity its layout, its splash ad id and its interstitial
 * and reward ad configs, and opens MainActivity when the base class calls onSplashFinished.
 * Meanwhile, a disabled SeekBar is moved up from DEFAULT_INDEX in lifecycleScope, one step every
 * 50 ms, until it reaches DEFAULT_BOTTOM_INDEX.
 */
package com.rallevik.playsbyfancheng.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.util.IntentBuilder
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.topon.TopOnGlobalCallBack
import com.rallevik.playsbyfancheng.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import statusbar.StatusBarHelper

class SplashActivity : AhzySplashActivity() {
    private val splashAdId: String = "SPLASH_AD_ID"
    val seekBar: SeekBar by lazy { findViewById(R.id.seekbar) }

    // 广告列表
    private val adConfigs: List<AhzySplashActivity.AdConfig> = listOf(
        AhzySplashActivity.AdConfig(
            arrayOf("INTERSTITIAL_AD_ID"),
            TopOnGlobalCallBack.AdType.INTERSTITIAL
        ),
        AhzySplashActivity.AdConfig(
            arrayOf("REWARD_AD_ID"),
            TopOnGlobalCallBack.AdType.REWARD
        )
    )

    // 进度条自动前进到此值后停止
    private val DEFAULT_BOTTOM_INDEX = 80

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.transparent(this)
        StatusBarHelper.fullscreen(this)

        // 初始化 SeekBar
        seekBar.setEnabled(false)
        seekBar.max = 100
        seekBar.progress = DEFAULT_INDEX

        lifecycleScope.launch {
            // Starting from 0, the loop stops at 80 after 80 steps, about 4 seconds. Progress that
            // started above 80 would instead keep counting to 100, since the inequality check
            // would never match.
            while (seekBar.progress < 100 && seekBar.progress != DEFAULT_BOTTOM_INDEX) {
                seekBar.progress = seekBar.progress + 1
                delay(50)
            }
        }
    }

    override fun onSplashFinished() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on the back stack and clears
        // the activities above it, rather than stacking a new instance.
        IntentBuilder(this).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }.startActivity(MainActivity::class.java, null)
    }

    override fun getSplashId(): String {
        return splashAdId
    }

    override fun getAdConfigList(): List<AhzySplashActivity.AdConfig> {
        return adConfigs
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
