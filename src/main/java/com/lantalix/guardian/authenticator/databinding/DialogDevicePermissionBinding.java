/*
 * Declares the view handles and the view-model slot for the device-permission dialog.
 * DialogDevicePermissionBindingImpl fills them and sets the icon, title and message from the view
 * model's permission type. Of the nine views passed to the constructor, five are kept as fields:
 * layoutBox, permissionIcon, layoutWrapper, titleText and messageText.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.lantalix.guardian.authenticator.presentation.view.permission.DevicePermissionDialogViewModel;

public abstract class DialogDevicePermissionBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The implementation reads it to get the permission type in executeBindings and to close the
     * dialog in onClick.
     */
    @Bindable
    public DevicePermissionDialogViewModel mViewModel;

    @NonNull
    public final AppCompatImageView permissionIcon;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final ConstraintLayout layoutWrapper;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout layoutBox;


    /**
     * The messageText field takes the parameter named message. The argument order must match the
     * implementation's casts, where layoutWrapper is bindings[0], permissionIcon bindings[1],
     * titleText bindings[2], message bindings[3] and layoutBox bindings[4].
     */
    public DialogDevicePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutBox
        , AppCompatImageView permissionIcon
        , ConstraintLayout layoutBoxFirst
        , ConstraintLayout layoutWrapper
        , ConstraintLayout layoutWrapperInner
        , AppCompatTextView permissionSettingText
        , AppCompatTextView titleText
        , AppCompatTextView message
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutWrapper = layoutWrapper;
                this.permissionIcon = permissionIcon;
                this.layoutBox = layoutBox;
                this.titleText = titleText;
                this.messageText = message;
    }

    @Nullable
    public DevicePermissionDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation records a new model under dirty bit 0x2 and reads the permission type
     * again on the next pass.
     */
    public abstract void setViewModel(@Nullable DevicePermissionDialogViewModel viewModel);
}
