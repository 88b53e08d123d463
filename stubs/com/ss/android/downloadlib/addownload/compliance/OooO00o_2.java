// Stand-in for the ad SDK's app-download compliance dialog
// (com.ss.android.downloadlib.addownload.compliance.OooO00o_2), which no registry here serves: a
// plain dialog over the given activity with the app's detail and privacy links and the download
// and give-up buttons, each handed to the in-tree listener for it.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.download.ui.DialogDetailClickListener;
import app.download.ui.DialogDownloadClickListener;
import app.download.ui.DialogGiveUpClickListener;
import app.download.ui.DialogPrivacyClickListener;

public class OooO00o_2 extends Dialog {
    /** The activity that hosts the dialog. */
    public final Activity OooO;
    /** The app info's id, which the detail and privacy screens show. */
    public final long OooOO0;
    /** The ad's id, which the clicks are reported under. */
    public final long OooOO0O;

    public OooO00o_2(Activity activity, long appInfoId, long adId) {
        super(activity);
        this.OooO = activity;
        this.OooOO0 = appInfoId;
        this.OooOO0O = adId;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text(activity, "应用详情", new DialogDetailClickListener(this)));
        layout.addView(text(activity, "隐私政策", new DialogPrivacyClickListener(this)));
        layout.addView(button(activity, "立即下载", new DialogDownloadClickListener(this)));
        layout.addView(button(activity, "放弃下载", new DialogGiveUpClickListener(this)));
        setContentView(layout);
    }

    static TextView text(Activity activity, String text, android.view.View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }

    static Button button(Activity activity, String text, android.view.View.OnClickListener listener) {
        Button view = new Button(activity);
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }
}
