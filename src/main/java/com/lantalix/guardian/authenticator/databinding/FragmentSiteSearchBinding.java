/*
 * Declares the view references and the view model slot for a site search screen, which
 * FragmentSiteSearchBindingImpl fills through this constructor and binds in its executeBindings.
 * The view model is a public bindable field, read by getViewModel and set through the abstract
 * setViewModel, which lets the subclass mark it dirty and schedule a rebind.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentSiteSearchBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton linkButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatEditText searchEditText;

    /**
     * Assigning this public field directly skips the dirty bit and the rebind that setViewModel
     * performs in the subclass.
     */
    @Bindable
    public SiteSearchViewModel mViewModel;

    @NonNull
    public final CommonToolBarView toolBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * Views arrive in the order the subclass casts them from its bindings array; layoutMain and
     * rootLayout receive the same ConstraintLayout.
     */
    public FragmentSiteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolBarView toolBar, MaterialButton linkButton, AppCompatImageView searchIcon, AppCompatEditText searchEditText, ConstraintLayout rootLayout, LinearLayoutCompat subMainLayout, RecyclerView recyclerView, NestedScrollView scrollView, AppCompatTextView titleSecondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = rootLayout;
        this.toolBar = toolBar;
        this.linkButton = linkButton;
        this.searchIcon = searchIcon;
        this.searchEditText = searchEditText;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public SiteSearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass implementation sets the view model bit 0x2 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable SiteSearchViewModel viewModel);
}
