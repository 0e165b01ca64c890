/*
 * Declares the view fields of the unregister user dialog binding, which has no variables. The
 * constructor takes eight views and keeps only the two buttons and the root layout; the subclass
 * decides which bound view goes into each parameter.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogUnregisterUserBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton moveButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * btnCancel and btnMove become cancelButton and moveButton; content, image, title and the two
     * inner layouts are not stored.
     */
    public DialogUnregisterUserBinding(Object _bindingComponent, View _root, int _localFieldCount
                                          , MaterialButton btnCancel
                                          , MaterialButton btnMove
                                          , AppCompatTextView content
                                          , AppCompatImageView image
                                          , ConstraintLayout layoutButton
                                          , ConstraintLayout layoutContent
                                          , ConstraintLayout rootLayout
                                          , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = btnCancel;
        this.moveButton = btnMove;
        this.rootLayout = rootLayout;
    }

}
