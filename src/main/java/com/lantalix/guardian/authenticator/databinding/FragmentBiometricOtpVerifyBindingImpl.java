/*
 * Binds the biometric OTP verification screen to its view model. The views are mapped once in the
 * constructor, and each rebind then pushes the timer text, the progress flag and the back-press
 * callback into them. Changes arrive through setViewModel or, for the two observed LiveData
 * values, through onFieldChange, and each sets a bit in mDirtyFlags and requests a rebind: 0x1 for
 * timer text, 0x2 for progress, 0x4 for a new model, 0x8 for a full refresh. executeBindings then
 * takes and clears those bits under the object's lock and refreshes only the views whose inputs
 * changed.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;

public class FragmentBiometricOtpVerifyBindingImpl extends FragmentBiometricOtpVerifyBinding {

    /**
     * Maps layout ids to slots in the bindings array for views found by id. Slots 0 to 6 come from
     * views tagged in the layout instead, which gives 16 slots in all.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 7);
        sViewsWithIds.put(R.id.text_otp_message, 8);
        sViewsWithIds.put(R.id.text_title_second, 9);
        sViewsWithIds.put(R.id.layout_otp, 10);
        sViewsWithIds.put(R.id.appCompatImageView2, 11);
        sViewsWithIds.put(R.id.remaining_time_message, 12);
        sViewsWithIds.put(R.id.otp_view, 13);
        sViewsWithIds.put(R.id.text_otp_resend_message, 14);
        sViewsWithIds.put(R.id.btn_next, 15);
    }

    public FragmentBiometricOtpVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 16-element array. The private
        // constructor then casts each slot to the type the base constructor expects at that
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentBiometricOtpVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 holds the timer-text LiveData and slot 1
        // the progress LiveData, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (in.aabhasjindal.otptextview.OtpTextView) bindings[13]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the plain tags that mapBindings used to find these views; the fields still hold
        // the views.
        this.toolBar.setTag(null);
        this.imageBack.setTag(null);
        this.layoutOtp.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.textRemainingTime.setTag(null);
        this.textTitleSecond.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the data binding library can
        // find it again from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones initial value with the full-refresh bit alone. 0x8 falls
                // inside masks 0xd, 0xc and 0xe, so the first pass runs all three branches.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 alone selects all three branches in executeBindings, because masks 0xd, 0xc
            // and 0xe each contain it. A new model therefore re-reads every property and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        // notify observers of the view model variable
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimerText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimerText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimerText, int fieldId) {
        // field id 0 stands for any change of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base binding for a rebind, and bit 0x1 limits that pass to
            // the timer-text branch.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // field id 0 stands for any change of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshots and clears the flags under the lock. A change posted while the views are
        // updating sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimerTextGetValue = null;
        boolean viewModelProgressGetValue = false;
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressCallback = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimerText = null;
        com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricOtpVerifyViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgress = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd means the timer text changed, the model was replaced, or a full refresh was
            // asked for.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerText
                        viewModelTimerText = viewModel.getTimerText();
                    }
                    // Moves the observer in slot 0 to the current LiveData and drops any earlier
                    // one; with no model it passes null, which only unregisters. Updates from the
                    // LiveData reach onFieldChange once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelTimerText);


                    if (viewModelTimerText != null) {
                        // read viewModel.timerText.getValue()
                        viewModelTimerTextGetValue = viewModelTimerText.getValue();
                    }
            }
            // Mask 0xc: the callback is a plain value that is not observed, so only a new model or
            // a full refresh re-reads it.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.backPressCallback
                        viewModelBackPressCallback = viewModel.getBackPress();
                    }
            }
            // Mask 0xe means progress changed, the model was replaced, or a full refresh was asked
            // for.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    updateLiveDataRegistration(1, viewModelProgress);


                    // unboxes viewModel.progress, a missing value counts as false
                    viewModelProgressGetValue = safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelProgressGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Reapplies the callback to the toolbar, passing null when no model is set. The
            // trailing 0 is passed to AppBindingAdapter unchanged.
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressCallback, 0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Progress true shows progressBar and layoutOtp and hides imageBack and
            // textRemainingTime. False, including a missing value, does the reverse: for example,
            // a null progress value shows imageBack and the remaining time and hides the progress
            // bar.
            this.imageBack.setVisibility(((viewModelProgressGetValue) ? android.view.View.INVISIBLE : android.view.View.VISIBLE));
            this.layoutOtp.setVisibility(((viewModelProgressGetValue) ? android.view.View.VISIBLE : android.view.View.INVISIBLE));
            this.progressBar.setVisibility(((viewModelProgressGetValue) ? android.view.View.VISIBLE : android.view.View.INVISIBLE));
            this.textRemainingTime.setVisibility(((viewModelProgressGetValue) ? android.view.View.INVISIBLE : android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or an empty LiveData passes null, which clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleSecond, viewModelTimerTextGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
