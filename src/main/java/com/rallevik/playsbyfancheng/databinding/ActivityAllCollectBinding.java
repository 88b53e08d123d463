/*
 * Inflates activity_all_collect and looks up the follow list and the edit and delete texts once by
 * id; it holds the view model and a click listener. The listener is the only link from the two
 * texts back to code, so one handler must tell the two clicks apart by view.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.AllCollectViewModel;

/**
 * Binding of layout activity_all_collect, written as data binding would generate it; its buttons call
 * onClickListener.
 */
public class ActivityAllCollectBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvFollow;
    public final android.widget.TextView tvEdit;
    public final android.widget.TextView tvDelete;
    private AllCollectViewModel viewModel;
    private View.OnClickListener onClickListener;

    private ActivityAllCollectBinding(View root) {
        super(root);
        // Each field keeps the view found at construction; findViewById gives null for an id
        // missing from the layout.
        rvFollow = root.findViewById(R.id.rv_follow);
        tvEdit = root.findViewById(R.id.tv_edit);
        tvDelete = root.findViewById(R.id.tv_delete);
    }

    public static ActivityAllCollectBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the caller to place root, for example
        // with setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityAllCollectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityAllCollectBinding(inflater.inflate(R.layout.activity_all_collect, parent, attachToParent));
    }

    public AllCollectViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AllCollectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // Both texts get the same listener, and a null removes both listeners.
        tvEdit.setOnClickListener(onClickListener);
        tvDelete.setOnClickListener(onClickListener);
    }
}
