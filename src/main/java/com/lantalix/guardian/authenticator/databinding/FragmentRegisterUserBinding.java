/*
 * Declares the view references and the view-model slot for a user-registration fragment layout,
 * with setViewModel left to a subclass. The constructor keeps a subset of its view arguments as
 * final fields. The container argument is stored twice, as container and as layoutMain, so both
 * fields name the same ConstraintLayout. getViewModel returns mViewModel as last stored, which is
 * null until a model is set.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentRegisterUserBinding extends ViewDataBinding {
    @NonNull
    public final CommonToolBarView toolbar;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextInputLayout secondInputLayout;

    /**
     * Same object as layoutMain.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final TextInputLayout thirdInputLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Null until setViewModel stores a model.
     */
    @Bindable
    public RegisterUserViewModel mViewModel;

    /**
     * Alias of container, assigned from the same argument.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * Arguments are positional and many share AppCompatTextView or TextInputLayout, so a swapped
     * order still compiles but binds the wrong views. Only the views assigned below are held by
     * this class.
     */
    public FragmentRegisterUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonToolBarView toolbar, TextInputEditText firstInput, TextInputEditText secondInput
        , TextInputLayout firstInputLayout, TextInputLayout secondInputLayout
        , ConstraintLayout container, ProgressBar progressBar, MaterialButton firstButton
        , MaterialButton secondButton, TextInputLayout thirdInputLayout, AppCompatTextView firstText
        , AppCompatTextView secondText, AppCompatTextView rule1Text, AppCompatTextView rule2Text
        , AppCompatTextView rule3Text, AppCompatTextView noticeTitle, AppCompatTextView noticeItem1) {
        // Must run before any field is set; each final field is then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = container;
        this.toolbar = toolbar;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.container = container;
        this.progressBar = progressBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdInputLayout = thirdInputLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Nullable
    public RegisterUserViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must assign mViewModel for getViewModel to return the new model.
     */
    public abstract void setViewModel(@Nullable RegisterUserViewModel viewModel);
}
