/*
 * Concrete binding for the OTP code screen. It shows six digit strings, a timer text and a
 * progress flag from ViewOtpCodeViewModel's LiveData, and binds the toolbar's back-press listener.
 * It also routes clicks on textResend and btnNext to the view model through two callback objects
 * that carry source ids 1 and 2. Changes are recorded as bits in mDirtyFlags: one bit per LiveData
 * slot from onFieldChange, 0x100 from setViewModel and 0x200 from invalidateAll. executeBindings
 * clears the flags under the lock, re-reads the properties whose bits are set, refreshes
 * observation and writes to the views.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel;


/**
 * Implementing the listener interface lets each callback object call onClick with its own source
 * id.
 */
public class FragmentViewOtpCodeBindingImpl extends FragmentViewOtpCodeBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Views with an id but no expression take slots 12 to 18. Together with the root and bound
     * views in slots 0 to 11, that makes the 19 slots handed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.text_otp_message, 12);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.text_title_second, 13);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.layout_otp, 14);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.appCompatImageView, 15);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.layout_time, 16);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.text_fail_message, 17);
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.otp_view, 18);
    }
    /**
     * Source id 1. It is attached to textResend during a full rebind.
     */
    @Nullable
    public final OnClickListener mCallback1;
    /**
     * Source id 2. It is attached to btnNext during a full rebind.
     */
    @Nullable
    public final OnClickListener mCallback2;

    public FragmentViewOtpCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private FragmentViewOtpCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed fields take slots 0 to 7: digit2, digit1, digit6, digit5, digit4, digit3,
        // timerText and progress. The root, bindings[0], is passed as ConstraintLayout1, so
        // layoutMain and viewRoot both reference it. bindings[3] is passed as appCompatTextView10
        // and so becomes textTimer.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.toolbar.setTag(null);
        this.btnNext.setTag(null);
        this.resendTitle.setTag(null);
        this.textOtpPrimary.setTag(null);
        this.textOtpSecondary.setTag(null);
        this.textOtpTertiary.setTag(null);
        this.textOtpQuaternary.setTag(null);
        this.textPinHint.setTag(null);
        this.viewRoot.setTag(null);
        this.progressBar.setTag(null);
        this.textResend.setTag(null);
        this.textTimer.setTag(null);
        // Lets the library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Both callbacks are built before the first rebind is requested, so the initial full pass
        // can attach them.
        mCallback1 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 2);
        synchronized(this) {
                // 0x200 appears in every mask tested by executeBindings. It alone makes the first
                // pass read every property and also set the click listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    // Dirty bits: 0x1-0x80 the observed LiveData fields in registration order, 0x100 viewModel, 0x200 all bindings
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // A field id of 0 means the whole observed value changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n raises bit 1 shifted left by n, for n from 0 to 7. For example, timerText in slot
        // 6 raises 0x40 and progress in slot 7 raises 0x80. Unknown slots, or a nonzero fieldId,
        // return false.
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
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags together means any change during the pass sets fresh bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDigit3GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit1 = null;
        java.lang.String viewModelDigit5GetValue = null;
        java.lang.String viewModelDigit2GetValue = null;
        java.lang.String viewModelDigit4GetValue = null;
        java.lang.String viewModelTimerTextGetValue = null;
        int viewModelProgressViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelDigit6GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit4 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProgress = null;
        // Read once, so every property in this pass comes from the same view model.
        com.lantalix.guardian.authenticator.presentation.view.auth.otp.ViewOtpCodeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit2 = null;
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit6 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimerText = null;
        java.lang.String viewModelDigit1GetValue = null;
        java.lang.Boolean viewModelProgressGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit5 = null;
        boolean viewModelProgressGetBooleanFalse = false;

        // 0x3ff is all eight slot bits plus 0x100 and 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // Slot 0 holds digit2 and slot 1 holds digit1, so the bit order doesn't follow the
                // digit numbers. When adding a field, keep the slots, masks and onFieldChange
                // cases in step.
                if ((dirtyFlags & 0x301L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.digit2
                            viewModelDigit2 = viewModel.getDigit2();
                        }
                        // Passing null stops observing whatever LiveData was in slot 0 before.
                        updateLiveDataRegistration(0, viewModelDigit2);

                        if (viewModelDigit2 != null) {
                            // read viewModel.digit2.getValue()
                            viewModelDigit2GetValue = viewModelDigit2.getValue();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.digit1
                            viewModelDigit1 = viewModel.getDigit1();
                        }
                        updateLiveDataRegistration(1, viewModelDigit1);

                        if (viewModelDigit1 != null) {
                            // read viewModel.digit1.getValue()
                            viewModelDigit1GetValue = viewModelDigit1.getValue();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.digit6
                            viewModelDigit6 = viewModel.getDigit6();
                        }
                        updateLiveDataRegistration(2, viewModelDigit6);

                        if (viewModelDigit6 != null) {
                            // read viewModel.digit6.getValue()
                            viewModelDigit6GetValue = viewModelDigit6.getValue();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.digit5
                            viewModelDigit5 = viewModel.getDigit5();
                        }
                        updateLiveDataRegistration(3, viewModelDigit5);

                        if (viewModelDigit5 != null) {
                            // read viewModel.digit5.getValue()
                            viewModelDigit5GetValue = viewModelDigit5.getValue();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.digit4
                            viewModelDigit4 = viewModel.getDigit4();
                        }
                        updateLiveDataRegistration(4, viewModelDigit4);

                        if (viewModelDigit4 != null) {
                            // read viewModel.digit4.getValue()
                            viewModelDigit4GetValue = viewModelDigit4.getValue();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.digit3
                            viewModelDigit3 = viewModel.getDigit3();
                        }
                        updateLiveDataRegistration(5, viewModelDigit3);

                        if (viewModelDigit3 != null) {
                            // read viewModel.digit3.getValue()
                            viewModelDigit3GetValue = viewModelDigit3.getValue();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.timerText
                            viewModelTimerText = viewModel.getTimerText();
                        }
                        updateLiveDataRegistration(6, viewModelTimerText);

                        if (viewModelTimerText != null) {
                            // read viewModel.timerText.getValue()
                            viewModelTimerTextGetValue = viewModelTimerText.getValue();
                        }
                }
                // The listener isn't observable, so it is reread only under 0x100 or 0x200.
                if ((dirtyFlags & 0x300L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.backPressListener
                            viewModelBackPressListener = viewModel.getBackPress();
                        }
                }
                // A null progress or progress value unboxes to false, which leaves progressBar
                // INVISIBLE.
                if ((dirtyFlags & 0x380L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                        updateLiveDataRegistration(7, viewModelProgress);

                        if (viewModelProgress != null) {
                            // read viewModel.progress.getValue()
                            viewModelProgressGetValue1 = viewModelProgress.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                        viewModelProgressGetBooleanFalse = ViewDataBinding.safeUnbox(viewModelProgressGetValue1);
                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelProgressGetBooleanFalse) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.INVISIBLE
                        viewModelProgressViewVISIBLEViewINVISIBLE = ((viewModelProgressGetBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // Each apply block uses its read block's mask, so a view changes only when its value was
        // recomputed.
        if ((dirtyFlags & 0x300L) != 0) {

            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolbar, viewModelBackPressListener, 0);
        }
        // Runs only on a full rebind, so the listeners are attached once and not on every
        // view-model change.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnNext.setOnClickListener(mCallback2);
            this.textResend.setOnClickListener(mCallback1);
        }
        // resendTitle shows digit1. The next blocks put digit2 to digit5 on textOtpPrimary to
        // textOtpQuaternary and digit6 on textPinHint, each under its own slot's mask.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendTitle, viewModelDigit1GetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOtpPrimary, viewModelDigit2GetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOtpSecondary, viewModelDigit3GetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOtpTertiary, viewModelDigit4GetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOtpQuaternary, viewModelDigit5GetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPinHint, viewModelDigit6GetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.progressBar.setVisibility(viewModelProgressViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // textTimer, which holds bindings[3], shows the current timer text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTimer, viewModelTimerTextGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Source ids outside 1 and 2 do nothing. A null view model makes either click a no-op.
        switch (sourceId) {
            // Source id 1 comes from textResend and cancels the view model's timer.
            case 1: {
                ViewOtpCodeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getTimer().cancel();
                }
                break;
            }
            // Source id 2 comes from btnNext.
            case 2: {
                ViewOtpCodeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // runs the view model's back-press handling in its own scope
                    viewModel.getBackPress().onBackPress();
                }
                break;
            }
        }
    }
}
