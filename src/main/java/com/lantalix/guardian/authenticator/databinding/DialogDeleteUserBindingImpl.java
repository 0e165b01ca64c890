/*
 * Connects the delete-user dialog layout to a DeleteUserDialogViewModel. The constructors find the
 * views, executeBindings attaches two click callbacks, and onClick turns each click into a call on
 * the view model. A dirty mask records what must be rebound: bit 0x1 marks a new view model and
 * bit 0x2 marks a full invalidation, and only 0x2 leads to listener wiring. Changes set bits under
 * the instance lock and call requestRebind, which schedules executeBindings; that pass takes and
 * clears the mask in one locked step. onClick reads mViewModel at the moment of the click, so a
 * click with no view model set does nothing.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.deleteUser.DeleteUserDialogViewModel;


public class DialogDeleteUserBindingImpl extends DialogDeleteUserBinding implements OnClickListener.Listener {

    /**
     * Assigns four layout view ids to slots 3 to 6 of the array that mapBindings fills, so those
     * views can be passed to the superclass constructor.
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
     * Pending-rebind bits, read and written only inside synchronized(this): 0x1 comes from
     * setViewModel, 0x2 from the constructor and invalidateAll. The field starts at -1 (every bit
     * set) until the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    private DialogDeleteUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 0 means nothing on the view model is observed, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        );
        // Clears the tags on the bound views, then stores this binding on the root under
        // R.id.dataBinding so it can be found again from the view.
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each callback routes back to onClick with its own id, 1 or 2, and onClick chooses its
        // branch from that id.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Marks a full rebind so the first executeBindings attaches the click listeners;
        // requestRebind schedules that pass rather than running it here.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public DialogDeleteUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a seven-slot array (indices 0 to 6), which the private
        // constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a bit set while this pass runs is
        // kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation (0x2). A new view model (0x1 alone)
        // needs no view update, because onClick reads mViewModel when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            // confirmButton fires source id 1 and cancelButton fires source id 2.
            this.confirmButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        DeleteUserDialogViewModel viewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source id 2 comes from cancelButton. deleteUser runs only when a view model is set
            // and the access token from GetAuthTokenUseCase has at least one character.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read GetAuthTokenUseCase.getAccessToken().length() > 0
                    java.lang.String getAuthTokenGetAccessToken2LengthJavaLangStringNull = com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase.Companion.getAccessToken();
                    java.lang.Integer getAuthTokenGetAccessToken2Length = (getAuthTokenGetAccessToken2LengthJavaLangStringNull.length());
                    boolean getAuthTokenGetAccessToken2LengthGt0 = ((getAuthTokenGetAccessToken2Length) > (0));

                    // The flag is reused here and now means that a view model is set and the token
                    // is not empty. Example: a token of "" has length 0, 0 > 0 is false, so
                    // deleteUser is skipped.
                    viewModelJavaLangObjectNull = getAuthTokenGetAccessToken2LengthGt0;
                }
                if (viewModelJavaLangObjectNull) {
                    // launch the user deletion in the view model's scope
                    viewModel.deleteUser();
                }
                break;
            }
            // Source id 1 comes from confirmButton and posts a CancelAction wrapped in a new
            // ConsumableValue. postValue hands the value to the main thread later, so observers
            // see it only after this handler returns.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getActionLiveData().postValue(new ConsumableValue<>(DeleteUserDialogViewModel.Action.CancelAction.INSTANCE));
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
            setViewModel((DeleteUserDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable DeleteUserDialogViewModel ViewModel) {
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
            default:
                return false;
        }
    }

    /**
     * Both callbacks are created once in the constructor, so each full rebind attaches the same
     * listener objects again.
     */
    @Nullable
    public final OnClickListener mCallback2;
    @Nullable
    public final OnClickListener mCallback1;
}
