// Stand-in for the event types of the lightweight crash module embedded in ByteDance's SDKs
// (com.bytedance.b.iz.qp, as the code names it), which no registry here serves.
package com.bytedance.b.iz;

public enum qp {
    JAVA, ANR, CUSTOM_JAVA, NATIVE, LAUNCH
}
