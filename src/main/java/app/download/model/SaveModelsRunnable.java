package app.download.model;

import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.ats.qp;

import java.util.ArrayList;

import app.download.AppGlobals;
import app.download.ad.AdInfo;

/**
 * Writes models to the "sp_ad_download_event" preferences file, each as JSON text under its id,
 * replacing what was stored under that id.
 */
public final class SaveModelsRunnable implements Runnable {
    public final DownloadEventStore store;
    public final ArrayList<AdInfo> models;

    public SaveModelsRunnable(DownloadEventStore store, ArrayList<AdInfo> models) {
        this.store = store;
        this.models = models;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = qp.b(AppGlobals.getContext(), "sp_ad_download_event", 0).edit();
        for (AdInfo model : models) {
            if (model != null) {
                editor.putString(String.valueOf(model.id), model.toJson().toString());
            }
        }
        editor.apply();
    }
}
