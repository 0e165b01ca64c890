/*
 * Declares the handles for one notification row (content, detail and title texts plus the root and
 * header layouts) and a bindable NotificationInfo slot that the subclass fills through setInfo.
 * The static inflate method creates a row from layout fragment_notification_item.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.evnorio.bsa.wooriib.poc.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo;

public abstract class FragmentNotificationItemBinding extends ViewDataBinding {

  /**
   * Assigned in a static block rather than at its declaration, so it is not a compile-time
   * constant. Other classes read the field at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  public NotificationInfo mInfo;

  /**
   * Takes the arrow and bar images and the type text alongside the stored views, in the order the
   * subclass casts them.
   */
  public FragmentNotificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView contentText, AppCompatTextView detailText,
      AppCompatImageView arrowImage, AppCompatImageView barImage, ConstraintLayout rootLayout,
      ConstraintLayout headerLayout, AppCompatTextView titleText, AppCompatTextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.detailText = detailText;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
  }

  @Nullable
  public NotificationInfo getInfo() {
    return mInfo;
  }

  public abstract void setInfo(@Nullable NotificationInfo info);

  /**
   * When attachToRoot is false, root only supplies layout parameters and the row is not added to
   * it.
   */
  @NonNull
  public static FragmentNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNotificationItemBinding>inflateInternal(inflater, R.layout.fragment_notification_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
