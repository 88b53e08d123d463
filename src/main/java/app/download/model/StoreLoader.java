/*
 * Loads saved records into the store's models once, checking loaded before and after locking on
 * the DownloadModelStore class; putAll overwrites in-memory records that share a key.
 */
package app.download.model;

/**
 * 异步加载存储的下载事件数据
 */
public final class StoreLoader implements Runnable {
    public final DownloadModelStore store;

    public StoreLoader(DownloadModelStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        if (store.loaded) {
            return;
        }
        synchronized (DownloadModelStore.class) {
            if (!store.loaded) {
                store.models.putAll(DownloadEventStore.loadAllModels());
                store.loaded = true;
            }
        }
    }
}
