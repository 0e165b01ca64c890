/*
 * Gives a subclass typed access to the auth type screen's views by storing the views passed to its
 * constructor in final fields. The subclass implements setViewModel to put an AuthTypeViewModel
 * into mViewModel and drive the binding, and getViewModel returns that model afterwards. Because
 * each field is final, any view it holds is fixed for the life of the binding.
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

import com.lantalix.guardian.authenticator.presentation.view.authType.AuthTypeViewModel;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;

/**
 * Views of the auth type screen: a toolbar, four option layouts, three icons and six titles. The
 * model given to setViewModel is held in mViewModel.
 */
public abstract class FragmentAuthTypeBinding extends ViewDataBinding {

    @NonNull
    public final CommonToolBarView toolBar;

    @NonNull
    public final AppCompatTextView firstTitle;

    @NonNull
    public final AppCompatTextView secondTitle;

    @NonNull
    public final ConstraintLayout firstOption;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final ConstraintLayout secondOption;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final ConstraintLayout thirdOption;

    @NonNull
    public final AppCompatTextView thirdTitle;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatTextView fourthTitle;

    @NonNull
    public final ConstraintLayout fourthOption;

    @NonNull
    public final AppCompatTextView fifthTitle;

    @NonNull
    public final AppCompatTextView sixthTitle;

    // variables
    @Bindable
    public AuthTypeViewModel mViewModel;

    //methods
    @Nullable
    public AuthTypeViewModel getViewModel() {
        // Returns the model last stored by the subclass's setViewModel, or null before one is set.
        return mViewModel;
    }

    /**
     * Implementations store the model in mViewModel and request a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable AuthTypeViewModel ViewModel);
    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * This long positional list mixes many views of the same type, such as six text views and four
     * option layouts. The subclass's super call must match the order exactly, or titles and
     * options are silently swapped.
     */
    public FragmentAuthTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CommonToolBarView toolBar, AppCompatTextView firstTitle, AppCompatTextView secondTitle, ConstraintLayout firstOption, AppCompatImageView firstIcon, ConstraintLayout layoutSpacer,
                                      ConstraintLayout secondOption, LinearLayoutCompat optionsLayout, AppCompatImageView secondIcon, ConstraintLayout thirdOption, AppCompatTextView thirdTitle,
                                      AppCompatImageView thirdIcon, AppCompatTextView fourthTitle, ConstraintLayout fourthOption, AppCompatTextView fifthTitle, AppCompatTextView sixthTitle, NestedScrollView scrollView, AppCompatTextView extraTitle, AppCompatTextView extraTitleSecond
    ) {
        // The base class receives the binding component, the root view and the observed-field
        // count before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = secondOption;

        this.toolBar=toolBar;
        this.firstTitle=firstTitle;
        this.secondTitle=secondTitle;
        this.firstOption=firstOption;
        this.firstIcon=firstIcon;
        this.secondOption=secondOption;
        this.secondIcon=secondIcon;
        this.thirdOption=thirdOption;
        this.thirdTitle=thirdTitle;
        this.thirdIcon=thirdIcon;
        this.fourthTitle=fourthTitle;
        this.fourthOption=fourthOption;
        this.fifthTitle=fifthTitle;
        this.sixthTitle=sixthTitle;
    }



}
