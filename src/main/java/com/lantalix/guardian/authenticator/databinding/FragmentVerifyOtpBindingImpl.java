/*
 * Binds a VerifyOtpViewModel's LiveData to the OTP verification screen: the timer text, a progress
 * flag and a loading flag, plus the toolbar's back-press listener. Each change is recorded as a
 * bit in mDirtyFlags. setViewModel sets the view-model bit, onFieldChange sets one bit per
 * observed LiveData, and invalidateAll sets the full-rebind bit; each then asks for a rebind.
 * executeBindings later takes and clears the flags under the lock. It re-reads only the properties
 * whose bits are set, refreshes LiveData observation and pushes text and visibility onto the
 * views. Every read or write of mDirtyFlags is synchronized on the binding instance.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;

public class FragmentVerifyOtpBindingImpl extends FragmentVerifyOtpBinding  {

    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression. They take slots 8 to 16, after the root in slot 0 and the expression-bound views
     * in slots 1 to 7.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.layout_main, 8);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.text_otp_message, 9);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.text_title_second, 10);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.layout_otp, 11);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.appCompatImageView3, 12);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.remaining_time_message, 13);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.otp_view, 14);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.text_otp_resend_message, 15);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.btn_next, 16);
    }

    public FragmentVerifyOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 17-slot array, indices 0 to 16. The
        // private constructor then casts each slot to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentVerifyOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: timerText, progress and loading. It matches
        // slots 0 to 2 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (in.aabhasjindal.otptextview.OtpTextView) bindings[14]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // The expression-bound views carry tags that mapBindings uses to find them. Once each view
        // is in its slot, those tags are cleared here.
        this.toolbar.setTag(null);
        this.imageView.setTag(null);
        this.progressLayout.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.firstProgress.setTag(null);
        this.secondProgress.setTag(null);
        this.messageText.setTag(null);
        this.errorText.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the library find the
        // binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The field initializer has already run by this point, so its all-ones value is
                // replaced. Bit 0x10 alone makes the first executeBindings read the whole view
                // model and set every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Dirty bits: 0x1 timerText, 0x2 progress, 0x4 loading, 0x8 viewModel, 0x10 all bindings
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.register.otp.VerifyOtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.register.otp.VerifyOtpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // A field id of 0 means the whole observed value changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is timerText, 1 is
        // progress and 2 is loading. Each slot raises its own bit (0x1, 0x2, 0x4), and returning
        // true asks the library to schedule a rebind. Any other slot, or a nonzero fieldId,
        // returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelProgressGetValue = null;
        java.lang.String viewModelTimerTextGetValue = null;
        // The view model is read once, so the whole pass works on one instance even if
        // setViewModel runs meanwhile.
        com.lantalix.guardian.authenticator.presentation.view.register.otp.VerifyOtpViewModel viewModel = mViewModel;
        int viewModelProgressViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelLoadingGetValue = false;
        int viewModelProgressViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimerText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue1 = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressListener = null;
        boolean viewModelProgressGetBooleanFalse = false;

        // 0x1f covers the four change bits plus the full-rebind bit. If none of them is set,
        // nothing is read, and every apply block below also skips, because each tests a subset of
        // these bits.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is timerText (0x1) plus viewModel (0x8) plus all (0x10).
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.timerText
                            viewModelTimerText = viewModel.getTimerText();
                        }
                        // Called even when the view model is null, so slot 0 stops observing any
                        // earlier LiveData. A non-null value starts being observed under slot 0.
                        updateLiveDataRegistration(0, viewModelTimerText);

                        if (viewModelTimerText != null) {
                            // read viewModel.timerText.getValue()
                            viewModelTimerTextGetValue = viewModelTimerText.getValue();
                        }
                }
                // The back-press listener isn't observable. It is read only when the view model or
                // everything changes (0x18), not on LiveData updates.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.backPressListener
                            viewModelBackPressListener = viewModel.getBackPress();
                        }
                }
                // 0x1a is progress (0x2) plus viewModel (0x8) plus all (0x10).
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                        updateLiveDataRegistration(1, viewModelProgress);

                        // If progress or its value is null, safeUnbox yields false. For example,
                        // true makes imageView and messageText INVISIBLE and progressLayout and
                        // secondProgress VISIBLE; false or null gives the reverse.
                        if (viewModelProgress != null) {
                            // read viewModel.progress.getValue()
                            viewModelProgressGetValue = viewModelProgress.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                        viewModelProgressGetBooleanFalse = ViewDataBinding.safeUnbox(viewModelProgressGetValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelProgressGetBooleanFalse) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.INVISIBLE : View.VISIBLE
                        viewModelProgressViewINVISIBLEViewVISIBLE = ((viewModelProgressGetBooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelProgressViewVISIBLEViewINVISIBLE = ((viewModelProgressGetBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }

                // 0x1c is loading (0x4) plus 0x8 plus 0x10. A null loading value unboxes to false,
                // which makes firstProgress GONE, so it leaves the layout instead of just being
                // hidden.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(2, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.loading.getValue()
                            viewModelLoadingGetValue1 = viewModelLoading.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                        viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelLoadingGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Each apply block tests the same mask as its read block. A view is touched only when the
        // value it depends on was recomputed in this pass.
        if ((dirtyFlags & 0x18L) != 0) {

            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolbar, viewModelBackPressListener, 0);
        }
        // imageView and messageText always take the opposite visibility to progressLayout and
        // secondProgress, so only one group shows at a time.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.imageView.setVisibility(viewModelProgressViewINVISIBLEViewVISIBLE);
            this.progressLayout.setVisibility(viewModelProgressViewVISIBLEViewINVISIBLE);
            this.secondProgress.setVisibility(viewModelProgressViewVISIBLEViewINVISIBLE);
            this.messageText.setVisibility(viewModelProgressViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.firstProgress.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // errorText shows the current timerText value. TextViewBindingAdapter.setText skips
            // the write when the new text equals the old.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelTimerTextGetValue);
        }
    }
}
