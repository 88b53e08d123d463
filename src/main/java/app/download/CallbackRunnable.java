/*
 * Runnable that, when run, calls b() on the snapshot it was given at construction.
 */
package app.download;

public final class CallbackRunnable implements Runnable {
    public final DownloadHandler.TaskSnapshot target;

    public CallbackRunnable(DownloadHandler.TaskSnapshot target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.b();
    }
}
