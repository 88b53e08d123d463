package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.HomeViewModel;

/**
 * Binding of layout fragment_home, written as data binding would generate it.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    public final androidx.viewpager.widget.ViewPager vpHome;
    private HomeViewModel viewModel;
    private View.OnClickListener onClickListener;

    private FragmentHomeBinding(View root) {
        super(root);
        vpHome = root.findViewById(R.id.vp_home);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }

    public HomeViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
