/*
 * Wires the offline screen's two buttons to OfflineViewModel actions. The constructor locates the
 * views with mapBindings, creates two click callbacks and marks dirty bit 0x2. The first
 * executeBindings then attaches those callbacks to the buttons. onClick reads the current model
 * field on every click and, if one is set, posts a wrapped OfflineViewAction to the model's view
 * actions. Because onClick reads the field, setViewModel only needs to flag bit 0x1 and notify
 * observers. Dirty state lives in mDirtyFlags, and every read or write of it is done under a lock
 * on this object.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.offline.OfflineViewModel;

public class FragmentOfflineBindingImpl extends FragmentOfflineBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout ids to slots 3 to 7 of the bindings array. Slots 0 to 2 (the root layout and the
     * two buttons) are not listed here. mapBindings fills those slots for views that are not found
     * by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_dark, 3);
        sViewsWithIds.put(R.id.offline, 4);
        sViewsWithIds.put(R.id.offline_title, 5);
        sViewsWithIds.put(R.id.offline_exp, 6);
        sViewsWithIds.put(R.id.layout_button, 7);
    }
    /**
     * Created once in the constructor and reused by every rebind. Source id 1 is the refresh
     * button and id 2 is the move button.
     */
    @Nullable
    public final OnClickListener mCallback7;
    @Nullable
    public final OnClickListener mCallback8;

    public FragmentOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 8 slots, one for each index from 0 to 7 that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, slots 1 and 2 are the refresh and move buttons, and slots 3
        // to 7 follow sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // Clears the plain tags on the views located without an id, after mapBindings has used
        // them.
        this.rootLayout.setTag(null);
        this.refreshButton.setTag(null);
        this.moveButton.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so the binding can later
        // be looked up from the view alone.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback7 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value with bit 0x2, so the first executeBindings attaches
        // the click listeners.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of binding right away.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Sets only bit 0x2 and drops a pending 0x1. No work is lost, because a pass with 0x2 set
        // does everything this binding does.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 on its own, even though executeBindings
            // does nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel and returns false for any other id. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.offline.OfflineViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.offline.OfflineViewModel ViewModel) {
        // The field is assigned before flagging and notifying, so observers and the next binding
        // pass already see the new model.
        this.offlineViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0x1. If the constructor's 0x2 is still pending, the flags become 0x3 and
            // the next pass attaches the listeners. After that first pass, the flags become 0x1,
            // and 0x1 & 0x2 is 0, so the listeners are left as they are.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the bindable viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are tracked
        // and there is nothing to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setViewModel that runs during the pass
        // then sets a bit in the fresh value, and that bit is not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only after the constructor or invalidateAll, which are the two places
        // that set bit 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            this.refreshButton.setOnClickListener(mCallback7);
            this.moveButton.setOnClickListener(mCallback8);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        boolean offlineViewModelJavaLangObjectNull = false;
        // Copies the model into a local so that a concurrent setViewModel cannot swap it between
        // the null check and the calls.
        com.lantalix.guardian.authenticator.presentation.view.offline.OfflineViewModel offlineViewModel = null;

        // Any sourceId other than 1 or 2 matches no case and does nothing. A null model also makes
        // a click do nothing.
        switch(sourceId) {
            case 1: {
                offlineViewModel = this.offlineViewModel;
                offlineViewModelJavaLangObjectNull = (offlineViewModel) != (null);
                if (offlineViewModelJavaLangObjectNull) {
                    // Posts the shared Refresh instance wrapped in a new ConsumableValue on each
                    // click.
                    offlineViewModel.getViewActions().postValue(new ConsumableValue<>(OfflineViewModel.OfflineViewAction.Refresh.INSTANCE));
                }
                break;
            }
            case 2: {
                offlineViewModel = this.offlineViewModel;
                offlineViewModelJavaLangObjectNull = (offlineViewModel) != (null);
                if (offlineViewModelJavaLangObjectNull) {
                    // without a stored TOTP key there is no code view to move to
                    boolean totpKeyEmpty = offlineViewModel.getTotpSecretKeyUseCase().getRepository().getTotpKey().length() == 0;
                    // A stored key of length 0 posts NotTotpKey. A key of any positive length
                    // posts MoveTotpCodeView.
                    offlineViewModel.getViewActions().postValue(totpKeyEmpty
                            ? new ConsumableValue<>(OfflineViewModel.OfflineViewAction.NotTotpKey.INSTANCE)
                            : new ConsumableValue<>(OfflineViewModel.OfflineViewAction.MoveTotpCodeView.INSTANCE));
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offlineViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
