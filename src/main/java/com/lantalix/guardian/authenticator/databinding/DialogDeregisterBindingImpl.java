/*
 * Binds the deregister dialog layout to a DeregisterDialogViewModel and turns its two button
 * clicks into actions posted on the view model's action LiveData. Cancel posts CancelAction and
 * confirm posts Success, each wrapped in a new ConsumableValue; this class only posts the action
 * and runs no deregistration itself. Dirty bits held under the instance lock record a new view
 * model (0x1) or a full invalidation (0x2), and executeBindings attaches listeners only on 0x2.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterDialogViewModel;

public class DialogDeregisterBindingImpl extends DialogDeregisterBinding implements OnClickListener.Listener {

    /**
     * Assigns four layout ids to slots 3 to 6 of the mapBindings array; these become layoutDark,
     * offlineTitle, offlineExp and layoutButton in the superclass call.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_dark, 3);
        sViewsWithIds.put(R.id.offline_title, 4);
        sViewsWithIds.put(R.id.offline_exp, 5);
        sViewsWithIds.put(R.id.layout_button, 6);
    }

    /**
     * Starts at -1, and the constructor resets it to 0x2. It is read and written only inside
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

    private DialogDeregisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes layoutContent, slot 1 cancelButton and slot 2 confirmButton. The count of
        // 0 means no LiveData or observable is watched.
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        );
        this.layoutContent.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // executeBindings puts id 1 on cancelButton and id 2 on confirmButton.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public DialogDeregisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots (0 to 6), matching the highest index the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        // Snapshot-and-clear under the lock keeps any bit set during the pass for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation rewires the listeners. Setting a view model does not, because
        // onClick reads mViewModel when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(mCallback1);
            this.confirmButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        DeregisterDialogViewModel viewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Confirm (id 2) posts Success; if no view model is set, the click is ignored.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getActionLiveData().postValue(new ConsumableValue<>(DeregisterDialogViewModel.Action.Success.INSTANCE));
                }
                break;
            }
            // Cancel (id 1) posts CancelAction through postValue, so observers receive it on the
            // main thread after this method returns.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getActionLiveData().postValue(new ConsumableValue<>(DeregisterDialogViewModel.Action.CancelAction.INSTANCE));
                }
                break;
            }
        }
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
            setViewModel((DeregisterDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable DeregisterDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Nullable
    public final OnClickListener mCallback2;
    @Nullable
    public final OnClickListener mCallback1;
}
