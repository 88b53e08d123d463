package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.CollectViewModel;

/**
 * Binding of layout fragment_my_follow, written as data binding would generate it.
 */
public class FragmentMyFollowBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvFollow;
    private CollectViewModel viewModel;
    private View.OnClickListener onClickListener;

    private FragmentMyFollowBinding(View root) {
        super(root);
        rvFollow = root.findViewById(R.id.rv_follow);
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

    public void setViewModel(CollectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
