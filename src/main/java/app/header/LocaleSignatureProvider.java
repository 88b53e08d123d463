/*
 * Fills locale and time zone fields in mode 0, or an MD5 hash of the app's first signing
 * certificate in any other mode. HeaderManager creates one instance for each mode. fillHeader
 * returns true in both cases, even when the hash could not be computed.
 */
package app.header;

import app.core.DebugLog;
import app.core.ReportSender;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocaleSignatureProvider extends HeaderProvider {
    public final int mode;
    public final Context context;

    public LocaleSignatureProvider(Context context, int mode) {
        super(true, mode != 1);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final boolean fillHeader(JSONObject jsonObject) throws JSONException {
        switch (this.mode) {
            case 0:
                HeaderManager.putIfNotEmpty("language", this.context.getResources().getConfiguration().locale.getLanguage(), jsonObject);
                TimeZone timeZone = TimeZone.getDefault();
                // Whole hours, cut toward zero and clamped to -12..12, ignoring daylight saving:
                // +5:30 (19800000 ms) gives 5, -3:30 gives -3.
                int rawOffset = timeZone.getRawOffset() / 3600000;
                if (rawOffset < -12) {
                    rawOffset = -12;
                }
                if (rawOffset > 12) {
                    rawOffset = 12;
                }
                jsonObject.put("timezone", rawOffset);
                HeaderManager.putIfNotEmpty("region", Locale.getDefault().getCountry(), jsonObject);
                TimeZone timeZone2 = Calendar.getInstance().getTimeZone();
                HeaderManager.putIfNotEmpty("tz_name", timeZone2.getID(), jsonObject);
                // Unlike timezone, this includes daylight saving at the current moment and is in
                // seconds, for example 3600 for UTC+1.
                jsonObject.put("tz_offset", timeZone2.getOffset(System.currentTimeMillis()) / 1000);
                return true;
            default:
                String sigHash = null;
                PackageManager packageManager = this.context.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    // Failure is logged and leaves the hash unset.
                    packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
                } catch (Throwable th) {
                    DebugLog.logError(th);
                }
                // sig_hash is left out when the package info, its signatures or the first
                // signature's bytes are missing.
                if (!(packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length <= 0 || packageInfo.signatures[0] == null)) {
                    byte[] byteArray = packageInfo.signatures[0].toByteArray();
                    if (!(byteArray == null || byteArray.length == 0)) {
                        try {
                            // Only the first signature is hashed; a digest failure is swallowed
                            // and leaves sig_hash out.
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(byteArray);
                            sigHash = ReportSender.toHexString(instance.digest());
                        } catch (Exception e) {
                        }
                    }
                }
                if (sigHash != null) {
                    jsonObject.put("sig_hash", sigHash);
                }
                return true;
        }
    }
}
