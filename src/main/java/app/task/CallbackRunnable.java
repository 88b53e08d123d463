/*
 * Delivers a status code to a reporter's callback chain. When the owner's callback is present, run
 * hands the code to its forwardIndex; when it is null, nothing happens.
 */
package app.task;

public final class CallbackRunnable implements Runnable {

    public final NetworkReporter owner;
    public final int code;

    public CallbackRunnable(NetworkReporter owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        TaskMarker callback = owner.callback;
        if (callback != null) {
            ((ReportTask) callback).forwardIndex(code);
        }
    }
}
