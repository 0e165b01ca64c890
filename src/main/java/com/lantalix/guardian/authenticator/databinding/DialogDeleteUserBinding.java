/*
 * Abstract binding for the delete user dialog. It keeps the root layout, the confirm and cancel
 * buttons, and a bindable DeleteUserDialogViewModel whose setter a subclass supplies. The header
 * layout, view layout, and title and subtitle text views are passed in but not kept.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.deleteUser.DeleteUserDialogViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DialogDeleteUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton cancelButton;

  @Bindable
  public DeleteUserDialogViewModel mViewModel;

  /**
   * layoutMain is the same object as rootLayout, because the constructor assigns both from the
   * rootLayout argument. The headerLayout and viewLayout arguments are not used for it.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  public DialogDeleteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout viewLayout, ConstraintLayout rootLayout,
      AppCompatTextView titleTextView, AppCompatTextView subtitleTextView,
      MaterialButton confirmButton, MaterialButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = rootLayout;
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Nullable
  public DeleteUserDialogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DeleteUserDialogViewModel viewModel);
}
