/*
 * Inflates fragment_health and finds its RecyclerView once by id in the constructor. The view
 * model and click listener are kept only for their getters and drive no view.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.HealthViewModel;

/**
 * Binding of layout fragment_health, written as data binding would generate it.
 */
public class FragmentHealthBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvHealth;
    private HealthViewModel viewModel;
    private View.OnClickListener onClickListener;

    private FragmentHealthBinding(View root) {
        super(root);
        // Null if fragment_health has no rv_health.
        rvHealth = root.findViewById(R.id.rv_health);
    }

    public static FragmentHealthBinding inflate(LayoutInflater inflater) {
        // The short form inflates with no parent, so the root's layout_width and layout_height are
        // not applied as layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentHealthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Pass the fragment's container with false, so its layout params apply while the fragment
        // manager does the attaching.
        return new FragmentHealthBinding(inflater.inflate(R.layout.fragment_health, parent, attachToParent));
    }

    public HealthViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(HealthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
