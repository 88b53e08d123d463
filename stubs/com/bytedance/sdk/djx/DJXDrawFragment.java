// Part of the short-drama SDK stand-in (see DJXSdk): the draw feed, one drama of the catalogue at a
// time with previous/next buttons, a favour button and an enter button that hands the drama to the
// app's enter delegate. Without a delegate the enter button does nothing (the stand-in has no
// detail page of its own).
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DJXDrawFragment extends Fragment implements IDJXWidget {

    DJXWidgetDrawParams params;
    private final List<DJXDrama> feed = new ArrayList<>();
    private FrameLayout page;
    private int position;
    private boolean destroyed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = DJXViews.layout(context, LinearLayout.VERTICAL);
        if (params == null) {
            return root;
        }
        if (DJXSdk.isTeenagerMode()) {
            root.addView(DJXViews.text(context, "青少年模式下暂不提供短剧", 16));
            return root;
        }
        if (!params.mHideChannelName) {
            root.addView(DJXViews.text(context, "推荐", 18));
        }
        if (!params.mHideClose) {
            root.addView(DJXViews.button(context, "关闭", params.mCloseListener));
        }
        page = new FrameLayout(context);
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = DJXViews.layout(context, LinearLayout.HORIZONTAL);
        buttons.addView(DJXViews.button(context, "上一个", v -> showPage(position - 1)));
        buttons.addView(DJXViews.button(context, "下一个", v -> showPage(position + 1)));
        root.addView(buttons);

        feed.clear();
        for (DJXDrama drama : DJXSdk.SERVICE.catalogue()) {
            if (drama.id == params.mTopDramaId) {
                feed.add(0, drama);
            } else {
                feed.add(drama);
            }
        }
        showPage(position);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        page = null;
    }

    private void showPage(int pos) {
        if (page == null || pos < 0 || pos >= feed.size()) {
            return;
        }
        position = pos;
        Context context = page.getContext();
        DJXDrama drama = feed.get(pos);
        Map<String, Object> map = DJXViews.map(drama, 1);
        page.removeAllViews();
        LinearLayout card = DJXViews.layout(context, LinearLayout.VERTICAL);
        // Each page is only a text card built from the catalogue entry, and nothing plays, unlike
        // the SDK's draw feed, which plays the drama's video.
        card.addView(DJXViews.text(context, drama.coverText, 28));
        if (!params.mHideDramaInfo) {
            card.addView(DJXViews.text(context, drama.title, 20));
            card.addView(DJXViews.text(context, "第1集 | 共" + drama.total + "集", 14));
            card.addView(DJXViews.text(context, drama.desc, 14));
        }
        if (!params.mHideFavorButton) {
            Button favor = DJXViews.button(context, favorLabel(drama), null);
            favor.setOnClickListener(v -> DJXSdk.SERVICE.favorDrama(drama.id, !DJXSdk.SERVICE.isFavor(drama.id),
                    ok -> favor.setText(favorLabel(drama))));
            card.addView(favor);
        }
        if (!params.mHideDramaEnter) {
            card.addView(DJXViews.button(context, "看全集 >", v -> {
                if (!destroyed && params.mEnterDelegate != null) {
                    params.mEnterDelegate.onEnter(getContext(), drama, 1);
                }
            }));
        }
        page.addView(card);
        IDJXDrawListener listener = destroyed ? null : params.mListener;
        if (listener != null) {
            View custom = listener.createCustomView(page, map);
            if (custom != null) {
                page.addView(custom);
            }
            listener.onDJXPageChange(pos, map);
            // Here onDJXVideoPlay is called as soon as the card is shown, with no video behind it,
            // whereas the SDK reports it when a video starts playing.
            listener.onDJXVideoPlay(map);
        }
    }

    private static String favorLabel(DJXDrama drama) {
        return DJXSdk.SERVICE.isFavor(drama.id) ? "已追剧" : "追剧";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    /** Shows the feed's item at index (from 0). */
    @Override
    public void setCurrentDramaIndex(int index) {
        showPage(index);
    }
}
