/*
 * Holds typed references for a layout with two edit fields, three layouts and a toolbar, plus a
 * bindable SiteAccountViewModel slot; a subclass supplies setViewModel. The constructor takes one
 * argument per view but stores only the toolbar, the two edit fields and the three layouts, and
 * drops the text views and both visibility images.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountViewModel;

public abstract class FragmentSiteAccountBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatEditText editFirst;

	@NonNull
	public final AppCompatEditText editSecond;

	@NonNull
	public final ConstraintLayout layoutFirst;

	@NonNull
	public final ConstraintLayout layoutSecond;

	@NonNull
	public final ConstraintLayout layoutThird;

	@NonNull
	public final CommonToolBarView toolbar;

	/**
	 * Assigning this field directly skips whatever dirty marking and rebind a subclass's
	 * setViewModel performs.
	 */
	@Bindable
	public SiteAccountViewModel mViewModel;

	@NonNull
	public final ConstraintLayout layoutMain;

	public FragmentSiteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolBarView toolbar, AppCompatEditText editFirst, AppCompatEditText editSecond, AppCompatImageView imageVisibilitySecond, ConstraintLayout layoutFirst, AppCompatTextView textDescription, ConstraintLayout layoutSecond, ConstraintLayout layoutThird, AppCompatTextView textError, AppCompatTextView textSubTitle, AppCompatTextView textTitle, AppCompatTextView textTitleDescription, AppCompatImageView imageVisibilityFirst) {
		super(_bindingComponent, _root, _localFieldCount);
		// layoutMain is the same object as layoutSecond, not a separate view, so any change made
		// through either field affects that one layout.
		this.layoutMain = layoutSecond;
		this.toolbar = toolbar;
		this.editFirst = editFirst;
		this.editSecond = editSecond;
		this.layoutFirst = layoutFirst;
		this.layoutSecond = layoutSecond;
		this.layoutThird = layoutThird;
	}

	@Nullable
	public SiteAccountViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setViewModel(@Nullable SiteAccountViewModel viewModel);

}
