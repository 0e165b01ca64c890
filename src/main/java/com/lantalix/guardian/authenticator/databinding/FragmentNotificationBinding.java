/*
 * Declares the notification screen's view handles (tool bar, root layout and list) and a bindable
 * NotificationViewModel slot. setViewModel is left to the subclass, which records the change and
 * rebinds. No static inflate method is offered here.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.notification.NotificationViewModel;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolBarView toolBar;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public NotificationViewModel mViewModel;

  /**
   * Takes the horizontal bar view in the slot between toolBar and layout but keeps no field for
   * it. The subclass passes 0 observable slots.
   */
  public FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonToolBarView toolBar, ConstraintLayout horizontalBar, ConstraintLayout layout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public NotificationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);
}
