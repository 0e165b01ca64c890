/*
 * Holds the views of a biometric-scan fragment layout and, on its first pending rebind, attaches a
 * back action to the toolbar through AppBindingAdapter.bindBackPress. The public constructor has
 * mapBindings fill a six-slot array, using sViewsWithIds for slots 2 to 5, and then casts each
 * slot into the superclass fields. Bit 0x2 of mDirtyFlags is the only binding state. The
 * constructor and invalidateAll set it and request a rebind, and executeBindings clears all flags
 * under the lock and runs the toolbar call only if that bit was set.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;

public class FragmentRegisterBiometricScanBindingImpl extends FragmentRegisterBiometricScanBinding {

    /**
     * Maps layout IDs to array slots. Slots 0 and 1, the root layout and the toolbar, are not
     * listed here and are found by mapBindings through their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_shield, 2);
        sViewsWithIds.put(R.id.animation_loading, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.text_content, 5);
    }

    public FragmentRegisterBiometricScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentRegisterBiometricScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with sViewsWithIds. For example, slot 3 is animation_loading and
        // is cast to LottieAnimationView. No local fields are observed, hence the 0.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[3]
            , (CommonToolBarView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        // Clears the tags that identified these two views during mapping.
        this.toolbar.setTag(null);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark all bindings dirty and schedule a rebind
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
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and resets them in one locked step, so an invalidateAll arriving
        // mid-bind sets fresh flags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the constructor and invalidateAll set this bit, so the toolbar is bound once per
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            AppBindingAdapter.bindBackPress(this.toolbar, null, 8);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Starts as all ones, but the constructor overwrites it with 0x2 before the first rebind is
     * requested.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
