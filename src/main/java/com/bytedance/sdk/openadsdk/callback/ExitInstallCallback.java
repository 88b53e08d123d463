/*
 * Forwards an exit-install event from a SparseArray bundle to an ExitInstallListener. apply casts
 * its argument and calls dispatchExitInstall, which calls onExitInstall only when the action id
 * under key -99999987 is 223101. It returns null in every case.
 */
package com.bytedance.sdk.openadsdk.callback;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;

import java.util.function.Function;

import valueset.ValueSetBuilder;

public class ExitInstallCallback implements Function {

    private final ExitInstallListener listener;

    public ExitInstallCallback(ExitInstallListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatchExitInstall((SparseArray<Object>) o);
    }

    public Object dispatchExitInstall(SparseArray<Object> array) {
        // With no listener the bundle is ignored entirely.
        if (listener == null) { return null; }

        // 事件分发
        ValueSetBuilder.ArrayValueSet values = new ValueSetBuilder(array).build();
        // No payload keys are read; the bundle is consulted only for its action id, and an absent
        // id becomes 0, which matches no case.
        final int actionId = values.intValue(
                -99999987,
                0);

        switch (actionId) {
            case 223101:
                listener.onExitInstall();
                break;
        }
        return null;
    }

}
