// Stand-in for a listener function type of the RangersAppLog SDK (com.bytedance.bdtracker.l2, as the
// code names it), which no registry here serves: a one-argument function.
package com.bytedance.bdtracker;

import kotlin.jvm.functions.Function1;

public interface l2 extends Function1<Object, Object> {
}
