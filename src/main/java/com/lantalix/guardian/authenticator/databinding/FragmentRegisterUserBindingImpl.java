/*
 * Binds a RegisterUserViewModel to the register-user screen. Ten of its LiveData values drive the
 * text, visibility, colours and icons of the email and phone fields, the two OTP tab buttons, the
 * country-code field and the progress bar. Two text watchers write edits back into email and
 * phoneNumber, and four click callbacks forward taps to the view model. Each LiveData change,
 * view-model swap or initial bind sets a bit in mDirtyFlags under the object lock; executeBindings
 * later takes and clears those bits and refreshes only the views whose masks they hit. Until
 * setViewModel supplies a model, status texts stay hidden and the tabs and icons show their
 * inactive or error styles.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.domain.constants.Constants;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick;
import com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserViewModel;


public class FragmentRegisterUserBindingImpl extends FragmentRegisterUserBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Maps the ids of views that carry no binding expression to the fixed slots 13 to 19 of the
     * array that mapBindings fills; views with expressions get slots 0 to 12 from their layout
     * tags. For example, layout_main ends up in bindings[13] and is passed to the superclass from
     * there.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIndexes = new android.util.SparseIntArray();
    static {
        sViewIndexes.put(R.id.layout_main, 13);
        sViewIndexes.put(R.id.text_title, 14);
        sViewIndexes.put(R.id.text_title_second, 15);
        sViewIndexes.put(R.id.text_otp_send, 16);
        sViewIndexes.put(R.id.title_email, 17);
        sViewIndexes.put(R.id.text_phone_number, 18);
        sViewIndexes.put(R.id.text_country_code, 19);
    }
    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton mboundView11;
    /**
     * Country-code field: its text comes from viewModel.countryCode, and a tap goes through
     * mCallback24 (source id 3) to onCountryCode. mboundView11 above is tied to mCallback22
     * (source id 4), which calls onNext.
     */
    @NonNull
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView mboundView7;
    // click callbacks
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mCallback24;
    /**
     * Source id 4: wired to mboundView11 at initial bind; onClick routes it to viewModel.onNext.
     */
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mCallback22;
    /**
     * Source id 1: wired to firstButton; onClick sets otpType to the CMMDUP001 string.
     */
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mCallback18;
    /**
     * Source id 2: wired to secondButton; onClick sets otpType to the CMMDUP002 string.
     */
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mCallback20;
    // listeners
    public InverseBindingListener firstInputListener = new InverseBindingListener() {
        // Runs on every text change of firstInput once the watcher is attached at initial bind.
        // The edit is dropped when there is no view model or its email LiveData is null. Otherwise
        // setValue fires onFieldChange with id 3, which sets bit 0x8, and the next pass writes the
        // same text back into firstInput.
        @Override
        public final void onChange() {
            // Writes the edited text back to viewModel.email
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();
                viewModelEmail1 = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread; the watcher is called from
                    // the EditText's text changes, which happen there.
                    viewModelEmail1.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener secondInputListener = new InverseBindingListener() {
        // Mirror of the email listener for secondInput and viewModel.phoneNumber; a successful
        // write raises bit 0x80 through onFieldChange id 7.
        @Override
        public final void onChange() {
            // Writes the edited text back to viewModel.phoneNumber
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserViewModel viewModel = mViewModel;
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();
                viewModelPhoneNumber1 = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    // Stores the raw field text; nothing here trims or validates it before it
                    // reaches the view model.
                    viewModelPhoneNumber1.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and returns 20 views in slots 0 to 19: tagged views by
     * their tag index and the others through sViewIndexes.
     */
    public FragmentRegisterUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewIndexes));
    }
    /**
     * The count 10 passed to the superclass is the number of local field ids (0 to 9) that
     * updateLiveDataRegistration uses for the observed LiveData values.
     */
    private FragmentRegisterUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // The layout tags served only to locate these views during mapBindings; they are reset to
        // null once the views are held in fields.
        this.toolbar.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.firstInputLayout.setTag(null);
        this.secondInputLayout.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.mboundView11 = (com.google.android.material.button.MaterialButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.progressBar.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so a lookup of the binding from
        // the root view returns this instance.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback24 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value with only the initial-bind bit. Every mask in
        // executeBindings includes 0x800, so the first pass still refreshes every view, and it is
        // also the only bit that attaches the watchers and click listeners.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings rather than running it now, so several changes before the next
        // frame collapse into one pass.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Setting only 0x800 is enough for a full refresh, because each refresh mask contains it;
        // it also re-attaches the watchers and click listeners.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from the moment any change sets a bit until executeBindings takes the bits and
        // clears the field.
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
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding about property id 3 before the rebind is requested.
        notifyPropertyChanged(3);
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneStatusMessage((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneStatusEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCountryCode((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmailStatusMessage((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelDuplicateCheckFailed((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelOtpType((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelEmailStatusEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler only reacts to fieldId 0, the whole-value change a LiveData reports, and sets
     * the bit 1 shifted left by its local id. For example, id 0 (phoneStatusMessage) sets 0x1, and
     * id 8 (loading) sets 0x100.
     */
    private boolean onChangeViewModelPhoneStatusMessage(LiveData<String> ViewModelPhoneStatusMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 restyles the phone field's end icon, its tint and the secondText colour.
     */
    private boolean onChangeViewModelPhoneStatusEnabled(LiveData<Boolean> ViewModelPhoneStatusEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only refreshes the text of the country-code field.
     */
    private boolean onChangeViewModelCountryCode(MutableLiveData<String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 re-sets firstInput's text, including when the change came from firstInputListener
     * itself.
     */
    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes firstText's text and whether it is shown.
     */
    private boolean onChangeViewModelEmailStatusMessage(LiveData<String> ViewModelEmailStatusMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 shows or hides the end icons of both input layouts together.
     */
    private boolean onChangeViewModelDuplicateCheckFailed(LiveData<Boolean> ViewModelDuplicateCheckFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 restyles both tab buttons, since selecting one tab deselects the other.
     */
    private boolean onChangeViewModelOtpType(MutableLiveData<String> ViewModelOtpType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-sets secondInput's text.
     */
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 only switches the progress bar's visibility.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 restyles the email field's end icon, its tint and firstText's colour.
     */
    private boolean onChangeViewModelEmailStatusEnabled(LiveData<Boolean> ViewModelEmailStatusEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets new bits for the next pass instead of being lost. The pass has two phases: it
        // computes values for each dirty group, then applies them to the views. For example, after
        // only an email edit (0x8), just the 0xc08 groups run and firstInput gets the new text.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local snapshot, so a setViewModel call during the pass cannot swap the model halfway
        // through.
        RegisterUserViewModel viewModel = mViewModel;
        Drawable viewModelEmailStatusEnabledEndIconDrawable = null;
        Drawable viewModelPhoneStatusEnabledEndIconDrawable = null;
        int viewModelPhoneStatusEnabledEndIconTint = 0;
        int viewModelPhoneStatusEnabledTextColor = 0;
        int viewModelEmailStatusEnabledEndIconTint = 0;
        int viewModelEmailStatusEnabledTextColor = 0;
        String viewModelPhoneStatusMessageGetValue = null;
        int viewModelPhoneStatusMessageVisibility = 0;
        String viewModelEmailStatusMessageGetValue = null;
        int viewModelEmailStatusMessageVisibility = 0;
        String viewModelCountryCodeGetValue = null;
        String viewModelEmailGetValue = null;
        String viewModelPhoneNumberGetValue = null;
        boolean viewModelDuplicateCheckFailedValue = false;
        OnBackPressClick viewModelBackPressListener = null;
        int viewModelLoadingVisibility = 0;
        int firstButtonTextColor = 0;
        int firstButtonTint = 0;
        Drawable firstButtonIcon = null;
        int firstButtonBackground = 0;
        int secondButtonTextColor = 0;
        int secondButtonTint = 0;
        Drawable secondButtonIcon = null;
        int secondButtonBackground = 0;

        // 0xfff covers all twelve tracked bits; with none set, no value is read and the apply
        // phase below also does nothing.
        if ((dirtyFlags & 0xfffL) != 0) {


                // 0xc01 is initial bind (0x800), a new view model (0x400) or a phoneStatusMessage
                // change (0x1).
                if ((dirtyFlags & 0xc01L) != 0) {
                        MutableLiveData<String> viewModelPhoneStatusMessage = null;
                        if (viewModel != null) {
                            // read viewModel.phoneStatusMessage
                            viewModelPhoneStatusMessage = viewModel.getPhoneStatusMessage();
                        }
                        // Registering under id 0 moves the observer to this LiveData, or
                        // unregisters it when the value is null, so later changes arrive through
                        // onFieldChange.
                        updateLiveDataRegistration(0, viewModelPhoneStatusMessage);
                        if (viewModelPhoneStatusMessage != null) {
                            // read viewModel.phoneStatusMessage.getValue()
                            viewModelPhoneStatusMessageGetValue = viewModelPhoneStatusMessage.getValue();
                        }


                        // read viewModel.phoneStatusMessage.getValue() == null
                        boolean viewModelPhoneStatusMessageIsNull = viewModelPhoneStatusMessageGetValue == null;
                    if ((dirtyFlags & 0xc01L) != 0) {
                        if(viewModelPhoneStatusMessageIsNull) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }


                        // read viewModel.phoneStatusMessage.getValue() == null ? View.GONE : View.VISIBLE
                        viewModelPhoneStatusMessageVisibility = viewModelPhoneStatusMessageIsNull ? View.GONE : View.VISIBLE;
                }
                // safeUnbox turns a null Boolean into false, so a missing or unset
                // phoneStatusEnabled shows the error icon and error colours.
                if ((dirtyFlags & 0xc02L) != 0) {
                        MutableLiveData<Boolean> viewModelPhoneStatusEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.phoneStatusEnabled
                            viewModelPhoneStatusEnabled = viewModel.getPhoneStatusEnabled();
                        }
                        updateLiveDataRegistration(1, viewModelPhoneStatusEnabled);


                        // read Boolean.TRUE.equals(viewModel.phoneStatusEnabled.getValue())
                        boolean viewModelPhoneStatusEnabledValue = ViewDataBinding.safeUnbox(viewModelPhoneStatusEnabled != null ? viewModelPhoneStatusEnabled.getValue() : null);
                    if ((dirtyFlags & 0xc02L) != 0) {
                        if(viewModelPhoneStatusEnabledValue) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000000L;
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                        // The drawable is resolved against secondInputLayout's context.
                        Context context = this.secondInputLayout.getContext();
                        viewModelPhoneStatusEnabledEndIconDrawable = viewModelPhoneStatusEnabledValue ? AppCompatResources.getDrawable(context, R.drawable.ic_tab_check) : AppCompatResources.getDrawable(context, R.drawable.ic_tab_error);
                        viewModelPhoneStatusEnabledTextColor = viewModelPhoneStatusEnabledValue ? getColorFromResource(this.secondText, R.color.colorHelperTextSuccess) : getColorFromResource(this.secondText, R.color.colorHelperTextError);
                        // Unlike the text colour, which is resolved to a colour int, the tint is
                        // kept as the colour resource id for bindEndIconTint.
                        viewModelPhoneStatusEnabledEndIconTint = viewModelPhoneStatusEnabledValue ? R.color.colorHelperTextSuccess : R.color.colorHelperTextError;
                }
                // The country code is copied as is; a null value gives the field null text.
                if ((dirtyFlags & 0xc04L) != 0) {
                        MutableLiveData<String> viewModelCountryCode = null;
                        if (viewModel != null) {
                            // read viewModel.countryCode
                            viewModelCountryCode = viewModel.getCountryCode();
                        }
                        updateLiveDataRegistration(2, viewModelCountryCode);
                        if (viewModelCountryCode != null) {
                            // read viewModel.countryCode.getValue()
                            viewModelCountryCodeGetValue = viewModelCountryCode.getValue();
                        }
                }
                // The same 0xc08 mask gates the setText call in the apply phase, so the text is
                // only pushed when it may have changed.
                if ((dirtyFlags & 0xc08L) != 0) {
                        MutableLiveData<String> viewModelEmail = null;
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        updateLiveDataRegistration(3, viewModelEmail);
                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }
                }
                // A null message hides firstText (GONE); any non-null value shows it.
                if ((dirtyFlags & 0xc10L) != 0) {
                        MutableLiveData<String> viewModelEmailStatusMessage = null;
                        if (viewModel != null) {
                            // read viewModel.emailStatusMessage
                            viewModelEmailStatusMessage = viewModel.getEmailStatusMessage();
                        }
                        updateLiveDataRegistration(4, viewModelEmailStatusMessage);
                        if (viewModelEmailStatusMessage != null) {
                            // read viewModel.emailStatusMessage.getValue()
                            viewModelEmailStatusMessageGetValue = viewModelEmailStatusMessage.getValue();
                        }


                        // read viewModel.emailStatusMessage.getValue() == null
                        boolean viewModelEmailStatusMessageIsNull = viewModelEmailStatusMessageGetValue == null;
                    if ((dirtyFlags & 0xc10L) != 0) {
                        if(viewModelEmailStatusMessageIsNull) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                        // read viewModel.emailStatusMessage.getValue() == null ? View.GONE : View.VISIBLE
                        viewModelEmailStatusMessageVisibility = viewModelEmailStatusMessageIsNull ? View.GONE : View.VISIBLE;
                }
                // A null duplicateCheckFailed counts as false, which hides both end icons.
                if ((dirtyFlags & 0xc20L) != 0) {
                        MutableLiveData<Boolean> viewModelDuplicateCheckFailed = null;
                        if (viewModel != null) {
                            // read viewModel.duplicateCheckFailed
                            viewModelDuplicateCheckFailed = viewModel.getDuplicateCheckFailed();
                        }
                        updateLiveDataRegistration(5, viewModelDuplicateCheckFailed);


                        // read Boolean.TRUE.equals(viewModel.duplicateCheckFailed.getValue())
                        viewModelDuplicateCheckFailedValue = ViewDataBinding.safeUnbox(viewModelDuplicateCheckFailed != null ? viewModelDuplicateCheckFailed.getValue() : null);
                }
                // Any otpType change restyles both tabs from this one value.
                if ((dirtyFlags & 0xc40L) != 0) {
                        MutableLiveData<String> viewModelOtpType = null;
                        if (viewModel != null) {
                            // read viewModel.otpType
                            viewModelOtpType = viewModel.getOtpType();
                        }
                        updateLiveDataRegistration(6, viewModelOtpType);
                        String viewModelOtpTypeGetValue = null;
                        if (viewModelOtpType != null) {
                            // read viewModel.otpType.getValue()
                            viewModelOtpTypeGetValue = viewModelOtpType.getValue();
                        }


                        // read viewModel.otpType.getValue() == CMMDUP002 / CMMDUP001
                        boolean viewModelOtpTypeIsSecond = viewModelOtpTypeGetValue == Constants.OtpType.CMMDUP002.toString();
                        // These two flags decide which tab looks active. When the value matches
                        // neither constant's string (for example while otpType is still null),
                        // both tabs get inactive colours and no check icon.
                        boolean viewModelOtpTypeIsFirst = viewModelOtpTypeGetValue == Constants.OtpType.CMMDUP001.toString();
                    if ((dirtyFlags & 0xc40L) != 0) {
                        if(viewModelOtpTypeIsSecond) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x800000000L;
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000000L;
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                    if ((dirtyFlags & 0xc40L) != 0) {
                        if(viewModelOtpTypeIsFirst) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x100000000L;
                        }
                    }


                        // The active tab gets the check icon; the inactive one gets a null icon,
                        // which removes the check icon it showed before.
                        secondButtonTextColor = viewModelOtpTypeIsSecond ? getColorFromResource(this.secondButton, R.color.colorActiveTabText) : getColorFromResource(this.secondButton, R.color.colorInActiveTabText);
                        secondButtonTint = getColorFromResource(this.secondButton, !viewModelOtpTypeIsSecond ? R.color.colorInActiveTab : R.color.colorActiveTab);
                        secondButtonIcon = viewModelOtpTypeIsSecond ? AppCompatResources.getDrawable(this.secondButton.getContext(), R.drawable.ic_tab_check) : null;
                        secondButtonBackground = getColorFromResource(this.secondButton, viewModelOtpTypeIsSecond ? R.color.colorActiveTabBackground : R.color.colorInActiveTabBackground);
                        // Mirrors the second tab's styling for the first tab, keyed on
                        // viewModelOtpTypeIsFirst.
                        firstButtonBackground = getColorFromResource(this.firstButton, !viewModelOtpTypeIsFirst ? R.color.colorInActiveTabBackground : R.color.colorActiveTabBackground);
                        firstButtonTextColor = viewModelOtpTypeIsFirst ? getColorFromResource(this.firstButton, R.color.colorActiveTabText) : getColorFromResource(this.firstButton, R.color.colorInActiveTabText);
                        firstButtonTint = viewModelOtpTypeIsFirst ? getColorFromResource(this.firstButton, R.color.colorActiveTab) : getColorFromResource(this.firstButton, R.color.colorInActiveTab);
                        firstButtonIcon = viewModelOtpTypeIsFirst ? AppCompatResources.getDrawable(this.firstButton.getContext(), R.drawable.ic_tab_check) : null;
                }
                // Feeds secondInput; edits flow back through secondInputListener.
                if ((dirtyFlags & 0xc80L) != 0) {
                        MutableLiveData<String> viewModelPhoneNumber = null;
                        if (viewModel != null) {
                            // read viewModel.phoneNumber
                            viewModelPhoneNumber = viewModel.getPhoneNumber();
                        }
                        updateLiveDataRegistration(7, viewModelPhoneNumber);
                        if (viewModelPhoneNumber != null) {
                            // read viewModel.phoneNumber.getValue()
                            viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                        }
                }
                // backPressListener is read through a plain getter and is not observed, so it is
                // re-read only on initial bind or when a new view model is set.
                if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                        // read viewModel.backPressListener
                        viewModelBackPressListener = viewModel.getBackPressListener();
                }
                // 0xd00 combines the loading bit with the two bits that force a full refresh; true
                // shows the progress bar, and false or null hides it with GONE.
                if ((dirtyFlags & 0xd00L) != 0) {
                        MutableLiveData<Boolean> viewModelLoading = null;
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(8, viewModelLoading);


                        // read Boolean.TRUE.equals(viewModel.loading.getValue())
                        boolean viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                    if ((dirtyFlags & 0xd00L) != 0) {
                        if(viewModelLoadingValue) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                        // read Boolean.TRUE.equals(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                        viewModelLoadingVisibility = viewModelLoadingValue ? View.VISIBLE : View.GONE;
                }
                // Same logic as the phone status block, applied to firstInputLayout and firstText.
                if ((dirtyFlags & 0xe00L) != 0) {
                        MutableLiveData<Boolean> viewModelEmailStatusEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.emailStatusEnabled
                            viewModelEmailStatusEnabled = viewModel.getEmailStatusEnabled();
                        }
                        updateLiveDataRegistration(9, viewModelEmailStatusEnabled);


                        // read Boolean.TRUE.equals(viewModel.emailStatusEnabled.getValue())
                        boolean viewModelEmailStatusEnabledValue = ViewDataBinding.safeUnbox(viewModelEmailStatusEnabled != null ? viewModelEmailStatusEnabled.getValue() : null);
                    if ((dirtyFlags & 0xe00L) != 0) {
                        if(viewModelEmailStatusEnabledValue) {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x100000000000L;
                        }
                    }


                        // Here the drawable resource is picked first and resolved once, which
                        // gives the same result as the per-branch lookup in the phone block.
                        viewModelEmailStatusEnabledEndIconDrawable = AppCompatResources.getDrawable(this.firstInputLayout.getContext(), viewModelEmailStatusEnabledValue ? R.drawable.ic_tab_check : R.drawable.ic_tab_error);
                        viewModelEmailStatusEnabledEndIconTint = viewModelEmailStatusEnabledValue ? R.color.colorHelperTextSuccess : R.color.colorHelperTextError;
                        viewModelEmailStatusEnabledTextColor = getColorFromResource(this.firstText, viewModelEmailStatusEnabledValue ? R.color.colorHelperTextSuccess : R.color.colorHelperTextError);
                }
        }
        // Apply phase: each block uses the same mask as the block that computed its values, so it
        // never applies a value that was not read in this pass.
        if ((dirtyFlags & 0xc00L) != 0) {
            AppBindingAdapter.bindBackPress(this.toolbar, viewModelBackPressListener, 0);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The adapter's setText leaves the field alone when the text is unchanged, which keeps
            // this write from looping with firstInputListener.
            TextViewBindingAdapter.setText(this.firstInput, viewModelEmailGetValue);
        }
        // Runs only on initial bind or invalidateAll. A view-model swap needs no re-attach,
        // because the listeners and callbacks read mViewModel when they fire.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondInputListener);
            this.mboundView11.setOnClickListener(mCallback22);
            this.mboundView7.setOnClickListener(mCallback24);
            this.firstButton.setOnClickListener(mCallback18);
            this.secondButton.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // One flag drives both layouts, so their end icons are always shown or hidden
            // together.
            this.firstInputLayout.setEndIconVisible(viewModelDuplicateCheckFailedValue);
            this.secondInputLayout.setEndIconVisible(viewModelDuplicateCheckFailedValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // The email layout's end icon, its tint and firstText's colour all follow
            // emailStatusEnabled.
            AppBindingAdapter.bindEndIconTint(this.firstInputLayout, viewModelEmailStatusEnabledEndIconTint);
            this.firstInputLayout.setEndIconDrawable(viewModelEmailStatusEnabledEndIconDrawable);
            this.firstText.setTextColor(viewModelEmailStatusEnabledTextColor);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The phone layout's end icon, its tint and secondText's colour all follow
            // phoneStatusEnabled.
            AppBindingAdapter.bindEndIconTint(this.secondInputLayout, viewModelPhoneStatusEnabledEndIconTint);
            this.secondInputLayout.setEndIconDrawable(viewModelPhoneStatusEnabledEndIconDrawable);
            this.secondText.setTextColor(viewModelPhoneStatusEnabledTextColor);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // Sets the country-code text without a watcher, so typing into this field is not
            // written back to the view model.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelCountryCodeGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The progress bar is either VISIBLE or GONE, never INVISIBLE.
            this.progressBar.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The same tint colour is used for both the icon tint and the stroke of each tab.
            this.firstButton.setTextColor(firstButtonTextColor);
            this.firstButton.setIconTint(ColorStateList.valueOf(firstButtonTint));
            this.firstButton.setIcon(firstButtonIcon);
            this.firstButton.setStrokeColor(ColorStateList.valueOf(firstButtonTint));
            this.secondButton.setTextColor(secondButtonTextColor);
            this.secondButton.setIconTint(ColorStateList.valueOf(secondButtonTint));
            this.secondButton.setIcon(secondButtonIcon);
            this.secondButton.setStrokeColor(ColorStateList.valueOf(secondButtonTint));
            // setBackgroundTintList exists from API 21; on older devices the tabs keep the
            // background from the layout.
            if(getBuildSdkInt() >= 21) {
                this.firstButton.setBackgroundTintList(ColorStateList.valueOf(firstButtonBackground));
                this.secondButton.setBackgroundTintList(ColorStateList.valueOf(secondButtonBackground));
            }
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The text is set before the visibility, so a message that becomes visible shows its
            // new text at once.
            TextViewBindingAdapter.setText(this.firstText, viewModelEmailStatusMessageGetValue);
            this.firstText.setVisibility(viewModelEmailStatusMessageVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Same handling as firstText, driven by phoneStatusMessage for the phone field.
            TextViewBindingAdapter.setText(this.secondText, viewModelPhoneStatusMessageGetValue);
            this.secondText.setVisibility(viewModelPhoneStatusMessageVisibility);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // sourceId is the number given to each callback in the constructor. Every case reads
        // mViewModel at the moment of the click and ignores the tap when it is null; any other id
        // does nothing.
        com.lantalix.guardian.authenticator.domain.constants.Constants.OtpType viewModelOtpTypeUI;
        com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserViewModel viewModel;
        switch(sourceId) {
            // Source id 3 comes from the country-code field, mboundView7.
            case 3: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // opens the country code selection from the view model scope
                    viewModel.onCountryCode();
                }
                break;
            }
            // Source id 4 comes from mboundView11.
            case 4: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // continues to the next step from the view model scope
                    viewModel.onNext();
                }
                break;
            }
            // Source id 1 comes from firstButton: it passes the CMMDUP001 constant's string to
            // setOtpType. That is the string the otpType block tests against to style the first
            // tab as active.
            case 1: {
                // localize variables for thread safety
                // viewModelOtpTypeUI
                viewModelOtpTypeUI = com.lantalix.guardian.authenticator.domain.constants.Constants.OtpType.CMMDUP001;
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {






                    if(viewModelOtpTypeUI != null) {
                        viewModelOtpTypeUI.toString();
                        viewModel.setOtpType(viewModelOtpTypeUI.toString());
                    }
                }
                break;
            }
            // Source id 2 comes from secondButton: it passes the CMMDUP002 constant's string to
            // setOtpType, which the otpType block matches to style the second tab as active.
            case 2: {
                // localize variables for thread safety
                // viewModelOtpTypeUI
                viewModelOtpTypeUI = com.lantalix.guardian.authenticator.domain.constants.Constants.OtpType.CMMDUP002;
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {






                    if(viewModelOtpTypeUI != null) {
                        viewModelOtpTypeUI.toString();
                        viewModel.setOtpType(viewModelOtpTypeUI.toString());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneStatusMessage
        flag 1 (0x2L): viewModel.phoneStatusEnabled
        flag 2 (0x4L): viewModel.countryCode
        flag 3 (0x8L): viewModel.email
        flag 4 (0x10L): viewModel.emailStatusMessage
        flag 5 (0x20L): viewModel.duplicateCheckFailed
        flag 6 (0x40L): viewModel.otpType
        flag 7 (0x80L): viewModel.phoneNumber
        flag 8 (0x100L): viewModel.loading
        flag 9 (0x200L): viewModel.emailStatusEnabled
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): initial bind
    flag mapping end*/
}
