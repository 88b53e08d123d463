// Stand-in for an ad-config type of the mediation SDK (com.bytedance.msdk.api.b.iz), which no
// registry here serves. The project only passes it on to the SDK's init.
package com.bytedance.msdk.api.b;

public class iz {}
