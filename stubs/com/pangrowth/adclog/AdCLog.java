// Stand-in for the Pangrowth content SDK's ad-client log (com.pangrowth.adclog.AdCLog), which no
// registry here serves: its logger OooO00o takes the cloud logging commands and writes them to
// the Android log.
package com.pangrowth.adclog;

import android.util.Log;

import app.cloudmessage.CloudLogger;

public final class AdCLog {

    public static class OooO00o implements CloudLogger {
        @Override
        public void log(String message) {
            Log.i("AdCLog", message);
        }
    }
}
