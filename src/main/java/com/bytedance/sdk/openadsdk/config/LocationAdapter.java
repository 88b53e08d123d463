/*
 * Converts a location between LocationProvider and a key/value form, using key 262001 for latitude
 * and 262002 for longitude. fromLocationProvider packs a provider into a SparseArray. The adapter
 * reads the same keys back from a ValueSet, so it can act as a LocationProvider itself.
 */
package com.bytedance.sdk.openadsdk.config;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.LocationProvider;

import valueset.ValueSetBuilder;

public class LocationAdapter implements LocationProvider {
    private ValueSet values;

    public LocationAdapter(ValueSet valueSet) {
        // A null ValueSet is replaced with the shared empty set, so the getters do not dereference
        // null.
        this.values = valueSet != null ? valueSet : ValueSetBuilder.EMPTY_VALUES;
    }

    public static  SparseArray<Object> fromLocationProvider(LocationProvider provider) {
        // Returns null, not an empty array, for a missing provider; the custom-controller Supplier
        // passes that null on.
        if (provider == null) { return null; }
        ValueSetBuilder builder = ValueSetBuilder.create();
        // The doubles are autoboxed and stored directly in the builder's array under the same keys
        // the getters read.
        builder.array.put(262001, provider.getLatitude());
        builder.array.put(262002, provider.getLongitude());
        return builder.build().sparseArray();
    }

    @Override
    public double getLatitude() {
        return values.doubleValue(262001);
    }

    @Override
    public double getLongitude() {
        return values.doubleValue(262002);
    }
}
