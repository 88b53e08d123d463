/*
 * Holds a listener function as a final field that is set once in the constructor.
 */
package app.json;

import com.bytedance.applog.aggregation.OooO0o_2;
import com.bytedance.bdtracker.l2;

import kotlin.jvm.functions.Function1;

public final class ListenerWrapper
implements OooO0o_2 {
    public final Function1 listener;

    public ListenerWrapper(l2 listenerFunction) {
        // The argument is stored as a Function1, so l2 has to be assignable to it.
        this.listener = listenerFunction;
    }
}
