// Stand-in for Kuaishou's splash monitor record (com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo),
// which no registry here serves: setStatus keeps the status and returns the record.
package com.kwad.components.ad.splashscreen.monitor;

public class SplashMonitorInfo {
    private int status;

    public SplashMonitorInfo setStatus(int status) {
        this.status = status;
        return this;
    }
}
