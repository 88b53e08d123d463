// Stand-in for the ad SDK's app detail screen
// (com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity), which no registry here
// serves: a plain screen for the app info whose id comes as the extra app_info_id, with download and
// close buttons handed to the in-tree listeners.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.download.ui.AppDetailCloseClickListener;
import app.download.ui.AppDetailDownloadClickListener;

public class AppDetailInfoActivity extends Activity {
    /** The kind of screen that a dialog opens: 1, the app's detail. */
    public static int OooO0oo = 1;
    /** The app info's id, from the extra app_info_id. */
    public long OooO0o_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OooO0o_4 = getIntent().getLongExtra("app_info_id", 0L);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(OooO00o_2.text(this, "应用详情", null));
        layout.addView(OooO00o_2.button(this, "立即下载", new AppDetailDownloadClickListener(this)));
        layout.addView(OooO00o_2.button(this, "关闭", new AppDetailCloseClickListener(this)));
        setContentView(layout);
    }
}
