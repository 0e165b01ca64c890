/*
 * Concrete biometric check dialog binding that routes both buttons through one click callback to
 * the view model. Construction maps the views, creates two OnClickListener objects with distinct
 * ids, sets dirty bit 0x2 and requests a rebind; executeBindings then attaches the listeners.
 * setVariable with BR.viewModel stores the model through setViewModel. Because onClick reads the
 * model when a button is pressed, a model set after the listeners are attached still receives the
 * clicks.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.presentation.view.dialog.BiometricCheckedViewModel;


public class DialogBiometricCheckBindingImpl extends DialogBiometricCheckBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 3 to 5 are listed by id here. Slots 0, 1 and 2 hold the root, confirm and
        // close views, whose tags are cleared after construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_wrapper, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.content_text, 5);
    }
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mCallback3;
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mCallback4;

    public DialogBiometricCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogBiometricCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes confirmButton and bindings[2] becomes closeButton, matching the
        // parameter order of the base constructor.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.confirmButton.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener ids route clicks back to onClick: mCallback3 carries 2 for
        // close, and mCallback4 carries 1 for confirm.
        mCallback3 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        synchronized(this) {
                // 0x2 is the bit executeBindings tests before attaching the click listeners, so
                // setting it here makes the first rebind install them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, so the listeners are reattached on the next pass. Any pending 0x1
                // bit is dropped, which changes nothing because no code tests it.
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
        // Any other id returns false, signalling that this binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BiometricCheckedViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable BiometricCheckedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed. e() never tests it, because the click
            // handlers read this.mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the bindable viewModel property see the new value.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock, so a setViewModel call during
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x2, so both listeners are set. After
        // only a setViewModel call it is 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback4);
            this.closeButton.setOnClickListener(mCallback3);
        }
    }

    // 1 = confirm button, 2 = close button
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                BiometricCheckedViewModel viewModel1 = this.mViewModel;
                // A click before any view model is set is ignored.
                if (viewModel1 != null) {
                    viewModel1.onChecked();
                }
                break;
            }
            case 2: {
                BiometricCheckedViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.onClose();
                }
                break;
            }
        }

    }
    /**
     * Starts with all bits set. The constructor replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
