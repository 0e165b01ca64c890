/*
 * Holds the auth result screen's views and the RequestAuthResultViewModel bound to them. The model
 * lives in mResultViewModel but is reached through getViewModel and setViewModel, and a concrete
 * subclass implements the setter. Each view passed to the constructor that is kept is assigned
 * once to a final field.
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
import com.lantalix.guardian.authenticator.presentation.view.auth.result.RequestAuthResultViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentAuthResultBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final LottieAnimationView secondLottieView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;


    // variables
    @Bindable
    public RequestAuthResultViewModel mResultViewModel;

    //methods
    @Nullable
    public RequestAuthResultViewModel getViewModel() {
        // Returns mResultViewModel, or null before a model is set. The accessor name does not
        // match the field name, so code looking for a viewModel field must use this field.
        return mResultViewModel;
    }

    /**
     * Implementations store the model in mResultViewModel and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable RequestAuthResultViewModel ViewModel);

    /**
     * Parameters are positional, and several share a type (two animation views, two images, three
     * text views). The subclass's super call must keep this exact order, or views are swapped
     * without any compile error.
     */
    public FragmentAuthResultBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LottieAnimationView lottieView,
                                        LottieAnimationView secondLottieView,
                                        MaterialButton button,
                                        AppCompatImageView firstImage,
                                        AppCompatImageView secondImage,
                                        ConstraintLayout contentLayout,
                                        AppCompatTextView headerText,
                                        AppCompatTextView titleText,
                                        AppCompatTextView messageText) {
        // The base class receives the binding component, the root view and the observed-field
        // count.
        super(_bindingComponent, _root, _localFieldCount);

        this.lottieView=lottieView;
        this.secondLottieView=secondLottieView;
        this.button=button;
        this.firstImage=firstImage;
        this.secondImage=secondImage;
        this.contentLayout=contentLayout;
        this.titleText=titleText;
        this.messageText=messageText;

    }


}
