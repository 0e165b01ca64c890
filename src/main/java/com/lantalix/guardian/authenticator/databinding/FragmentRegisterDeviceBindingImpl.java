/*
 * Keeps the register-device screen and its view model in step through a bitmask of dirty bits. Bit
 * 0x1 marks a replaced view model, 0x2 marks construction or invalidateAll, and 0x4 marks a change
 * in the observed countryCode value. Each of these paths sets bits under the object's lock.
 * executeBindings then takes the bits, clears them and reruns only the blocks whose mask they hit.
 * The constructor must run first, since it maps the view tree and seeds the first-pass bit that
 * attaches every listener.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick;
import com.lantalix.guardian.authenticator.presentation.view.register.device.RegisterDeviceViewModel;

/**
 * Binds the register-device screen. The root layout is slot 0; every other view is found by its
 * id. The four inputs write into the view model, the two channel buttons set its OTP type, Next
 * runs onNext, the country-code field shows countryCode (LiveData slot 0), and the toolbar's back
 * press is bound; the fragment drives the rest.
 */
public class FragmentRegisterDeviceBindingImpl extends FragmentRegisterDeviceBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns, and these slots must
     * agree with the indices cast in the private constructor. The root is slot 0 and is not
     * listed, so the listed slots run from 1 to 45.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.first_input, 2);
        sViewsWithIds.put(R.id.second_input, 3);
        sViewsWithIds.put(R.id.third_input, 4);
        sViewsWithIds.put(R.id.fourth_input, 5);
        sViewsWithIds.put(R.id.img_first, 6);
        sViewsWithIds.put(R.id.first_container, 7);
        sViewsWithIds.put(R.id.text_first, 8);
        sViewsWithIds.put(R.id.second_container, 9);
        sViewsWithIds.put(R.id.img_second, 10);
        sViewsWithIds.put(R.id.third_container, 11);
        sViewsWithIds.put(R.id.text_third, 12);
        sViewsWithIds.put(R.id.fourth_container, 13);
        sViewsWithIds.put(R.id.layout_main, 14);
        sViewsWithIds.put(R.id.fourth_sub_container2, 15);
        sViewsWithIds.put(R.id.fourth_sub_container3, 16);
        sViewsWithIds.put(R.id.first_input_layout, 17);
        sViewsWithIds.put(R.id.second_input_layout, 18);
        sViewsWithIds.put(R.id.third_input_layout, 19);
        sViewsWithIds.put(R.id.fourth_input_layout, 20);
        sViewsWithIds.put(R.id.fifth_container, 21);
        sViewsWithIds.put(R.id.sixth_container, 22);
        sViewsWithIds.put(R.id.seventh_container, 23);
        sViewsWithIds.put(R.id.loading, 24);
        sViewsWithIds.put(R.id.fifth_sub_container1, 25);
        sViewsWithIds.put(R.id.img_fifth, 26);
        sViewsWithIds.put(R.id.progressBar, 27);
        sViewsWithIds.put(R.id.first_button, 28);
        sViewsWithIds.put(R.id.second_button, 29);
        sViewsWithIds.put(R.id.fifth_input_layout, 30);
        sViewsWithIds.put(R.id.first_text, 31);
        sViewsWithIds.put(R.id.second_text, 32);
        sViewsWithIds.put(R.id.third_text, 33);
        sViewsWithIds.put(R.id.fourth_text, 34);
        sViewsWithIds.put(R.id.fifth_text1, 35);
        sViewsWithIds.put(R.id.fifth_text2, 36);
        sViewsWithIds.put(R.id.fifth_text3, 37);
        sViewsWithIds.put(R.id.fifth_text4, 38);
        sViewsWithIds.put(R.id.fifth_text5, 39);
        sViewsWithIds.put(R.id.fifth_text6, 40);
        sViewsWithIds.put(R.id.fifth_text7, 41);
        sViewsWithIds.put(R.id.loading_loader, 42);
        sViewsWithIds.put(R.id.scrollView, 43);
        sViewsWithIds.put(R.id.next_button, 44);
        sViewsWithIds.put(R.id.fifth_input, 45);
    }
    /**
     * Slots 44 and 45 are not passed to the superclass constructor, so this class keeps the Next
     * button and the country-code field itself.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView44;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView45;

    public FragmentRegisterDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the size of the bindings array, one more than the highest slot, 45. A new view at
        // slot 46 would need 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, null, sViewsWithIds));
    }
    private FragmentRegisterDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields, matching the single LiveData slot used by
        // updateLiveDataRegistration. Slot 43 is passed between 27 and 28 because the arguments
        // follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.ProgressBar) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[43]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView44 = (com.google.android.material.button.MaterialButton) bindings[44];
        this.mboundView45 = (com.google.android.material.textfield.TextInputEditText) bindings[45];
        // Tagging the root lets this binding be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the first-pass bit; 0x1 is set by setViewModel.
                mDirtyFlags = 0x2L;
        }
        // With only 0x2 set, the first pass runs all three blocks of executeBindings, since 0x2
        // lies inside both 0x3 and 0x7. If no view model is set yet, this binds a null back-press
        // listener and null text.
        requestRebind();
    }

    /**
     * The all-ones initializer runs before the constructor body, which replaces it with 0x2, so
     * executeBindings never sees this value.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 and 0x4 bits. Nothing is lost,
                // because 0x2 alone still passes every mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts as pending work, including a lone 0x4 from countryCode.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here. Any other id returns false and changes no
        // state.
        if (BR.viewModel == variableId) {
            setViewModel((RegisterDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable RegisterDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // After the first pass, 0x1 reruns the back-press and country-code blocks but not the
            // listener block, which needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.countryCode; its change sets bit 0x4.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes from any other slot or field id set no bit.
        return false;
    }

    // Writes the edited text of view into the LiveData that target picks from the view model.
    private androidx.databinding.InverseBindingListener into(android.widget.TextView view,
            java.util.function.Function<RegisterDeviceViewModel, androidx.lifecycle.MutableLiveData<String>> target) {
        // The listener holds view and target but reads mViewModel only when it fires. Edits made
        // while no view model is set are dropped.
        return () -> {
            if (mViewModel != null) {
                // Example: typing into the first input stores its text as a String in the view
                // model's email LiveData.
                target.apply(mViewModel).setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view));
            }
        };
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // leaves fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that every block in this pass works on the same view model.
        RegisterDeviceViewModel viewModel = mViewModel;
        OnBackPressClick viewModelBackPressListener = null;

        // Example: setViewModel after the first pass leaves 0x1. Since 0x1 & 0x3 is non-zero, the
        // toolbar gets the new view model's back-press listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelBackPressListener = viewModel.getBackPressListener();
            }
            AppBindingAdapter.bindBackPress(this.toolbar, viewModelBackPressListener, 0);
        }
        // A lone 0x4 also passes this mask, so a countryCode change refreshes only this field.
        // Registering slot 0 against the current LiveData is what routes later countryCode changes
        // into onFieldChange.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<String> viewModelCountryCode = viewModel != null ? viewModel.getCountryCode() : null;
            updateLiveDataRegistration(0, viewModelCountryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView45,
                    viewModelCountryCode != null ? viewModelCountryCode.getValue() : null);
        }
        // Attached once, on the first pass; each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the last argument, the text-change listener, is set, so each edit of these four
            // inputs pushes its text through into.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, into(this.firstInput, RegisterDeviceViewModel::getEmail));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, into(this.secondInput, RegisterDeviceViewModel::getName));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, into(this.thirdInput, RegisterDeviceViewModel::getPhoneNumber));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, into(this.fourthInput, RegisterDeviceViewModel::getUserKey));
            // The two channel buttons differ only in the OtpType constant they pass as a string. A
            // click while no view model is set does nothing.
            this.firstButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.setOtpType(com.lantalix.guardian.authenticator.domain.constants.Constants.OtpType.CMMDUP001.toString()); });
            this.secondButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.setOtpType(com.lantalix.guardian.authenticator.domain.constants.Constants.OtpType.CMMDUP002.toString()); });
            this.mboundView44.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onNext(); });
        }
    }
}
