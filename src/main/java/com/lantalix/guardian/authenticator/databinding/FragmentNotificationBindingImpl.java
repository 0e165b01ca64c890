/*
 * Binds a NotificationViewModel to the notification screen, where the only bound value is the tool
 * bar's back-press listener. setViewModel sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings takes and clears the mask under the lock, then passes the model's
 * back-press listener, or null without a model, to AppBindingAdapter.bindBackPress. Nothing is
 * registered for observation, so onFieldChange never marks anything.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id. Slot 0 is the root layout and slot 1 the tool bar, giving
        // a four-slot array.
        sViewsWithIds.put(R.id.img_horizontal_bar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public FragmentNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the model is read only through a plain getter and never
        // observed.
        super(bindingComponent, root, 0
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.toolBar.setTag(null);
        this.layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 0x2 alone passes the 0x3 test in executeBindings, so the first pass binds the tool
        // bar even before a model is set, using a null listener.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.notification.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    /**
     * Marks bit 0x1 and schedules a rebind. notifyPropertyChanged(3) passes the same fixed
     * property id that the my-info binding uses for its model.
     */
    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.notification.NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Always false: with zero local fields, no observable change can be routed here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setViewModel arriving during the pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressListener = null;
        com.lantalix.guardian.authenticator.presentation.view.notification.NotificationViewModel viewModel = mViewModel;

        // Either bit (mask 0x3) re-reads getBackPressListener. A null model leaves the listener
        // null, and that null is still passed to bindBackPress with index 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backPressListener
                    viewModelBackPressListener = viewModel.getBackPressListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressListener, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
