/*
 * Binds the app termination dialog's cancel and terminate buttons to a TerminateAppViewModel. The
 * constructor and invalidateAll set bit 0x2 so executeBindings attaches both click listeners;
 * setViewModel only stores the model and sets 0x1, which executeBindings does not test, since the
 * handlers read mViewModel at click time. Cancel posts CANCEL_ACTION to the actions LiveData,
 * while terminate first calls clear on the view model's biometric-auth object and then posts
 * TERMINATE_ACTION.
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
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.dialog.TerminateAppViewModel;
import com.google.android.material.button.MaterialButton;

public class DialogTerminateAppBindingImpl extends DialogTerminateAppBinding implements OnClickListener.Listener {

    /**
     * Slots 3 to 6 of the seven-element bindings array hold views found by id; slots 0 to 2 come
     * from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Source id 1, set on the cancel button; mCallback7 has id 2 and is set on the terminate
     * button.
     */
    @Nullable
    public final OnClickListener mCallback8;
    @Nullable
    public final OnClickListener mCallback7;

    static {
        sViewsWithIds.put(R.id.layout_dark, 3);
        sViewsWithIds.put(R.id.offline_title, 4);
        sViewsWithIds.put(R.id.offline_exp, 5);
        sViewsWithIds.put(R.id.layout_button, 6);
    }

    public DialogTerminateAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogTerminateAppBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // No local fields are observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (MaterialButton) bindings[1]
                , (MaterialButton) bindings[2]
        );
        this.contentLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.terminateButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback8 = new OnClickListener(this, 1); // onClick 콜백 등록
        mCallback7 = new OnClickListener(this, 2); // onClick 콜백 등록
        synchronized (this) {
            // 0x2 is the bit executeBindings checks before attaching the listeners.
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
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TerminateAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(@Nullable TerminateAppViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Nothing in executeBindings reads 0x1; the bit only keeps hasPendingBindings true
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            // Listeners are set only on a full rebind; they look up mViewModel when clicked, so
            // swapping the view model needs no re-attach.
            if ((dirtyFlags & 0x2L) != 0) {
                this.cancelButton.setOnClickListener(mCallback8);
                this.terminateButton.setOnClickListener(mCallback7);
            }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId) {
        // sourceId is the id each OnClickListener was created with: 1 for cancel, 2 for terminate;
        // any other id does nothing.
        switch (sourceId) {
            case 1: {
                TerminateAppViewModel viewModel = mViewModel;
                if (viewModel != null) {
                        // postValue delivers on the main thread later; values posted before
                        // delivery collapse to the last one.
                        viewModel.getActions().postValue(new ConsumableValue<>(TerminateAppViewModel.Action.CancelAction.CANCEL_ACTION));
                }
                break;
            }
            case 2: {
                TerminateAppViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // 종료 전에 생체 인증 정보 삭제
                    viewModel.getClearBiometricAuth().clear();
                    // The clear call above runs synchronously before this post, so it has finished
                    // before any observer reacts to TERMINATE_ACTION.
                    viewModel.getActions().postValue(new ConsumableValue<>(TerminateAppViewModel.Action.TerminateAction.TERMINATE_ACTION));
                }
                break;
            }
        }
    }
}
