/*
 * Declares the authentication history screen's binding, which exposes the toolbar, the empty-state
 * layout and the history RecyclerView, along with a bindable AuthHistoryViewModel. The history
 * layout and its two texts are passed to the constructor but not stored. A subclass supplies the
 * views in constructor order and implements setViewModel. mViewModel is public, so it can be read
 * directly as well as through getViewModel.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantalix.guardian.authenticator.presentation.view.authHistory.AuthHistoryViewModel;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;

public abstract class FragmentAuthHistoryBinding extends ViewDataBinding {
    @NonNull
    public final CommonToolBarView toolBar;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final RecyclerView historyList;
    @Bindable
    public AuthHistoryViewModel mViewModel;

    public FragmentAuthHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonToolBarView toolBar
        , ConstraintLayout emptyLayout
        , ConstraintLayout historyLayout
        , RecyclerView historyList
        , AppCompatTextView historyTextContent
        , AppCompatTextView historyTextTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.emptyLayout = emptyLayout;
        this.historyList = historyList;
    }

    @Nullable
    public AuthHistoryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AuthHistoryViewModel viewModel);
}
