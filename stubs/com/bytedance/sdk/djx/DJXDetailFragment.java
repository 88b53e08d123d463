// Part of the short-drama SDK stand-in (see DJXSdk): the detail page, one episode of one drama at a
// time with previous/next buttons. Playing an episode records it in the watch history; an episode
// past the drama's free ones that is not unlocked yet runs the app's unlock listener instead.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

public class DJXDetailFragment extends Fragment implements IDJXWidget {

    DJXWidgetDramaDetailParams params;
    private FrameLayout page;
    private LinearLayout card;
    /** The episode shown, from 1; 0 until the first one is shown. */
    private int index;
    private boolean continuity;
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
        root.addView(DJXViews.text(context, params.mDrama.title, 20));
        page = new FrameLayout(context);
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = DJXViews.layout(context, LinearLayout.HORIZONTAL);
        buttons.addView(DJXViews.button(context, "上一集", v -> showEpisode(index - 1)));
        buttons.addView(DJXViews.button(context, "下一集", v -> showEpisode(index + 1)));
        root.addView(buttons);
        showEpisode(index == 0 ? Math.max(1, params.mDrama.index) : index);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        page = null;
    }

    private void showEpisode(int episode) {
        DJXDrama drama = params.mDrama;
        if (page == null || episode < 1 || episode > drama.total) {
            return;
        }
        index = episode;
        Map<String, Object> map = DJXViews.map(drama, episode);
        page.removeAllViews();
        boolean locked = render();
        IDJXDramaListener listener = destroyed || params.mDetailConfig == null ? null : params.mDetailConfig.listener;
        if (listener != null) {
            View custom = listener.createCustomView(page, map);
            if (custom != null) {
                page.addView(custom);
            }
            listener.onDJXPageChange(episode - 1, map);
        }
        if (locked) {
            startUnlock(drama, map);
        }
    }

    /** Shows the current episode under any custom view; returns whether it is locked, else records it as watched. */
    private boolean render() {
        DJXDrama drama = params.mDrama;
        Context context = page.getContext();
        boolean locked = DJXSdk.SERVICE.isLocked(drama, index);
        page.removeView(card);
        // This stub shows the episode as lines of text, while the short-drama SDK's own detail
        // page plays it as video. No player is created here, so nothing starts, pauses or reports
        // playback.
        card = DJXViews.layout(context, LinearLayout.VERTICAL);
        card.addView(DJXViews.text(context, drama.coverText, 28));
        card.addView(DJXViews.text(context, "第" + index + "集 | 共" + drama.total + "集", 16));
        card.addView(DJXViews.text(context, locked ? "本集未解锁" : "播放中", 14));
        card.addView(DJXViews.text(context, drama.desc, 14));
        page.addView(card, 0);
        if (!locked) {
            DJXSdk.SERVICE.recordHistory(drama.id, index);
        }
        return locked;
    }

    private void startUnlock(DJXDrama drama, Map<String, Object> map) {
        IDJXDramaUnlockListener listener = destroyed || params.mDetailConfig == null
                ? null : params.mDetailConfig.unlockListener;
        if (listener == null) {
            return;
        }
        Map<String, Object> flowMap = new HashMap<>(map);
        flowMap.put("is_continuity_unlock", continuity);
        listener.unlockFlowStart(drama, info -> onConfirm(listener, drama, info), flowMap);
    }

    private void onConfirm(IDJXDramaUnlockListener listener, DJXDrama drama, DJXDramaUnlockInfo info) {
        if (info.cancelUnlock) {
            listener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, null);
        } else if (info.free) {
            unlocked(listener, drama, info);
        } else {
            listener.showCustomAd(drama, result -> {
                if (result != null && result.verify) {
                    unlocked(listener, drama, info);
                } else {
                    listener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, null);
                }
            });
        }
    }

    private void unlocked(IDJXDramaUnlockListener listener, DJXDrama drama, DJXDramaUnlockInfo info) {
        DJXSdk.SERVICE.unlock(drama.id, info.index);
        continuity = info.modeType == DJXUnlockModeType.UNLOCKTYPE_CONTINUES;
        listener.unlockFlowEnd(drama, null, null);
        if (info.index == index && page != null) {
            render();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    /** Shows the episode index (from 1). */
    @Override
    public void setCurrentDramaIndex(int index) {
        showEpisode(index);
    }
}
