/*
 * Binds the preparing-notice dialog to a NoticePreparingViewModel. Its one click callback sits on
 * confirmButton and posts CancelAction to the view model's action LiveData. Bit 0x1 marks a new
 * view model and 0x2 a full invalidation, and only 0x2 makes executeBindings attach the listener.
 * Nothing is observed, so no view is updated from view-model state.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.dialog.NoticePreparingViewModel;

public class DialogNoticePreparingBindingImpl extends DialogNoticePreparingBinding implements OnClickListener.Listener {

    /**
     * Assigns four layout ids to slots 2 to 5 of the six-slot array that mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.img_logo, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.content_text, 5);
    }

    /**
     * Starts at -1, is set to 0x2 by the constructor, and is touched only under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

    private DialogNoticePreparingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.layoutContent.setTag(null);
        this.confirmButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 is the only source, so onClick does not check it.
        mCallback1 = new OnClickListener(this, 1);
        // Bit 0x2 makes the first scheduled pass attach the click listener.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public DialogNoticePreparingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener; a new view model on its own needs no
        // view work.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        NoticePreparingViewModel viewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // postValue queues the action for the main thread, so observers see it after this handler
        // returns. If no view model is set, the tap is ignored.
        if (viewModelJavaLangObjectNull) {
            viewModel.getAction().postValue(new ConsumableValue<>(NoticePreparingViewModel.Action.CancelAction.INSTANCE));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NoticePreparingViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable NoticePreparingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Nullable
    public final OnClickListener mCallback1;
}
