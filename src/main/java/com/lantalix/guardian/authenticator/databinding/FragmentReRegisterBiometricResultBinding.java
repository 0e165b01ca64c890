/*
 * Binds the biometric re-registration result screen's layout to a
 * ReRegisterBiometricResultViewModel. Every view passed in is kept as a non-null public field: two
 * Lottie animation views, a done button, two images, a content layout and two text views.
 * setViewModel is abstract, so how the model reaches these views is up to the implementing class.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricResultViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentReRegisterBiometricResultBinding extends ViewDataBinding {

    /**
     * Every argument is stored under a field of the same name, so the order here must match the
     * order in which the implementing class passes the views.
     */
    public FragmentReRegisterBiometricResultBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView loadingAnimation, LottieAnimationView resultAnimation, MaterialButton doneButton, AppCompatImageView topImage, AppCompatImageView bottomImage, ConstraintLayout contentLayout, AppCompatTextView titleText, AppCompatTextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.resultAnimation = resultAnimation;
        this.doneButton = doneButton;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    /**
     * Returns the model last stored in resultViewModel, or null.
     */
    @Nullable
    public ReRegisterBiometricResultViewModel getViewModel() {
        return resultViewModel;
    }

    public abstract void setViewModel(@Nullable ReRegisterBiometricResultViewModel viewModel);

    /**
     * Public and bindable. An implementing setViewModel is expected to assign it and notify
     * BR-based observers.
     */
    @Bindable
    public ReRegisterBiometricResultViewModel resultViewModel;

    /**
     * Separate from resultAnimation, so the two animations can be shown, hidden or played
     * independently.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LottieAnimationView resultAnimation;

    /**
     * Exposed for the screen to attach its own click handling. This class installs none.
     */
    @NonNull
    public final MaterialButton doneButton;

    @NonNull
    public final AppCompatImageView topImage;

    @NonNull
    public final AppCompatImageView bottomImage;

    /**
     * Holds the result's title and content text views within the layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView contentText;
}
