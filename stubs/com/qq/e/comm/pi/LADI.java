// Stand-in for the GDT (Tencent) ad SDK's ad-data interface (com.qq.e.comm.pi.LADI), which no registry
// here serves.
package com.qq.e.comm.pi;

public interface LADI {
    boolean isValid();
}
