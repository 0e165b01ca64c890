/*
 * Wires the permission screen's grant button to its PermissionViewModel. The constructor maps
 * sixteen views, creates one click callback and marks dirty bit 0x2 so that the first
 * executeBindings attaches the callback. On click, the current model records that permission was
 * granted through its save use case's repository, then posts a Success action. setViewModel only
 * flags bit 0x1, because the click handler looks up the model itself. mDirtyFlags is read and
 * written under a lock on this object.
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
import com.lantalix.guardian.authenticator.presentation.view.permission.PermissionViewModel;

public class FragmentPermissionBindingImpl extends FragmentPermissionBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout ids to slots 2 to 15 of the bindings array. Slot 0 (root layout) and slot 1
     * (grant button) are not listed, and mapBindings fills them for views found without an id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_wrap, 2);
        sViewsWithIds.put(R.id.text_permission, 3);
        sViewsWithIds.put(R.id.layout_box_location, 4);
        sViewsWithIds.put(R.id.img_location, 5);
        sViewsWithIds.put(R.id.text_location, 6);
        sViewsWithIds.put(R.id.text_location_exp, 7);
        sViewsWithIds.put(R.id.layout_box_notification, 8);
        sViewsWithIds.put(R.id.img_notification, 9);
        sViewsWithIds.put(R.id.text_notification, 10);
        sViewsWithIds.put(R.id.text_notification_exp, 11);
        sViewsWithIds.put(R.id.layout_box_camera, 12);
        sViewsWithIds.put(R.id.img_camera, 13);
        sViewsWithIds.put(R.id.text_camera, 14);
        sViewsWithIds.put(R.id.text_camera_exp, 15);
    }
    /**
     * The only click callback. Its source id is never checked in onClick.
     */
    @Nullable
    public final OnClickListener mCallback2;

    public FragmentPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, covering indices 0 to 15 that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // imgCamera is slot 13 but comes second.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the plain tags on the two views located without an id.
        this.grantButton.setTag(null);
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can be retrieved from the view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback2 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial value with 0x2, so the first pass attaches the click
        // listener.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // A full invalidation needs only bit 0x2, since that bit alone drives all of
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending, including 0x1, which executeBindings does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is handled, and other ids return false. A value that is not a
        // PermissionViewModel throws when cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.permission.PermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.permission.PermissionViewModel ViewModel) {
        // The model is stored before notifying, so observers reading getViewModel get the new
        // value.
        this.permissionViewModel = ViewModel;
        synchronized(this) {
            // For example, before the first pass the flags become 0x2 | 0x1 = 0x3 and the listener
            // is attached. Later calls leave only 0x1, and nothing is rebound.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable viewModel property.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked because the local field count is 0.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags atomically, so a bit set during the pass survives until the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on passes that follow the constructor or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.grantButton.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        boolean permissionViewModelJavaLangObjectNull = false;
        com.lantalix.guardian.authenticator.presentation.view.permission.PermissionViewModel permissionViewModel = null;

        // The local copy keeps the null check and both calls on the same model even if
        // setViewModel runs concurrently. With a null model the click does nothing.
        permissionViewModel = this.permissionViewModel;
        permissionViewModelJavaLangObjectNull = (permissionViewModel) != (null);
        if (permissionViewModelJavaLangObjectNull) {
            // The grant is saved first, so the state is already recorded by the time anything
            // reacts to Success.
            permissionViewModel.getSavePermissionUseCase().getRepository().savePermissionGranted();
            // Posts the Success instance in a new ConsumableValue each time.
            permissionViewModel.getActions().postValue(new ConsumableValue<>(PermissionViewModel.PermissionAction.Success.INSTANCE));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): permissionViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
