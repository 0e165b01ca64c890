/*
 * Declares the view fields of an update check dialog binding without a view model. Its constructor
 * takes six views and keeps two: contentLayout, and buttonLayout, which is set from the
 * updateCheckUpdateBtn parameter.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * 다이얼로그 ViewBinding
**/
public abstract class DialogUpdateCheck2Binding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The cancel button, description, box layout and title text parameters are not stored.
     */
    public DialogUpdateCheck2Binding(Object _bindingComponent, View _root, int _localFieldCount
                                        , ConstraintLayout contentLayout
                                        , ConstraintLayout updateCheckCancelBtn
                                        , AppCompatTextView updateCheckDesc
                                        , ConstraintLayout updateCheckLayoutBox
                                        , AppCompatTextView updateCheckTitleText
                                        , ConstraintLayout updateCheckUpdateBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.buttonLayout = updateCheckUpdateBtn;
    }


}
