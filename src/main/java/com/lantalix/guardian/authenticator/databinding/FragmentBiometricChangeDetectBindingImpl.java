/*
 * Styles two selectable option boxes, email and SMS, from an Integer selectedType LiveData on
 * BiometricChangeDetectViewModel: a value of 1 highlights email and 2 highlights SMS. Clicks on
 * the boxes write that LiveData directly. The change comes back through onFieldChange as bit 0 and
 * restyles both boxes on the next executeBindings. mDirtyFlags is shared by setViewModel, the
 * observer callback and the binding pass, and the object lock guards it. Click listeners and the
 * toolbar are bound only in a pass that carries bit 2.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.biometric.BiometricChangeDetectViewModel;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.google.android.material.button.MaterialButton;

public class FragmentBiometricChangeDetectBindingImpl extends FragmentBiometricChangeDetectBinding implements OnClickListener.Listener {

    /**
     * Views with no binding expression and their slots, 12 to 16, in the 17-slot array that
     * mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_wrapper, 12);
        sViewsWithIds.put(R.id.text_title, 13);
        sViewsWithIds.put(R.id.text_title_second, 14);
        sViewsWithIds.put(R.id.layout_content, 15);
        sViewsWithIds.put(R.id.layout_button, 16);
    }
    // bit 0: selectedType changed, bit 1: view model changed, bit 2: initial binding
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final OnClickListener sendOtpListener;
    @Nullable
    public final OnClickListener emailOptionListener;
    @Nullable
    public final OnClickListener smsOptionListener;
    @Nullable
    public final OnClickListener cancelListener;

    /**
     * mapBindings fills slots 0 to 16 from root; the private constructor casts them into the typed
     * fields.
     */
    public FragmentBiometricChangeDetectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentBiometricChangeDetectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable, the selectedType LiveData in
        // slot 0.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[11]
            , (CommonToolBarView) bindings[1]
            , (MaterialButton) bindings[10]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[12]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            );
        this.sendOtpButton.setTag(null);
        this.toolBar.setTag(null);
        this.cancelButton.setTag(null);
        this.emailTitle.setTag(null);
        this.emailDescription.setTag(null);
        this.emailIcon.setTag(null);
        this.smsIcon.setTag(null);
        this.emailOption.setTag(null);
        this.rootLayout.setTag(null);
        this.smsOption.setTag(null);
        this.smsTitle.setTag(null);
        this.smsDescription.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBinding looks up the
        // existing binding for a view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        sendOtpListener = new OnClickListener(this, 4);
        // Source ids: 1 is the email option, 2 the SMS option, 3 cancel and 4 send OTP.
        // onClick switches on these.
        emailOptionListener = new OnClickListener(this, 1);
        smsOptionListener = new OnClickListener(this, 2);
        cancelListener = new OnClickListener(this, 3);
        // Bit 2 alone passes masks 7 and 4, so the first pass attaches the listeners, binds the
        // toolbar and styles both boxes.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Replaces rather than ORs the flags with 4, which still runs every group because bit 2 is
        // in both masks.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit still set means executeBindings has not yet taken the flags.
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
            setViewModel((BiometricChangeDetectViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 falls through to false, so nothing is marked.
        switch (localFieldId) {
        case 0 :
            return selectedType((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets bit 0; that bit reruns the styling group
     * but not the listener group under mask 4.
     */
    private boolean selectedType(MutableLiveData<Integer> SelectedType, int fieldId) {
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
        long dirtyFlags;
        // Copying and zeroing under the lock lets a change during this pass set fresh bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BiometricChangeDetectViewModel viewModel = mViewModel;
        int emailTitleColor = 0;
        int emailDescriptionColor;
        Drawable emailIconDrawable;
        Drawable emailOptionBackground;
        Drawable smsOptionBackground;
        Drawable smsIconDrawable;
        int smsDescriptionColor;
        int smsTitleColor;

        if ((dirtyFlags & 0x7L) != 0) {
            // Ties the current model's LiveData to slot 0; a null model or a null value leaves
            // selectedType at 0, so neither box is highlighted.
            MutableLiveData<Integer> viewModelSelectedType = viewModel != null ? viewModel.getSelectedType() : null;
            updateLiveDataRegistration(0, viewModelSelectedType);

            Integer selectedTypeValue = viewModelSelectedType != null ? viewModelSelectedType.getValue() : null;
            int selectedType = selectedTypeValue == null ? 0 : selectedTypeValue;
            boolean isEmailSelected = selectedType == 1;
            boolean isSmsSelected = selectedType == 2;
        // These higher bits go only into the local copy; later tests mask with 0x7 and 0x4, so
        // they do not change which branches run.
        if((dirtyFlags & 0x7L) != 0) {
            if(isEmailSelected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(isSmsSelected) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
            }
        }

            // Example: selectedType 2 gives smsIcon ic_sms_selected, smsOption the selected box
            // drawable, smsTitle the selected text color and smsDescription the selected outline
            // color, while the email box keeps ic_email, the not-selected drawable and the plain
            // text color.
            emailIconDrawable = AppCompatResources.getDrawable(emailIcon.getContext(),
                    isEmailSelected ? R.drawable.ic_email_selected : R.drawable.ic_email);
            emailDescriptionColor = isEmailSelected
                    ? ViewDataBinding.getColorFromResource(emailDescription, R.color.colorAuthLevelBoxSelectedOutline)
                    : ViewDataBinding.getColorFromResource(emailDescription, R.color.colorAuthLevelBoxText);
            emailTitleColor = isEmailSelected
                    ? ViewDataBinding.getColorFromResource(emailTitle, R.color.colorAuthLevelBoxSelectedText)
                    : ViewDataBinding.getColorFromResource(emailTitle, R.color.colorAuthLevelBoxText);
            emailOptionBackground = isEmailSelected
                    ? AppCompatResources.getDrawable(emailOption.getContext(), R.drawable.auth_type_box_selected)
                    : AppCompatResources.getDrawable(emailOption.getContext(), R.drawable.auth_type_box_not_selected);
            smsOptionBackground = isSmsSelected
                    ? AppCompatResources.getDrawable(smsOption.getContext(), R.drawable.auth_type_box_selected)
                    : AppCompatResources.getDrawable(smsOption.getContext(), R.drawable.auth_type_box_not_selected);
            smsDescriptionColor = isSmsSelected
                    ? ViewDataBinding.getColorFromResource(smsDescription, R.color.colorAuthLevelBoxSelectedOutline)
                    : ViewDataBinding.getColorFromResource(smsDescription, R.color.colorAuthLevelBoxText);
            smsIconDrawable = AppCompatResources.getDrawable(smsIcon.getContext(),
                    isSmsSelected ? R.drawable.ic_sms_selected : R.drawable.ic_sms);
            smsTitleColor = isSmsSelected
                    ? ViewDataBinding.getColorFromResource(smsTitle, R.color.colorAuthLevelBoxSelectedText)
                    : ViewDataBinding.getColorFromResource(smsTitle, R.color.colorAuthLevelBoxText);
        } else {
            // These defaults never reach a view, because the setters below run under the same mask
            // 0x7.
            smsTitleColor = 0;
            smsDescriptionColor = 0;
            emailDescriptionColor = 0;
            emailIconDrawable = null;
            smsOptionBackground = null;
            smsIconDrawable = null;
            emailOptionBackground = null;
        }
        // Bit 2 only: a new model does not reattach listeners or rebind the toolbar, which always
        // gets a null listener with argument 8.
        if ((dirtyFlags & 0x4L) != 0) {
            this.sendOtpButton.setOnClickListener(sendOtpListener);
            AppBindingAdapter.bindBackPress(this.toolBar, null, 8);
            this.cancelButton.setOnClickListener(cancelListener);
            this.emailOption.setOnClickListener(emailOptionListener);
            this.smsOption.setOnClickListener(smsOptionListener);
        }
        // The icons are applied as view backgrounds, chosen by the same selected flags as their
        // boxes.
        if ((dirtyFlags & 0x7L) != 0) {
            this.emailTitle.setTextColor(emailTitleColor);
            this.emailDescription.setTextColor(emailDescriptionColor);
            this.emailIcon.setBackground(emailIconDrawable);
            this.smsIcon.setBackground(smsIconDrawable);
            this.emailOption.setBackground(emailOptionBackground);
            this.smsOption.setBackground(smsOptionBackground);
            this.smsTitle.setTextColor(smsTitleColor);
            this.smsDescription.setTextColor(smsDescriptionColor);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            // setValue must run on the main thread, which is where click callbacks arrive; the
            // observer then sets bit 0, and the next pass highlights email and clears SMS.
            case 1: {
                BiometricChangeDetectViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getSelectedType().setValue(1);
                }
                break;
            }
            case 2: {
                BiometricChangeDetectViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getSelectedType().setValue(2);
                }
                break;
            }
            // Posts Terminate.INSTANCE wrapped in a ConsumableValue to the action LiveData;
            // postValue hands it to observers later on the main thread, not during this call.
            case 3: {
                BiometricChangeDetectViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getActionLiveData().postValue(new ConsumableValue<>(BiometricChangeDetectViewModel.BiometricChangeAction.Terminate.INSTANCE));
                }
                break;
            }
            case 4: {
                // The model's sendOtp does the work, and with no model set the click does nothing.
                BiometricChangeDetectViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.sendOtp();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets bit 1 before requestRebind() so the next pass re-reads selectedType and ties slot 0 to the new
     * model. The click listeners are not re-attached.
     */
    @Override
    public final void setViewModel(@Nullable BiometricChangeDetectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
