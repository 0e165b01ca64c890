/*
 * Implements the biometric re-registration binding with no click callbacks and no view updates.
 * The constructor maps five views and sets bit 0x2. setVm stores the model, notifies observers and
 * requests a rebind. executeBindings only clears the dirty flags, since nothing in the layout
 * reads the model. hasPendingBindings is true only from construction or invalidateAll until the
 * next pass.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;

public class FragmentReRegisterBiometricBindingImpl extends FragmentReRegisterBiometricBinding {

    /**
     * Slots 1 to 4 are found by id. Slot 0, the root layout, is not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_shield, 1);
        sViewsWithIds.put(R.id.animation_loading, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.text_content, 4);
    }

    public FragmentReRegisterBiometricBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots for indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentReRegisterBiometricBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: animation (slot 2), shield image (slot 1), root
        // (slot 0), content text (slot 4), title text (slot 3).
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial value with 0x2, so the binding reports pending until the
        // first pass.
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
        // Only BR.vm is accepted, and other ids return false. A value of the wrong type fails the
        // cast.
        if (BR.vm == variableId) {
            setVm((com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setVm(@Nullable com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricViewModel Vm) {
        // Unlike the other screens' setters, this one sets no dirty bit. After the first pass, a
        // later setVm leaves hasPendingBindings false even though a rebind was requested.
        this.mVm = Vm;
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, given the local field count of 0.
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view depends on the model, so a pass consists only of resetting the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding pending again and schedules a pass, which will just clear the flag.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
