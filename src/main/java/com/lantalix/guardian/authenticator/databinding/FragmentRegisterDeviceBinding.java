/*
 * Declares the view references and the view-model slot for a device-registration fragment layout,
 * with setViewModel left to a subclass. The constructor accepts more views than it keeps: after
 * the super call it copies a subset into final fields, and the others are not held by this class.
 * layoutMain is not a separate view but the object passed as fourthSubContainer1, which has no
 * field of its own. getViewModel returns mViewModel as last stored, which is null until a model is
 * set.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;
import android.widget.ProgressBar;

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
import com.lantalix.guardian.authenticator.presentation.view.register.device.RegisterDeviceViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentRegisterDeviceBinding extends ViewDataBinding {
    @NonNull
    public final CommonToolBarView toolbar;

    /**
     * Each input field names whatever view is passed in that constructor position, so the argument
     * order decides which view a name refers to.
     */
    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final TextInputEditText fourthInput;

    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    @NonNull
    public final ConstraintLayout fourthContainer;

    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final TextInputLayout thirdInputLayout;

    @NonNull
    public final TextInputLayout fourthInputLayout;

    @NonNull
    public final ConstraintLayout fifthContainer;

    @NonNull
    public final ConstraintLayout sixthContainer;

    @NonNull
    public final ConstraintLayout seventhContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final TextInputLayout fifthInputLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * Null until setViewModel stores a model.
     */
    @Bindable
    public RegisterDeviceViewModel mViewModel;

    /**
     * Refers to the same object as the fourthSubContainer1 argument, so anything done through it
     * acts on that view.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * Arguments are positional and many share a type, such as ConstraintLayout, TextInputLayout
     * and AppCompatTextView. A caller that swaps two of them still compiles but binds the wrong
     * views.
     */
    public FragmentRegisterDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonToolBarView toolbar, TextInputEditText firstInput, TextInputEditText secondInput
        , TextInputEditText thirdInput, TextInputEditText fourthInput, AppCompatImageView imgFirst
        , ConstraintLayout firstContainer, AppCompatTextView textFirst, ConstraintLayout secondContainer
        , AppCompatImageView imgSecond, ConstraintLayout thirdContainer
        , AppCompatTextView textThird, ConstraintLayout fourthContainer
        , ConstraintLayout fourthSubContainer1, ConstraintLayout fourthSubContainer2
        , ConstraintLayout fourthSubContainer3, TextInputLayout firstInputLayout
        , TextInputLayout secondInputLayout, TextInputLayout thirdInputLayout
        , TextInputLayout fourthInputLayout, ConstraintLayout fifthContainer
        , ConstraintLayout sixthContainer, ConstraintLayout seventhContainer, LinearLayoutCompat loading
        , ConstraintLayout fifthSubContainer1, AppCompatImageView imgFifth, ProgressBar progressBar
        , NestedScrollView scrollView, MaterialButton firstButton, MaterialButton secondButton
        , TextInputLayout fifthInputLayout, AppCompatTextView firstText
        , AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText
        , AppCompatTextView fifthText1, AppCompatTextView fifthText2, AppCompatTextView fifthText3
        , AppCompatTextView fifthText4, AppCompatTextView fifthText5, AppCompatTextView fifthText6
        , AppCompatTextView fifthText7, AppCompatImageView loadingLoader) {
        // The super call must come first; every final field must then be assigned exactly once
        // before the constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        // Taken from fourthSubContainer1 rather than from any container field. It is therefore not
        // the same view as firstContainer through seventhContainer unless the caller passes one
        // view twice.
        this.layoutMain = fourthSubContainer1;
        this.toolbar = toolbar;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthContainer = fifthContainer;
        this.sixthContainer = sixthContainer;
        this.seventhContainer = seventhContainer;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.fifthInputLayout = fifthInputLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Returns the stored model, or null before setViewModel has run.
     */
    @Nullable
    public RegisterDeviceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must assign mViewModel so that getViewModel reflects the new model.
     */
    public abstract void setViewModel(@Nullable RegisterDeviceViewModel viewModel);
}
