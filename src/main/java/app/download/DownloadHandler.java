/*
 * Drives one download from its ad task to the downloader and back. Setters supply the task, info,
 * status and listeners. start binds to an existing download for the task's URL and save path; on
 * the go-ahead path, begin asks the downloader for a new one. resume and the pause path let a
 * bound download go on. Each time the handler binds or resumes, forwarder is handed to the
 * downloader's listen for the download's id. Registrations in the model store keyed by adId let
 * other code find this ad's task, info and status.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.l;
import com.ss.android.socialbase.downloader.l.qp;

import app.download.api.DownloadInfo;
import app.download.api.DownloadListener;
import app.download.api.DownloadStatus;
import app.download.host.DialogInfo;
import app.download.model.AdDownloadInfo;
import app.download.model.DownloadModelStore;
import appmarket.AppUtils;
import appmarket.MessageSender;
import downloadmodel.DownloadModel;

import java.io.File;

/**
 * The handler of one download (one URL key): it holds the ad's task and the listeners, starts,
 * resumes and restarts the download with the downloader, and turns the downloader's callbacks into
 * status handling and listener calls on the main thread (through its DownloadTask).
 */
public final class DownloadHandler extends DownloadConfig implements DownloadTaskManager, DownloadConfig.Callback {
    /**
     * getDownloader must set this before start, setPaused, cancelAll or b, since every downloader
     * call passes it.
     */
    public Context context;
    /**
     * Null until start finds an existing download or begin creates one. Each id-based downloader
     * call passes its l().
     */
    public qp downloadInfo;
    public final DownloadTask statusHandler = new DownloadTask(this);
    public app.download.api.DownloadTask task;
    public DownloadInfo info;
    public DownloadStatus status;
    public app.download.host.Callback callback;
    public DialogInfo dialogInfo;
    /** How the download was asked for; 2 is a landing-page download. */
    public int requestCode;
    /** The key that the task registry keeps this handler under. */
    public String url;
    public long adId;
    /**
     * A single model object serves every getInfo call, so all callers share one instance that is
     * refreshed in place.
     */
    private final DownloadModel model = new DownloadModel();
    /**
     * One forwarder per handler, so repeated listen calls always register the same object.
     */
    private final DownloadTask.MessageForwarder forwarder = new DownloadTask.MessageForwarder(new MessageSender(statusHandler));
    /**
     * runStartBytes and runStartTime are the baseline that getSpeed measures from. begin sets them
     * to zero and the current time; resume sets them to the current a() and the current time.
     */
    private long runStartBytes;
    private long runStartTime;

