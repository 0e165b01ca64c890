/*
 * Binds the two-box update check dialog, with no variables or expressions. mapBindings collects
 * seven views, slot 0 being the root wrapper layout and slots 1 to 6 found by id, and passes them
 * to the base constructor. The constructor and invalidateAll set bit 0x2 and request a rebind;
 * executeBindings only clears the flags, so hasPendingBindings turns false without any view
 * change.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;

public class DialogUpdateCheck1BindingImpl extends DialogUpdateCheck1Binding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.layout_wrapper, 1);
        sViewsWithIds.put(R.id.update_check_title_text, 2);
        sViewsWithIds.put(R.id.update_check_desc, 3);
        sViewsWithIds.put(R.id.update_check_layout_box, 4);
        sViewsWithIds.put(R.id.update_check_cancel_btn, 5);
        sViewsWithIds.put(R.id.update_check_update_btn, 6);
    }

    public DialogUpdateCheck1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogUpdateCheck1BindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Slot 0 becomes wrapperLayout, and slots 5 and 6 become the cancel and update button
        // layouts.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[6]
        );
        // Only the root carries a binding tag; the other views are matched by id.
        this.wrapperLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock that hasPendingBindings uses keeps the two consistent
        // across threads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
