/*
 * Declares the biometric authentication screen's binding, which exposes only rootLayout and a
 * bindable RequestBiometricAuthViewModel. The animation, shield image and two texts are passed to
 * the constructor but not kept. mViewModel is protected, so outside code sets it through the
 * abstract setViewModel and reads it through getViewModel.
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

import com.lantalix.guardian.authenticator.presentation.view.auth.biometric.RequestBiometricAuthViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentAuthBiometricBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentAuthBiometricBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationLoading
        , AppCompatImageView imgShield
        , ConstraintLayout rootLayout
        , AppCompatTextView textContent
        , AppCompatTextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * Stored by the subclass's setViewModel. This layout's binding pass does not read it, so it
     * only serves callers of getViewModel.
     */
    @Bindable
    protected RequestBiometricAuthViewModel mViewModel;

    @Nullable
    public RequestBiometricAuthViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable RequestBiometricAuthViewModel viewModel);
}
