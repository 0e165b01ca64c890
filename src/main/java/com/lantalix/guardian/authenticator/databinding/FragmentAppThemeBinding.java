/*
 * Declares the view references and the bindable view model for the theme selection screen, which
 * shows a system option, a first option and a second option, each with a label, a description and
 * a layout. The concrete binding passes every view through the constructor, keeps those listed as
 * fields, and implements setViewModel so that a new model is stored and triggers a rebind. The
 * binding pass then reads the model's strings and selection LiveData into these views.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeViewModel;

public abstract class FragmentAppThemeBinding extends ViewDataBinding {
    @NonNull
    public final CommonToolBarView toolBar;
    @NonNull
    public final AppCompatTextView systemThemeLabel;
    @NonNull
    public final AppCompatTextView firstThemeLabel;
    @NonNull
    public final AppCompatTextView secondThemeLabel;
    @NonNull
    public final AppCompatImageView firstThemeIcon;
    @NonNull
    public final AppCompatImageView secondThemeIcon;
    @NonNull
    public final ConstraintLayout firstThemeLayout;
    @NonNull
    public final ConstraintLayout secondThemeLayout;
    @NonNull
    public final ConstraintLayout systemThemeLayout;
    @NonNull
    public final ConstraintLayout scrollLayout;
    @NonNull
    public final AppCompatTextView systemThemeDesc;
    @NonNull
    public final AppCompatTextView firstThemeDesc;
    @NonNull
    public final AppCompatTextView secondThemeDesc;
    /**
     * Written by the subclass's setViewModel and read by getViewModel and the binding pass. A null
     * model is allowed and leaves every option shown as unselected.
     */
    @Bindable
    public AppThemeViewModel mViewModel;

    /**
     * Seventeen views arrive in a fixed order that the subclass must match. systemThemeIcon,
     * contentLayout, layoutSubMain and scrollView are accepted but not kept, so they cannot be
     * reached through this class.
     */
    public FragmentAppThemeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonToolBarView toolBar
        , AppCompatTextView systemThemeLabel
        , AppCompatTextView firstThemeLabel
        , AppCompatTextView secondThemeLabel
        , AppCompatImageView systemThemeIcon
        , AppCompatImageView firstThemeIcon
        , AppCompatImageView secondThemeIcon
        , ConstraintLayout contentLayout
        , ConstraintLayout firstThemeLayout
        , ConstraintLayout secondThemeLayout
        , ConstraintLayout systemThemeLayout
        , LinearLayoutCompat layoutSubMain
        , ConstraintLayout scrollLayout
        , NestedScrollView scrollView
        , AppCompatTextView systemThemeDesc
        , AppCompatTextView firstThemeDesc
        , AppCompatTextView secondThemeDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.systemThemeLabel = systemThemeLabel;
        this.firstThemeLabel = firstThemeLabel;
        this.secondThemeLabel = secondThemeLabel;
        this.firstThemeIcon = firstThemeIcon;
        this.secondThemeIcon = secondThemeIcon;
        this.firstThemeLayout = firstThemeLayout;
        this.secondThemeLayout = secondThemeLayout;
        this.systemThemeLayout = systemThemeLayout;
        this.scrollLayout = scrollLayout;
        this.systemThemeDesc = systemThemeDesc;
        this.firstThemeDesc = firstThemeDesc;
        this.secondThemeDesc = secondThemeDesc;
    }

    @Nullable
    public AppThemeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation must also mark the model as changed so that text, colours and radio
     * images are recomputed from it.
     */
    public abstract void setViewModel(@Nullable AppThemeViewModel viewModel);
}
