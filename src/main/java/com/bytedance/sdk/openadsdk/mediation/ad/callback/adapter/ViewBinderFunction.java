package com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;

import java.util.function.Function;

import sparse.SparseArrayWrapper;

public class ViewBinderFunction implements Function {
    private final IMediationViewBinder viewBinder;

    public ViewBinderFunction(IMediationViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public Object apply(Object obj) {
        return dispatch((SparseArray) obj);
    }

    /**
     * A null binder returns null, which the int getters of ViewBinderIdProxy cannot unbox. Codes
     * 271021 to 271034 each map to one binder getter, and ids are boxed to Integer.
     */
    public Object dispatch(SparseArray<Object> array) {
        if (viewBinder == null) return null;
        SparseArrayWrapper funcObj =  new SparseArrayWrapper(array);
        switch (funcObj.reader().intValue(-99999987,0))
        {
            case 271029://getGroupImage1Id
                return Integer.class.cast(viewBinder.getGroupImage1Id());

            case 271032://getLogoLayoutId
                return Integer.class.cast(viewBinder.getLogoLayoutId());

            case 271026://getMainImageId
                return Integer.class.cast(viewBinder.getMainImageId());

            case 271022://getTitleId
                return Integer.class.cast(viewBinder.getTitleId());

            case 271034://getExtras
                return (viewBinder.getExtras());

            case 271030://getGroupImage2Id
                return Integer.class.cast(viewBinder.getGroupImage2Id());

            case 271031://getGroupImage3Id
                return Integer.class.cast(viewBinder.getGroupImage3Id());

            case 271033://getShakeViewContainerId
                return Integer.class.cast(viewBinder.getShakeViewContainerId());

            case 271027://getMediaViewId
                return Integer.class.cast(viewBinder.getMediaViewId());

            case 271021://getLayoutId
                return Integer.class.cast(viewBinder.getLayoutId());

            // The proxy reaches this case through getDescriptionTextId, so the two names differ
            // while the code 271023 is shared.
            case 271023://getDecriptionTextId
                return Integer.class.cast(viewBinder.getDecriptionTextId());

            case 271024://getCallToActionId
                return Integer.class.cast(viewBinder.getCallToActionId());

            case 271025://getIconImageId
                return Integer.class.cast(viewBinder.getIconImageId());

            case 271028://getSourceId
                return Integer.class.cast(viewBinder.getSourceId());
        }
        // Unlike the other adapters here, unmatched codes go on to
        // SparseArrayWrapper.DEFAULT_FUNCTION instead of returning null.
        return SparseArrayWrapper.DEFAULT_FUNCTION.apply(array);
    }
}
