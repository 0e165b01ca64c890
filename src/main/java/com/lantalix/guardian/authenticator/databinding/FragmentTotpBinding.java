/*
 * Abstract holder of typed view references and a bindable TotpViewModel slot for a screen with a
 * toolbar, a button and several text views. A subclass passes the resolved views to the
 * constructor in a fixed order and implements setViewModel. getViewModel returns whatever was last
 * stored in mViewModel, or null.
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

import com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentTotpBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolBarView toolbar;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView firstDigitText;

  @NonNull
  public final AppCompatTextView failMessageView;

  @NonNull
  public final AppCompatTextView otpLabel;

  @NonNull
  public final AppCompatTextView secondsLabel;

  @NonNull
  public final AppCompatTextView titleSecondText;

  @NonNull
  public final AppCompatTextView otpMessageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView bottomText;

  /**
   * Written by the subclass's setViewModel and read on each binding pass and each click. It is
   * null until a model is set.
   */
  @Bindable
  public TotpViewModel mViewModel;

  /**
   * The argument order must match the casts in FragmentTotpBindingImpl. A change to either side
   * must be made on both.
   */
  public FragmentTotpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, CommonToolBarView toolbar, MaterialButton button,
      AppCompatTextView firstDigitText, AppCompatTextView failMessageView,
      AppCompatTextView otpLabel, AppCompatTextView secondsLabel,
      AppCompatTextView titleSecondText, AppCompatTextView otpMessageView,
      ConstraintLayout rootLayout, ConstraintLayout layoutOtp, ConstraintLayout layoutTime,
      ConstraintLayout otpView, AppCompatTextView textFailMessage, AppCompatTextView textOtpMessage,
      AppCompatTextView textTitle, AppCompatTextView textTitleSecond) {
    // _localFieldCount tells the base class how many observed objects to track;
    // FragmentTotpBindingImpl passes 7.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.button = button;
    this.firstDigitText = firstDigitText;
    this.failMessageView = failMessageView;
    this.otpLabel = otpLabel;
    this.secondsLabel = secondsLabel;
    this.titleSecondText = titleSecondText;
    this.otpMessageView = otpMessageView;
    this.rootLayout = rootLayout;
    // bottomText is filled from the textTitle argument. The subclass takes that argument from
    // bindings slot 2, and bottomText is the view that shows the timer text.
    this.bottomText = textTitle;
  }

  @Nullable
  public TotpViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TotpViewModel viewModel);
}
