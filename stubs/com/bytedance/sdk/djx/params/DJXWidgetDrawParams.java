// Stand-in for the short-drama SDK's draw-feed params (com.bytedance.sdk.djx.params.DJXWidgetDrawParams),
// which no registry here serves. The feed reads the public fields; the rest only shape a real feed.
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDrawParams {
    private int adOffset;
    private int drawContentType;
    private int drawChannelType;
    private int dramaFree;
    private int progressBarStyle;
    private boolean hideLikeButton;
    public boolean mHideChannelName;
    public boolean mHideFavorButton;
    public boolean mHideDramaInfo;
    public boolean mHideDramaEnter;
    /** Put first in the feed when above 0. */
    public int mTopDramaId = -1;
    public boolean mHideClose;
    public View.OnClickListener mCloseListener;
    public IDJXDrawListener mListener;
    public IDJXAdListener mAdListener;
    public IDJXDramaDetailDelegate mEnterDelegate;
    public DJXDramaDetailConfig mDetailConfig;

    private DJXWidgetDrawParams() {
    }

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int offset) {
        adOffset = offset;
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int type) {
        drawContentType = type;
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int type) {
        drawChannelType = type;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        mHideChannelName = hide;
        return this;
    }

    public DJXWidgetDrawParams hideLikeButton(boolean hide) {
        hideLikeButton = hide;
        return this;
    }

    public DJXWidgetDrawParams hideFavorButton(boolean hide) {
        mHideFavorButton = hide;
        return this;
    }

    public DJXWidgetDrawParams hideDramaInfo(boolean hide) {
        mHideDramaInfo = hide;
        return this;
    }

    public DJXWidgetDrawParams hideDramaEnter(boolean hide) {
        mHideDramaEnter = hide;
        return this;
    }

    public DJXWidgetDrawParams dramaFree(int free) {
        dramaFree = free;
        return this;
    }

    public DJXWidgetDrawParams topDramaId(int id) {
        mTopDramaId = id;
        return this;
    }

    public DJXWidgetDrawParams progressBarStyle(int style) {
        progressBarStyle = style;
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        mHideClose = hide;
        mCloseListener = listener;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        mListener = listener;
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener listener) {
        mAdListener = listener;
        return this;
    }

    /** The feed's enter button hands the drama to this delegate. */
    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaDetailDelegate delegate) {
        mEnterDelegate = delegate;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig config) {
        mDetailConfig = config;
        return this;
    }
}
