// Part of the mini-video SDK stand-in (see DPSdk): the draw feed, one video of dp_videos.json at a
// time with previous/next buttons. Showing a page plays it; pausing and resuming the fragment pause
// and continue it.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class DPDrawFragment extends Fragment implements IDPWidget {

    DPWidgetDrawParams params;
    private FrameLayout page;
    private int position;
    private boolean paused;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = layout(context, LinearLayout.VERTICAL);
        if (params == null) {
            return root;
        }
        DPSdkConfig config = DPSdk.config;
        if (config != null && config.privacyController != null && config.privacyController.isTeenagerMode()) {
            root.addView(text(context, "青少年模式下暂不提供小视频", 16));
            return root;
        }
        if (!params.mHideChannelName) {
            root.addView(text(context, "推荐", 18));
        }
        if (!params.mHideClose) {
            root.addView(button(context, "关闭", params.mCloseListener));
        }
        page = new FrameLayout(context);
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = layout(context, LinearLayout.HORIZONTAL);
        buttons.addView(button(context, "上一个", v -> showPage(position - 1)));
        buttons.addView(button(context, "下一个", v -> showPage(position + 1)));
        root.addView(buttons);
        showPage(position);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        page = null;
    }

    private Map<String, Object> map(int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_index", pos);
        map.put("title", DPSdk.VIDEOS.get(pos)[0]);
        map.put("author", DPSdk.VIDEOS.get(pos)[1]);
        return map;
    }

    private void showPage(int pos) {
        if (page == null || pos < 0 || pos >= DPSdk.VIDEOS.size()) {
            return;
        }
        position = pos;
        Context context = page.getContext();
        boolean xl = DPSdk.config != null && DPSdk.config.fontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL;
        page.removeAllViews();
        LinearLayout card = layout(context, LinearLayout.VERTICAL);
        card.addView(text(context, "▶ " + DPSdk.VIDEOS.get(pos)[0], xl ? 24 : 20));
        card.addView(text(context, "@" + DPSdk.VIDEOS.get(pos)[1], 14));
        page.addView(card);
        if (params.mListener != null) {
            Map<String, Object> map = map(pos);
            params.mListener.onDPPageChange(pos, map);
            params.mListener.onDPVideoPlay(map);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (page != null && !paused) {
            paused = true;
            if (params.mListener != null) {
                params.mListener.onDPVideoPause(map(position));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (page != null && paused) {
            paused = false;
            if (params.mListener != null) {
                params.mListener.onDPVideoContinue(map(position));
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    private static LinearLayout layout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setPadding(24, 24, 24, 24);
        return layout;
    }

    private static TextView text(Context context, String text, float sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        // The players show on black.
        view.setTextColor(android.graphics.Color.WHITE);
        return view;
    }

    private static Button button(Context context, String label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }
}
