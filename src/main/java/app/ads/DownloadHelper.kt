/*
 * Connects download-task callbacks and ad helpers to event reporting, and carries a set of static
 * utilities. The class answers OAID requests as unsupported and maps dozens of shape-style
 * attributes onto the ShapeCheckBox styleable indices. Its overrides b and iz turn a download id
 * into a task, then into a stored model, before passing event data to DownloadEventReporter. Most
 * companion functions follow the same path: a download id or model becomes a snapshot or a
 * settings lookup, optional JSON is built, and an event is sent. Progress scaling depends on two
 * per-download switches read through b.b, and inner-error reporting shares one counter in
 * InnerErrorConfig across all calls.
 */
package app.ads

import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import json.JsonMerger as CrashEvent
import app.download.AppGlobals as DownloadGlobals
import app.download.config.InnerErrorConfig
import app.download.event.DownloadEventReporter
import app.download.model.AdDownloadInfo as AdInfo
import app.download.listener.ShapeDrawableStyleable
import app.download.listener.ShapeTextStyleable
import app.download.model.DownloadModelStore
import app.download.model.DownloadSnapshot as ModelSnapshot
import app.download.util.TaskJsonHelper
import app.util.JsonUtils
import app.oaid.OaidCallback
import app.oaid.OaidProvider
import app.util.AdLayoutHelper
import app.util.ProcessUtils
import app.util.UiHelper
import appmarket.AppUtils
import com.apm.insight.CrashType
import com.apm.insight.OooOO0_2
import com.apm.insight.entity.Header
import com.bytedance.sdk.component.utils.v
import com.github.gzuliyujiang.oaid.OAIDException
import com.rallevik.playsbyfancheng.util.InterstitialAdShowAction
import com.hjq.shape.R
import com.ss.android.socialbase.downloader.am.qp
import com.ss.android.socialbase.downloader.cd.b
import com.ss.android.socialbase.downloader.downloader.l
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.math.sqrt
import net.melnovio.MarketUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own: every override returns a constant or delegates, so any number of
 * instances behave the same.
 */
class DownloadHelper  :OaidProvider, ShapeDrawableStyleable,ShapeTextStyleable,qp{

        /**
         * Sets the shared MarketUtils.initialized flag the first time any instance is built this
         * way; later calls find it already true and change nothing.
         */
        constructor() {
            if (!MarketUtils.initialized) {
                MarketUtils.initialized = true
            }
        }

        /**
         * Builds an instance without touching MarketUtils.initialized; the flags value is not kept
         * anywhere.
         */
        constructor(flags: Int)

