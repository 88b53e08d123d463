/*
 * Reads every saved ad download record from the sp_ad_download_event preferences into a map keyed
 * by id. It also passes single records to the shared TaskExecutor for saving.
 */
package app.download.model;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.v;
import com.bytedance.sdk.openadsdk.ats.qp;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.download.AppGlobals;
import app.download.runtime.TaskExecutor;

import org.json.JSONObject;

/**
 * 下载事件的本地存储
 */
public final class DownloadEventStore {
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first used; class initialization makes this lazy and runs
         * it once.
         */
        public static final DownloadEventStore instance = new DownloadEventStore();
    }

    /**
     * 从 SharedPreferences 加载全部已存储的下载事件模型
     */
    @NonNull
    public static ConcurrentHashMap loadAllModels() {
        ConcurrentHashMap map = new ConcurrentHashMap<>();
        Map all = qp.b(AppGlobals.getContext(), "sp_ad_download_event", 0).getAll();
        if (all == null) {
            return map;
        }
        Set<Map.Entry> entrySet = all.entrySet();

        for (Map.Entry item : entrySet) {
            if (item.getValue() != null) {
                try {
                    // Keys are decimal strings: "123" maps to 123L, "abc" throws and is skipped,
                    // and "0" or a negative id is dropped. A null model makes the
                    // ConcurrentHashMap put throw, and the catch skips that entry too.
                    long eventId = Long.valueOf((String) item.getKey());
                    AdDownloadInfo model = AdDownloadInfo.fromJson(new JSONObject(String.valueOf(item.getValue())));
                    if (eventId > 0) {
                        map.put(eventId, model);
                    }
                } catch (Exception e) {
                    v.b(e);
                }
            }
        }
        return map;
    }

    /**
     * 保存一个下载事件模型到本地
     */
    public final void saveModel(AdDownloadInfo model) {
        // SaveModelsRunnable receives this store and a one-element list holding the model.
        ArrayList list = new ArrayList();
        list.add(model);
        synchronized (this) {
            if (!list.isEmpty()) {
                TaskExecutor.InstanceHolder.instance.execute(new SaveModelsRunnable(this, list), true);
            }
        }
    }

}
