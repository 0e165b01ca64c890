/*
 * Declares the view fields and the view-model slot for a registration-complete fragment layout,
 * leaving setViewModel to a subclass. The constructor passes its first three arguments to
 * ViewDataBinding and then stores the nine views in matching final fields. getViewModel returns
 * whatever mViewModel holds, which is null until a model is set.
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
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentRegisterCompleteBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationLoading;

    @NonNull
    public final LottieAnimationView animationSuccess;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final AppCompatImageView shieldImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView contentText;

    /**
     * Null until setViewModel stores a model; getViewModel reads it without locking.
     */
    @Bindable
    public RegisterCompleteViewModel mViewModel;

    /**
     * Arguments are positional and several share a type, such as the two LottieAnimationView and
     * two MaterialButton views. Swapping them still compiles but binds the wrong views.
     */
    public FragmentRegisterCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationLoading, LottieAnimationView animationSuccess
        , MaterialButton primaryButton, MaterialButton secondaryButton
        , AppCompatImageView shieldImage, AppCompatImageView iconImage, ConstraintLayout rootLayout
        , AppCompatTextView titleText, AppCompatTextView contentText) {
        // Java requires the super call first; each final field below must then be assigned exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationLoading = animationLoading;
        this.animationSuccess = animationSuccess;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.shieldImage = shieldImage;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Nullable
    public RegisterCompleteViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must write the model into mViewModel, otherwise getViewModel keeps returning
     * the previous value or null.
     */
    public abstract void setViewModel(@Nullable RegisterCompleteViewModel viewModel);
}