    /**
     * Always answers through onUnsupported on the caller's thread. The OAIDException is only
     * constructed, not thrown, so no error reaches the caller.
     */
    override fun fetchOaid(callback: OaidCallback) {
        OAIDException("Unsupported")
        callback.onUnsupported()
    }
    /**
     * Each attribute getter returns the matching index from the ShapeCheckBox styleable array, so
     * shape attributes read through this object are read as checkbox attributes; changing one
     * getter changes which TypedArray slot that attribute comes from.
     */
    override fun getSolidDisabledColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidDisabledColor
    }

    override fun getTextFocusedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textFocusedColor
    }

    override fun getStrokeDashGapAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeDashGap
    }

    override fun getSolidSelectedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidSelectedColor
    }

    override fun getTextPressedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textPressedColor
    }

    override fun getRadiusInBottomStartAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radiusInBottomStart
    }

    override fun getTextSelectedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textSelectedColor
    }

    override fun getTextCheckedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textCheckedColor
    }

    override fun getTextEndColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textEndColor
    }

    override fun getTextCenterColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textCenterColor
    }

    override fun getStrokeSizeAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeSize
    }

    override fun getSolidFocusedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidFocusedColor
    }

    override fun getShadowSizeAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_shadowSize
    }

    override fun getRadiusInBottomEndAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radiusInBottomEnd
    }

    override fun getTextStrokeSizeAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textStrokeSize
    }

    override fun getLineGravityAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_lineGravity
    }

    override fun getStrokeDisabledColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeDisabledColor
    }

    override fun getShadowOffsetYAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_shadowOffsetY
    }

    override fun getStrokeCheckedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeCheckedColor
    }

    override fun getRadiusInTopEndAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radiusInTopEnd
    }

    override fun getRadiusInTopStartAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radiusInTopStart
    }

    override fun getStrokeGradientOrientationAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeGradientOrientation
    }

    override fun getTextStartColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textStartColor
    }

    override fun getRadiusInBottomLeftAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radiusInBottomLeft
    }

    override fun getStrokeColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeColor
    }

    override fun getStrokeFocusedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeFocusedColor
    }

    override fun getRingInnerRadiusRatioAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_ringInnerRadiusRatio
    }

    override fun getRingInnerRadiusSizeAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_ringInnerRadiusSize
    }

    override fun getWidthAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_width
    }

    override fun getShadowColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_shadowColor
    }

    override fun getHeightAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_height
    }

    override fun getRadiusAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radius
    }

    override fun getTextGradientOrientationAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textGradientOrientation
    }

    override fun getSolidCheckedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidCheckedColor
    }

    override fun getSolidGradientStartColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidGradientStartColor
    }

    override fun getTextColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textColor
    }

    override fun getSolidGradientCenterXAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidGradientCenterX
    }

    override fun getStrokeGradientColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeGradientColor
    }

    override fun getSolidGradientCenterColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidGradientCenterColor
    }

    override fun getStrokeSelectedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeSelectedColor
    }

    override fun getTextStrokeColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textStrokeColor
    }

    override fun getSolidPressedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidPressedColor
    }

    override fun getShadowOffsetXAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_shadowOffsetX
    }

    override fun getStrokeGradientStartColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeGradientStartColor
    }

    override fun getRadiusInTopRightAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radiusInTopRight
    }

    override fun getRingThicknessRatioAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_ringThicknessRatio
    }

    override fun getStrokePressedColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokePressedColor
    }

    override fun getRingThicknessSizeAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_ringThicknessSize
    }

    override fun getSolidGradientCenterYAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidGradientCenterY
    }

    override fun getSolidGradientOrientationAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidGradientOrientation
    }

    override fun getRadiusInBottomRightAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radiusInBottomRight
    }

    override fun getRadiusInTopLeftAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_radiusInTopLeft
    }

    override fun getTypeAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_type
    }

    override fun getSolidGradientTypeAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidGradientType
    }

    override fun getSolidColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidColor
    }

    override fun getTextDisabledColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_textDisabledColor
    }

    override fun getSolidGradientEndColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidGradientEndColor
    }

    /**
     * Always false, whatever attribute set is being read.
     */
    override fun shouldSkipAttr(): Boolean {
        return false

    }
    override fun getStrokeGradientCenterColorAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeGradientCenterColor
    }

    override fun getStrokeDashSizeAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_strokeDashSize
    }

    override fun getSolidGradientRadiusAttr(): Int {
        return R.styleable.ShapeCheckBox_shape_solidGradientRadius
    }

    /**
     * Looks up the task for downloadId and then the model stored for it, returning silently if
     * either is missing. For install_view_result the incoming fields are copied into a fresh
     * object, task info and model_id are added, and the caller's JSON is left unmodified. Every
     * other tag sends the caller's object as it is, null included.
     */
    override fun b(downloadId: Int, eventTag: String?, json :JSONObject?)  {
        val task = l.iz(DownloadGlobals.getContext()).am(downloadId) ?: return
        val model = DownloadModelStore.InstanceHolder.instance.findModel(task) ?: return
        var data = json
        if ("install_view_result" == eventTag) {
            val dataNew = JSONObject()
            JsonUtils.copyFields(data, dataNew)
            TaskJsonHelper.putTaskInfo(task, dataNew)
            AppUtils.putJson(dataNew, "model_id", model.modelId)

            data = dataNew
        }
        DownloadEventReporter.sendEvent(
            null,
            eventTag,
            data,
            model
        )
    }
    /**
     * Uses the same lookup chain as b, but sends the JSON unaltered through sendTaskEvent; a
     * missing task or model drops the event.
     */
    override fun iz(downloadId: Int, eventTag :String?, json :JSONObject?) {
        val downloadTask = l.iz(DownloadGlobals.getContext()).am(downloadId) ?: return
        val model = DownloadModelStore.InstanceHolder.instance.findModel(downloadTask) ?: return
        DownloadEventReporter.sendTaskEvent(
            eventTag,
            json,
            model
        )
    }
    companion object {

        /**
         * One shared zero-length array, so callers needing an empty Any array can reuse a single
         * instance.
         */
        val EMPTY_ARGS = arrayOf<Any>()

        const val DEFAULT_FLAGS = 0

        var downloadTag: String? = null

        @Volatile
        var instance: DownloadHelper? = null


        /**
         * Starts the interstitial load and returns at once. successAction is not run here; it is
         * wrapped with adOption in InterstitialAdShowAction, which the loader receives along with
         * the placement id and the value 120.
         */
        fun showInterstitialAd(activity: FragmentActivity, adOption: String, successAction: () -> Unit) {
            com.welsalia.common.topon.TopOnInterstitialAd.loadInterstitialAd(
                activity,
                "YOUR_AD_PLACEMENT_ID",
                adOption,
                InterstitialAdShowAction(adOption, successAction),
                120
            )
        }

        /**
         * apply() updates the in-memory preferences immediately and writes to disk in the
         * background; as SharedPreferences defines, a null value removes the key.
         */
        fun savePreference(sharedPreferences: SharedPreferences, key: String?, value: String?) {
            sharedPreferences.edit().putString(key, value).apply()
        }
        /**
         * Decodes source from Base64 with default flags, decrypts it with AES/ECB/NoPadding using
         * the key's bytes, and cuts the text at the first dollar sign. The key must encode to 16,
         * 24 or 32 bytes, and the decoded length must be a multiple of 16. Otherwise init or
         * doFinal throws, and the inner catch returns plaintext, which is still empty at that
         * point.
         */
        @JvmStatic
        fun decryptAes(source: ByteArray?, key: String?): String {
            var plaintext: String = ""
            try {
                val bytes = Base64.decode(source, 0)
                // This check runs after decoding, so malformed Base64 returns an empty string
                // through the outer catch before the key is ever examined.
                if (TextUtils.isEmpty(key)) {
                    return ""
                }
                try {
                    val secretKeySpec = SecretKeySpec(key!!.toByteArray(), "AES")
                    val cipher: Cipher = Cipher.getInstance("AES/ECB/NoPadding")
                    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
                    // The decrypted bytes become text in the platform default charset. NoPadding
                    // leaves any filler bytes in place, so decrypted text such as abc$ followed by
                    // filler comes back as abc only because of the cut below.
                    plaintext = String(cipher.doFinal(bytes))
                    // the plaintext is terminated by '$'
                    val indexOf = plaintext.indexOf("$")
                    // When no dollar sign is present, the whole decrypted text is returned, filler
                    // included.
                    if (indexOf != -1) {
                        plaintext = plaintext.substring(0, indexOf)
                    }
                    return plaintext
                } catch (unused: Exception) {
                    return plaintext
                }
            } catch (e: Exception) {
                return ""
            }
        }
        @JvmStatic
        fun savePreferenceAlt(sharedPreferences: SharedPreferences, key: String?, value: String?) {
            sharedPreferences.edit().putString(key, value).apply()
        }

        /**
         * Both builder functions delegate to UiHelper.newStringBuilder with the same argument, so
         * they give equivalent results.
         */
        fun newStringBuilderCopy(s: String): StringBuilder {
            return UiHelper.newStringBuilder(s)
        }

        fun newStringBuilderAlt(s: String): StringBuilder {
            return UiHelper.newStringBuilder(s)
        }

        // reports at most maxReportCount inner errors (5 by default)
        @JvmStatic
        fun reportInnerError(message: String, throwable: Throwable?) {
            // While OooOO0_2.OooO00o is null nothing happens, and the counter does not move.
            if (OooOO0_2.OooO00o != null) {
                // -1 marks an unset limit and is replaced with 5 for good; a limit already set to
                // any other value is kept.
                if (InnerErrorConfig.maxReportCount == -1) {
                    InnerErrorConfig.maxReportCount = 5
                }
                // The count rises whenever it is below the limit, even while reporting is
                // disabled. Calls made while disabled therefore still use up slots: with the
                // default of 5, the sixth and later calls never report.
                val withinLimit =
                    if (InnerErrorConfig.reportCount < InnerErrorConfig.maxReportCount) {
                        InnerErrorConfig.reportCount =
                            InnerErrorConfig.reportCount+1
                        (1)
                    } else {
                        (0)
                    }
                // getReporter() is asserted non-null with !!, so a null reporter at this point
                // throws NullPointerException out of this method.
                if (withinLimit != 0 && InnerErrorConfig.enabled)
                    InnerErrorConfig.getReporter()!!
                        .reportCustomErr(message, "INNER", throwable)
            }
        }

        @JvmStatic
        fun sendDialogClick(clickTag: String, downloadId: Long) {
            // An empty snapshot means there is no record for downloadId; in that case neither the
            // task call nor the lp_app_dialog_click event happens.
            val snapshot = DownloadModelStore.InstanceHolder.instance.buildSnapshot(downloadId)
            if (!snapshot.isEmpty()) {
                // The task receives clickTag before the event is sent with the same snapshot.
                snapshot.task.b(clickTag)
                DownloadEventReporter.sendEvent(
                    null,
                    "lp_app_dialog_click",
                    null,
                    snapshot
                )
            }
        }

        fun reportComplianceError(errorCode: Int, model: ModelSnapshot) {
            // If putOpt throws, the exception goes to v.b and the event is still sent, only
            // without error_code.
            val dataJson = JSONObject()
            try {
                dataJson.putOpt("error_code", errorCode)
            } catch (e: Exception) {
                v.b(e)
            }
            DownloadEventReporter.sendEvent(
                null,
                "lp_compliance_error",
                dataJson,
                model
            )
        }

        /**
         * Returns without reporting in four cases: model is null, the value looked up under
         * report_api_hijack is 0, oldVersion is not positive, or the version gap does not exceed
         * the threshold (500 unless the lookup supplies another). For example, oldVersion 100 and
         * newVersion 700 give a gap of 600, which is over 500, so the api_hijack event carries
         * version_code_diff 600, installed_version_code 700 and hijack_type 1.
         */
        fun checkApiHijack(oldVersion: Int, newVersion: Int, model: AdInfo?) {
            if (model == null) {
                return
            }

            val instance = b.b(model.downloadId.toInt())
            if (instance.b("report_api_hijack",0) == 0
                ) {
                return
            } else {
                // A downgrade gives a negative diff, which never exceeds the default threshold, so
                // with defaults only upgrades can report.
                val versionCodeDiff = newVersion.minus(oldVersion)
                if (oldVersion > 0 && versionCodeDiff > instance.b("check_api_hijack_version_code_diff",500)) {
                    val dataJson = JSONObject()
                    try {
                        dataJson.put("version_code_diff", versionCodeDiff)
                        dataJson.put("installed_version_code", newVersion)
                        dataJson.put("hijack_type", 1)
                    } catch (e: JSONException) {
                        // A JSON error goes to v.b, and the event is still sent with whatever
                        // fields were already added.
                        v.b(e)
                    }
                    DownloadEventReporter.sendEvent(
                        null,
                        "api_hijack",
                        dataJson,
                        model
                    )
                }
            }
        }

        @JvmStatic
        fun reportComplianceErrorById(errorCode: Int, downloadId: Long) {
            // Unlike sendDialogClick, this sends lp_compliance_error even when the snapshot built
            // for downloadId is empty.
            val dataJson = JSONObject()
            try {
                dataJson.putOpt("error_code", Integer.valueOf(errorCode))
            } catch (e: java.lang.Exception) {
                v.b(e)
            }
            DownloadEventReporter.sendEvent(
                null, "lp_compliance_error", dataJson,
                DownloadModelStore.InstanceHolder.instance.buildSnapshot(downloadId)
            )
        }

        /**
         * Returns whatever AdLayoutHelper.appendTwoStrings produces from the builder and the two
         * strings.
         */
        fun appendParam(sb: StringBuilder, first: String, second: String): String {
            return AdLayoutHelper.appendTwoStrings(sb,first,second)
        }


        // shows a square-root curve of the real progress when the pretend-percent switch is on
        @JvmStatic
        fun scaleProgress(downloadId: Int, percent: Int): Int {
            // Values at or below 0, at or above 100, or with the switches off pass through
            // unchanged. Otherwise the result is sqrt(percent) times 10, truncated: 25 becomes 50,
            // 50 becomes 70 and 81 becomes 90. Between 1 and 99 the shown value is therefore never
            // below the real one, and 99 stays 99.
            return if (percent <= 0 || percent >= 100 || isPauseOptimiseEnabled(downloadId)
                    .not()
            ) percent else (sqrt(percent.toDouble()) * 10.0).toInt()
        }

        @JvmStatic
        fun scaleByPercent(downloadId: Int, downSize: Long, totalBytes: Long): Long {
            // Turns bytes into a whole percent, scales it through scaleProgress and maps it back
            // onto totalBytes. For example, downSize 250 of totalBytes 1000 gives 25 percent,
            // which scales to 50 and returns 500. Nonpositive downSize gives 0, and nonpositive
            // totalBytes returns downSize unchanged. When downSize is at or above totalBytes, the
            // percent passes through unscaled, so the result is totalBytes times that percent over
            // 100.
            return if (isPauseOptimiseEnabled(downloadId)
                    .not()
            ) downSize else if (downSize <= 0) 0 else if (totalBytes <= 0) downSize else totalBytes * scaleProgress(
                downloadId,
                (downSize * 100 / totalBytes).toInt()
            ) / 100

        }

        /**
         * True for a null list and for a list of size zero.
         */
        fun isEmptyList(list: List<*>?): Boolean {
            return if (list == null || list.size == 0) true else false

        }

        /**
         * Returns null when json is null, when the key holds no non-empty array, or when any read
         * throws. Otherwise it returns the non-empty entries in order, which is an empty list if
         * every entry was empty.
         */
        fun getStringList(key: String?, json: JSONObject?): ArrayList<String>? {
            try {
                val optJSONArray: JSONArray? = json?.optJSONArray(key)
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    val length: Int = optJSONArray.length()
                    val arrayList = ArrayList<String>(length)
                    for (i in 0 until length) {
                        val string: String = optJSONArray.getString(i)
                        if (!TextUtils.isEmpty(string)) {
                            arrayList.add(string)
                        }
                    }
                    return arrayList
                }
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * Follows the same rules as getStringList but compiles each entry. One invalid pattern
         * throws PatternSyntaxException, which discards the whole list and returns null.
         */
        fun getPatternList(key: String?, json: JSONObject?): ArrayList<Pattern?>? {
            try {
                val optJSONArray: JSONArray? = json?.optJSONArray(key)
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    val length: Int = optJSONArray.length()
                    val arrayList = ArrayList<Pattern?>(length)
                    for (i in 0 until length) {
                        val string: String = optJSONArray.getString(i)
                        if (!TextUtils.isEmpty(string)) {
                            arrayList.add(Pattern.compile(string))
                        }
                    }
                    return arrayList
                }
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * Only an IOException from close is swallowed; runtime exceptions still propagate.
         */
        fun closeReaderQuietly(bufferedReader: BufferedReader?) {
            if (bufferedReader == null) {
                return
            }
            try {
                bufferedReader.close()
            } catch (e: IOException) {
            }
        }

        /**
         * Swallows every Throwable from close, Errors included, unlike closeReaderQuietly.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (th: Throwable) {
                }
            }
        }

        @JvmStatic
        fun isPauseOptimiseEnabled(downloadId: Int): Boolean {
            // Both per-download flags must equal 1. A missing flag falls back to 0, so the feature
            // is off unless both are set.
            return b.b(downloadId).b( "pause_optimise_pretend_download_percent_switch", 0) == 1 && b.b(downloadId).b("pause_optimise_switch", 0) == 1
        }

        /**
         * Looks up the id by resource name through ProcessUtils rather than through a generated R
         * constant.
         */
        fun getActionStringId(): Int {
            return ProcessUtils.getStringId("tt_appdownloader_action")
        }

        fun getDownloadTextId(): Int {
            return ProcessUtils.getStringId("tt_appdownloader_download_text")
        }

        /**
         * True only for a URI whose scheme is content and whose authority is media; file URIs and
         * other content authorities give false.
         */
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }
        /**
         * Adds a unique_key built from the process name, the crash time and crashType to the crash
         * data, or to the header's object when a header is given.
         */
        @JvmStatic
        fun addUniqueKey(
            alog: CrashEvent,
            header: Header?,
            crashType: CrashType?
        ) {
            // Nothing is written when alog.json or crashType is null, when crash_time is missing
            // or not positive, or when crashType's name is empty.
            var data = alog.json
            if (data == null) {
                return
            }

            if (crashType == null) {
                return
            }

            val crashTime = data.optLong("crash_time")
            val processName = com.apm.insight.OooOO0_2.OooO0o0().OooO00o()
            if (crashTime > 0L && !TextUtils.isEmpty(crashType.getName())) {
                try {
                    // The key joins android__, the process name, the crash time and crashType's
                    // string form with underscores. A crash_time of 12345, for example, puts
                    // _12345_ between the process name and the type.
                    val originUniqueKey = "android__" + processName + "_" + crashTime + "_" + crashType
                    // With a header, the key goes into the header's OooO00o object instead of the
                    // event JSON. If that object is null, the method returns without writing
                    // anywhere.
                    if (header != null) {
                        data = header.OooO00o ?: return
                    }
                    data.put("unique_key", originUniqueKey)
                } catch (e: JSONException) {
                    // A JSON failure is only printed, and the key is left out.
                    e.printStackTrace()
                }
            }
        }

    }


}