    /** Binds the handler to the application context of context. */
    @Override
    public DownloadHandler getDownloader(Context context) {
        // Keeping the application context means the handler holds no activity. The given context
        // is used only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    /** Points the handler at the ad with this id. */
    @Override
    public DownloadHandler getTask(long adId) {
        this.adId = adId;
        statusHandler.setAdId(adId);
        return this;
    }

    @Override
    public boolean hasTask(int downloadId) {
        // False while no download is bound, whatever the id.
        return downloadInfo != null && downloadInfo.l() == downloadId;
    }

    /** Whether the download has finished, so its file is ready to install. */
    @Override
    public boolean isReady() {
        // Only the yk() value -3 counts, and the result is false while no download is bound.
        return downloadInfo != null && downloadInfo.yk() == -3;
    }

    /** Bytes per second since the download last started or resumed. */
    @Override
    public long getSpeed() {
        // Example: a() went from 1000 at resume to 5000 after 2000 ms, giving 4000 × 1000 / 2000 =
        // 2000. Multiplying before dividing keeps integer precision. The elapsed check avoids
        // dividing by zero within the same millisecond.
        long elapsed = System.currentTimeMillis() - runStartTime;
        if (downloadInfo == null || elapsed <= 0) {
            return 0L;
        }
        return (downloadInfo.a() - runStartBytes) * 1000L / elapsed;
    }

    @Override
    public void setPaused(boolean paused) {
        // With no bound download, neither pausing nor unpausing does anything.
        if (downloadInfo == null) {
            return;
        }
        if (paused) {
            l.iz(context).pause(downloadInfo.l());
        } else {
            // Unpausing goes through resume, which resets the speed baseline and registers the
            // forwarder again.
            resume();
        }
    }

    /**
     * Cancels the download, deleting its file, and drops the listeners. A download reserved for
     * wifi reports its delete first.
     */
    @Override
    public void cancelAll() {
        if (downloadInfo != null) {
            HandlerDeleteAction delete = new HandlerDeleteAction(this);
            (downloadInfo.vr() ? new ReserveWifiDeleteCallback(DownloadModelStore.InstanceHolder.instance.findModel(downloadInfo), delete) : delete).delete();
        }
        // Listeners are dropped even when no download was bound.
        listenerMap.clear();
    }

    /**
     * Starts the download, or resumes it; with force a failed or cancelled one starts again. An
     * installed app is opened instead, and downloaded only when it can't be (action 5).
     */
    @Override
    public void b(boolean force) {
        if (AppUtils.isInstalled(task)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(task.getPackageName());
            if (launch != null) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context is the application context,
                // not an activity.
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // The launch outcome goes to DownloadActionHandler with action 5. It is true only when
            // a launch intent was found and started.
            new DownloadActionHandler(new PendingTaskRegistry(), this, 5, task).onResult(launch != null);
            return;
        }
        // force becomes restart. This path is not a user click, so listeners don't get
        // onDownloadStart here.
        startDownload(force, false);
    }

    public void setListener(int id, DownloadListener listener) {
        // Replaces every entry, including soft or weak references added elsewhere. A null listener
        // leaves the map empty.
        listenerMap.clear();
        addListener(id, listener);
    }

    public void addListener(int id, DownloadListener listener) {
        if (listener != null) {
            // A listener under an existing id replaces the old one. Null is skipped because
            // ConcurrentHashMap rejects null values.
            listenerMap.put(id, listener);
        }
    }

    /** Takes the ad's task and registers it with the model store under the ad's id. */
    public void setTask(app.download.api.DownloadTask task) {
        this.task = task;
        if (task != null) {
            DownloadModelStore.InstanceHolder.instance.addTask(task);
            // This sets adId from the task's id, and setInfo and setStatus key their store entries
            // on adId. Calling setTask first therefore keeps all three under the same id.
            getTask(task.getId());
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Takes the ad's info and registers it with the model store under the ad's id. */
    public void setInfo(DownloadInfo info) {
        this.info = info;
        if (info != null) {
            // Keyed by the current adId. Called before setTask, this stores under the previous id,
            // which starts at 0.
            DownloadModelStore.InstanceHolder.instance.handlers.put(adId, info);
            statusHandler.setAdId(adId);
        }
    }

    /** Takes the ad's status and registers it with the model store under the ad's id. */
    public void setStatus(DownloadStatus status) {
        this.status = status;
        if (status != null) {
            // The same adId ordering as setInfo applies here.
            DownloadModelStore.InstanceHolder.instance.actions.put(adId, status);
            statusHandler.setAdId(adId);
        }
    }

    public void setCallback(app.download.host.Callback callback) {
        this.callback = callback;
    }

    public void setDialogInfo(DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Binds the task's download: a paused, failed or cancelled one goes on; a running or finished
     * one shows the listeners where it is. A new URL waits for the user's go-ahead (startDownload).
     * A task without a URL does nothing.
     */
    public void start() {
        start(false);
    }

    private void start(boolean goAhead) {
        // A missing task or URL is a silent no-op: nothing is bound or started.
        if (task == null || TextUtils.isEmpty(task.getDownloadUrl())) {
            return;
        }
        if (downloadInfo == null) {
            // The lookup by URL and save path runs only while nothing is bound; later calls reuse
            // the bound record.
            downloadInfo = l.iz(context).iz(task.getDownloadUrl(), task.getSavePath());
        }
        if (downloadInfo == null) {
            // With no existing download, a new one begins only on the go-ahead path (startDownload
            // calling start(true)). Plain start() stops here.
            if (goAhead) {
                begin();
            }
            return;
        }
        // The forwarder is registered before the state check, so a download that is already
        // running also reports to this handler.
        l.iz(context).listen(downloadInfo.l(), forwarder);
        int state = downloadInfo.yk();
        // yk() values -2, -1 and -4 are resumed. Any other value only pushes the current record,
        // the refreshed model and the listeners to statusHandler, with false as the last argument.
        if (state == -2 || state == -1 || state == -4) {
            resume();
        } else {
            statusHandler.notifyListeners(downloadInfo, getInfo(), DownloadTask.collectListeners(listenerMap), false);
        }
    }

    /**
     * Goes on with the downloader's download downloadId (as after a pause), asked for as
     * requestCode.
     */
    public void startDownload(int downloadId, int requestCode) {
        this.requestCode = requestCode;
        // An id the downloader doesn't know leaves the bound download unchanged; only requestCode
        // has been updated.
        qp found = l.iz(context).am(downloadId);
        if (found != null) {
            downloadInfo = found;
            resume();
        }
    }

    /**
     * Starts the download, or resumes a paused one (see PauseCallback); restart also starts a
     * failed or cancelled one again. After a user's click the listeners first hear onDownloadStart.
     */
    public void startDownload(boolean restart, boolean userClick) {
        if (userClick && task != null) {
            // This fires before anything is bound or checked, so listeners hear onDownloadStart
            // even when the download then does nothing.
            for (DownloadListener listener : DownloadTask.collectListeners(listenerMap)) {
                listener.onDownloadStart(task, status);
            }
        }
        if (downloadInfo == null) {
            // With nothing bound yet, start(true) looks for an existing download and begins a new
            // one if there is none.
            start(true);
            return;
        }
        int state = downloadInfo.yk();
        if (state == -2) {
            AdDownloadInfo model = DownloadModelStore.InstanceHolder.instance.findModel(downloadInfo);
            // For -2, PauseCallback decides how to go on, using the id, the vr() flag, the store's
            // model and requestCode. restart is not consulted on this path.
            new PauseCallback(this, downloadInfo.l(), downloadInfo.vr(), model, requestCode).onConfirmed(model);
        } else if (restart && (state == -1 || state == -4)) {
            resume();
        }
    }

    /** The market could not take the download (opened false): the app downloads it itself. */
    public void fallbackForAction4(boolean opened) {
        if (!opened) {
            // Both fallbacks count as a user click, so listeners hear onDownloadStart before the
            // app downloads.
            startDownload(false, true);
        }
    }

    /** The deep link could not open the app (opened false): the app downloads it instead. */
    public void fallbackForAction5(boolean opened) {
        if (!opened) {
            startDownload(false, true);
        }
    }

    @Override
    public DownloadModel getInfo() {
        if (downloadInfo != null) {
            // The model is refreshed in place. With no bound download it keeps its last values,
            // which start as those of a new DownloadModel.
            model.update(downloadInfo);
        }
        return model;
    }

    /** The storage permission was refused: the download stays not begun. */
    @Override
    public void onError(String reason) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Begins a new download. Where the save directory can't be written (the storage permission
     * refused) the user is told instead (StorageDeniedCallback).
     */
    private void begin() {
        String dir = TextUtils.isEmpty(task.getSavePath()) ? AppGlobals.getDefaultSaveDir() : task.getSavePath();
        // mkdirs returns false for a directory that already exists, so canWrite decides in that
        // case. A null default directory skips the check entirely.
        if (dir != null && !new File(dir).mkdirs() && !new File(dir).canWrite()) {
            // The denial is reported through StorageDeniedCallback, and no download is requested.
            new StorageDeniedCallback(statusHandler, this).onError("storage denied");
            return;
        }
        qp request = new qp();
        request.url = task.getDownloadUrl();
        request.savePath = task.getSavePath();
        request.name = task.getFileName();
        request.headers = task.getHeaders();
        request.logExtra = task.o();
        // The ad id is embedded as JSON; adId 42 gives {"extra":42}.
        request.extra = "{\"extra\":" + adId + "}";
        DownloadOwner owner = new DownloadOwner();
        // A new download has nothing yet, so the speed baseline starts at zero bytes.
        runStartBytes = 0L;
        runStartTime = System.currentTimeMillis();
        // A fresh DownloadOwner is wired in through ContentLengthListener, with an OwnerCallback
        // carrying this adId, the request and the task. The returned record becomes the bound
        // download.
        downloadInfo = l.iz(context).start(request, forwarder,
                new ContentLengthListener(owner, new DownloadOwner.OwnerCallback(owner, adId, request, task, null)));
    }

    private void resume() {
        // Every caller checks for a bound download first, which this needs. Taking the baseline
        // here means getSpeed measures only this run; a download resumed at a() 4000 counts growth
        // from 4000.
        runStartBytes = downloadInfo.a();
        runStartTime = System.currentTimeMillis();
        l.iz(context).listen(downloadInfo.l(), forwarder);
        l.iz(context).resume(downloadInfo.l());
    }

    /**
     * A step of the download that can be posted (see CallbackRunnable).
     */
    public interface TaskSnapshot {
        void b();
    }

    /**
     * A callback that the downloader's header listener carries (see DownloadOwner.OwnerCallback).
     */
    public interface ProgressCallback {
    }

    /**
     * The outcome of asking the market for a compliant download URL.
     */
    public interface Callback {
        void onSuccess(String url);

        void onFailure();
    }
}
