package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Splash screen binding with only the root layout and no variables.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
