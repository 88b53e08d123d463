// Stand-in for the ad SDK's thread class (com.bytedance.sdk.component.thread.executor.SdkThread), which
// no registry here serves: a plain Thread in a group, with a name and a stack size.
package com.bytedance.sdk.component.thread.executor;

public class SdkThread extends Thread {
    public SdkThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }
}
