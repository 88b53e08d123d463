/*
 * Serves as a process-wide registry of static references that the download code reads, such as the
 * application context, the settings provider and various helpers and listeners. Fields are set
 * directly or through the init methods, and several getters install a default object the first
 * time they find a field null, so later calls return that same instance. getContext throws until
 * initContext has stored a context, and getDefaultSaveDir depends on both that context and the
 * settings JSON.
 */
package app.download;

import app.report.ReportSender;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import app.task.Logger;
import app.trackinfo.TrackInfoHelper;

import java.io.File;

import media.preload.AutomationTestHelper;

import org.json.JSONObject;

public final class AppGlobals {
  public static Context appContext;
  public static Logger logger;
  public static app.config.SettingsProvider settingsProvider;
  public static app.config.AppSettings appSettings;
  public static app.config.FileHelper fileHelper;
  public static app.config.DeviceHelper deviceHelper;
  public static app.callback.DownloadCallback downloadCallback;
  public static app.config.NetworkHelper networkHelper;
  public static app.config.SpeedHelper speedHelper;
  public static ReportSender reportSender;
  public static app.config.Notifier notifier;
  public static app.config.DownloadEventListener eventListener;
  public static TrackInfoHelper trackInfoHelper;
  public static AutomationTestHelper automationTestHelper;
  public static app.monitor.ExceptionHandler exceptionHandler;
  /**
   * Shared fallback that getSettings returns whenever there is no provider or the provider has no
   * settings, so every caller receives this one instance.
   */
  public static final JSONObject emptySettings = new JSONObject();

  @NonNull
  public static app.monitor.ExceptionHandler getExceptionHandler() {
    // A null handler is replaced by one whose handle ignores every throwable, so callers never
    // need a null check.
    if (exceptionHandler == null) {
      exceptionHandler = new app.monitor.ExceptionHandler() {
        @Override
        public final void handle(Throwable e, String message) {
        }
      };
    }

    return exceptionHandler;
  }

  @NonNull
  public static void initCache() {
    if (trackInfoHelper == null) {
      trackInfoHelper = new TrackInfoHelper();
    }

  }

  public static void initContext(Context context) {
    // Only the first non-null application context is kept and later calls change nothing; storing
    // the application context avoids holding on to an activity.
    if (appContext == null && context != null && context.getApplicationContext() != null) {
      appContext = context.getApplicationContext();
    }

  }

  @NonNull
  public static JSONObject getSettings() {
    return settingsProvider != null && settingsProvider.getSettings() != null ? settingsProvider.getSettings() :
      emptySettings;
  }

  public static String getDefaultSaveDir() {
    try {
      int targetSdkVersion = app.download.AppGlobals.getContext().getApplicationInfo().targetSdkVersion;
      // The shared-storage folder is used when the device runs below API 29, or when the target
      // SDK is 28 or lower, or is 29 with legacy storage. For example, an API 30 device with
      // target 28 takes this branch, while target 29 without legacy storage, or any target above
      // 29, takes the app-specific Downloads folder. Short-circuiting means
      // isExternalStorageLegacy is never called below API 29.
      if (Build.VERSION.SDK_INT < 29 || (targetSdkVersion != 29 || Environment.isExternalStorageLegacy()) && targetSdkVersion <= 29) {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + getSettings().optString("default_save_dir_name", "ByteDownload");
      } else {
        String path = app.download.AppGlobals.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        return path;
      }
    } catch (Throwable e) {
      // Any failure, such as getContext throwing before initContext or a null external files
      // directory, yields null instead of a path.
      return null;
    }
  }

  @NonNull
  public static void initRegistry() {
    if (reportSender == null) {
      reportSender = new ReportSender();
    }

  }

  @NonNull
  public static app.config.DownloadEventListener getEventListener() {
    if (eventListener == null) {
      eventListener = new app.defaults.DefaultEventListener();
    }

    return eventListener;
  }

  @NonNull
  public static app.config.Notifier getTaskListener() {
    if (notifier == null) {
      notifier = new app.defaults.DefaultNotifier();
    }

    return notifier;
  }

  @NonNull
  public static app.config.NetworkHelper getNetworkHelper() {
    if (networkHelper == null) {
      networkHelper = new app.defaults.DefaultNetworkHelper();
    }

    return networkHelper;
  }

  public static Context getContext() {
    if (appContext == null) {
      // Throws instead of returning null, so code that runs before initContext stops here.
      throw new IllegalArgumentException("Context is null");
    } else {
      return appContext;
    }
  }
}
