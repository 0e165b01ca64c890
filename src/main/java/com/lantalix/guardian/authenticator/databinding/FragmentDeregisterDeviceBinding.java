/*
 * Keeps typed references to the deregistration screen's toolbar, its deregister button and its
 * root layout, plus the bound view model. The constructor also receives the text and image views
 * but does not store them. layoutMain and layoutRoot are both assigned from the same argument, so
 * both name one view.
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

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentDeregisterDeviceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDeregister;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CommonToolBarView toolBar;

  /**
   * Written through the subclass's setViewModel, which flags it dirty and requests a rebind. The
   * button's click handler reads it at the moment of the click.
   */
  @Bindable
  public DeregisterViewModel mViewModel;

  @NonNull
  public final ConstraintLayout layoutMain;

  public FragmentDeregisterDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonToolBarView toolBar, MaterialButton btnDeregister,
      AppCompatTextView deregisterExpText, AppCompatTextView deregisterText,
      AppCompatImageView imgDeregister, ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMain = layoutRoot;
    this.toolBar = toolBar;
    this.btnDeregister = btnDeregister;
    this.layoutRoot = layoutRoot;
  }

  @Nullable
  public DeregisterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model, set its dirty bit and request a rebind so the toolbar
   * callback is re-read.
   */
  public abstract void setViewModel(@Nullable DeregisterViewModel viewModel);
}
