/*
 * Declares the view handles and the bindable MyInfoViewModel slot for the my-info screen layout,
 * and leaves setViewModel to a subclass. The static inflate method builds an instance from layout
 * fragment_my_info through ViewDataBinding.inflateInternal, using DataBindingUtil's default
 * component. During that, the subclass constructor hands the located views up to this constructor.
 * The public view fields are final, so they are fixed once construction ends. mViewModel is the
 * one mutable piece of state shared with the subclass.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.evnorio.bsa.wooriib.poc.R;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView;
import com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel;

/**
 * Abstract because setViewModel is left to the subclass, which pairs storing the model with
 * marking it dirty and requesting a rebind.
 */
public abstract class FragmentMyInfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolBarView toolBar;

  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final ConstraintLayout layoutContactUs;

  @NonNull
  public final ConstraintLayout layoutDeleteUser;

  @NonNull
  public final ConstraintLayout layoutHelp;

  @NonNull
  public final ConstraintLayout layoutTheme;

  @NonNull
  public final ConstraintLayout layoutTerms;

  @NonNull
  public final AppCompatTextView userKeyText;

  @NonNull
  public final AppCompatTextView regDateText;

  @NonNull
  public final AppCompatTextView appVersionText;

  @NonNull
  public final AppCompatTextView appThemeText;

  @NonNull
  public final AppCompatTextView helpShortcutText;

  @NonNull
  public final MainNaviMenuIconView naviMenuIcon1;

  @NonNull
  public final MainNaviMenuIconView naviMenuIcon2;

  @NonNull
  public final MainNaviMenuIconView naviMenuIcon3;

  @NonNull
  public final MainNaviMenuIconView naviMenuIcon4;

  /**
   * Written by setViewModel in the subclass and read there both when bindings run and when a tap
   * is handled. It may be null: texts and listeners are then bound as null, and taps do nothing.
   */
  @Bindable
  public MyInfoViewModel mViewModel;

  /**
   * Receives the layout's views in a fixed order that the subclass casts to match, and assigns the
   * ones that have fields here. _localFieldCount is the number of observable slots the superclass
   * sets aside; the subclass passes 5.
   */
  public FragmentMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonToolBarView toolBar, ConstraintLayout layoutProfile, AppCompatImageView helpArrowImage,
      AppCompatImageView appThemeArrowImage, AppCompatImageView helpSpeakerImage,
      ConstraintLayout appVersionLayout, ConstraintLayout layoutContactUs,
      ConstraintLayout layoutDeleteUser, ConstraintLayout layoutHelp, ConstraintLayout layoutTheme,
      ConstraintLayout layoutTerms, AppCompatTextView regDateLabel,
      AppCompatTextView userKeyLabel, ConstraintLayout contentLayout,
      ConstraintLayout mainLayout, ConstraintLayout menuLayout, Space helpCardSpace,
      AppCompatTextView userKeyText, AppCompatTextView regDateText,
      AppCompatTextView helpShortcutLabel, AppCompatTextView appVersionText,
      AppCompatTextView appThemeText, AppCompatTextView helpShortcutText,
      AppCompatTextView appThemeTitleText, AppCompatTextView appVersionTitleText,
      MainNaviMenuIconView naviMenuIcon1, MainNaviMenuIconView naviMenuIcon2,
      MainNaviMenuIconView naviMenuIcon3, MainNaviMenuIconView naviMenuIcon4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.layoutProfile = layoutProfile;
    this.layoutContactUs = layoutContactUs;
    this.layoutDeleteUser = layoutDeleteUser;
    this.layoutHelp = layoutHelp;
    this.layoutTheme = layoutTheme;
    this.layoutTerms = layoutTerms;
    this.userKeyText = userKeyText;
    this.regDateText = regDateText;
    this.appVersionText = appVersionText;
    this.appThemeText = appThemeText;
    this.helpShortcutText = helpShortcutText;
    this.naviMenuIcon1 = naviMenuIcon1;
    this.naviMenuIcon2 = naviMenuIcon2;
    this.naviMenuIcon3 = naviMenuIcon3;
    this.naviMenuIcon4 = naviMenuIcon4;
  }

  /**
   * Returns whatever setViewModel last stored, or null before any model has been set.
   */
  @Nullable
  public MyInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable MyInfoViewModel viewModel);

  /**
   * Inflates fragment_my_info and returns its binding. When attachToRoot is false, root only
   * supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMyInfoBinding>inflateInternal(inflater, R.layout.fragment_my_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
