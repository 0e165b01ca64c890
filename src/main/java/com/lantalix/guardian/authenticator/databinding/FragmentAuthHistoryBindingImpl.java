/*
 * Binds the auth history screen's views to an AuthHistoryViewModel, and the only value it binds is
 * the back-press callback handed to the toolbar. The constructor collects the views, marks a full
 * bind with bit 0x2 and requests a rebind; setViewModel stores the model, sets bit 0x1 and
 * requests another. executeBindings takes and clears the flag word under the instance lock. If
 * either bit is set, it reads getBackPress from the model and passes the result to
 * AppBindingAdapter.bindBackPress. Every read and write of mDirtyFlags is synchronized on this
 * instance, so a bit set by a setter is either consumed by the current pass or kept for the next
 * one.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.authHistory.AuthHistoryViewModel;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick;

public class FragmentAuthHistoryBindingImpl extends FragmentAuthHistoryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill binding slots 2 to 5. Slots 0 and 1 are not in this table, so
        // mapBindings finds them through view tags, and the constructor clears those tags after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_wrapper, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.text_title_second, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public FragmentAuthHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, and null is passed because no include layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentAuthHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is 0 because no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (CommonToolBarView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        // These tags served only to locate the views during mapping, so they are reset to null
        // afterwards.
        this.toolBar.setTag(null);
        this.emptyLayout.setTag(null);
        // Storing this binding on the root view under R.id.dataBinding lets a later lookup from
        // that view return this same instance.
        root.setTag(R.id.dataBinding, this);
        // Bit 0x2 means a full rebind. It replaces the all-ones initial value, so the first pass
        // takes the same branch as invalidateAll.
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
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((AuthHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable AuthHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is OR-ed in, so a pending 0x2 from invalidateAll survives until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked block, so a bit set after this point
        // schedules a fresh pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthHistoryViewModel viewModel = mViewModel;
        OnBackPressClick viewModelBackPressCallback = null;

        // Mask 0x3 fires on either bit. For example, setViewModel alone leaves the flags at 0x1,
        // and 0x1 & 0x3 = 0x1, so the callback is read again. With a null model the callback stays
        // null, and null is still passed to the toolbar.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backPressCallback
                        viewModelBackPressCallback = viewModel.getBackPress();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressCallback, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
