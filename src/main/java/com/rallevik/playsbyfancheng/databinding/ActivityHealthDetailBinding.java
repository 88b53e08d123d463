/*
 * Inflates activity_health_detail and finds its one RecyclerView by id in the constructor, so the
 * field is set before any caller can use it. The view model and click listener are plain stored
 * references returned by their getters; setting them changes no view.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.HealthDetailViewModel;

/**
 * Binding of layout activity_health_detail, written as data binding would generate it.
 */
public class ActivityHealthDetailBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvHealth;
    private HealthDetailViewModel viewModel;
    private View.OnClickListener onClickListener;

    private ActivityHealthDetailBinding(View root) {
        super(root);
        // A layout without rv_health leaves this field null.
        rvHealth = root.findViewById(R.id.rv_health);
    }

    public static ActivityHealthDetailBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with a null parent and no attach, so the caller adds root to the
        // screen itself.
        return inflate(inflater, null, false);
    }

    public static ActivityHealthDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityHealthDetailBinding(inflater.inflate(R.layout.activity_health_detail, parent, attachToParent));
    }

    public HealthDetailViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(HealthDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
