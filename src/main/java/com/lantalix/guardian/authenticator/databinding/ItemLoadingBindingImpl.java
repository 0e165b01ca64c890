/*
 * Concrete binding for the loading item. It maps the root LinearLayout and a ProgressBar but has
 * no observed fields and binds no variable, so its one dirty bit only marks a pending rebind,
 * which executeBindings clears.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;

public class ItemLoadingBindingImpl extends ItemLoadingBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The progress bar takes slot 1 and the root takes slot 0, which is why mapBindings is
        // given 2 slots.
        sViewsWithIds.put(com.evnorio.bsa.wooriib.poc.R.id.progressBar, 1);
    }

    public ItemLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no LiveData listener slots are created.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any variable id and keeps no value.
        boolean variableSet = true;
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change here can schedule a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no views to update, so the pass only clears the pending flag under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
