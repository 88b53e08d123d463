// Stand-in for the Kuaishou ad SDK's splash monitoring record
// (com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo), which no registry here serves:
// it holds the splash's status.
package com.kwad.components.ad.splashscreen.monitor;

public class SplashMonitorInfo {
    private int status;

    public SplashMonitorInfo setStatus(int status) {
        this.status = status;
        return this;
    }
}
