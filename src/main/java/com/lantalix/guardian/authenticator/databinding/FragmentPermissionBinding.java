/*
 * Binds the permission screen's layout to a PermissionViewModel. It keeps the grant button and the
 * root layout as non-null fields and holds the model in a bindable field. The implementation reads
 * that field when the grant button is clicked.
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

import com.lantalix.guardian.authenticator.presentation.view.permission.PermissionViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentPermissionBinding extends ViewDataBinding {

    /**
     * All sixteen views arrive positionally, matching the casts in FragmentPermissionBindingImpl's
     * private constructor. Only the first MaterialButton and the ConstraintLayout passed as
     * rootLayout are assigned to fields here.
     */
    public FragmentPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton grantButton, AppCompatImageView imgCamera, AppCompatImageView imgLocation, AppCompatImageView imgNotification, ConstraintLayout layoutBoxCamera, ConstraintLayout layoutBoxLocation, ConstraintLayout layoutBoxNotification, ConstraintLayout rootLayout, ConstraintLayout layoutWrap, AppCompatTextView textCamera, AppCompatTextView textCameraExp, AppCompatTextView textLocation, AppCompatTextView textLocationExp, AppCompatTextView textNotification, AppCompatTextView textNotificationExp, AppCompatTextView textPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grantButton = grantButton;
        this.rootLayout = rootLayout;
    }

    /**
     * Null until setViewModel is called with a model.
     */
    @Nullable
    public PermissionViewModel getViewModel() {
        return permissionViewModel;
    }

    public abstract void setViewModel(@Nullable PermissionViewModel viewModel);

    /**
     * Public and assigned directly by setViewModel. onClick reads it at click time, so changing
     * the model never requires reattaching the listener.
     */
    @Bindable
    public PermissionViewModel permissionViewModel;

    @NonNull
    public final MaterialButton grantButton;

    @NonNull
    public final ConstraintLayout rootLayout;
}
