/*
 * Abstract binding for the auth notification dialog. It keeps the two buttons, the root layout and
 * two text views as fields, and DialogAuthNotificationBindingImpl supplies them from the inflated
 * view. The constructor also receives the logo image and the content and time label views but
 * stores none of them, so they cannot be reached through this binding.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogAuthNotificationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAuth;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView textAuthNotification;

  @NonNull
  public final AppCompatTextView textAuthTime;

  /**
   * The argument order must match the casts in DialogAuthNotificationBindingImpl, which takes each
   * view from its bindings array by index.
   */
  public DialogAuthNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAuth, MaterialButton btnCancel, AppCompatImageView imgLogo,
      AppCompatTextView labelAuthContent, AppCompatTextView labelAuthTime,
      ConstraintLayout rootLayout, AppCompatTextView textAuthContent,
      AppCompatTextView textAuthNotification, AppCompatTextView textAuthTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.btnCancel = btnCancel;
    this.rootLayout = rootLayout;
    this.textAuthNotification = textAuthNotification;
    this.textAuthTime = textAuthTime;
  }
}
