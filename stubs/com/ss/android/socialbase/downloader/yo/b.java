// Stand-in for the download listener of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.yo.b), which no registry here serves. The downloader calls
// one method per status change, after setting the info's status: b prepare (1), iz start (2),
// qp progress (4), yo paused (-2), nr finished (-3), b(info, error) failed (-1), f cancelled (-4),
// l waiting for wifi (11). A listener overrides the ones it needs.
package com.ss.android.socialbase.downloader.yo;

import com.ss.android.socialbase.downloader.l.qp;

public abstract class b {
    public void b(qp info) {}

    public void iz(qp info) {}

    public void qp(qp info) {}

    public void yo(qp info) {}

    public void nr(qp info) {}

    public void b(qp info, com.ss.android.socialbase.downloader.nr.b error) {}

    public void f(qp info) {}

    public void l(qp info) {}
}
