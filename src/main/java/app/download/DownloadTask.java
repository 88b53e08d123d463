/*
 * Tracks one ad's download. setAdId loads the ad's snapshot, and MessageForwarder turns its
 * superclass callbacks into what-3 messages with a status code in arg1. handleMessage then runs
 * handleStatus and notifyListeners for each matching message. handleStatus sends events and status
 * reports through DownloadEventReporter, stores the model on -4 or -1, and starts an MD5
 * persisting task on -3. notifyListeners maps the same status to one callback per listener. Both
 * read adInfo, so setAdId has to run before any message is handled.
 */
package app.download;

import android.content.Context;
import android.os.Environment;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.utils.v;
import com.ss.android.socialbase.downloader.cd.b;
import com.ss.android.socialbase.downloader.l.qp;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.DownloadHelper;
import app.download.api.DownloadEventListener;
import app.download.api.DownloadListener;
import downloadmodel.DownloadModel;
import app.download.log.AdLogger;
import app.download.model.DownloadSnapshot;
import app.download.model.DownloadModelStore;
import app.download.report.ClickEventManager;
import app.download.event.DownloadEventReporter;
import app.download.runtime.Md5CachePersister;
import app.download.runtime.TaskExecutor;
import appmarket.AppUtils;
import appmarket.MessageSender;
import net.melnovio.MarketUtils;

/**
 * Download state handling for a single ad: keeps its {@link DownloadSnapshot},
 * reports status changes and forwards progress to listeners.
 */
public final class DownloadTask implements MessageSender.DownloadStateListener {

    /**
     * Supplies the model passed to listeners (getInfo) and the listener map that handleMessage
     * reads.
     */
    public final DownloadConfig config;

    /**
     * Created lazily the first time handleStatus sees status -4 or -1, and null until then.
     */
    public TaskHolder holder;

    public boolean installChecked = false;

    /**
     * handleStatus, notifyListeners, isLpDisabled and StorageDeniedCallback dereference this
     * without a null check, so calling them before setAdId throws.
     */
    public DownloadSnapshot adInfo;

    /**
     * The ad id sent with every DownloadEventReporter call here.
     */
    public long adId;

    public DownloadTask(DownloadConfig config) {
        this.config = config;
    }

    // ----- per-ad identity ------------------------------------------------
    public final void setAdId(long adId) {
        // adInfo is replaced on every call; an invalid snapshot is only logged, so adInfo.task
        // can still be null later.
        this.adId = adId;
        this.adInfo = DownloadModelStore.InstanceHolder.instance.buildSnapshot(adId);
        if (this.adInfo.isEmpty()) {
            AdLogger.report(true, "setAdId ModelBox notValid");
        }
    }

