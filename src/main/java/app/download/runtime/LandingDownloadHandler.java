/*
 * Decides what a landing page download request does, based on whether DownloadModelStore already
 * knows the task id. A known task is resumed, or re-enqueued with its info and status when
 * reenqueue is set. An unknown task with a context and a download URL is first dispatched to the
 * DownloadManager. Then either a confirmation dialog is shown, whose LandingDialogClickListener
 * enqueues on confirm, or the enqueue runs at once through MarketUtils. execute returns the shown
 * Dialog, or null on every other path.
 */
package app.download.runtime;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import app.download.AppGlobals;
import app.download.model.AdDownloadInfo;
import app.download.api.DownloadInfo;
import app.download.api.DownloadListener;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.api.EmptyDownloadInfo;
import app.download.api.EmptyDownloadStatus;
import app.download.dialog.DialogModel;
import app.download.event.DownloadEventReporter;
import app.download.host.DialogInfo;
import app.config.Notifier;
import app.download.model.DownloadModelStore;
import app.download.ui.LandingDialogHelper;
import net.melnovio.MarketUtils;
import appmarket.AppUtils;

public final class LandingDownloadHandler {
    public final LinkCallback linkCallback;
    public final Context context;
    public final boolean skipDialog;
    public final DownloadTask downloadTask;
    public final DownloadInfo downloadInfo;
    public final DownloadStatus downloadStatus;
    public final DownloadListener downloadListener;
    public final int listenerId;
    public final boolean reenqueue;
    public final DialogInfo dialogInfo;

    public LandingDownloadHandler(LinkCallback linkCallback, Context context, String url, boolean skipDialog, DownloadTask downloadTask, DownloadInfo downloadInfo, DownloadStatus downloadStatus, DownloadListener downloadListener, int listenerId, DialogInfo dialogInfo) {
        this.linkCallback = linkCallback;
        this.context = context;
        this.skipDialog = skipDialog;
        this.downloadTask = downloadTask;
        this.downloadInfo = downloadInfo;
        this.downloadStatus = downloadStatus;
        this.downloadListener = downloadListener;
        this.listenerId = listenerId;
        // Always false from this constructor, so execute resumes a known task rather than
        // re-enqueueing it.
        this.reenqueue = false;
        this.dialogInfo = dialogInfo;
    }

    public final Object execute() {
        DialogInfo dialogInfo = this.dialogInfo;
        LinkCallback callback = this.linkCallback;
        DownloadTask task = this.downloadTask;
        long id = task.getId();
        DownloadModelStore store = DownloadModelStore.InstanceHolder.instance;
        DownloadTask storedTask = store.getTask(id);
        // A task counts as known when the store holds either its task or its model under the id.
        boolean known = storedTask != null || store.getModel(id) != null;
        DownloadInfo info = this.downloadInfo;
        DownloadStatus status = this.downloadStatus;
        if (known) {
            if (this.reenqueue) {
                long taskId = task.getId();
                DownloadTask existing = store.getTask(taskId);
                AdDownloadInfo model = store.getModel(taskId);
                // With no stored task, the model's task supplies the download URL for the enqueue.
                if (existing == null && model != null) {
                    existing = model.getTask();
                }
                if (existing != null) {
                    // Enqueueing needs real info and status. Null, or an EmptyDownloadInfo or
                    // EmptyDownloadStatus, falls back to resuming by id.
                    if (info != null && status != null && !(info instanceof EmptyDownloadInfo)
                            && !(status instanceof EmptyDownloadStatus)) {
                        info.onBind();
                        callback.downloadManager.enqueueTask(existing.getDownloadUrl(), taskId, 2, info, status);
                    } else {
                        callback.resumeDownload(taskId);
                    }
                }
            } else {
                callback.resumeDownload(task.getId());
            }
        } else {
            Context context = this.context;
            // A missing context or an empty download URL leaves an unknown task untouched, and
            // execute returns null.
            if (context != null && !TextUtils.isEmpty(task.getDownloadUrl())) {
                DownloadManager manager = callback.downloadManager;
                manager.dispatchDownload(context, this.listenerId, this.downloadListener, task);
                DownloadInfo boundInfo = AppUtils.firstNonNull(new DownloadInfo[]{info, LinkCallback.defaultDownloadInfo()});
                DownloadStatus boundStatus = AppUtils.firstNonNull(new DownloadStatus[]{status, LinkCallback.defaultDownloadStatus(false)});
                boundInfo.onBind();
                // The non-short-circuit | evaluates both sides. For example, with
                // disable_lp_dialog at 0 and skipDialog true, the dialog is still disabled.
                boolean dialogDisabled = AppGlobals.getSettings().optInt("disable_lp_dialog", 0) == 1 | this.skipDialog;
                // The dialog appears when it is not suppressed and the status is both visible and
                // approved by shouldShowDialog. When shown, enqueueing is left to the click
                // listener.
                if (boundStatus.isVisible() && LandingDialogHelper.shouldShowDialog(task) && !dialogDisabled) {
                    Notifier presenter = AppGlobals.getTaskListener();
                    DialogModel.Builder builder = new DialogModel.Builder(context);
                    builder.title = task.getTaskName();
                    // The dialog asks the user to confirm downloading the app, with confirm and
                    // cancel as its two buttons.
                    builder.message = "确认要下载此应用吗？";
                    builder.positiveText = "确认";
                    builder.negativeText = "取消";
                    builder.actionListener = new LandingDialogClickListener(callback, task, boundInfo, boundStatus);
                    builder.theme = 0;
                    // The Notifier from AppGlobals.getTaskListener presents the built DialogModel,
                    // and the Dialog it returns becomes execute's result.
                    Dialog dialog = presenter.show(new DialogModel(builder));
                    // The show event is reported with the bound info and status, the same objects
                    // the click listener receives.
                    DownloadEventReporter.reportLanding("landing_download_dialog_show", task, boundInfo, boundStatus);
                    return dialog;
                }
                String url = task.getDownloadUrl();
                long taskId = task.getId();
                // Without a dialog, the enqueue goes straight to MarketUtils, along with
                // dialogInfo.
                MarketUtils.execute(new DownloadEnqueueRunnable(manager, url, taskId, boundInfo, boundStatus, dialogInfo));
            }
        }
        // Resume, re-enqueue, direct enqueue and skipped requests all end here with null.
        return null;
    }
}
