// Part of the short-drama SDK stand-in (see DJXSdk): the plain views that its widgets are built of,
// and the map that they hand to the app's listeners.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.HashMap;
import java.util.Map;

final class DJXViews {

    private DJXViews() {
    }

    static LinearLayout layout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setPadding(24, 24, 24, 24);
        return layout;
    }

    static TextView text(Context context, String text, float sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        // The players show on black.
        view.setTextColor(android.graphics.Color.WHITE);
        return view;
    }

    static Button button(Context context, String label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    /** drama_id, title, index (the episode, from 1) and total. */
    static Map<String, Object> map(DJXDrama drama, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("index", index);
        map.put("total", drama.total);
        return map;
    }
}
