/*
 * Holds typed references to the views of the biometric OTP verification screen, plus the view
 * model bound to it. The subclass casts the mapped views and passes them to the constructor, which
 * keeps ten of them in final fields. btnNext, layoutContainer, remainingTimeMessage, textTitle and
 * appCompatImageView2 are accepted but not stored. Storing the model and scheduling the view
 * update are left to the subclass's setViewModel.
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

import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyViewModel;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.google.android.material.button.MaterialButton;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class FragmentBiometricOtpVerifyBinding extends ViewDataBinding {
  /**
   * Set INVISIBLE while the model's progress flag is true and VISIBLE otherwise, the opposite of
   * layoutOtp and progressBar.
   */
  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * Shown only while progress is true. It uses INVISIBLE rather than GONE, so the space it takes
   * stays fixed.
   */
  @NonNull
  public final ConstraintLayout layoutOtp;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textOtpMessage;

  @NonNull
  public final AppCompatTextView textOtpResendMessage;

  /**
   * Hidden while progress is true, so it and progressBar are never visible at the same time.
   */
  @NonNull
  public final AppCompatTextView textRemainingTime;

  /**
   * Each rebind writes the view model's timer text here, and clears it when that text is null.
   */
  @NonNull
  public final AppCompatTextView textTitleSecond;

  @NonNull
  public final CommonToolBarView toolBar;

  /**
   * Read by getViewModel and written through the subclass's setViewModel, which also marks it
   * dirty. Null is allowed: the views then get no timer text, and progress counts as false.
   */
  @Bindable
  public BiometricOtpVerifyViewModel mViewModel;

  public FragmentBiometricOtpVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView2, CommonToolBarView toolBar,
      MaterialButton btnNext, AppCompatImageView imageBack, ConstraintLayout layoutMain,
      ConstraintLayout layoutContainer, ConstraintLayout layoutOtp, OtpTextView otpView,
      ProgressBar progressBar, AppCompatTextView remainingTimeMessage,
      AppCompatTextView textRemainingTime, AppCompatTextView textOtpMessage,
      AppCompatTextView textOtpResendMessage, AppCompatTextView textTitleSecond,
      AppCompatTextView textTitle) {
    // Registers the root and the number of observed fields with the base binding before any field
    // is assigned. The subclass passes two, one for the timer text and one for progress.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.imageBack = imageBack;
    this.layoutMain = layoutMain;
    this.layoutOtp = layoutOtp;
    this.otpView = otpView;
    this.progressBar = progressBar;
    this.textRemainingTime = textRemainingTime;
    this.textOtpMessage = textOtpMessage;
    this.textOtpResendMessage = textOtpResendMessage;
    this.textTitleSecond = textTitleSecond;
  }

  @Nullable
  public BiometricOtpVerifyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must store the model, flag it dirty and request a rebind; assigning mViewModel
   * directly would leave the views unchanged.
   */
  public abstract void setViewModel(@Nullable BiometricOtpVerifyViewModel viewModel);
}
