/*
 * Declares a no-argument callback whose execute may be invoked from any thread.
 */
package app.callback;

import androidx.annotation.AnyThread;

public interface Callback {

    @AnyThread
    void execute();
}
