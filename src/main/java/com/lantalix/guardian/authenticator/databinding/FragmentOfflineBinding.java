/*
 * Binds the offline screen's layout to an OfflineViewModel. The root layout and the refresh and
 * move buttons are held as non-null fields, and the model is held in a bindable field. The
 * implementation class below fills these fields from its bindings array and reads the model field
 * only when a button is clicked.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.offline.OfflineViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentOfflineBinding extends ViewDataBinding {

    /**
     * Arguments are positional and must line up with the casts in FragmentOfflineBindingImpl's
     * private constructor. Swapping two views of the same type would compile but wire the wrong
     * view.
     */
    public FragmentOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutButton, ConstraintLayout layoutDark, ConstraintLayout rootLayout, AppCompatImageView offline, AppCompatTextView offlineExp, AppCompatTextView offlineTitle, MaterialButton refreshButton, MaterialButton moveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.refreshButton = refreshButton;
        this.moveButton = moveButton;
    }

    /**
     * Returns whatever setViewModel last stored, or null if it was never called or was called with
     * null.
     */
    @Nullable
    public OfflineViewModel getViewModel() {
        return offlineViewModel;
    }

    public abstract void setViewModel(@Nullable OfflineViewModel viewModel);

    /**
     * Public and assigned directly by setViewModel. The click handlers read it at click time, so
     * they always see the current model without rebinding.
     */
    @Bindable
    public OfflineViewModel offlineViewModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton refreshButton;

    @NonNull
    public final MaterialButton moveButton;
}
