// Stand-in for the download request that the ad SDK's download library
// (com.ss.android.downloadlib.b.b.iz) hands to a market's download service, which no registry here
// serves: the asking app's package and the request's tag, written to a Parcel in that order.
package com.ss.android.downloadlib.b.b;

import android.os.Parcel;
import android.os.Parcelable;

public class iz implements Parcelable {
    /** The package of the app that asks. */
    public String OooO0o0;
    /** The request's tag. */
    public String OooO0o;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OooO0o0);
        dest.writeString(OooO0o);
    }
}
