/*
 * Holds the auth request screen's views and the RequestAuthViewModel bound to them. A concrete
 * subclass implements setViewModel and decides how the model reaches the two animation views, the
 * two icons, the button and the title text. The constructor stores the views it is given in final
 * fields, so they cannot be replaced after construction.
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
import com.lantalix.guardian.authenticator.presentation.view.auth.request.RequestAuthViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentAuthRequestBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final LottieAnimationView secondLottieView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView secondIconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatTextView titleText;


    // variables
    @Bindable
    public RequestAuthViewModel mViewModel;

    //methods
    @Nullable
    public RequestAuthViewModel getViewModel() {
        // Returns the model last stored in mViewModel, or null if none has been set.
        return mViewModel;
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable RequestAuthViewModel ViewModel);


    /**
     * Views arrive in positional order, so the subclass's super call must list them in exactly
     * this order. A change here needs the same change there, or views of the same type would be
     * swapped silently.
     */
    public FragmentAuthRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LottieAnimationView lottieView,
                                          LottieAnimationView secondLottieView,
                                          AppCompatImageView iconImage,
                                          AppCompatImageView secondIconImage,
                                          ConstraintLayout contentLayout,
                                          MaterialButton button,
                                          AppCompatTextView headerText,
                                          AppCompatTextView titleText) {
        // The base class receives the binding component, the root view and the number of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);

        this.lottieView=lottieView;
        this.secondLottieView=secondLottieView;
        this.iconImage=iconImage;
        this.secondIconImage=secondIconImage;
        this.contentLayout=contentLayout;
        this.button=button;
        this.titleText=titleText;
    }


}
