/*
 * Declares the view handles and the view-model slot for the preparing-notice dialog;
 * DialogNoticePreparingBindingImpl passes in the views and implements setViewModel. Of the six
 * views passed in, only layoutContent and confirmButton are kept as fields.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.lantalix.guardian.authenticator.presentation.view.dialog.NoticePreparingViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DialogNoticePreparingBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The implementation reads it at click time to post a cancel action.
     */
    @Bindable
    public NoticePreparingViewModel mViewModel;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final MaterialButton confirmButton;


    /**
     * The argument order must match the implementation's casts, where layoutContent is bindings[0]
     * and confirmButton bindings[1].
     */
    public DialogNoticePreparingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView contentText
        , AppCompatImageView imgLogo
        , ConstraintLayout layoutInner
        , ConstraintLayout layoutContent
        , MaterialButton confirmButton
        , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
                this.confirmButton = confirmButton;
    }

    @Nullable
    public NoticePreparingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation stores the model under dirty bit 0x1 and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable NoticePreparingViewModel viewModel);
}
