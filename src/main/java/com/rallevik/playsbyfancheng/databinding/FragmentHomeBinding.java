/*
 * Holds the four views of the home layout and wires them to the home page. inflate turns the
 * layout into a view tree, and the private constructor looks each view up by id once, so the
 * public fields are ready as soon as inflate returns. The view model is only stored.
 * setOnClickListener does the wiring: the two labels switch the pager through the page's
 * selectTab, and the search label uses the page itself as its click listener.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.ui.fragment.HomeFragment;
import com.rallevik.playsbyfancheng.viewmodel.HomeViewModel;

/**
 * Binding of layout fragment_home, written as data binding would generate it.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    public final androidx.viewpager.widget.ViewPager vpHome;
    public final android.widget.TextView tvDrama;
    public final android.widget.TextView tvFollow;
    public final android.widget.TextView tvSearch;
    private HomeViewModel viewModel;
    private HomeFragment onClickListener;

    private FragmentHomeBinding(View root) {
        super(root);
        vpHome = root.findViewById(R.id.vp_home);
        tvDrama = root.findViewById(R.id.tv_drama);
        tvFollow = root.findViewById(R.id.tv_follow);
        tvSearch = root.findViewById(R.id.tv_search);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root's layout attributes are not resolved against
        // any parent.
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

    public HomeFragment getOnClickListener() {
        return onClickListener;
    }

    /** The two tab labels select their page; the search label goes to the page's click handler. */
    public void setOnClickListener(HomeFragment onClickListener) {
        // Pass a non-null page, because the tab lambdas call the parameter, not the field, on each
        // click.
        this.onClickListener = onClickListener;
        tvDrama.setOnClickListener(v -> onClickListener.selectTab(0));
        tvFollow.setOnClickListener(v -> onClickListener.selectTab(1));
        tvSearch.setOnClickListener(onClickListener);
    }
}
