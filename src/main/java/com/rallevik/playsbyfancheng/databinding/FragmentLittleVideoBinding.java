/*
 * Holds the FrameLayout container of the mini video page. inflate builds the layout and the
 * constructor finds flLittle by id. The view model and the click listener are only kept for their
 * getters, so setting them changes no view.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.LittleVideoViewModel;

/**
 * Binding of layout fragment_little_video, written as data binding would generate it.
 */
public class FragmentLittleVideoBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flLittle;
    private LittleVideoViewModel viewModel;
    private View.OnClickListener onClickListener;

    private FragmentLittleVideoBinding(View root) {
        super(root);
        flLittle = root.findViewById(R.id.fl_little);
    }

    public static FragmentLittleVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLittleVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Each call inflates a fresh view tree, so the views one binding finds never belong to
        // another binding.
        return new FragmentLittleVideoBinding(inflater.inflate(R.layout.fragment_little_video, parent, attachToParent));
    }

    public LittleVideoViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(LittleVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Only the field changes here; no view's click listener is set.
        this.onClickListener = onClickListener;
    }
}
