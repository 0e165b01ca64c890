/*
 * Holds typed references to one list row's views: an action button, a container layout and two
 * text views, with no view-model slot. The constructor also receives a second layout that it does
 * not keep. defaultIndex is a class constant fixed at 0 in the static initializer.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentSiteListItemBinding extends ViewDataBinding {

	public static final int defaultIndex;

	@NonNull
	public final MaterialButton buttonAction;

	@NonNull
	public final ConstraintLayout layoutContainer;

	@NonNull
	public final AppCompatTextView textFirst;

	@NonNull
	public final AppCompatTextView textSecond;

	static {
		defaultIndex = 0;
	}

	public FragmentSiteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonAction, ConstraintLayout layoutContainer, ConstraintLayout layoutItem, AppCompatTextView textFirst, AppCompatTextView textSecond) {
		super(_bindingComponent, _root, _localFieldCount);
		this.buttonAction = buttonAction;
		this.layoutContainer = layoutContainer;
		this.textFirst = textFirst;
		this.textSecond = textSecond;
	}


}
