/*
 * Implements DislikeInfo by fetching filter-word data once, at construction, from a bridging
 * function. The constructor sends a request bundle and keeps the reply as a ValueSet when it is a
 * SparseArray. getFilterWords turns each element of the list under key 243001 into a
 * FilterWordAdapter. If the function is missing or returns anything else, the holder keeps the
 * empty value set.
 */
package com.bytedance.sdk.openadsdk.dislike.filter;

import app.util.LayoutHelper;
import app.util.ViewFactory;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import valueset.ValueSetBuilder;

public class FilterWordHolder implements DislikeInfo {
    /**
     * Starts as the empty set so getFilterWords still works when the constructor's call returns no
     * SparseArray.
     */
    private ValueSet valueSet = ValueSetBuilder.EMPTY_VALUES;
    private final Function<SparseArray<Object>, Object> converter;

    public FilterWordHolder(Function<SparseArray<Object>, Object> converter) {
        // A null converter is replaced by the shared default callback before it is stored or
        // invoked.
        if (converter == null) {
            converter = ValueSetBuilder.DEFAULT_CALLBACK;
        }
        this.converter = converter;
        // 获取过滤词
        SparseArray<Object> array = new SparseArray<>();
        ViewFactory.putArrayEntries(-99999986,
                array,
                -99999987, -99999985, SparseArray.class);
        // The converter is invoked only here, so the filter words are fixed for this holder's
        // lifetime.
        Object o = converter.apply(array);
        if (o instanceof SparseArray) {
            valueSet = LayoutHelper.buildFromArray((SparseArray<Object>) o);
        }
    }

    @Override
    public List<FilterWord> getFilterWords() {
        List list = valueSet.objectValue(243001, List.class);
        // A missing list is treated like an empty one.
        if (list == null) {
            list = new ArrayList(0);
        }
        List<FilterWord> wordList = new ArrayList<>();
        if (!list.isEmpty()) {
            for (Object map : list) {
                // Each element is adapted through ObjectConverter.toFunction, and a fresh list is
                // built on every call, so callers can modify the result without affecting the
                // holder.
                wordList.add(new FilterWordAdapter(ObjectConverter.toFunction(map)));
            }
        }
        return wordList;
    }
}
