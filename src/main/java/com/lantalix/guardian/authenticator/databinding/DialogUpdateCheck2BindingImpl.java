/*
 * Binds the update-check dialog layout that has an update button. It looks up six views once,
 * hands them to the base binding, and tracks a single pending-rebind bit, because the layout has
 * no variables or observed fields. The constructor marks the binding dirty and schedules a rebind,
 * and executeBindings only clears that flag. As a result, hasPendingBindings reports true only
 * between an invalidation and the next binding pass.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;

public class DialogUpdateCheck2BindingImpl extends DialogUpdateCheck2Binding  {

    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 is the root, so these ids fill
     * slots 1 to 5, and mapBindings is asked for an array of 6.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_wrapper, 1);
        sViewsWithIds.put(R.id.update_check_title_text, 2);
        sViewsWithIds.put(R.id.update_check_desc, 3);
        sViewsWithIds.put(R.id.update_check_layout_box, 4);
        sViewsWithIds.put(R.id.update_check_update_btn, 5);
    }
    // pending binding flags
    public long mDirtyFlags = -1L;

    public DialogUpdateCheck2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogUpdateCheck2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared, so onFieldChange has nothing to route. Each
        // cast follows sViewsWithIds: for example, the description text sits in slot 3 and the
        // update button in slot 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // The root layout was found through its binding tag; the tag is cleared once the reference
        // is held.
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 is the only flag this class uses, and it means everything needs binding.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
        // Reports every variable id as accepted without storing anything, since the layout
        // declares no variables.
        boolean variableSet = true;
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
