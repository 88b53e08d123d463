/*
 * Shows a login page with one button that starts WeChatAuth authorization and a line linking the
 * user agreement and privacy policy. On success it writes a login flag into the package-named
 * shared preferences and finishes with RESULT_OK. The nested observer lets a host register
 * LoginContract under a fixed key when its lifecycle is created, and it launches this page at once
 * if isLogin finds no flag. The SP_IS_LOGIN flag is the only state shared between this page,
 * isLogin and its callers.
 */
package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.common.module.addRow
import com.welsalia.common.module.pageColumn
import com.welsalia.common.module.policy.PolicyContentSpan
import org.koin.java.KoinJavaComponent
import url.DownloadInfo
import wechat.WeChatAuth

/**
 * Sign-in with WeChat: once WeChat answers with an authorization code the user is signed in and
 * the page answers RESULT_OK. The agreement and privacy policy are linked under the button.
 */
class AhzyLoginActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val (page, column) = pageColumn(this, "登录")
        column.addRow("微信一键登录") {
            // Everything in this lambda runs inside the authorization callback, so the flag is
            // written and the page closed only once a code arrives.
            WeChatAuth.authorize(this) { code ->
                Log.i(TAG, "signed in with code $code")
                // Written before setResult and finish; apply updates the in-memory preferences at
                // once, so isLogin already reads true when the caller's result callback runs.
                getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putBoolean(SP_IS_LOGIN, true).apply()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }.gravity = Gravity.CENTER
        // Set so taps on the linked spans are routed to them; without it the links show but do
        // nothing.
        column.addRow(agreement()).movementMethod = LinkMovementMethod.getInstance()
        setContentView(page)
    }

    private fun agreement(): CharSequence = SpannableStringBuilder("登录即表示您同意").apply {
        link("《用户协议》", DownloadInfo.userUrl)
        append("和")
        link("《隐私政策》", DownloadInfo.privacyUrl)
    }

    /**
     * The length is taken before appending, so the span covers exactly the title. For example,
     * after the 8-character prefix, "《用户协议》" spans 8 to 14. EXCLUSIVE_EXCLUSIVE keeps the
     * following "和" out of it.
     */
    private fun SpannableStringBuilder.link(title: String, url: String) {
        val start = length
        append(title)
        setSpan(PolicyContentSpan(this@AhzyLoginActivity, null, title, url), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Registers the login page's launcher with the owner it observes, and takes a user who has not
     * signed in there.
     */
    class LoginResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

        private lateinit var launcher: ActivityResultLauncher<Unit>

        override fun onCreate(owner: LifecycleOwner) {
            // Registering with a LifecycleOwner must happen before the owner reaches STARTED,
            // which is why it sits in onCreate. The result is only logged; later checks read the
            // stored flag, not this boolean.
            launcher = registry.register(KEY_LOGIN, owner, LoginContract()) { signedIn -> Log.i(TAG, "login: $signedIn") }
            // The flag is read through the application context from Koin, so the owner need not be
            // a Context. A user already flagged is never sent to the page.
            if (!isLogin(KoinJavaComponent.get(Application::class.java))) launcher.launch(Unit)
        }
    }

    private class LoginContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit?): Intent = Intent(context, AhzyLoginActivity::class.java)

        /**
         * Any other code, including the RESULT_CANCELED that back navigation gives, maps to false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }

    companion object {
        private const val TAG = "AhzyLoginActivity"
        private const val KEY_LOGIN = "ahzy_login"
        private const val SP_IS_LOGIN = "sp_is_login"

        /**
         * False when the key was never written, as on a fresh install or after app data is
         * cleared.
         */
        fun isLogin(context: Context): Boolean =
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean(SP_IS_LOGIN, false)
    }
}
