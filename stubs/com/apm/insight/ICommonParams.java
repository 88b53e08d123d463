// Stand-in for ICommonParams of the APMInsight crash SDK (com.apm.insight), which no registry here
// serves: what the host tells the SDK to put in every report.
package com.apm.insight;

import java.util.List;
import java.util.Map;

public interface ICommonParams {
    Map getCommonParams();

    String getDeviceId();

    long getUserId();

    String getSessionId();

    Map getPluginInfo();

    List getPatchInfo();
}
