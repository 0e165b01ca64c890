/*
 * Holds the views of the update-check dialog variant that has a cancel button. Only the root
 * content layout and the cancel button are kept; the other four views reach the constructor but
 * are not stored, so callers can use just these two fields.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUpdateCheck3Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout updateCheckCancelBtn;

    public DialogUpdateCheck3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout
        , ConstraintLayout layoutWrapper
        , ConstraintLayout updateCheckCancelBtn
        , AppCompatTextView updateCheckDesc
        , ConstraintLayout updateCheckLayoutBox
        , AppCompatTextView updateCheckTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.updateCheckCancelBtn = updateCheckCancelBtn;
    }

}
