/*
 * Finds the six views of the list layout, attaches one click callback to the back image and binds
 * the toolbar to the view model's back-press listener. In mDirtyFlags, bit 0x1 marks a new view
 * model and 0x2 a full refresh; executeBindings clears both under the lock and acts on them. No
 * LiveData is observed, so changes inside the model reach the views only through setViewModel or
 * invalidateAll.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick;
import com.lantalix.guardian.authenticator.presentation.view.site.list.SiteLinkListViewModel;

public class FragmentSiteListBindingImpl extends FragmentSiteListBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Slots 3 to 5 of the six-slot bindings array are found by layout id; slots 0 to 2 come
		// from view tags during mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.text_title, 3);
		sViewsWithIds.put(R.id.text_title_second, 4);
		sViewsWithIds.put(R.id.recyclerView, 5);
	}

	public long mDirtyFlags = -1L;
	// listeners
	@Nullable
	public final OnClickListener onClickListener;

	public FragmentSiteListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private FragmentSiteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 0 local fields because nothing observable is tracked, which is also why
		// onFieldChange always returns false.
		super(bindingComponent, root, 0
			, (CommonToolBarView) bindings[1]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (androidx.recyclerview.widget.RecyclerView) bindings[5]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[4]
		);
		this.toolbar.setTag(null);
		this.imageBack.setTag(null);
		this.layoutRoot.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// listeners
		onClickListener = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
		synchronized (this) {
			// 2L asks for a full refresh, so the first pass binds both the toolbar's back-press
			// listener and the back image's click listener.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((SiteLinkListViewModel) variable);
		}
		else {
			variableSet = false;
		}
				return variableSet;
	}

	@Override
	public final void setViewModel(@Nullable SiteLinkListViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			// Bit 0x1 re-binds only the toolbar's back-press listener; the image's click listener
			// stays as it was attached.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SiteLinkListViewModel viewModel = this.mViewModel;
		OnBackPressClick viewModelBackPressListener = null;

		// Either bit re-reads the listener. A null model yields a null listener, which is still
		// passed on to the adapter with the integer argument 0.
		if ((dirtyFlags & 0x3L) != 0) {



			if (viewModel != null) {
				// read viewModel.backPressListener
				viewModelBackPressListener = viewModel.getBackPress();
			}
		}
		// batch finished
		if ((dirtyFlags & 0x3L) != 0) {

			AppBindingAdapter.bindBackPress(this.toolbar, viewModelBackPressListener, (int) 0);
		}
		if ((dirtyFlags & 0x2L) != 0) {

			// Only a full refresh attaches this listener, because it never changes.
			this.imageBack.setOnClickListener(onClickListener);
		}
	}
	// callback impls
	@Override
	public final void onClick(int sourceId) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		SiteLinkListViewModel viewModel = this.mViewModel;



		// viewModel != null
		viewModelJavaLangObjectNull = (viewModel) != (null);
		// sourceId is not checked because only one callback, id 1, exists here. With no model set
		// a click does nothing; otherwise a Search action is posted to the main thread to be
		// delivered later.
		if (viewModelJavaLangObjectNull) {


			viewModel.getActionLiveData().postValue(new ConsumableValue<>(SiteLinkListViewModel.SiteListAction.Search.INSTANCE));
		}
	}
}
