/*
 * Abstract base for the OTP code screen's binding. It holds public references to the toolbar, the
 * next button, several text views, two layout fields and a progress bar, plus the bindable
 * ViewOtpCodeViewModel. The constructor receives views already cast by the subclass and stores the
 * ones assigned below. setViewModel is left to the subclass, which records the change and
 * schedules the rebind.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentViewOtpCodeBinding extends ViewDataBinding {

    @NonNull
    public final com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView toolbar;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnNext;
    @NonNull
    public final AppCompatTextView resendTitle;
    @NonNull
    public final AppCompatTextView textOtpPrimary;
    @NonNull
    public final AppCompatTextView textOtpSecondary;
    @NonNull
    public final AppCompatTextView textOtpTertiary;
    @NonNull
    public final AppCompatTextView textOtpQuaternary;
    @NonNull
    public final AppCompatTextView textPinHint;
    @NonNull
    public final ConstraintLayout viewRoot;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView textResend;
    @NonNull
    public final AppCompatTextView textTimer;
    /**
     * Written by the subclass's setViewModel and read by executeBindings and the click handlers.
     * It is null until a view model is set.
     */
    @Bindable
    public com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel mViewModel;

    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * Arguments arrive in the order the subclass passes them. layoutMain and viewRoot both take
     * ConstraintLayout1, and textTimer takes appCompatTextView10.
     */
    public FragmentViewOtpCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView AppCompatImageView1
        , com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView CommonToolBarView1
        , com.google.android.material.button.MaterialButton MaterialButton1
        , AppCompatTextView AppCompatTextView1
        , AppCompatTextView appCompatTextView2
        , AppCompatTextView appCompatTextView3
        , AppCompatTextView appCompatTextView4
        , AppCompatTextView appCompatTextView5
        , AppCompatTextView appCompatTextView6
        , ConstraintLayout ConstraintLayout1
        , ConstraintLayout ConstraintLayout2
        , ConstraintLayout ConstraintLayout3
        , ConstraintLayout ConstraintLayout4
        , ProgressBar ProgressBar1
        , AppCompatTextView appCompatTextView7
        , AppCompatTextView appCompatTextView8
        , AppCompatTextView appCompatTextView9
        , AppCompatTextView appCompatTextView10
        , AppCompatTextView appCompatTextView11
        ) {
        // ViewDataBinding uses _localFieldCount to size the listener slots that
        // updateLiveDataRegistration fills.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = ConstraintLayout1;
        this.toolbar = CommonToolBarView1;
        this.btnNext = MaterialButton1;
        this.resendTitle = AppCompatTextView1;
        this.textOtpPrimary = appCompatTextView2;
        this.textOtpSecondary = appCompatTextView3;
        this.textOtpTertiary = appCompatTextView4;
        this.textOtpQuaternary = appCompatTextView5;
        this.textPinHint = appCompatTextView6;
        this.viewRoot = ConstraintLayout1;
        this.progressBar = ProgressBar1;
        this.textResend = appCompatTextView7;
        this.textTimer = appCompatTextView10;
    }
    /**
     * Returns the last value given to setViewModel, or null before the first call.
     */
    @Nullable
    public com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel ViewModel);
}
