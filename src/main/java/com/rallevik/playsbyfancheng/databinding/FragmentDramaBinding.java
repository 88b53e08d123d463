/*
 * Inflates fragment_drama and finds its FrameLayout container once by id. The view model and click
 * listener are stored references that only their getters read.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.DramaViewModel;

/**
 * Binding of layout fragment_drama, written as data binding would generate it.
 */
public class FragmentDramaBinding extends ViewDataBinding {
    public final android.widget.FrameLayout drawContainer;
    private DramaViewModel viewModel;
    private View.OnClickListener onClickListener;

    private FragmentDramaBinding(View root) {
        super(root);
        // The container is found once, and views added to it later are still reached through this
        // same FrameLayout.
        drawContainer = root.findViewById(R.id.draw_container);
    }

    public static FragmentDramaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDramaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // For a fragment's view, attachToParent must be false, because the fragment manager adds
        // the returned root itself.
        return new FragmentDramaBinding(inflater.inflate(R.layout.fragment_drama, parent, attachToParent));
    }

    public DramaViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DramaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
