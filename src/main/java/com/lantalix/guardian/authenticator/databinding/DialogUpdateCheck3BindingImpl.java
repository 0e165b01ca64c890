/*
 * Binds the update-check dialog layout that has a cancel button. It locates six views once, passes
 * them to DialogUpdateCheck3Binding, and keeps a single pending-rebind bit, because nothing in the
 * layout is bound to data. The constructor and invalidateAll set that bit and schedule a rebind,
 * and executeBindings simply clears it. That is all that hasPendingBindings reflects.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;

public class DialogUpdateCheck3BindingImpl extends DialogUpdateCheck3Binding  {

    /**
     * Slot 0 is the root, and these five ids take slots 1 to 5, giving the array length of 6 used
     * by mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_wrapper, 1);
        sViewsWithIds.put(R.id.update_check_title_text, 2);
        sViewsWithIds.put(R.id.update_check_desc, 3);
        sViewsWithIds.put(R.id.update_check_layout_box, 4);
        sViewsWithIds.put(R.id.update_check_cancel_btn, 5);
    }
    // pending binding flags
    public long mDirtyFlags = -1L;

    public DialogUpdateCheck3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogUpdateCheck3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DialogUpdateCheck3Binding's parameter order, not slot order: the cancel
        // button in slot 5 comes third, and the title in slot 2 comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 is the full-bind bit and the only flag this class ever sets.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No views depend on data, so a binding pass only has to clear the pending state.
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
        // Any variable id is reported as set, although nothing is stored, because the layout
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
