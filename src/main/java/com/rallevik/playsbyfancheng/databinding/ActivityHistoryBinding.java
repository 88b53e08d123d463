/*
 * Inflates activity_history and finds the history list and the clear text once by id. Only the
 * click listener reaches a view: it is attached to the clear text when set, while the view model
 * is kept only for its getter.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.HistoryViewModel;

/**
 * Binding of layout activity_history, written as data binding would generate it; its buttons call
 * onClickListener.
 */
public class ActivityHistoryBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvHistory;
    public final android.widget.TextView tvClear;
    private HistoryViewModel viewModel;
    private View.OnClickListener onClickListener;

    private ActivityHistoryBinding(View root) {
        super(root);
        rvHistory = root.findViewById(R.id.rv_history);
        tvClear = root.findViewById(R.id.tv_clear);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        // A detached inflate with a null parent and no attach; the caller places root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityHistoryBinding(inflater.inflate(R.layout.activity_history, parent, attachToParent));
    }

    public HistoryViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // Because the listener is attached here rather than in the constructor, a click before
        // this call does nothing; a null removes the listener.
        tvClear.setOnClickListener(onClickListener);
    }
}
