/*
 * Binds one auth history row by writing an AuthHistory's result, date and client name into the
 * first, second and third text views. The constructor maps seven view slots, clears the lookup
 * tags, registers the binding on the root and sets bit 0x2 to force the first bind. setHistory
 * stores the model and sets bit 0x1. executeBindings takes and clears the flags under the instance
 * lock. When either bit is set, it reads the three getters and writes the values with
 * TextViewBindingAdapter.setText.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.domain.model.user.AuthHistory;

public class FragmentAuthHistoryItemBindingImpl extends FragmentAuthHistoryItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are found by id. Slots 0 to 3 come from view tags, which the constructor
        // clears once mapping is done.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_text, 4);
        sViewsWithIds.put(R.id.history_result_box, 5);
        sViewsWithIds.put(R.id.auth_result_img, 6);
    }

    public FragmentAuthHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentAuthHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow field order: slot 1 is thirdText, while slots 2 and 3 are
        // firstText and secondText. The casts must therefore stay paired with the superclass
        // parameter positions.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.historyBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x2 is the full-rebind bit. It replaces the all-ones field initializer, so the first
        // executeBindings refreshes all three texts.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Only BR.history is accepted; for any other id no cast is attempted and false is
        // returned.
        if (BR.history == variableId) {
            setHistory((AuthHistory) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setHistory(@Nullable AuthHistory History) {
        this.mHistory = History;
        synchronized(this) {
            // Bit 0x1 records a history change. It is OR-ed in, so a pending 0x2 from
            // invalidateAll is kept until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.history);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one synchronized block, so bits set afterwards trigger
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthHistory history = mHistory;
        String historyAuthResult = null;
        String historyAuthDate = null;
        String historyClientName = null;

        // Either bit passes this test: 0x1 & 0x3 and 0x2 & 0x3 are both nonzero. If history is
        // null, all three strings stay null and each text view is given null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (history != null) {
                        // read history.authResult
                        historyAuthResult = history.getAuthResult();
                        // read history.authDate
                        historyAuthDate = history.getAuthDate();
                        // read history.clientName
                        historyClientName = history.getClientName();
                    }
        }
        // All three texts are written in the same pass, so no view keeps a value from a previously
        // bound history.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, historyAuthResult);
            TextViewBindingAdapter.setText(this.secondText, historyAuthDate);
            TextViewBindingAdapter.setText(this.thirdText, historyClientName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): history
        flag 1 (0x2L): null
    flag mapping end*/
}
