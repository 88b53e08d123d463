// Stand-in for a capabilities type of the mediation SDK (com.bytedance.msdk.core.vt.vt), which no
// registry here serves. The project only passes it on to the SDK's init.
package com.bytedance.msdk.core.vt;

public class vt {}
