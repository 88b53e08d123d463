package app.download;

import android.content.Context;

/** Download task manager: query, pause and cancel download tasks. */
public interface DownloadTaskManager {
  DownloadHandler getTask(long taskId);

  /**
   * Takes an int id, while getTask takes a long.
   */
  boolean hasTask(int taskId);

  DownloadHandler getDownloader(Context context);

  boolean isReady();

  long getSpeed();

  void setPaused(boolean paused);

  void cancelAll();

  /** Runs the download's start; force also restarts a failed or cancelled one. */
  void b(boolean force);
}
