/*
 * Declares the views and view model slot of the app termination dialog binding. Of the seven views
 * handed to the constructor, only the cancel button, content layout and terminate button are kept;
 * mViewModel is filled by the subclass's setViewModel and read by its click handlers.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.dialog.TerminateAppViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * 앱 종료 다이얼로그 ViewBinding
**/
public abstract class DialogTerminateAppBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton terminateButton;

    /**
     * Null until setViewModel is called; read by the subclass's click handlers at click time.
     */
    @Bindable
    public TerminateAppViewModel mViewModel;

    /**
     * Views other than the three fields are accepted but not stored.
     */
    public DialogTerminateAppBinding(Object _bindingComponent, View _root, int _localFieldCount
                                        , ConstraintLayout layoutButton
                                        , ConstraintLayout layoutDark
                                        , ConstraintLayout contentLayout
                                        , AppCompatTextView offlineExp
                                        , AppCompatTextView offlineTitle
                                        , MaterialButton cancelButton
                                        , MaterialButton terminateButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.terminateButton = terminateButton;
    }

    @Nullable
    public TerminateAppViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which also sets a dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable TerminateAppViewModel viewModel);

}
