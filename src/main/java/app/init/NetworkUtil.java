/*
 * Serializes the map from initParams.getParams() to UTF-8 JSON, appends its "aid" value to a fixed
 * session URL, and passes the URL and bytes to iz.OooO0O0; every error is swallowed.
 */
package app.init;

import com.bytedance.b.iz.l.iz;

import java.util.Map;

import session.JsonEncoder;
import session.NetworkParams;

public final class NetworkUtil implements Runnable {

    public NetworkUtil(NetworkParams networkparams) {
    }

    @Override
    public final void run() {
        Map map = AppContextHolder.initParams.getParams();
        try {
            byte[] bytes = JsonEncoder.encode(map).toString().getBytes("UTF-8");
            // A missing "aid" key appends the text "null", because StringBuilder prints null
            // references that way.
            String url = (new StringBuilder()).append("https://apmplus.volces.com/monitor/collect/c/session?device_platform=android&version_code=137&iid=iid&aid=").append(map.get("aid")).toString();
            try {
                iz.OooO0O0(url, bytes, iz.b.GZIP, true);
            } catch (Throwable e) {
                e.getMessage();
            }
        } catch (Throwable throwable) {
        }
    }
}
