/*
 * Declares the splash screen's single root layout and a bindable, protected view model slot,
 * filled and set by FragmentSplashBindingImpl.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.a_splash.SplashViewModel;

public abstract class FragmentSplashBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * One view fills both fields, so layoutMain and rootLayout always refer to the same
     * ConstraintLayout.
     */
    public FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = rootLayout;
        this.rootLayout = rootLayout;
    }

    @Bindable
    protected SplashViewModel mViewModel;

    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass stores the view model and requests a rebind.
     */
    public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
