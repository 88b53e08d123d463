/*
 * Holds a map of pending runnables keyed by task id. The static notifyCompletion reports every
 * completion, and only on success does it also make sure the shared ReportSender exists through
 * AppGlobals.initRegistry.
 */
package app.download;

import java.util.concurrent.ConcurrentHashMap;

import app.download.event.DownloadEventReporter;

public final class PendingTaskRegistry {
  public static volatile PendingTaskRegistry instance;
  public ConcurrentHashMap<Long, Runnable> pendingTasks = null;

  public PendingTaskRegistry() { pendingTasks = new ConcurrentHashMap<>(); }

  public static void notifyCompletion(long taskId, boolean success, int reason) {
    DownloadEventReporter.reportCompletion(taskId, success, reason);
    if (success) AppGlobals.initRegistry();
  }
}
