// Stand-in for the short-drama SDK's data service (com.bytedance.sdk.djx.IDJXService), which no
// registry here serves: the catalogue, search, favourites and watch history. Pages count from 1.
// Each call answers at once on the caller's thread; before DJXSdk.start has succeeded it answers
// onError instead.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;

import java.util.List;

public interface IDJXService {

    interface IDJXCallback<T> {
        void onResult(T result);

        default void onError(DJXError error) {
        }
    }

    /** The catalogue in its order. */
    void requestAllDrama(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** Dramas whose title or description contains keyword (ignoring case); a blank keyword finds none. */
    void searchDrama(String keyword, int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** Favourites, newest first. */
    void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** Adds (favor) or removes the drama; answers false for an id not in the catalogue. */
    void favorDrama(long id, boolean favor, IDJXCallback<Boolean> callback);

    /** Watched dramas, last watched first, each with index set to its last watched episode. */
    void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    void clearDramaHistory(IDJXCallback<Boolean> callback);
}