    /**
     * With no listeners nothing happens, and with a null info or model every listener only gets
     * onStart. Otherwise the model is refreshed from info before the loop, and currentBytes is
     * rescaled when pause optimisation is on for its id. triggerLp only changes status -3, where
     * it turns onDownloadFinished into onInstalled.
     */
    public final void notifyListeners(@Nullable qp info,
                                      @Nullable DownloadModel model,
                                      @NonNull ArrayList<DownloadListener> installListeners,
                                      boolean triggerLp) {
        if (installListeners.isEmpty()) return;
        if (info == null || model == null) {
            for (DownloadListener l : installListeners) {
                l.onStart();
            }
            return;
        }
        // percent is a() * 100 / ig() in long arithmetic, truncated: a()=250 and ig()=1000 give
        // 25. It stays 0 when ig() is 0 or negative or the division throws, and a negative result
        // is clamped to 0 below.
        int percent = 0;
        try {
            if (info.ig() > 0) {
                percent = (int) (info.a() * 100L / info.ig());
            }
        } catch (Exception e) {
            v.b(e);
        }
        if (percent < 0) percent = 0;

        model.update(info);
        if (DownloadHelper.isPauseOptimiseEnabled((int) model.id)) {
            model.currentBytes = DownloadHelper.scaleByPercent(
                    (int) model.id, model.currentBytes, model.totalBytes);
        }
        for (DownloadListener l : installListeners) {
            // A status not listed here, such as 6, gives that listener no callback.
            switch (info.yk()) {
                case 0:
                case -4:
                    // For status 0 or -4 with the app installed, the shared model is set to -3, so
                    // later listeners in the loop also see -3.
                    if (AppUtils.isInstalled(adInfo.task)) {
                        model.status = -3;
                        l.onInstalled(model);
                    } else {
                        l.onStart();
                    }
                    break;
                case -2: {
                    int progress = DownloadHelper.scaleProgress(info.l(), percent);
                    l.onDownloadPaused(model, progress);
                    break;
                }
                case -1:
                    l.onDownloadFailed(model);
                    break;
                case -3:
                    if (triggerLp) {
                        l.onInstalled(model);
                    } else {
                        l.onDownloadFinished(model);
                    }

                    break;
                case 11:
                    // Status 11 reaches only listeners that are not DownloadEventListener
                    // instances.
                    if (!(l instanceof DownloadEventListener)) {
                        int progress = DownloadHelper.scaleProgress(info.l(), percent);
                        l.onDownloadActive(model, progress);
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                    // Active states: report progress.
                    int progress = DownloadHelper.scaleProgress(info.l(), percent);
                    l.onDownloadActive(model, progress);
                    break;
            }
        }
    }

    /**
     * Does nothing without a task or an info, or when l() is 0. Event 2 is sent for -1 and -4 and
     * for market downloads. For any other download it is sent only when triggerLp is set,
     * b.qp().b("click_event_switch", 0) returns 2, and the status is -2 or -3.
     */
    public final void handleStatus(qp info, boolean triggerLp) {
        if (adInfo.task == null || info == null || info.l() == 0) {
            return;
        }
        int status = info.yk();
        if (status != -1 && status != -4) {
            if (!MarketUtils.isMarketDownload(adInfo.task)) {
                if (triggerLp
                        && b.qp().b("click_event_switch", 0) == 2
                        && (status == -2 || status == -3)) {
                    DownloadEventReporter.reportEvent(adId, 2);
                }
            } else {
                DownloadEventReporter.reportEvent(adId, 2);
            }
        } else {
            DownloadEventReporter.reportEvent(adId, 2);
        }
        // Codes passed to reportStatus: 5 for -3, 4 for -2 and 3 for the active codes. -4, -1 and
        // 11 send none here.
        switch (status) {
            case -4:
            case -1:
                if (holder == null) {
                    holder = new TaskHolder(this);
                }
                DownloadModelStore.InstanceHolder.instance
                        .addModel(new app.download.model.AdDownloadInfo(
                                adInfo.task, adInfo.info,
                                adInfo.status, info.l()));
                // A failure tells the user to retry and sets the download back (DownloadFailNotifier).
                if (status == -1) {
                    app.download.runtime.DownloadTaskManager.getInstance().mainHandler
                            .post(new DownloadFailNotifier(adInfo.task.getDownloadUrl()));
                }
                break;
            case -3:
                // If the app is already installed, -3 skips both the status report and the MD5
                // task.
                if (AppUtils.isInstalled(adInfo.task)) {
                    AdLogger.log("SUCCESSED isInstalledApp");
                    break;
                }
                DownloadEventReporter.reportStatus(adId, 5, info);
                // The finished apk goes to install: the MD5 of its file's path is kept for the ad.
                TaskExecutor.InstanceHolder.instance.execute(new Md5CachePersister(
                        new app.download.model.AdDownloadInfo(adInfo.task, adInfo.info, adInfo.status, info.l()),
                        info.g() + File.separator + info.am()), true);
                // When triggerLp is set and the switch value is 1, event 2 is sent only if
                // ClickEventManager has not recorded this adId with the task's o(). Case -2
                // repeats the same check.
                if (triggerLp) {
                    boolean flag = b.qp().b("click_event_switch", 0) == 1;
                    if (flag && !ClickEventManager.getInstance()
                            .hasReported(adId, adInfo.task.o())) {
                        DownloadEventReporter.reportEvent(adId, 2);
                    }
                }
                break;
            case -2:
                DownloadEventReporter.reportStatus(adId, 4, info);
                if (triggerLp) {
                    boolean flag = b.qp().b("click_event_switch", 0) == 1;
                    if (flag && !ClickEventManager.getInstance()
                            .hasReported(adId, adInfo.task.o())) {
                        DownloadEventReporter.reportEvent(adId, 2);
                    }
                }
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                DownloadEventReporter.reportStatus(adId, 3, info);
                break;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // A status message from MessageForwarder: events first, then the listeners. The info is
        // live, so a message whose status the download has already left is dropped.
        if (msg.what == 3 && msg.obj instanceof qp && ((qp) msg.obj).yk() == msg.arg1) {
            qp info = (qp) msg.obj;
            handleStatus(info, false);
            // Listeners are gathered again from config.listenerMap for every message, so cleared
            // references drop out between messages.
            notifyListeners(info, config.getInfo(), collectListeners(config.listenerMap), false);
        }
    }

    /**
     * Returns true for channel 2 whenever adInfo.status.iz() is 2. Channel 1 also needs the
     * disable_lp_if_market setting to be 1, and any other channel gives false.
     */
    public final boolean isLpDisabled(int channel) {
        if (adInfo.status.iz() == 2 && channel == 2) return true;
        return adInfo.status.iz() == 2 && channel == 1
                && AppGlobals.getSettings().optInt("disable_lp_if_market", 0) == 1;
    }

    /**
     * Returns null when no external directory is given, or when it still does not exist after
     * mkdirs, whose return value is ignored.
     */
    @Nullable
    public static String getDownloadDir() {
        Context appCtx = AppGlobals.getContext();
        File downloadFile = appCtx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadFile != null) {
            if (!downloadFile.exists()) {
                downloadFile.mkdirs();
            }
            if (downloadFile.exists()) {
                return downloadFile.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Keeps map values that are a DownloadListener or a soft or weak reference to one, and skips
     * cleared references and anything else. Order follows the map's iteration order. A null or
     * empty map gives an empty list, never null.
     */
    @NonNull
    public static ArrayList<DownloadListener> collectListeners(
            ConcurrentHashMap<?, ?> map) {
        ArrayList<DownloadListener> list = new ArrayList<>();
        if (map != null && !map.isEmpty()) {
            Iterator<?> iterator = map.values().iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof DownloadListener) {
                    list.add((DownloadListener) next);
                } else if (next instanceof SoftReference &&
                        ((SoftReference<?>) next).get() instanceof DownloadListener) {
                    list.add((DownloadListener) ((SoftReference<?>) next).get());
                } else if (next instanceof WeakReference &&
                        ((WeakReference<?>) next).get() instanceof DownloadListener) {
                    list.add((DownloadListener) ((WeakReference<?>) next).get());
                }
            }
        }
        return list;
    }

    /**
     * Each override posts a what-3 message carrying info and a status code, which handleMessage
     * later compares with yk().
     */
    public static final class MessageForwarder extends com.ss.android.socialbase.downloader.yo.b {
        public final MessageSender handler;

        public MessageForwarder(MessageSender handler) { this.handler = handler; }

        public final void postMessage(int status, qp info) {
            Message m = Message.obtain();
            m.what = 3;
            m.obj = info;
            m.arg1 = status;
            handler.sendMessage(m);
        }

        /**
         * Status codes posted: b 1, f -4, iz 2, l 11, nr -3, qp 4, yo -2, and two-argument b -1.
         */
        @Override public final void b(qp info) { postMessage(1, info); }
        @Override public final void f(qp info) { postMessage(-4, info); }
        @Override public final void iz(qp info) { postMessage(2, info); }
        @Override public final void l(qp info) { postMessage(11, info); }
        @Override public final void nr(qp info) { postMessage(-3, info); }
        @Override public final void qp(qp info) { postMessage(4, info); }
        @Override public final void yo(qp info) { postMessage(-2, info); }
        @Override
        public final void b(qp info,
                            com.ss.android.socialbase.downloader.nr.b err) {
            // The error object is dropped, so listeners only learn status -1.
            postMessage(-1, info);
        }
    }
}
