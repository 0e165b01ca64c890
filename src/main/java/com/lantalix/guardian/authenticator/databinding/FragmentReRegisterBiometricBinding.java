/*
 * Binds the biometric re-registration screen's layout to a ReRegisterBiometricViewModel. Only the
 * root layout is kept as a field. The model is held in the protected bindable field mVm and
 * exposed through getVm and the abstract setVm.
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

import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentReRegisterBiometricBinding extends ViewDataBinding {

    /**
     * Views are passed positionally, matching FragmentReRegisterBiometricBindingImpl's casts. Of
     * these, only rootLayout is assigned to a field.
     */
    public FragmentReRegisterBiometricBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationLoading, AppCompatImageView imgShield, ConstraintLayout rootLayout, AppCompatTextView textContent, AppCompatTextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }


    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Protected, unlike the other screens' model fields, so outside code reaches it through getVm
     * and setVm.
     */
    @Bindable
    protected ReRegisterBiometricViewModel mVm;

    @Nullable
    public ReRegisterBiometricViewModel getVm() {
        return mVm;
    }

    /**
     * The bound variable is BR.vm here, not BR.viewModel, which is what setVariable in the
     * implementation checks.
     */
    public abstract void setVm(@Nullable ReRegisterBiometricViewModel vm);
}
