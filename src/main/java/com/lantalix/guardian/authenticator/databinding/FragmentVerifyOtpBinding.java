/*
 * Abstract holder of typed view references and a bindable VerifyOtpViewModel slot for a screen
 * with an OtpTextView input, two progress bars, two constraint layouts, an image view and several
 * text views. A subclass passes the resolved views to the constructor in its fixed order and
 * implements setViewModel. getViewModel returns the last model stored, or null.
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

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.register.otp.VerifyOtpViewModel;
import com.google.android.material.button.MaterialButton;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class FragmentVerifyOtpBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolBarView toolbar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final OtpTextView otpInputView;

  @NonNull
  public final ProgressBar firstProgress;

  @NonNull
  public final ProgressBar secondProgress;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final AppCompatTextView resendText;

  @NonNull
  public final AppCompatTextView errorText;

  @Bindable
  public VerifyOtpViewModel mViewModel;

  /**
   * Sixteen views arrive in a fixed order that any subclass must match, with appCompatImageView
   * first and imageView fourth. Reordering the parameters means changing the subclass's casts to
   * match.
   */
  public FragmentVerifyOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, CommonToolBarView toolbar, MaterialButton nextButton,
      AppCompatImageView imageView, ConstraintLayout contentLayout, ConstraintLayout buttonLayout,
      ConstraintLayout progressLayout, OtpTextView otpInputView, ProgressBar firstProgress,
      ProgressBar secondProgress, AppCompatTextView titleText, AppCompatTextView messageText,
      AppCompatTextView timerText, AppCompatTextView resendText, AppCompatTextView errorText,
      AppCompatTextView helpText) {
    // _localFieldCount sizes the base class's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.otpInputView = otpInputView;
    this.firstProgress = firstProgress;
    this.secondProgress = secondProgress;
    this.messageText = messageText;
    this.timerText = timerText;
    this.resendText = resendText;
    this.errorText = errorText;
  }

  @Nullable
  public VerifyOtpViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable VerifyOtpViewModel viewModel);
}
