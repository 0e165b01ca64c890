/*
 * Binds the deregistration screen to its view model. A rebind applies the model's back-press
 * listener to the toolbar and attaches a single click callback to the deregister button. No
 * LiveData is observed, so only setViewModel and invalidateAll set dirty bits: 0x1 for a new model
 * and 0x2 for a full refresh. Button clicks come back through onClick, which posts a dialog action
 * to whichever model is current at that moment.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;

public class FragmentDeregisterDeviceBindingImpl extends FragmentDeregisterDeviceBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_deregister, 3);
        sViewsWithIds.put(R.id.deregister_text, 4);
        sViewsWithIds.put(R.id.deregister_exp_text, 5);
    }
    // listeners
    @Nullable
    public final com.lantalix.guardian.authenticator.generated.callback.OnClickListener mCallback1;

    public FragmentDeregisterDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 2 come from tagged views (root, toolbar, button), and 3 to 5 come from
        // the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentDeregisterDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields nothing is ever registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.toolBar.setTag(null);
        this.btnDeregister.setTag(null);
        this.layoutRoot.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        synchronized(this) {
                // Replaces the all-ones initial value with the full-refresh bit, so the first pass
                // both binds the back press and attaches the click callback.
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
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 re-reads only the back-press listener. The click callback is not reattached,
            // because it looks up mViewModel when the click happens.
            mDirtyFlags |= 0x1L;
        }
        // notify observers of the view model variable
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressListener = null;
        com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterViewModel viewModel = mViewModel;

        // Mask 0x3 means either a new model or a full refresh; a null model gives a null listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backPressListener
                    viewModelBackPressListener = viewModel.getBackPressListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressListener, 0);
        }
        // Only a full refresh attaches mCallback1, which is created once in the constructor and
        // never replaced.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnDeregister.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The button does not act on its own; it hands the Dialog action to the model through
            // postAction.
            viewModel.postAction(com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterViewModel.Action.Dialog.INSTANCE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
