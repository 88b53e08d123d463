// Stand-in for the ad SDK's app privacy-policy screen
// (com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity), which no registry
// here serves: a plain screen for the app info whose id comes as the extra app_info_id, with a close
// button handed to the in-tree listener.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.download.ui.AppPrivacyCloseClickListener;

public class AppPrivacyPolicyActivity extends Activity {
    /** The kind of screen that a dialog opens: 2, the app's privacy policy. */
    public static int OooO0o_4 = 2;
    /** The app info's id, from the extra app_info_id. */
    public long OooO0Oo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OooO0Oo = getIntent().getLongExtra("app_info_id", 0L);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(OooO00o_2.text(this, "隐私政策", null));
        layout.addView(OooO00o_2.button(this, "关闭", new AppPrivacyCloseClickListener(this)));
        setContentView(layout);
    }
}
