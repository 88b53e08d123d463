/*
 * Drives the whole app from its launcher activity through the splash, each main tab and a drama
 * page, saving a picture at each step. screen() draws the activity window, plus any showing dialog
 * on top, into one bitmap saved as a numbered PNG, then prints the visible texts. closeAds()
 * repeats this for each ad dialog until none is showing or one has nothing to close it. The main
 * looper only moves when idle() is called, so every click is followed by an idle before the next
 * screen is read. The ad option server runs for the whole walk and is stopped in finally even when
 * a step fails.
 */
package com.rallevik.playsbyfancheng

import adoption.AdOptionServer
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rallevik.playsbyfancheng.app.MyApplication
import com.rallevik.playsbyfancheng.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric and walks
 * the screens that a user meets in turn, clicking as a user would. Each screen's texts are printed
 * and its picture saved in target/screens/. The ad options come from stubs/adoption/ad_options.json.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class AppStart {
    private val dir = File("target/screens").apply { mkdirs() }
    /**
     * Grows by one per saved picture and gives the file names their order prefix, such as 01 and
     * 02.
     */
    private var count = 0

    /**
     * Runs the main looper's due work and moves its clock on by the given seconds. Zero runs only
     * what is already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        // A text counts only when it is shown and some of it is on screen, so hidden or
        // scrolled-out views are left out. Line breaks are flattened so each text prints on one
        // line.
        if (v.isShown && v.getGlobalVisibleRect(Rect()) && v is TextView && v.text.isNotBlank()) out += v.text.toString().replace('\n', ' ')
        if (v is ViewGroup) (0 until v.childCount).forEach { texts(v.getChildAt(it), out) }
        return out
    }

    /** Prints and saves what the activity shows, with the dialog on top when one is showing. */
    private fun screen(name: String, activity: Activity, dialog: Dialog? = null) {
        val root = activity.window.decorView
        // Before layout a view can measure 0 by 0, and createBitmap rejects zero sizes, so each
        // side is at least 1.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        var shown = texts(root)
        if (dialog != null && dialog.isShowing) {
            val top = dialog.window!!.decorView
            canvas.save()
            // The dialog is drawn centred over the window. The offset is clamped at 0, so a dialog
            // larger than the window starts at the top-left. For example, a 360-wide window and a
            // 300-wide dialog give an x offset of 30.
            canvas.translate(((root.width - top.width) / 2f).coerceAtLeast(0f), ((root.height - top.height) / 2f).coerceAtLeast(0f))
            top.draw(canvas)
            canvas.restore()
            // While a dialog shows, only its texts are printed, because the activity beneath is
            // covered.
            shown = texts(top)
        }
        // For example, the third picture named "splash" is saved as 03-splash.png.
        val file = File(dir, "%02d-%s.png".format(++count, name))
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (${file.path})")
        println("   " + shown.joinToString(" | "))
    }

    /**
     * Only the newest dialog is looked at, and only while it is still showing. An older dialog
     * left open beneath it is not found.
     */
    private fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun clickText(root: View, text: String): Boolean {
        // Matches the whole text exactly and, unlike texts(), does not check visibility.
        if (root is TextView && root.text.toString() == text) return root.performClick()
        if (root is ViewGroup) (0 until root.childCount).forEach { if (clickText(root.getChildAt(it), text)) return true }
        return false
    }

    /** Shows and closes each ad that covers the page, as a user does. */
    private fun closeAds(name: String, activity: Activity) {
        while (true) {
            // Each pass handles the newest showing dialog. The loop ends when none is showing, or
            // when the dialog has no "关闭" (close) text to press, so an ad that cannot be closed
            // does not loop forever.
            val ad = openDialog() ?: return
            screen("$name-ad", activity, ad)
            if (!clickText(ad.window!!.decorView, "关闭")) return
            idle()
        }
    }

    private fun clickFirstItem(root: View): Boolean {
        // Only a shown RecyclerView with a BaseQuickAdapter and at least one laid-out child
        // qualifies, and its first child is clicked. The search is depth-first, so the first such
        // list in view order wins.
        if (root is androidx.recyclerview.widget.RecyclerView && root.adapter is com.chad.library.adapter.base.BaseQuickAdapter<*, *> && root.isShown && root.childCount > 0) return root.getChildAt(0).performClick()
        if (root is ViewGroup) (0 until root.childCount).forEach { if (clickFirstItem(root.getChildAt(it))) return true }
        return false
    }

    @Test
    fun start() {
        val server = AdOptionServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // The activity class is read from the manifest's launch intent, so the walk follows
            // whichever activity the manifest marks as launcher.
            val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
            idle()
            screen("splash-privacy", splash, openDialog())
            // Presses "同意" (agree) on the privacy dialog if one is showing.
            openDialog()?.let { clickText(it.window!!.decorView, "同意") }
            val vm = (app as MyApplication).appViewModel
            val end = System.currentTimeMillis() + 5000
            // Polls for up to five seconds of real time, running the looper between checks so that
            // posted results can be delivered.
            while (vm.adOptionsReady.value != true && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
            idle(1)
            screen("splash", splash, openDialog())
            // Moves the looper clock on ten seconds so the splash goes on to start its next
            // activity, which is read from the shadow next.
            idle(10)
            // Stops the walk with a message if the splash started nothing.
            val next: Intent = shadowOf(splash).nextStartedActivity ?: error("the splash opened no page")
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            idle()
            closeAds("main", main)
            val tabs = main.binding.ctlTab
            for (i in 0 until tabs.tabCount) {
                val title = tabs.getTitleView(i)
                (title.parent.parent as View).performClick()
                idle(1)
                closeAds("tab-${title.text}", main)
                screen("tab-${title.text}", main)
            }
            // The theatre's first hot drama, as a user taps it, opens the drama's page.
            (tabs.getTitleView(tabs.tabCount - 3).parent.parent as View).performClick()
            idle(1)
            clickFirstItem(main.window.decorView)
            // If tapping the item started no activity, no detail picture is saved and the walk
            // still ends normally.
            shadowOf(main).nextStartedActivity?.let { detail ->
                val page = Robolectric.buildActivity(Class.forName(detail.component!!.className).asSubclass(Activity::class.java), detail).setup().get()
                idle(1)
                screen("drama-detail", page, openDialog())
            }
        } finally {
            AdOptionServer.stop(server)
        }
    }
}
