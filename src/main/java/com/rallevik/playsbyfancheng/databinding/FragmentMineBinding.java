package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.MineViewModel;

/**
 * Binding of layout fragment_mine, written as data binding would generate it.
 */
public class FragmentMineBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView rvHistory;
    public final android.widget.FrameLayout atnAd;
    public final android.widget.TextView tvHistory;
    public final android.widget.TextView tvAllCollect;
    private MineViewModel viewModel;
    private View.OnClickListener onClickListener;

    private FragmentMineBinding(View root) {
        super(root);
        rvHistory = root.findViewById(R.id.rv_history);
        atnAd = root.findViewById(R.id.atn_ad);
        tvHistory = root.findViewById(R.id.tv_history);
        tvAllCollect = root.findViewById(R.id.tv_all_collect);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMineBinding(inflater.inflate(R.layout.fragment_mine, parent, attachToParent));
    }

    public MineViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /** The page's entries go to the page's click handler. */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        tvHistory.setOnClickListener(onClickListener);
        tvAllCollect.setOnClickListener(onClickListener);
    }
}
