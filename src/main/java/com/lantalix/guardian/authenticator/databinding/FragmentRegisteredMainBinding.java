/*
 * Holds typed references to one layout's views plus a bindable RegisteredMainViewModel slot, as an
 * abstract base over ViewDataBinding. A subclass builds it by passing every view of the layout
 * into the constructor, which keeps only the views that later code reads. setViewModel is left
 * abstract so the subclass can mark its dirty state and schedule a rebind. getViewModel just
 * returns the stored field.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView;
import com.lantalix.guardian.authenticator.presentation.view.main.RegisteredMainViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentRegisteredMainBinding extends ViewDataBinding {

	@NonNull
	public final MaterialButton buttonPrimary;

	@NonNull
	public final MaterialButton buttonSecondary;

	@NonNull
	public final AppCompatImageView imageFirst;

	@NonNull
	public final AppCompatImageView imageSecond;

	@NonNull
	public final AppCompatImageView imageThird;

	@NonNull
	public final ConstraintLayout layoutRoot;

	@NonNull
	public final AppCompatTextView textFirst;

	@NonNull
	public final AppCompatTextView textSecond;

	@NonNull
	public final AppCompatTextView textThird;

	@NonNull
	public final AppCompatTextView textFourth;

	@NonNull
	public final AppCompatTextView textFifth;

	/**
	 * The five navigation icons are bound to the view model's menu listener by the subclass, and
	 * each icon gets its own integer argument.
	 */
	@NonNull
	public final MainNaviMenuIconView naviIconFirst;

	@NonNull
	public final MainNaviMenuIconView naviIconSecond;

	@NonNull
	public final MainNaviMenuIconView naviIconThird;

	@NonNull
	public final View viewNaviNoticeNew;

	@NonNull
	public final MainNaviMenuIconView naviIconFourth;

	@NonNull
	public final MainNaviMenuIconView naviIconFifth;

	/**
	 * The field is public and writable, but assigning it directly skips the dirty marking and
	 * rebind that the subclass's setViewModel performs, so the views would not refresh until
	 * something else invalidates the binding.
	 */
	@Bindable
	public RegisteredMainViewModel mViewModel;

	/**
	 * Takes one argument per view in the layout, in a fixed order that the subclass must match.
	 * Views such as the cards, the scroll container and the bubble images are accepted but not
	 * stored, so they can only be reached through the root view. _localFieldCount goes to
	 * ViewDataBinding, which sizes its table of observed fields from it.
	 */
	public FragmentRegisteredMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomNavigationView, MaterialButton buttonPrimary, MaterialButton buttonSecondary, ConstraintLayout cardAuthHistory, ConstraintLayout cardHelp, ConstraintLayout cardMyService, AppCompatImageView imageHelpArrow, AppCompatImageView imageFirst, AppCompatImageView imageGraph, AppCompatImageView imageHelpSpeaker, AppCompatImageView imageLogo, AppCompatImageView imageSecond, AppCompatImageView imageThird, AppCompatImageView imageSpeechBubble, AppCompatImageView imageSpeechBubbleGraph, ConstraintLayout layoutContent, ConstraintLayout layoutRoot, LinearLayoutCompat layoutSubMain, NestedScrollView scrollView, View spaceCardHelp, View spaceSpeechBubble, View spaceSpeechBubbleGraph, AppCompatTextView textFirst, AppCompatTextView textSecond, AppCompatTextView textThird, AppCompatTextView textMyService, AppCompatTextView textMyServiceContent, AppCompatTextView textFourth, AppCompatTextView textSpeechBubble, AppCompatTextView textFifth, AppCompatTextView textTitleSub, MainNaviMenuIconView naviIconFirst, MainNaviMenuIconView naviIconSecond, MainNaviMenuIconView naviIconThird, View viewNaviNoticeNew, MainNaviMenuIconView naviIconFourth, MainNaviMenuIconView naviIconFifth) {
		super(_bindingComponent, _root, _localFieldCount);
		this.buttonPrimary = buttonPrimary;
		this.buttonSecondary = buttonSecondary;
		this.imageFirst = imageFirst;
		this.imageSecond = imageSecond;
		this.imageThird = imageThird;
		this.layoutRoot = layoutRoot;
		this.textFirst = textFirst;
		this.textSecond = textSecond;
		this.textThird = textThird;
		this.textFourth = textFourth;
		this.textFifth = textFifth;
		this.naviIconFirst = naviIconFirst;
		this.naviIconSecond = naviIconSecond;
		this.naviIconThird = naviIconThird;
		this.viewNaviNoticeNew = viewNaviNoticeNew;
		this.naviIconFourth = naviIconFourth;
		this.naviIconFifth = naviIconFifth;
	}

	/**
	 * Returns whatever was last stored, which may be null before a view model is set or after null
	 * is passed in.
	 */
	@Nullable
	public RegisteredMainViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * An implementation must store the model and cause a rebind so the views pick up its values.
	 */
	public abstract void setViewModel(@Nullable RegisteredMainViewModel viewModel);

}
