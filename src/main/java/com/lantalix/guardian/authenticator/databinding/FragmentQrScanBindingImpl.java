/*
 * Wires the QR scan screen's back button to its QrScanViewModel. The constructor maps six views,
 * creates one click callback and sets dirty bit 0x2 so the first executeBindings attaches that
 * callback. A click sets a wrapped BackPress action on the model's actions if a model is present.
 * It uses setValue where the offline and permission bindings use postValue. mDirtyFlags is guarded
 * by a lock on this object.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel;

public class FragmentQrScanBindingImpl extends FragmentQrScanBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Slots 2 to 5 are found by id. Slot 0 (root) and slot 1 (back button) are filled by
     * mapBindings without ids.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.scanner_view, 3);
        sViewsWithIds.put(R.id.qr_title, 4);
        sViewsWithIds.put(R.id.qr_exp, 5);
    }
    /**
     * Single click callback for the back button. onClick ignores its source id.
     */
    @Nullable
    public final OnClickListener mCallback5;

    public FragmentQrScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots for indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentQrScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, qrExp is slot 5 but is the fourth view argument, because the order comes
        // from the base constructor's parameters.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.budiyev.android.codescanner.CodeScannerView) bindings[3]
            );
        // Clears the plain tags on the two views located without ids.
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        // Lets this binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback5 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        // 0x2 replaces the all-ones initial value so the first pass attaches the back listener.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Setting 0x2 alone is enough, since every action executeBindings takes is tied to that
        // bit.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A lone 0x1 from setViewModel also reports as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only BR.viewModel and returns false for anything else. A value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel ViewModel) {
        // Stored before the flag and notification, so later readers see the new model.
        this.qrScanViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone does not change any view. It only marks the binding as pending until
            // the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Reads and zeroes the flags under the lock, so updates made during the pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after the constructor or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback5);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        boolean qrScanViewModelJavaLangObjectNull = false;
        com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel qrScanViewModel = null;

        // A local copy guards against the model being replaced between the null check and the
        // call. With no model, a click has no effect.
        qrScanViewModel = this.qrScanViewModel;
        qrScanViewModelJavaLangObjectNull = (qrScanViewModel) != (null);
        if (qrScanViewModelJavaLangObjectNull) {
            // Uses setValue, so the action is set on the model's actions during the click call
            // itself.
            qrScanViewModel.getActions().setValue(new ConsumableValue<>(QrScanViewModel.QrScanAction.BackPress.INSTANCE));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrScanViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
