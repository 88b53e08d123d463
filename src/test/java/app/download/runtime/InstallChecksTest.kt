/*
 * Covers what happens around installation. InstallFileCleaner deletes a saved apk when
 * delete_file_after_install is set. A full path runs from an ad click through download to a
 * package-added broadcast seen by InstallFinishMonitor. Further tests cover LowSpaceInstallTask
 * reporting or unregistering, InstallHijackReporter, and listener notification plus CacheRunnable
 * on DownloadTaskManager. Apps are installed through Robolectric's package manager shadow, so code
 * that queries installed packages finds them. Listeners added to shared singletons are cleared
 * afterwards.
 */
package app.download.runtime

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import app.adtask.AdDownloadTask
import app.download.AppGlobals
import app.download.DownloadHandler
import app.download.DownloadTestSupport
import app.download.FileServer
import app.download.RecordingListener
import app.download.api.EmptyDownloadInfo
import app.download.api.EmptyDownloadStatus
import app.download.DownloadTaskManager as HandlerType
import app.download.file.InstallFileCleaner
import app.download.listener.EventListener
import app.download.model.AdDownloadInfo
import app.download.model.DownloadModelStore
import com.ss.android.downloadlib.AdDownloadClick
import com.ss.android.socialbase.downloader.b.b
import com.ss.android.socialbase.downloader.l.qp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.ref.SoftReference

/** Install-time checks, the listener bus and the URL-keyed action. */
@RunWith(RobolectricTestRunner::class)
class InstallChecksTest : DownloadTestSupport() {

    /**
     * Registers a package and its label in the shadow package manager. The label matters to
     * InstallHijackReporter, which pairs apps by name.
     */
    private fun install(pkg: String, label: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })

    @Test
    fun theApkIsDeletedAfterInstallOnlyWhenTheSettingSaysSo() {
        val dir = File(app.filesDir, "dl").apply { mkdirs() }
        // savePath plus name locate the file that the cleaner deletes.
        val info = qp().apply { id = 601; savePath = dir.path; name = "x.apk" }
        val apk = File(dir, "x.apk").apply { writeText("apk") }
        // Without the setting, this call leaves the file in place.
        InstallFileCleaner.deleteApkAfterInstall(info)
        assertTrue(apk.exists())
        settings("delete_file_after_install" to 1)
        InstallFileCleaner.deleteApkAfterInstall(info)
        assertFalse(apk.exists())
    }

    @Test
    fun aCleanDownloadFromTheAdsButtonIsSeenInstalledAndItsApkDeleted() {
        // disable_lp_dialog lets the click start the download without a confirmation dialog.
        settings("delete_file_after_install" to 1, "disable_lp_dialog" to 1)
        val heard = mutableListOf<String>()
        // Records every message the task manager sends, to show that install_finish arrives
        // exactly once.
        DownloadTaskManager.getInstance().addListener { _, msg -> heard += msg }
        val listener = RecordingListener()
        FileServer(ByteArray(3000)).use { server ->
            val task = AdDownloadTask(604, server.url("installed.apk"), "Installed", "com.example.installed", "le")
            AdDownloadClick.onClick(app, 1, listener, task, EmptyDownloadInfo(), EmptyDownloadStatus(), null)
            waitFor { "finished" in listener.calls }
        }
        // The downloaded apk stays on disk until the install is seen.
        val apk = File(AppGlobals.getDefaultSaveDir(), "installed.apk")
        assertTrue(apk.exists())
        install("com.example.installed", "Installed")
        // the monitor watches the app it started in: a new one watches this test's app
        InstallFinishMonitor::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // This must run before the broadcast so the new monitor is registered to receive it.
        InstallFinishMonitor.getInstance()
        // The package URI names the downloaded task's package.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.installed")))
        waitFor { "installed" in listener.calls }
        // The event log and the apk delete run on the worker, so it is drained before the checks.
        drainWorker()
        assertTrue("install_finish" in tags())
        assertFalse(apk.exists())
        assertEquals(listOf("install_finish"), heard)
        // listeners belong to the singleton task manager, so clearing them keeps this recorder out
        // of later tests.
        DownloadTaskManager.getInstance().listeners.clear()
    }

    @Test
    fun tooLittleSpaceForAnUninstalledAppIsReportedAndAnInstalledOneUnregisters() {
        val model = AdDownloadInfo(602, 602, 0, "com.example.space", "Space", "le", "s.apk")
        // With the package not installed, iz logs clean_space_install with install_no_enough_space
        // as its params.
        LowSpaceInstallTask(model, 500, 1000, 600.0, qp().apply { id = 602 }).iz()
        assertEquals("install_no_enough_space",
            event("clean_space_install").getJSONObject("data").getString("clean_space_install_params"))

        // Once the package is installed, iz removes the task from the b.b() callback list it was
        // added to.
        install("com.example.space", "Space")
        val task = LowSpaceInstallTask(model, 500, 1000, 600.0, qp().apply { id = 602 })
        b.b().callbacks.add(task)
        task.iz()
        assertFalse(task in b.b().callbacks)
    }

    @Test
    fun anotherAppUnderTheAdsNameIsReportedAsAMayHijackOnce() {
        // The model's app name is Hijacked under package com.example.real, and a different package
        // with the same label is what gets reported.
        DownloadModelStore.InstanceHolder.instance.addModel(AdDownloadInfo(603, 603, 0, "com.example.real", "Hijacked", "le", "h.apk"))
        install("com.example.other", "Hijacked")
        // run names the other installed package whose label matches in installed_pkg_name.
        InstallHijackReporter(603).run()
        assertEquals("com.example.other",
            event("install_finish_may_hijack").getJSONObject("data").getString("installed_pkg_name"))
        // A second run for the same ad id logs nothing, so the report goes out once per ad id.
        events.clear()
        InstallHijackReporter(603).run()
        assertTrue(events.isEmpty())
    }

    @Test
    fun eventsReachDirectAndSoftHeldListenersAndAUrlKeyedActionItsHandler() {
        val heard = mutableListOf<String>()
        val direct = EventListener { _, msg -> heard += "direct $msg" }
        val soft = EventListener { _, msg -> heard += "soft $msg" }
        val manager = DownloadTaskManager.getInstance()
        // listeners may hold a listener directly or wrapped in a SoftReference. Both are called,
        // in list order.
        manager.listeners.addAll(listOf(direct, SoftReference(soft)))
        ListenerEventNotifier(manager, qp(), "done").run()
        // The list is cleared right after the run so the shared manager keeps none of these
        // listeners.
        manager.listeners.clear()
        assertEquals(listOf("direct done", "soft done"), heard)

        var forced: Boolean? = null
        // Delegates everything to a real DownloadHandler but overrides b to capture the force flag
        // that CacheRunnable passes.
        val handler = object : HandlerType by DownloadHandler() {
            override fun b(force: Boolean) { forced = force }
        }
        // Registering under the exact URL lets CacheRunnable find this handler by key.
        manager.taskMap["http://127.0.0.1:1/cache.apk"] = handler
        // The true argument reaches the handler's b unchanged.
        CacheRunnable(DownloadManager.getInstance(app), "http://127.0.0.1:1/cache.apk", true).run()
        assertEquals(true, forced)
    }
}
