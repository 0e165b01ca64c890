/*
 * Binds the site search screen to SiteSearchViewModel in both directions. The search field shows
 * the view model's search text LiveData, and typed text is written back into it; the toolbar gets
 * the back press callback, and the search icon calls goSearch. Setters and LiveData changes only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and rewrites just the views that depend on them, re-registering the LiveData in
 * local field slot 0 so it follows the current view model.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;

public class FragmentSiteSearchBindingImpl extends FragmentSiteSearchBinding implements OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 8 are found by id. Slots 0 to 3 hold the root, toolbar, search field and
        // search icon; they are not listed here and have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_sub_main, 4);
        sViewsWithIds.put(R.id.text_title_second, 5);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.btn_link, 8);
    }
    // listeners
    @Nullable
    public final OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener searchEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the user edits the field; if the view model or its search LiveData is null,
        // the typed text is dropped and stays only in the view.
        @Override
        public final void onChange() {
            // Writes the edit text's value back into viewModel.myInput
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.myInput != null
            boolean viewModelMyInputJavaLangObjectNull = false;
            // viewModel.myInput
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMyInput = null;
            // viewModel
            com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchViewModel viewModel = FragmentSiteSearchBindingImpl.this.mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMyInput = viewModel.getSearchText();

                viewModelMyInputJavaLangObjectNull = (viewModelMyInput) != (null);
                if (viewModelMyInputJavaLangObjectNull) {




                    // Once the LiveData is observed, this leads back to executeBindings, where
                    // setText leaves the field alone because its content already matches, so the
                    // edit does not loop.
                    viewModelMyInput.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Read and written under synchronized(this); bits accumulate with |= until executeBindings
     * takes them all at once.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.myInput
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    public FragmentSiteSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentSiteSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, index 0, which holds the search text
        // LiveData.
        super(bindingComponent, root, 1
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.toolBar.setTag(null);
        this.searchIcon.setTag(null);
        this.searchEditText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        synchronized(this) {
                // Only the invalidate-all bit is set, but every mask in executeBindings includes
                // it, so the first pass binds everything, including the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 rebinds the search text and the back press callback, but not the listeners,
            // which need 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelMyInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMyInput, int fieldId) {
        // field id 0 stands for a change of the whole live data value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMyInputJavaLangObjectGetValue = null;
        com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchViewModel viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMyInput = null;
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressCallback = null;

        // Example: a LiveData change sets only 0x1. It passes this 0x7 check, so the text is
        // re-read and set, but 0x1 & 0x6 is 0, so the toolbar and the listeners are left as they
        // are.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.myInput
                    viewModelMyInput = viewModel.getSearchText();
                }
                // Passing null when there is no view model drops the old observer; passing a
                // different LiveData moves the observer to it.
                updateLiveDataRegistration(0, viewModelMyInput);


                if (viewModelMyInput != null) {
                    // read viewModel.myInput.getValue()
                    viewModelMyInputJavaLangObjectGetValue = viewModelMyInput.getValue();
                }
            if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.backPressCallback
                    viewModelBackPressCallback = viewModel.getBackPress();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model, a null callback is passed on as it is.
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressCallback, 0);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the first pass or after invalidateAll; both listeners read mViewModel
            // when they fire, so a new view model needs no new listener.
            this.searchIcon.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, searchEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for all three bits; a null value is passed when the view model or its LiveData
            // is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, viewModelMyInputJavaLangObjectGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source id 1 given to mCallback1 is not checked, and a click with no view model does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // starts the view model's search in its coroutine scope
            viewModel.goSearch();
        }
    }
}
