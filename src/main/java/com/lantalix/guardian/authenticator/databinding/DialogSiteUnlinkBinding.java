/*
 * Declares the views and view model slot of the service unlink dialog binding. The constructor
 * receives seven views but keeps only the cancel button, content layout and unlink button; the
 * subclass supplies setViewModel, which fills mViewModel for its click handlers.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.site.unlink.UnlinkDialogViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * 서비스 연결 해재 다이얼로그 ViewBinding
**/
public abstract class DialogSiteUnlinkBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton unlinkButton;

    /**
     * Written only through the subclass's setViewModel and read by its click handlers; null until
     * first set.
     */
    @Bindable
    public UnlinkDialogViewModel mViewModel;

    /**
     * The other four views are accepted to match the layout but are not stored.
     */
    public DialogSiteUnlinkBinding(Object _bindingComponent, View _root, int _localFieldCount
                                      , ConstraintLayout layoutButton
                                      , ConstraintLayout layoutDark
                                      , ConstraintLayout contentLayout
                                      , AppCompatTextView offlineExp
                                      , AppCompatTextView offlineTitle
                                      , MaterialButton cancelButton
                                      , MaterialButton unlinkButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.unlinkButton = unlinkButton;
    }

    /**
     * Returns whatever was last passed to setViewModel, possibly null.
     */
    @Nullable
    public UnlinkDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which also marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable UnlinkDialogViewModel viewModel);

}
