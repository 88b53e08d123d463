/*
 * Fills streamId and a list of DownloadInfo records from a JSON object's stream_id and downinfo
 * array, mapping six fields per entry with org.json's lenient opt getters.
 */
package net.melnovio;

import download.DownloadInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DownloadInfoParser {

    public ArrayList<DownloadInfo> downloadInfos;
    public String streamId;

    public final void parse(JSONObject object) {
        if (object != null) {
            this.streamId = object.optString("stream_id");
            JSONArray array = object.optJSONArray("downinfo");
            DownloadInfo downloadInfo;
            JSONObject item;
            // A missing or empty downinfo array leaves downloadInfos as it was; otherwise a new
            // list replaces it.
            if (array != null && array.length() > 0) {
                this.downloadInfos = new ArrayList<>();

                for(int i = 0; i < array.length(); ++i) {
                    try {
                        // An element that is not an object makes getJSONObject throw. The
                        // exception is rethrown unchecked, later entries are skipped, and the
                        // partly filled list stays assigned.
                        item = array.getJSONObject(i);
                        downloadInfo = new DownloadInfo();
                        if(item != null) {
                            // Missing numeric keys default to 0 through the opt getters.
                            downloadInfo.trackType = item.optInt("trackType");
                            downloadInfo.size = item.optLong("size");
                            downloadInfo.costTime = item.optLong("costTime");
                            downloadInfo.timestamp = item.optLong("timestamp");
                            downloadInfo.loadType = item.optString("loadType");
                            downloadInfo.host = item.optString("host");
                        }
                        this.downloadInfos.add(downloadInfo);
                    } catch (Exception e) {
                        throw sneakyThrow(e);
                    }
                }
            }

        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unwrapped; the return type lets callers write throw.
        throw (T) thrown;
    }
}
