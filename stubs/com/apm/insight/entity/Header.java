// Stand-in for the report header of the APMInsight crash SDK (com.apm.insight.entity.Header), which
// no registry here serves: the header's JSON, null until it is filled.
package com.apm.insight.entity;

import org.json.JSONObject;

public class Header {
    public JSONObject OooO00o;
}
