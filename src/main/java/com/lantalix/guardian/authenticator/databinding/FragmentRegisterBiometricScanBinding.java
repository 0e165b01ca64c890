/*
 * Binds the biometric scan registration screen's layout. The toolbar and the content layout are
 * exposed as non-null fields, and there is no view model variable.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;

public abstract class FragmentRegisterBiometricScanBinding extends ViewDataBinding {

    /**
     * The toolBar parameter is stored in the field spelled toolbar, and contentLayout keeps its
     * name. Arguments are positional, so callers must pass views in exactly this order.
     */
    public FragmentRegisterBiometricScanBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, CommonToolBarView toolBar, AppCompatImageView imgView, ConstraintLayout contentLayout, AppCompatTextView textTitle, AppCompatTextView textContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolBar;
        this.contentLayout = contentLayout;
    }


    @NonNull
    public final CommonToolBarView toolbar;

    @NonNull
    public final ConstraintLayout contentLayout;
}
