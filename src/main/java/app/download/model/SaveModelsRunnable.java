/*
 * Persists a batch of download models on whichever thread runs it. Each non-null model is written
 * as its JSON text into preferences obtained through qp.b under the name sp_ad_download_event,
 * keyed by its ad id as a decimal string.
 */
package app.download.model;

import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.ats.qp;

import java.util.ArrayList;

import app.download.AppGlobals;

/**
 * Writes models to the "sp_ad_download_event" preferences file, each as JSON text under its id,
 * replacing what was stored under that id.
 */
public final class SaveModelsRunnable implements Runnable {
    public final DownloadEventStore store;
    public final ArrayList<AdDownloadInfo> models;

    public SaveModelsRunnable(DownloadEventStore store, ArrayList<AdDownloadInfo> models) {
        this.store = store;
        this.models = models;
    }

    @Override
    public void run() {
        // All models go into one editor, so the batch is committed by a single apply, which
        // updates memory at once and writes to disk later in the background.
        SharedPreferences.Editor editor = qp.b(AppGlobals.getContext(), "sp_ad_download_event", 0).edit();
        for (AdDownloadInfo model : models) {
            if (model != null) {
                // Keys are ad ids, so ad 42 is stored under "42", and a later save of the same ad
                // overwrites it.
                editor.putString(String.valueOf(model.adId), model.toJson().toString());
            }
        }
        editor.apply();
    }
}
