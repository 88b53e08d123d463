/*
 * Holds the views of the follow list page and runs its edit mode. setViewModel makes the edit
 * label flip the view model's isEdting flag. If a lifecycle owner is already set, it also observes
 * that flag to relabel, show or hide the delete label and redraw the list. setOnClickListener
 * wires the delete label to a delete action for the page. The lifecycle owner must be assigned
 * before setViewModel; otherwise the flag still flips but nothing on screen follows it.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.ui.fragment.CollectDeleteAction;
import com.rallevik.playsbyfancheng.ui.fragment.CollectFragment;
import com.rallevik.playsbyfancheng.viewmodel.CollectViewModel;

/**
 * Binding of layout fragment_my_follow, written as data binding would generate it.
 */
public class FragmentMyFollowBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvFollow;
    public final android.widget.TextView tvEdit;
    public final android.widget.TextView tvDelete;
    private CollectViewModel viewModel;
    private CollectFragment onClickListener;

    private FragmentMyFollowBinding(View root) {
        super(root);
        rvFollow = root.findViewById(R.id.rv_follow);
        tvEdit = root.findViewById(R.id.tv_edit);
        tvDelete = root.findViewById(R.id.tv_delete);
    }

    public static FragmentMyFollowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyFollowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMyFollowBinding(inflater.inflate(R.layout.fragment_my_follow, parent, attachToParent));
    }

    public CollectViewModel getViewModel() {
        return viewModel;
    }

    /** Edit mode shows 完成 and the delete button, and redraws the list with each item's selection. */
    public void setViewModel(CollectViewModel viewModel) {
        this.viewModel = viewModel;
        // The toggle treats an unset value as false: null becomes true, true becomes false and
        // false becomes true.
        tvEdit.setOnClickListener(v -> viewModel.isEdting().setValue(!Boolean.TRUE.equals(viewModel.isEdting().getValue())));
        if (getLifecycleOwner() != null) {
            viewModel.isEdting().observe(getLifecycleOwner(), editing -> {
                tvEdit.setText(editing ? "完成" : "编辑");
                tvDelete.setVisibility(editing ? View.VISIBLE : View.GONE);
                // Redraws every row so that each bound row is built again for the new mode.
                if (rvFollow.getAdapter() != null) rvFollow.getAdapter().notifyDataSetChanged();
            });
        }
    }

    public CollectFragment getOnClickListener() {
        return onClickListener;
    }

    /** The delete button removes the selected follows. */
    public void setOnClickListener(CollectFragment onClickListener) {
        this.onClickListener = onClickListener;
        // A fresh action is built for each tap, always with the page passed in here.
        tvDelete.setOnClickListener(v -> new CollectDeleteAction(onClickListener).invoke());
    }
}
