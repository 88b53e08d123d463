/*
 * Inflates activity_main and finds its ViewPager2 and CommonTabLayout once by id in the
 * constructor. The view model and click listener are held only as references for their getters;
 * setting either updates no view, so paging and tabs must be wired by the code holding the
 * binding.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.MainViewModel;

/**
 * Binding of layout activity_main, written as data binding would generate it.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final androidx.viewpager2.widget.ViewPager2 vpMain;
    public final com.flyco.tablayout.CommonTabLayout ctlTab;
    private MainViewModel viewModel;
    private View.OnClickListener onClickListener;

    private ActivityMainBinding(View root) {
        // Each lookup returns null if the layout lacks that id.
        super(root);
        vpMain = root.findViewById(R.id.vp_main);
        ctlTab = root.findViewById(R.id.ctl_tab);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so root comes back detached, ready for
        // setContentView or similar.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, parent, attachToParent));
    }

    public MainViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
