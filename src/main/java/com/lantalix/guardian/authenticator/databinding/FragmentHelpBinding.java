/*
 * Holds typed references to the help screen's views and its bound view model: the four question
 * headers, their answer texts and plus icons, the answer containers and the toolbar. The
 * constructor accepts every mapped view but keeps only the ones declared as fields. The four
 * txt…Desc fields point to the same text views as answerLost, answerMistake, answerNotification
 * and answerSmartphone, so each of those views can be reached under two names.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.help.HelpViewModel;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView answerLost;

  @NonNull
  public final AppCompatTextView answerMistake;

  @NonNull
  public final AppCompatTextView answerNotification;

  @NonNull
  public final AppCompatTextView answerSmartphone;

  @NonNull
  public final AppCompatImageView imageLostPlus;

  @NonNull
  public final AppCompatImageView imageMistakePlus;

  @NonNull
  public final AppCompatImageView imageNotificationPlus;

  @NonNull
  public final AppCompatImageView imageSmartphonePlus;

  @NonNull
  public final ConstraintLayout layoutAnswerLost;

  @NonNull
  public final ConstraintLayout layoutAnswerMistake;

  @NonNull
  public final ConstraintLayout layoutAnswerNotification;

  @NonNull
  public final ConstraintLayout layoutAnswerSmartphone;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutLost;

  @NonNull
  public final ConstraintLayout layoutMistake;

  @NonNull
  public final ConstraintLayout layoutNotification;

  @NonNull
  public final ConstraintLayout layoutSmartphone;

  @NonNull
  public final CommonToolBarView toolBar;

  /**
   * The answer text under each clickable header, named as HelpFragment reads them (header
   * layoutMistake sits over answerNotification, layoutContent over answerSmartphone,
   * layoutNotification over answerLost, layoutLost over answerMistake).
   */
  @NonNull
  public final AppCompatTextView txtMistakeDesc;

  @NonNull
  public final AppCompatTextView txtContentDesc;

  @NonNull
  public final AppCompatTextView txtNotificationDesc;

  @NonNull
  public final AppCompatTextView txtLostDesc;

  /**
   * Written through the subclass's setViewModel, which flags it dirty; the only value read from it
   * during binding is the toolbar's back-press callback.
   */
  @Bindable
  public HelpViewModel mViewModel;

  /**
   * Parameter names do not follow the layout ids. The subclass passes, for example, the view with
   * R.id.layout_lost as layoutNotification and the root view as layoutSmartphone, so each field
   * holds whatever view sits in its argument slot.
   */
  public FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout animateLost, ConstraintLayout animateMistake,
      ConstraintLayout animateNotification, ConstraintLayout animateSmartphone,
      AppCompatTextView answerLost, AppCompatTextView answerMistake,
      AppCompatTextView answerNotification, AppCompatTextView answerSmartphone,
      CommonToolBarView toolBar, LinearLayoutCompat contentLayout,
      ConstraintLayout layoutNotification, ConstraintLayout layoutSmartphone,
      ConstraintLayout layoutLost, ConstraintLayout layoutMistake,
      ConstraintLayout layoutContent, AppCompatImageView lostExpand,
      ConstraintLayout layoutAnswerNotification, AppCompatImageView imageNotificationPlus,
      AppCompatImageView mistakeA, ConstraintLayout layoutAnswerSmartphone,
      AppCompatImageView imageSmartphonePlus, AppCompatImageView notificationA,
      ConstraintLayout layoutAnswerLost, AppCompatImageView imageLostPlus,
      AppCompatImageView smartphoneA, ConstraintLayout layoutAnswerMistake,
      AppCompatImageView imageMistakePlus, AppCompatTextView lostQ,
      AppCompatImageView lostExpand1, AppCompatTextView mistakeQ,
      AppCompatImageView mistakeExpand, AppCompatTextView notificationQ,
      AppCompatImageView notificationExpand, AppCompatTextView smartphoneQ,
      AppCompatImageView smartPhoneExpand, AppCompatTextView title,
      AppCompatTextView titleSecond) {
    // Passes the count of observed fields, which the subclass sets to 0 because this screen binds
    // no LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerLost = answerLost;
    this.answerMistake = answerMistake;
    this.answerNotification = answerNotification;
    this.answerSmartphone = answerSmartphone;
    this.toolBar = toolBar;
    this.layoutNotification = layoutNotification;
    this.layoutSmartphone = layoutSmartphone;
    this.layoutLost = layoutLost;
    this.layoutMistake = layoutMistake;
    this.layoutContent = layoutContent;
    this.layoutAnswerNotification = layoutAnswerNotification;
    this.imageNotificationPlus = imageNotificationPlus;
    this.layoutAnswerSmartphone = layoutAnswerSmartphone;
    this.imageSmartphonePlus = imageSmartphonePlus;
    this.layoutAnswerLost = layoutAnswerLost;
    this.imageLostPlus = imageLostPlus;
    this.layoutAnswerMistake = layoutAnswerMistake;
    this.imageMistakePlus = imageMistakePlus;
    // These assignments copy references and create no new views, so setting text through
    // txtMistakeDesc also changes what answerNotification shows.
    this.txtMistakeDesc = answerNotification;
    this.txtContentDesc = answerSmartphone;
    this.txtNotificationDesc = answerLost;
    this.txtLostDesc = answerMistake;
  }

  @Nullable
  public HelpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model, set its dirty bit and request a rebind so the toolbar
   * callback is refreshed.
   */
  public abstract void setViewModel(@Nullable HelpViewModel viewModel);
}
