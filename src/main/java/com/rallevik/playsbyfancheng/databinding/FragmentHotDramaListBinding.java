/*
 * Holds the RecyclerView of the hot drama list page. inflate builds the layout and the constructor
 * finds rvHot by id. The view model and the click listener are only kept for their getters, and no
 * view in this layout is given the listener here.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.HotDramaListViewModel;

/**
 * Binding of layout fragment_hot_drama_list, written as data binding would generate it.
 */
public class FragmentHotDramaListBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvHot;
    private HotDramaListViewModel viewModel;
    private View.OnClickListener onClickListener;

    private FragmentHotDramaListBinding(View root) {
        super(root);
        rvHot = root.findViewById(R.id.rv_hot);
    }

    public static FragmentHotDramaListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHotDramaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed on as given, and the parent still supplies layout parameters.
        // BaseFragment.inflateBinding always passes false and leaves the fragment to attach the
        // returned root.
        return new FragmentHotDramaListBinding(inflater.inflate(R.layout.fragment_hot_drama_list, parent, attachToParent));
    }

    public HotDramaListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(HotDramaListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
