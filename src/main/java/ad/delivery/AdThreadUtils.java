/*
 * Runs work off and on the Android main thread and keeps a sampled debug string. submitTask and
 * runInBackground share one lazily created executor, so submitted callables and runnables run one
 * at a time in the order they arrive. runOnMainThread posts to the UI looper. saveGdtSample writes
 * to shared preferences.
 */
package ad.delivery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdThreadUtils {

    /**
     * Both submitting methods create this on first use while holding the class lock, so only one
     * executor is ever built by them.
     */
    public static volatile ThreadPoolExecutor executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static synchronized <T> Future<T> submitTask(Callable<T> callable) {
        if (executor == null) {
            // One core and one maximum thread, with an unbounded queue, means tasks are never
            // rejected for space; extra ones wait.
            executor = new ThreadPoolExecutor(/* corePoolSize */ 1, /* maximumPoolSize */ 1,
                    /* keepAliveTime */ 30, TimeUnit.SECONDS, /* workQueue */ new LinkedBlockingQueue<Runnable>());
        }
        return executor.submit(callable);
    }

    public static void saveGdtSample(Context context, String sample) {
        if (context == null) { return; }
        // Only about one call in twenty is stored.
        if (random.nextInt(100) < 5) {
            try {
                // Each stored sample overwrites the previous value under the same key.
                context.getSharedPreferences("cb_test", 0).edit().putString("gdt", sample).apply();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static synchronized void runInBackground(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(/* corePoolSize */ 1, /* maximumPoolSize */ 1,
                    /* keepAliveTime */ 30, TimeUnit.SECONDS, /* workQueue */ new LinkedBlockingQueue<Runnable>());
        }
        executor.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // Returns at once; the runnable runs later on the UI thread.
        mainHandler.post(runnable);
    }

}
