// Stand-in for an extra-config type of the mediation SDK (com.bytedance.msdk.iz.qp), which no
// registry here serves. The project only passes it on to the SDK's init.
package com.bytedance.msdk.iz;

public class qp {}
