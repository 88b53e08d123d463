// Stand-in for an event-aggregation listener type of the RangersAppLog SDK
// (com.bytedance.applog.aggregation.OooO0o_2, as the code names it), which no registry here serves.
// The project's code implements it and calls nothing on it.
package com.bytedance.applog.aggregation;

public interface OooO0o_2 {
}
