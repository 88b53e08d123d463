/*
 * Holds the views of the personal page and sends all of the page's taps to one handler. The
 * constructor looks up all nine views by id. setOnClickListener then gives the same listener to
 * the history and all-collect labels and to the five entries, so the handler tells them apart by
 * view id. The history list and the ad container get no listener here, and the view model is only
 * stored.
 */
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
    /**
     * A FrameLayout for the page to fill; after the lookup this binding never touches it again.
     */
    public final android.widget.FrameLayout atnAd;
    public final android.widget.TextView tvHistory;
    public final android.widget.TextView tvAllCollect;
    // the framework's entries
    public final android.widget.TextView tvVip;
    public final android.widget.TextView tvVipService;
    public final android.widget.TextView tvFeedback;
    public final android.widget.TextView tvTeenager;
    public final android.widget.TextView tvGoodComment;
    private MineViewModel viewModel;
    private View.OnClickListener onClickListener;

    private FragmentMineBinding(View root) {
        super(root);
        rvHistory = root.findViewById(R.id.rv_history);
        atnAd = root.findViewById(R.id.atn_ad);
        tvHistory = root.findViewById(R.id.tv_history);
        tvAllCollect = root.findViewById(R.id.tv_all_collect);
        // the framework's entries
        tvVip = root.findViewById(R.id.tv_vip);
        tvVipService = root.findViewById(R.id.tv_vip_service);
        tvFeedback = root.findViewById(R.id.tv_feedback);
        tvTeenager = root.findViewById(R.id.tv_teenager);
        tvGoodComment = root.findViewById(R.id.tv_good_comment);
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

    /**
     * Kept only for getViewModel; nothing in this binding reads it.
     */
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
        // the framework's entries
        for (View entry : new View[]{tvVip, tvVipService, tvFeedback, tvTeenager, tvGoodComment}) {
            // Passing null clears the listener of every entry, as View.setOnClickListener(null)
            // does.
            entry.setOnClickListener(onClickListener);
        }
    }
}
