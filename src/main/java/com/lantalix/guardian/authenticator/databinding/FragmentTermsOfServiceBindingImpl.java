/*
 * Binds a layout with a toolbar, an action button, a progress bar and two WebView sections to a
 * TermsOfServiceViewModel. The constructor resolves the views from the root, wires the click
 * callback and schedules a full first pass. After that, setViewModel and changes to the isLoading
 * LiveData each OR a bit into mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, then redoes only the view updates whose bits are set. A click on the
 * action button reaches onClick, which forwards to the view model.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelKt;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;


public class FragmentTermsOfServiceBindingImpl extends FragmentTermsOfServiceBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Maps the ids of views that carry no binding tag to their slot in the bindings array. Slots 0
     * to 3 (root, toolbar, action button, progress bar) are not in this map, and they are the
     * views executeBindings updates.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIdIndex = new android.util.SparseIntArray();
    static {
        sViewIdIndex.put(R.id.text_title, 4);
        sViewIdIndex.put(R.id.text_title_second, 5);
        sViewIdIndex.put(R.id.layout_wrapper, 6);
        sViewIdIndex.put(R.id.layout_service_wrapper, 7);
        sViewIdIndex.put(R.id.text_service, 8);
        sViewIdIndex.put(R.id.layout_service, 9);
        sViewIdIndex.put(R.id.service_web_view, 10);
        sViewIdIndex.put(R.id.layout_my_info_wrapper, 11);
        sViewIdIndex.put(R.id.text_my_info, 12);
        sViewIdIndex.put(R.id.layout_my_info, 13);
        sViewIdIndex.put(R.id.my_info_web_view, 14);
    }
    /**
     * The click listener attached to the action button. It is created once in the constructor, so
     * each full pass reattaches the same instance.
     */
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mCloseClickCallback;

    public FragmentTermsOfServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // maps the layout's 15 views into the bindings array
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewIdIndex));
    }
    private FragmentTermsOfServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, the isLoading LiveData, is
        // watched. The casts fix which bindings slot becomes which base-class field, so reordering
        // the layout means changing these indices together.
        super(bindingComponent, root, 1
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.webkit.WebView) bindings[14]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags on the bound views, then tags the root with this binding so the binding
        // can be found from the view.
        this.toolBar.setTag(null);
        this.layoutMain.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is passed back to onClick. With a single callback, that
        // method does not switch on it.
        mCloseClickCallback = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field default with only the initial bit 0x4. It falls inside masks
        // 0x6, 0x7 and 0x4, so the first executeBindings runs every branch.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Assigning rather than OR-ing loses no pending work, because 0x4 alone reaches every
        // branch of executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including bits added by setViewModel or a
            // LiveData change since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, which
        // tells the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceViewModel ViewModel) {
        // The field is written before the bit is set, so the pass this requests reads the new
        // model. Bit 0x2 reruns the toolbar and loading branches but not the listener branch,
        // because 0x2 & 0x4 is 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // marks the dirty flag of the observed live data that changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind. Only bit 0x1 is set, and 0x1 & 0x6 is 0, so the toolbar is
     * left alone and only the progress bar is refreshed.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // field id 0 stands for any change of the object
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
        // Snapshot and clear happen together, so a bit set by a change while this pass runs
        // schedules a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressListener = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backPressListener
                        viewModelBackPressListener = viewModel.getBackPress();
                    }
            }
            // Read on every pass, even when only isLoading changed, because the LiveData instance
            // is needed to re-register it and read its value.
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.getLoadingLiveData();
            }

            // Re-points slot 0 at the current LiveData, or at nothing when the model or its
            // LiveData is null, so later changes arrive through onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, viewModelIsLoading);


            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.getValue()
                viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
            }

            // A null model, null LiveData or null value all unbox to false, so the bar stays GONE
            // until a true value arrives; a true value gives VISIBLE.
            boolean viewModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsLoadingValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read ViewModel.isLoading.getValue() ? VISIBLE : GONE
            viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The third argument is the constant 0. When no model is set, the listener passed here
            // is null.
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressListener, 0);
        }
        // The listener is attached only on the initial bit. Because onClick reads mViewModel at
        // click time, swapping the model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCloseClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel
        com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceViewModel viewModel = mViewModel;



        // With no model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // launch the view model's onClose block in its scope
            viewModel.onClose();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
        flag 3 (0x8L): viewModel.isLoading is false
        flag 4 (0x10L): viewModel.isLoading is true
    flag mapping end*/
}
