/*
 * Wraps one string as a PriorityTask whose run() hands it to StorageManager's LogCache.
 */
package collector;

import com.bytedance.thread.priority.PriorityTask;

import cache.LogCache;
import storage.StorageManager;

/**
 * Puts one log line into the crash module's log cache; before the cache is installed the line has
 * nowhere to go and is dropped.
 */
public final class StringTask extends PriorityTask {

    public final String content;

    public StringTask(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        // The cache is looked up when the task runs, not when it is created, so a cache installed
        // in between is used.
        LogCache cache = StorageManager.getInstance().cache;
        if (cache != null) {
            cache.add(content);
        }
    }
}
