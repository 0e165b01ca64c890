/*
 * Declares the view references and the view-model slot for a registration fragment layout, with
 * setViewModel left to a subclass. The constructor keeps only some of its view arguments as final
 * fields. One argument, fourthSubContainer1, is stored twice, as layoutMain and as fifthContainer,
 * so those two fields refer to the same object. getViewModel returns mViewModel as last stored.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.register.other.RegisterOtherViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentRegisterOtherBinding extends ViewDataBinding {
    @NonNull
    public final CommonToolBarView toolbar;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    @NonNull
    public final ConstraintLayout fourthContainer;

    /**
     * Holds the same object as layoutMain, since both are assigned from fourthSubContainer1.
     */
    @NonNull
    public final ConstraintLayout fifthContainer;

    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Null until setViewModel stores a model.
     */
    @Bindable
    public RegisterOtherViewModel mViewModel;

    /**
     * Same object as fifthContainer, so a change made through either field affects one view.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * Arguments are positional and several share a type. A caller that swaps two ConstraintLayout
     * or TextInputEditText arguments still compiles but binds the wrong views.
     */
    public FragmentRegisterOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonToolBarView toolbar, TextInputEditText firstInput, TextInputEditText secondInput
        , TextInputEditText thirdInput, AppCompatImageView imgFirst, ConstraintLayout firstContainer
        , AppCompatTextView textFirst, ConstraintLayout secondContainer
        , AppCompatImageView imgSecond, ConstraintLayout thirdContainer
        , AppCompatTextView textThird, ConstraintLayout fourthContainer
        , TextInputLayout fourthInputLayout, ConstraintLayout fourthSubContainer1
        , TextInputLayout firstInputLayout, TextInputLayout secondInputLayout
        , AppCompatImageView imgFourth, ProgressBar progressBar, AppCompatTextView firstText
        , AppCompatTextView secondText, AppCompatTextView fourthText1, AppCompatTextView fourthText2
        , AppCompatTextView thirdText, AppCompatTextView fourthText3, AppCompatTextView fourthText4
        , AppCompatImageView loadingLoader) {
        // The super call must come first; each final field is then assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = fourthSubContainer1;
        this.toolbar = toolbar;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        // This is the second assignment of fourthSubContainer1, so fifthContainer and layoutMain
        // are identical references.
        this.fifthContainer = fourthSubContainer1;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.progressBar = progressBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Nullable
    public RegisterOtherViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must store the model in mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(@Nullable RegisterOtherViewModel viewModel);
}
