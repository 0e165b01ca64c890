/*
 * Abstract holder of two MaterialButtons, three text views and a bindable UnregisteredViewModel
 * slot. A subclass passes the resolved views to the constructor and implements setViewModel.
 * getViewModel returns the stored model, or null if none was set.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentUnregisteredBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton deviceRegisterButton;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView webText;

  /**
   * Set by the subclass's setViewModel and read by its click handler at click time.
   */
  @Bindable
  public UnregisteredViewModel mViewModel;

  /**
   * The logo view comes first in the argument order the subclass must follow. The title and
   * titleSub arguments are stored as titleText and subTitleText.
   */
  public FragmentUnregisteredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo, MaterialButton deviceRegisterButton, MaterialButton signUpButton,
      AppCompatTextView title, AppCompatTextView titleSub, AppCompatTextView webText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceRegisterButton = deviceRegisterButton;
    this.signUpButton = signUpButton;
    this.titleText = title;
    this.subTitleText = titleSub;
    this.webText = webText;
  }

  @Nullable
  public UnregisteredViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable UnregisteredViewModel viewModel);
}
