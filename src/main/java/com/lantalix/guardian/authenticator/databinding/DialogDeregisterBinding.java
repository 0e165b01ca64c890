/*
 * Declares the view handles and the view-model slot for the deregister dialog binding;
 * DialogDeregisterBindingImpl passes in the mapped views and implements setViewModel. The
 * constructor takes seven views and keeps layoutContent and the two buttons as fields, which the
 * implementation wires to click callbacks.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.lantalix.guardian.authenticator.presentation.view.deregister.DeregisterDialogViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DialogDeregisterBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public DeregisterDialogViewModel mViewModel;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final ConstraintLayout layoutContent;


    /**
     * The parameter order must match the casts in DialogDeregisterBindingImpl, where layoutContent
     * is bindings[0], cancelButton is bindings[1] and confirmButton is bindings[2].
     */
    public DialogDeregisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutButton
        , ConstraintLayout layoutDark
        , ConstraintLayout layoutContent
        , AppCompatTextView offlineExp
        , AppCompatTextView offlineTitle
        , MaterialButton cancelButton
        , MaterialButton confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
                this.cancelButton = cancelButton;
                this.confirmButton = confirmButton;
    }

    @Nullable
    public DeregisterDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * DialogDeregisterBindingImpl stores the model, sets dirty bit 0x1, notifies listeners and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable DeregisterDialogViewModel viewModel);
}
