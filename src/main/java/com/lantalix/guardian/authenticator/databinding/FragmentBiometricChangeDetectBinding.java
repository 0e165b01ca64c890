/*
 * Declares the abstract binding for the biometric-change screen: typed references to its buttons,
 * option boxes, titles, descriptions and icons, plus a bindable view model slot. A subclass builds
 * the view array, passes the views to this constructor and implements setViewModel, which writes
 * mViewModel and schedules a rebind. getViewModel only reads that field.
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

import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricChangeDetectViewModel;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentBiometricChangeDetectBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * The subclass's setViewModel writes this field and its binding pass reads it; it is null until
   * a model is set.
   */
  @Bindable
  public BiometricChangeDetectViewModel mViewModel;

  @NonNull
  public final MaterialButton sendOtpButton;

  @NonNull
  public final CommonToolBarView toolBar;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AppCompatTextView emailTitle;

  @NonNull
  public final AppCompatTextView emailDescription;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatImageView smsIcon;

  @NonNull
  public final ConstraintLayout emailOption;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout smsOption;

  @NonNull
  public final AppCompatTextView smsTitle;

  @NonNull
  public final AppCompatTextView smsDescription;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Hands the binding component, the root and the number of watched observables to
   * ViewDataBinding, then keeps the passed views in the final fields for the subclass and for
   * callers.
   */
  public FragmentBiometricChangeDetectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton sendOtpButton, CommonToolBarView toolBar,
      MaterialButton cancelButton, AppCompatTextView emailTitle,
      AppCompatTextView emailDescription, AppCompatImageView emailIcon, AppCompatImageView smsIcon,
      ConstraintLayout buttonLayout, ConstraintLayout contentLayout, ConstraintLayout emailOption,
      ConstraintLayout rootLayout, ConstraintLayout smsOption, ConstraintLayout wrapperLayout,
      AppCompatTextView smsTitle, AppCompatTextView smsDescription, AppCompatTextView titleText,
      AppCompatTextView titleSecondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendOtpButton = sendOtpButton;
    this.toolBar = toolBar;
    this.cancelButton = cancelButton;
    this.emailTitle = emailTitle;
    this.emailDescription = emailDescription;
    this.emailIcon = emailIcon;
    this.smsIcon = smsIcon;
    this.emailOption = emailOption;
    this.rootLayout = rootLayout;
    this.smsOption = smsOption;
    this.smsTitle = smsTitle;
    this.smsDescription = smsDescription;
  }

  @Nullable
  public BiometricChangeDetectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model and mark it for the next binding pass.
   */
  public abstract void setViewModel(@Nullable BiometricChangeDetectViewModel viewModel);
}
