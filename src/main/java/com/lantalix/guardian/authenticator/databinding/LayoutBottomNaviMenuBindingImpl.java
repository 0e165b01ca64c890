/*
 * Ties the bottom-menu item layout to its binding with a single dirty bit. The constructor maps
 * the image and text views to slots 1 and 2, tags the root, sets bit 0x1 and requests a rebind,
 * and invalidateAll sets the same bit again. Nothing else sets a bit, so after each
 * executeBindings pass hasPendingBindings reports false until the next invalidateAll.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.bsa.wooriib.poc.R;

/**
 * The bottom navigation menu item has no binding expressions: MainNaviMenuIconView fills the icon
 * and the label itself, so executeBindings only clears the dirty flag.
 */
public class LayoutBottomNaviMenuBindingImpl extends LayoutBottomNaviMenuBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_image, 1);
        sViewsWithIds.put(R.id.menu_text, 2);
    }

    public LayoutBottomNaviMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root at slot 0 plus the two ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutBottomNaviMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange reports every change as irrelevant.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
        boolean variableSet = true;
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view takes a value from a variable or
            // field.
            mDirtyFlags = 0;
        }
    }
}
