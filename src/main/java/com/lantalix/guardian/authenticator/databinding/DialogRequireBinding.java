/*
 * Declares the view handles and the view-model slot for a permission-requirement dialog bound to
 * RequirePermissionDialogViewModel. An implementation supplies the views in constructor order and
 * implements setViewModel. Five of the nine views are kept as fields: confirmButton,
 * permissionIcon, layoutBoxFirst, titleText and messageText.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.lantalix.guardian.authenticator.presentation.view.permission.RequirePermissionDialogViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DialogRequireBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public RequirePermissionDialogViewModel mViewModel;

    @NonNull
    public final AppCompatImageView permissionIcon;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final ConstraintLayout layoutBoxFirst;

    @NonNull
    public final AppCompatTextView titleText;


    /**
     * The messageText field takes the parameter named message, while titleText takes the parameter
     * titleText. Callers must pass the views in exactly this order, because each one is matched by
     * position.
     */
    public DialogRequireBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton confirmButton
        , AppCompatImageView permissionIcon
        , ConstraintLayout layoutBox
        , ConstraintLayout layoutBoxFirst
        , ConstraintLayout layoutWrapperInner
        , AppCompatTextView permissionSettingText
        , AppCompatTextView titleText
        , AppCompatTextView message
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
                this.permissionIcon = permissionIcon;
                this.layoutBoxFirst = layoutBoxFirst;
                this.titleText = titleText;
                this.messageText = message;
    }

    @Nullable
    public RequirePermissionDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract: the implementation chooses which dirty bit marks the new model and schedules the
     * rebind.
     */
    public abstract void setViewModel(@Nullable RequirePermissionDialogViewModel viewModel);
}
