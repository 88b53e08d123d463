/*
 * Inflates activity_drama_search, finds the keyword field, the search text and three lists by id,
 * and links the field to the view model in both directions. Typing goes through the TextWatcher
 * into searchKeyword; a keyword set elsewhere comes back through an observer into the field;
 * tapping the search text calls doSearch. The observer needs both a view model and a lifecycle
 * owner, so both setters try to register it.
 */
package com.rallevik.playsbyfancheng.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.rallevik.playsbyfancheng.R;
import com.rallevik.playsbyfancheng.viewmodel.DramaSearchViewModel;

/**
 * Binding of layout activity_drama_search, written as data binding would generate it: the keyword
 * field is bound both ways to viewModel.searchKeyword, and the search button calls
 * viewModel.doSearch().
 */
public class ActivityDramaSearchBinding extends ViewDataBinding {
    public final EditText etKeyword;
    public final TextView tvSearch;
    public final androidx.recyclerview.widget.RecyclerView rvHistory;
    public final androidx.recyclerview.widget.RecyclerView rvHotDrams;
    public final androidx.recyclerview.widget.RecyclerView rvDrams;
    private DramaSearchViewModel viewModel;
    private View.OnClickListener onClickListener;

    private ActivityDramaSearchBinding(View root) {
        super(root);
        etKeyword = root.findViewById(R.id.et_keyword);
        tvSearch = root.findViewById(R.id.tv_search);
        rvHistory = root.findViewById(R.id.rv_history);
        rvHotDrams = root.findViewById(R.id.rv_hot_drams);
        rvDrams = root.findViewById(R.id.rv_drams);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until setViewModel, edits reach no model. TextWatcher callbacks run on the main
                // thread, where LiveData.setValue must be called.
                if (viewModel != null) {
                    viewModel.getSearchKeyword().setValue(s.toString());
                }
            }
        });
        tvSearch.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.doSearch();
            }
        });
    }

    public static ActivityDramaSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDramaSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityDramaSearchBinding(inflater.inflate(R.layout.activity_drama_search, parent, attachToParent));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Either setter may come first; the one that completes the pair registers the observer.
        observeKeyword();
    }

    public DramaSearchViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DramaSearchViewModel viewModel) {
        this.viewModel = viewModel;
        observeKeyword();
    }

    /** Shows a keyword set on the view model (such as a tapped history entry) in the field. */
    private void observeKeyword() {
        LifecycleOwner owner = getLifecycleOwner();
        if (viewModel == null || owner == null) {
            return;
        }
        // LiveData hands over its current value once the owner is started, so a keyword set
        // earlier still reaches the field. Each call with both present adds one more observer.
        viewModel.getSearchKeyword().observe(owner, keyword -> {
            // This check ends the loop between field and model: a model value "abc" sets the text,
            // the watcher writes "abc" back, and the observer then finds them equal and stops. A
            // null keyword leaves the field alone.
            if (keyword != null && !keyword.equals(etKeyword.getText().toString())) {
                etKeyword.setText(keyword);
            }
        });
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
