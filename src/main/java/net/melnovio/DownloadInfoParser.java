package net.melnovio;

import download.DownloadInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DownloadInfoParser {

    public ArrayList<DownloadInfo> downloadInfos;

    /**
     * A null object, or a missing or empty downinfo array, leaves downloadInfos as it was,
     * possibly null.
     */
    public final void parse(JSONObject object) {
        if (object != null) {
            object.optString("stream_id");
            JSONArray array = object.optJSONArray("downinfo");
            DownloadInfo downloadInfo;
            JSONObject item;
            if (array != null && array.length() > 0) {
                // Each parse that finds entries replaces the list instead of adding to earlier
                // results.
                this.downloadInfos = new ArrayList<>();

                for(int i = 0; i < array.length(); ++i) {
                    try {
                        item = array.getJSONObject(i);
                        downloadInfo = new DownloadInfo();
                        if(item != null) {
                            item.optInt("trackType");
                            item.optLong("size");
                            item.optLong("costTime");
                            item.optLong("timestamp");
                            item.optString("loadType");
                            item.optString("host");
                        }
                        this.downloadInfos.add(downloadInfo);
                    } catch (Exception e) {
                        // Rethrows unchecked, so one bad entry ends the parse and leaves a partly
                        // filled list.
                        throw sneakyThrow(e);
                    }
                }
            }

        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
