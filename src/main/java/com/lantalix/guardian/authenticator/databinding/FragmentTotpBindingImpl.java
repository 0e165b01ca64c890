/*
 * Keeps a toolbar and seven text views in step with a TotpViewModel: six digit LiveData values and
 * a timer LiveData each feed one text view, and the toolbar gets the model's back-press listener.
 * Each observed LiveData owns one bit in mDirtyFlags, set by its handler when onFieldChange
 * reports a change. The model bit 0x80 and the initial bit 0x100 are OR-ed into every mask.
 * executeBindings snapshots the bits under the lock and refreshes only the views whose masks
 * match. A button click goes through onClick to the model's back-press listener.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelKt;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;


public class FragmentTotpBindingImpl extends FragmentTotpBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Slots 10 to 16 are views found by id. Slots 0 to 9 are the bound views that the constructor
     * casts and whose tags it clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIdIndex = new android.util.SparseIntArray();
    static {
        sViewIdIndex.put(R.id.text_otp_message, 10);
        sViewIdIndex.put(R.id.text_title_second, 11);
        sViewIdIndex.put(R.id.layout_otp, 12);
        sViewIdIndex.put(R.id.appCompatImageView, 13);
        sViewIdIndex.put(R.id.layout_time, 14);
        sViewIdIndex.put(R.id.text_fail_message, 15);
        sViewIdIndex.put(R.id.otp_view, 16);
    }
    /**
     * One listener instance with source id 1. It is attached to the button only on a full pass,
     * and onClick does not look at the id.
     */
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mBackPressClickCallback;

    public FragmentTotpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // maps the layout's 17 views into the bindings array
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewIdIndex));
    }
    private FragmentTotpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed LiveData slots, 0 through 6, matching the cases in
        // onFieldChange. The cast order must match the FragmentTotpBinding constructor; for
        // example, slot 2 lands in the textTitle parameter and so becomes bottomText.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Clears the tags of every view kept as a field, then tags the root with this binding.
        this.toolbar.setTag(null);
        this.button.setTag(null);
        this.firstDigitText.setTag(null);
        this.failMessageView.setTag(null);
        this.otpLabel.setTag(null);
        this.secondsLabel.setTag(null);
        this.titleSecondText.setTag(null);
        this.otpMessageView.setTag(null);
        this.rootLayout.setTag(null);
        this.bottomText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mBackPressClickCallback = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        synchronized(this) {
                // Only bit 0x100 is set, and every mask in executeBindings includes it, so the
                // first pass reads all seven LiveData values and sets every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x100 alone reaches every
                // branch.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains from a change that executeBindings has not yet handled.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel goes to setViewModel. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel ViewModel) {
        // Bit 0x80 is in every LiveData mask, so a new model makes the next pass fetch fresh
        // LiveData objects and re-register all seven slots. It leaves the button listener, which
        // needs 0x100, alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // marks the dirty flag of the observed live data that changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. The cases pair slot 0
        // with timerText, 1 with digit5, 2 with digit6, 3 with digit3, 4 with digit4, 5 with
        // digit1 and 6 with digit2. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimerText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDigit5((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDigit6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDigit3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDigit4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDigit1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDigit2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // in the handlers below, field id 0 stands for any change of the object
    private boolean onChangeViewModelTimerText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDigit5(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDigit5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDigit6(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDigit6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDigit3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDigit3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDigit4(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDigit4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDigit1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDigit1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDigit2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDigit2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a LiveData change that lands while this pass
        // runs sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimerTextGetValue = null;
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressListener = null;
        java.lang.String viewModelDigit5GetValue = null;
        java.lang.String viewModelDigit6GetValue = null;
        java.lang.String viewModelDigit3GetValue = null;
        java.lang.String viewModelDigit4GetValue = null;
        java.lang.String viewModelDigit1GetValue = null;
        java.lang.String viewModelDigit2GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTimerText = null;
        com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit5 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit6 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit4 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit2 = null;

        // 0x1ff is the union of all nine bits. Each LiveData below is fetched only when its own
        // bit, the model bit or the initial bit is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is timerText 0x1 plus model 0x80 plus initial 0x100. For example, a timer tick
            // sets only 0x1: this block and the bottomText update run, and the six digit blocks
            // are skipped because 0x1 shares no bit with their masks.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerText
                        viewModelTimerText = viewModel.getTimerText();
                    }

                    // Passing null when the model is absent drops any earlier observation of slot
                    // 0, so a previous model's timer no longer marks this binding dirty.
                    updateLiveDataRegistration(0, viewModelTimerText);


                    if (viewModelTimerText != null) {
                        // read viewModel.timerText.getValue()
                        viewModelTimerTextGetValue = viewModelTimerText.getValue();
                    }
            }
            // The listener has no bit of its own, so it is read again only when the model changes
            // or on a full pass.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backPressListener
                        viewModelBackPressListener = viewModel.getBackPress();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.digit5
                        viewModelDigit5 = viewModel.getDigit5();
                    }

                    updateLiveDataRegistration(1, viewModelDigit5);


                    if (viewModelDigit5 != null) {
                        // read viewModel.digit5.getValue()
                        viewModelDigit5GetValue = viewModelDigit5.getValue();
                    }
            }
            // The remaining blocks follow the same pattern with their own bit: fetch the LiveData
            // from the model, register it in its slot, then read its current value. The value
            // stays null if either step finds null.
            if ((dirtyFlags & 0x184L) != 0) {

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
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.digit3
                        viewModelDigit3 = viewModel.getDigit3();
                    }

                    updateLiveDataRegistration(3, viewModelDigit3);


                    if (viewModelDigit3 != null) {
                        // read viewModel.digit3.getValue()
                        viewModelDigit3GetValue = viewModelDigit3.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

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
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.digit1
                        viewModelDigit1 = viewModel.getDigit1();
                    }

                    updateLiveDataRegistration(5, viewModelDigit1);


                    if (viewModelDigit1 != null) {
                        // read viewModel.digit1.getValue()
                        viewModelDigit1GetValue = viewModelDigit1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.digit2
                        viewModelDigit2 = viewModel.getDigit2();
                    }

                    updateLiveDataRegistration(6, viewModelDigit2);


                    if (viewModelDigit2 != null) {
                        // read viewModel.digit2.getValue()
                        viewModelDigit2GetValue = viewModelDigit2.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The third argument is the constant 0. When no model is set, the listener passed here
            // is null.
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolbar, viewModelBackPressListener, 0);
        }
        // The button listener is set only on a full pass. A click reads mViewModel at that moment,
        // so swapping the model needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.button.setOnClickListener(mBackPressClickCallback);
        }
        // Text updates use the same masks as the reads. digit1 goes to firstDigitText, digit2 to
        // failMessageView, digit3 to otpLabel, digit4 to secondsLabel, digit5 to titleSecondText,
        // digit6 to otpMessageView, and timerText to bottomText. A null value is passed through,
        // and TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstDigitText, viewModelDigit1GetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.failMessageView, viewModelDigit2GetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpLabel, viewModelDigit3GetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondsLabel, viewModelDigit4GetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleSecondText, viewModelDigit5GetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpMessageView, viewModelDigit6GetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomText, viewModelTimerTextGetValue);
        }
    }
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.lantalix.guardian.authenticator.presentation.view.auth.totp.TotpViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a model the click is dropped. With one, the click goes to whatever getBackPress
        // returns at that moment, not to the listener handed to the toolbar during binding.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // launch the view model's onBackPress block in its scope
            viewModel.getBackPress().onBackPress();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timerText
        flag 1 (0x2L): viewModel.digit5
        flag 2 (0x4L): viewModel.digit6
        flag 3 (0x8L): viewModel.digit3
        flag 4 (0x10L): viewModel.digit4
        flag 5 (0x20L): viewModel.digit1
        flag 6 (0x40L): viewModel.digit2
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): initial binding
    flag mapping end*/
}
