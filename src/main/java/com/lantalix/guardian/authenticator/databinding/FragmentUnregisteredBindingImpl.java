/*
 * Wires a sign-up button and a device-register button to an UnregisteredViewModel without
 * observing any LiveData. The constructor creates one click callback per button and schedules an
 * initial pass, which is the only kind of pass that attaches the listeners. A click reaches
 * onClick with its callback's source id. onClick then reads the model at that moment and posts the
 * matching action object, wrapped in a ConsumableValue, to the model's actions LiveData.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredViewModel;

public class FragmentUnregisteredBindingImpl extends FragmentUnregisteredBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Views in slots 3 to 6 are found by id. The title id constant is taken from
     * com.airbnb.lottie.R, while the others come from the app's R class.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIdIndex = new android.util.SparseIntArray();
    static {
        sViewIdIndex.put(R.id.logo, 3);
        sViewIdIndex.put(com.airbnb.lottie.R.id.title, 4);
        sViewIdIndex.put(R.id.title_sub, 5);
        sViewIdIndex.put(R.id.web_text, 6);
    }
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mSignUpClickCallback;
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mDeviceRegisterClickCallback;

    public FragmentUnregisteredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // maps the layout's 7 views into the bindings array
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIdIndex));
    }
    private FragmentUnregisteredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so nothing is registered and onFieldChange has nothing
        // to dispatch. Slot 2 is the device-register button and slot 1 the sign-up button. Slot 0,
        // the root layout, gets no field; it only has its tag cleared below.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.deviceRegisterButton.setTag(null);
        this.signUpButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source ids select the case in onClick: 1 is sign-up, 2 is device
        // register.
        mSignUpClickCallback = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        mDeviceRegisterClickCallback = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 2);
        synchronized(this) {
                // Only the initial bit 0x2 is set, and it is the one bit executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 requests a rebind, but executeBindings tests only 0x2, so a pass started by
            // a model change alone updates nothing. The listeners already read mViewModel on each
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no LiveData is registered, so no change can require a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both listeners are set together, and only on the constructor's pass or an invalidateAll
        // pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.deviceRegisterButton.setOnClickListener(mDeviceRegisterClickCallback);
            this.signUpButton.setOnClickListener(mSignUpClickCallback);
        }
    }
    @Override
    public final void onClick(int sourceId) {
        // Source 1 posts ActionSingUp and source 2 posts ActionDeviceRegister. Any other id does
        // nothing, as does a click while no model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // LiveData.setValue must be called on the main thread, which is where click
                    // handlers run. Each click wraps the singleton action in a new
                    // ConsumableValue, so repeated clicks of the same button each post a fresh
                    // value.
                    viewModel.getActions().setValue(new ConsumableValue<>(UnregisteredViewModel.Action.ActionSingUp.INSTANCE));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.lantalix.guardian.authenticator.presentation.view.unregistered.UnregisteredViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.getActions().setValue(new ConsumableValue<>(UnregisteredViewModel.Action.ActionDeviceRegister.INSTANCE));
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
