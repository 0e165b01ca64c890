/*
 * Declares the view fields of the two-box update check dialog binding, which has no view model.
 * The constructor takes seven views and keeps three: the wrapper layout, and the cancel and update
 * button layouts taken from the updateCheckCancelBtn and updateCheckUpdateBtn parameters.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * 박스2개 다이얼로그 ViewBinding
**/
public abstract class DialogUpdateCheck1Binding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout cancelButtonLayout;

    @NonNull
    public final ConstraintLayout updateButtonLayout;

    @NonNull
    public final ConstraintLayout wrapperLayout;

    /**
     * layoutWrapper, the description, the box layout and the title text are accepted but not
     * stored.
     */
    public DialogUpdateCheck1Binding(Object _bindingComponent, View _root, int _localFieldCount
                                        , ConstraintLayout wrapperLayout
                                        , ConstraintLayout layoutWrapper
                                        , ConstraintLayout updateCheckCancelBtn
                                        , AppCompatTextView updateCheckDesc
                                        , ConstraintLayout updateCheckLayoutBox
                                        , AppCompatTextView updateCheckTitleText
                                        , ConstraintLayout updateCheckUpdateBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wrapperLayout = wrapperLayout;
        this.cancelButtonLayout = updateCheckCancelBtn;
        this.updateButtonLayout = updateCheckUpdateBtn;
    }


}
