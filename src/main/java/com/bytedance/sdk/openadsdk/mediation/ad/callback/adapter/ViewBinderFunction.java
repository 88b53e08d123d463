/*
 * Exposes an IMediationViewBinder's view ids and extras to SparseArray queries. The code under key
 * -99999987 picks the getter, and its result is returned as an Object. ViewBinderIdProxy sends
 * these codes and unboxes or casts the answers.
 */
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

    public Object dispatch(SparseArray<Object> array) {
        // A null binder answers every code, known or not, with null. A ViewBinderIdProxy int
        // getter would then throw NullPointerException while unboxing.
        if (viewBinder == null) return null;
        SparseArrayWrapper wrapper =  new SparseArrayWrapper(array);
        switch (wrapper.reader().intValue(-99999987,0))
        {
            // The three group image ids use 271029, 271030 and 271031 for images 1, 2 and 3.
            case 271029://getGroupImage1Id
                return viewBinder.getGroupImage1Id();

            case 271032://getLogoLayoutId
                return viewBinder.getLogoLayoutId();

            case 271026://getMainImageId
                return viewBinder.getMainImageId();

            case 271022://getTitleId
                return viewBinder.getTitleId();

            case 271034://getExtras
                // The only case that returns a map rather than an id; ViewBinderIdProxy.getExtras
                // casts it to Map.
                return (viewBinder.getExtras());

            case 271030://getGroupImage2Id
                return viewBinder.getGroupImage2Id();

            case 271031://getGroupImage3Id
                return viewBinder.getGroupImage3Id();

            case 271033://getShakeViewContainerId
                return viewBinder.getShakeViewContainerId();

            case 271027://getMediaViewId
                return viewBinder.getMediaViewId();

            case 271021://getLayoutId
                return viewBinder.getLayoutId();

            case 271023://getDecriptionTextId
                return viewBinder.getDecriptionTextId();

            case 271024://getCallToActionId
                return viewBinder.getCallToActionId();

            case 271025://getIconImageId
                return viewBinder.getIconImageId();

            case 271028://getSourceId
                return viewBinder.getSourceId();
        }
        // Codes with no case here, including a missing code read as 0, are passed with the
        // original array to SparseArrayWrapper.DEFAULT_FUNCTION, whose result is returned.
        return SparseArrayWrapper.DEFAULT_FUNCTION.apply(array);
    }
}
