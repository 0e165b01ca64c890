/*
 * Holds typed references to a toolbar, a back image, a root layout and a RecyclerView, plus a
 * bindable SiteLinkListViewModel slot. setViewModel is left to a subclass, such as
 * FragmentSiteListBindingImpl, which stores the model and schedules a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.site.list.SiteLinkListViewModel;

public abstract class FragmentSiteListBinding extends ViewDataBinding {

	@NonNull
	public final CommonToolBarView toolbar;

	@NonNull
	public final AppCompatImageView imageBack;

	@NonNull
	public final ConstraintLayout layoutRoot;

	@NonNull
	public final RecyclerView recyclerView;

	@Bindable
	public SiteLinkListViewModel mViewModel;

	@NonNull
	public final ConstraintLayout layoutMain;

	/**
	 * The two title text views are accepted but not kept. layoutMain and layoutRoot both end up
	 * referring to the same root layout object, so either name reaches the same view.
	 */
	public FragmentSiteListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolBarView toolbar, AppCompatImageView imageBack, ConstraintLayout layoutRoot, RecyclerView recyclerView, AppCompatTextView textTitle, AppCompatTextView textTitleSecond) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutMain = layoutRoot;
		this.toolbar = toolbar;
		this.imageBack = imageBack;
		this.layoutRoot = layoutRoot;
		this.recyclerView = recyclerView;
	}

	@Nullable
	public SiteLinkListViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setViewModel(@Nullable SiteLinkListViewModel viewModel);

}
