// Stand-in for a config type of the mediation SDK (com.bytedance.msdk.nr.yo), which no registry
// here serves. The project only passes it on to the SDK's init.
package com.bytedance.msdk.nr;

public class yo {}
