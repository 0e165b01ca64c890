/*
 * Finds every view of the inflated layout, attaches ten click callbacks and keeps the views in
 * step with a RegisteredMainViewModel. Changes are recorded as bits in mDirtyFlags: 0x1 means the
 * title LiveData changed, 0x2 means the view model was replaced and 0x4 means a full refresh.
 * requestRebind later leads to executeBindings, which reads and clears those bits and updates only
 * the affected views. Clicks are turned either into a view-model call or into an action set on the
 * model's action LiveData. The model may be null at any time; clicks then do nothing and the title
 * and menu listener are bound as null.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.domain.constants.Constants;
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.custom.OnNaviMenuIconClick;
import com.lantalix.guardian.authenticator.presentation.view.main.RegisteredMainViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Concrete binding that wires the click listeners, the title and the menu icons. Each click
 * listener reports a source id from 1 to 10 back to onClick.
 */
public class FragmentRegisteredMainBindingImpl extends FragmentRegisteredMainBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

	/**
	 * Maps the layout ids of views that have no binding expression to their slot in the 38-entry
	 * bindings array; these id-mapped slots run from 17 to 37.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bottomNavigationView, 36);
		sViewsWithIds.put(R.id.view_navi_notice_new, 37);
		sViewsWithIds.put(R.id.layout_sub_main, 17);
		sViewsWithIds.put(R.id.scrollView, 18);
		sViewsWithIds.put(R.id.layout_content, 19);
		sViewsWithIds.put(R.id.img_logo, 20);
		sViewsWithIds.put(R.id.text_title_sub, 21);
		sViewsWithIds.put(R.id.card_my_service, 22);
		sViewsWithIds.put(R.id.text_my_service, 23);
		sViewsWithIds.put(R.id.text_my_service_content, 24);
		sViewsWithIds.put(R.id.card_auth_history, 25);
		sViewsWithIds.put(R.id.img_graph, 26);
		sViewsWithIds.put(R.id.space_speech_bubble, 27);
		sViewsWithIds.put(R.id.img_speech_bubble, 28);
		sViewsWithIds.put(R.id.space_speech_bubble_graph, 29);
		sViewsWithIds.put(R.id.img_speech_bubble_graph, 30);
		sViewsWithIds.put(R.id.text_speech_bubble, 31);
		sViewsWithIds.put(R.id.card_help, 32);
		sViewsWithIds.put(R.id.space_card_help, 33);
		sViewsWithIds.put(R.id.image_help_arrow, 34);
		sViewsWithIds.put(R.id.img_help_speaker, 35);
	}

	/**
	 * Starts with all bits set, but the constructor replaces it with 4L before it asks for the
	 * first rebind. Every write here, and the read-and-clear in executeBindings, happens under
	 * synchronized(this).
	 */
	public long mDirtyFlags = -1L;
	// views
	@NonNull
	public final MaterialButton buttonAuthHistory;
	// listeners
	@Nullable
	public final OnClickListener onClickListener1;
	@Nullable
	public final OnClickListener onClickListener2;
	@Nullable
	public final OnClickListener onClickListener3;
	@Nullable
	public final OnClickListener onClickListener4;
	@Nullable
	public final OnClickListener onClickListener5;
	@Nullable
	public final OnClickListener onClickListener6;
	@Nullable
	public final OnClickListener onClickListener7;
	@Nullable
	public final OnClickListener onClickListener8;
	@Nullable
	public final OnClickListener onClickListener9;
	@Nullable
	public final OnClickListener onClickListener10;

	/**
	 * mapBindings walks the root's view tree once and returns the 38-slot array; slots 0 to 16 are
	 * filled from view tags and the rest through sViewsWithIds.
	 */
	public FragmentRegisteredMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
	}

	private FragmentRegisteredMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 1 as the local field count because exactly one observable is tracked: the title
		// LiveData, as local field 0. Each cast takes a slot whose position must match the base
		// constructor's parameter order; for example, slot 1 becomes textFifth and slot 36 becomes
		// the bottom navigation layout.
		super(bindingComponent, root, 1
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
			, (com.google.android.material.button.MaterialButton) bindings[3]
			, (com.google.android.material.button.MaterialButton) bindings[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[34]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[8]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[26]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[35]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[20]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[4]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[28]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[30]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
			, (androidx.core.widget.NestedScrollView) bindings[18]
			, (android.view.View) bindings[33]
			, (android.view.View) bindings[27]
			, (android.view.View) bindings[29]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[9]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[11]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[23]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[24]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[31]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[21]
			, (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[14]
			, (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[16]
			, (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[15]
			, (android.view.View) bindings[37]
			, (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[13]
			, (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[12]
		);
		// Clears the tags that mapBindings used to find these views, which frees each view's tag
		// slot.
		this.buttonPrimary.setTag(null);
		this.buttonSecondary.setTag(null);
		this.imageFirst.setTag(null);
		this.imageSecond.setTag(null);
		this.imageThird.setTag(null);
		this.layoutRoot.setTag(null);
		// buttonAuthHistory is held only in this class, not in the base class, so only this
		// binding reaches it to attach its listener.
		this.buttonAuthHistory = (com.google.android.material.button.MaterialButton) bindings[10];
		this.buttonAuthHistory.setTag(null);
		this.textFirst.setTag(null);
		this.textSecond.setTag(null);
		this.textThird.setTag(null);
		this.textFourth.setTag(null);
		this.textFifth.setTag(null);
		this.naviIconFirst.setTag(null);
		this.naviIconSecond.setTag(null);
		this.naviIconThird.setTag(null);
		this.naviIconFourth.setTag(null);
		this.naviIconFifth.setTag(null);
		// Lets the binding be retrieved later from the root view under the dataBinding tag key.
		root.setTag(R.id.dataBinding, this);
		// listeners
		onClickListener3 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 3);
		// Each listener carries the id that onClick switches on. Creation order does not matter,
		// because the listeners are only attached later in executeBindings.
		onClickListener6 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 6);
		onClickListener7 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 7);
		onClickListener1 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
		onClickListener9 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 9);
		onClickListener8 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 8);
		onClickListener4 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 4);
		onClickListener2 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 2);
		onClickListener10 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 10);
		onClickListener5 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 5);
		// 4L asks for a full refresh, so the first executeBindings attaches the click listeners as
		// well as binding the title and the menu icons.
		synchronized (this) {
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any remaining bit, including 0x1 from a title change, means executeBindings still
			// has work to do.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		// Only the viewModel variable id is accepted; any other id returns false and leaves the
		// binding unchanged. An object of the wrong type under that id throws ClassCastException
		// at the cast.
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((RegisteredMainViewModel) variable);
		}
		else {
			variableSet = false;
		}
				return variableSet;
	}

	@Override
	public final void setViewModel(@Nullable RegisteredMainViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			// Setting 0x2 makes the next pass re-read both the title and the menu listener from
			// the new model, while leaving the click listeners alone.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0 exists, the title LiveData registered in executeBindings; any other
		// id is ignored and returns false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelTitle((LiveData<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
		// Field id 0 stands for a change of the LiveData's value. It sets 0x1 and returns true to
		// report that the binding is now dirty; other field ids report no change.
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Takes a snapshot of the flags and clears them under the lock, so a change that
			// arrives during this pass sets new bits and leads to another pass instead of being
			// lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		RegisteredMainViewModel viewModel = this.mViewModel;
		MutableLiveData<String> viewModelTitle = null;
		String viewModelTitleValue = null;
		OnNaviMenuIconClick viewModelNaviMenuListener = null;

		// Any of the three bits re-reads the title; for example, a title-only change (0x1) and a
		// new model (0x2) both reach this block.
		if ((dirtyFlags & 0x7L) != 0) {



					if (viewModel != null) {
						// read viewModel.title
						viewModelTitle = viewModel.getTitle();
					}
					// Runs even when the title is null, so switching to a null model also drops
					// the observer on the previous LiveData.
					updateLiveDataRegistration(0, viewModelTitle);


					if (viewModelTitle != null) {
						// read viewModel.title.getValue()
						viewModelTitleValue = viewModelTitle.getValue();
					}
			// The menu listener is re-read only for 0x2 or 0x4. On a title-only pass it stays
			// null, but the icon block below is skipped as well, so the icons keep their current
			// listener.
			if (((dirtyFlags & 0x6L) != 0) && (viewModel != null)) {
				// read viewModel.naviMenuListener
				viewModelNaviMenuListener = viewModel.getNaviMenuListener();
			}
		}
		// batch finished
		if ((dirtyFlags & 0x4L) != 0) {

			// The click listeners never change, so they are attached only on a full refresh (0x4),
			// not when the model is swapped.
			this.buttonPrimary.setOnClickListener(onClickListener2);
			this.buttonSecondary.setOnClickListener(onClickListener1);
			this.imageFirst.setOnClickListener(onClickListener7);
			this.imageSecond.setOnClickListener(onClickListener3);
			this.imageThird.setOnClickListener(onClickListener5);
			this.buttonAuthHistory.setOnClickListener(onClickListener9);
			this.textFirst.setOnClickListener(onClickListener8);
			this.textSecond.setOnClickListener(onClickListener10);
			this.textThird.setOnClickListener(onClickListener4);
			this.textFourth.setOnClickListener(onClickListener6);
		}
		if ((dirtyFlags & 0x7L) != 0) {

			// A null model or a LiveData with no value yet passes null to the text adapter.
			TextViewBindingAdapter.setText(this.textFifth, viewModelTitleValue);
		}
		if ((dirtyFlags & 0x6L) != 0) {

			// All five icons receive the same listener, each with its own integer (2, 4, 3, 1, 0).
			// A null model passes a null listener to all of them.
			AppBindingAdapter.bindNaviMenuIconClick(this.naviIconFirst, viewModelNaviMenuListener, (int) 2);
			AppBindingAdapter.bindNaviMenuIconClick(this.naviIconSecond, viewModelNaviMenuListener, (int) 4);
			AppBindingAdapter.bindNaviMenuIconClick(this.naviIconThird, viewModelNaviMenuListener, (int) 3);
			AppBindingAdapter.bindNaviMenuIconClick(this.naviIconFourth, viewModelNaviMenuListener, (int) 1);
			AppBindingAdapter.bindNaviMenuIconClick(this.naviIconFifth, viewModelNaviMenuListener, (int) 0);
		}
	}
	// callback impls
	@Override
	public final void onClick(int sourceId) {
		// localize variables for thread safety
		// viewModel
		RegisteredMainViewModel viewModel = this.mViewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;



		// The source ids match the views as attached in executeBindings: 2 buttonPrimary, 1
		// buttonSecondary, 7 imageFirst, 3 imageSecond, 5 imageThird, 9 buttonAuthHistory, 8
		// textFirst, 10 textSecond, 4 textThird, 6 textFourth. Ids 3 and 4, 5 and 6, and 7 and 8
		// each reach the same view-model call from two different views. The model is read once
		// into a local so that every case tests and uses the same instance.
		switch(sourceId) {
			case 3: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.postMyInfo();
				}
				break;
			}
			case 6: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.postSite();
				}
				break;
			}
			case 7: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.postOtpAuth();
				}
				break;
			}
			case 1: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {





					// postValue hands the action to the main thread later, whereas ids 9 and 10
					// use setValue and deliver it at once on the calling thread.
					viewModel.getActionLiveData().postValue(new ConsumableValue<>(RegisteredMainViewModel.Action.QrAuth.INSTANCE));
				}
				break;
			}
			case 9: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					// without a stored auth token the history screen is reached through a redirect
					boolean hasAuthToken = GetAuthTokenUseCase.Companion.getAccessToken().length() > 0;
					MutableLiveData action = viewModel.getActionLiveData();
					if (hasAuthToken) {
						// When a token is present, the action carries true and no redirect target.
						action.setValue(new ConsumableValue<>(new RegisteredMainViewModel.Action.AuthHistory(true, null)));
					} else {
						action.setValue(new ConsumableValue<>(new RegisteredMainViewModel.Action.AuthHistory(false,
								RegisteredMainViewModel.redirectFor(Constants.RedirectActionTypes.AuthHistory))));
					}
				}
				break;
			}
			case 8: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.postOtpAuth();
				}
				break;
			}
			case 4: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {

					viewModel.postMyInfo();
				}
				break;
			}
			case 2: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.postAuthType();
				}
				break;
			}
			case 10: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.getActionLiveData().setValue(new ConsumableValue<>(RegisteredMainViewModel.Action.Help.INSTANCE));
				}
				break;
			}
			case 5: {
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.postSite();
				}
				break;
			}
		}
		return;
	}
}
