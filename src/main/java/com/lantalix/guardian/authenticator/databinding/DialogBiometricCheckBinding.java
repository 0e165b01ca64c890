/*
 * Abstract binding for the biometric check dialog. It keeps the confirm and close buttons and the
 * root layout, and holds a BiometricCheckedViewModel as a bindable variable whose setter the Impl
 * class supplies. The constructor also receives the content text, the wrapper layout and the title
 * text, but stores none of them.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.dialog.BiometricCheckedViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DialogBiometricCheckBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * May be null. getViewModel returns it as is, and the Impl's click handler reads it at click
   * time.
   */
  @Bindable
  public BiometricCheckedViewModel mViewModel;

  public DialogBiometricCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, MaterialButton closeButton, AppCompatTextView contentText,
      ConstraintLayout rootLayout, ConstraintLayout layoutWrapper, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public BiometricCheckedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BiometricCheckedViewModel viewModel);
}
