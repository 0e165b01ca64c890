/*
 * Binds the help screen to its view model, where the only bound value is the toolbar's back-press
 * callback. Views are mapped once in the constructor; the question and answer views are reached
 * through the base fields and are never touched by binding. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2, and either one makes executeBindings re-read the callback and pass
 * it to the toolbar. No LiveData is observed, so nothing else can schedule a rebind.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;

public class FragmentHelpBindingImpl extends FragmentHelpBinding  {

    /**
     * The ids listed here fill slots 2 to 36 of the bindings array. Slots 0 and 1, the root and
     * the toolbar, come from tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_title_second, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.animate_notification, 5);
        sViewsWithIds.put(R.id.layout_notification, 6);
        sViewsWithIds.put(R.id.notification_plus, 7);
        sViewsWithIds.put(R.id.text_notification_q, 8);
        sViewsWithIds.put(R.id.text_notification, 9);
        sViewsWithIds.put(R.id.notification_expand, 10);
        sViewsWithIds.put(R.id.notification_a, 11);
        sViewsWithIds.put(R.id.answer_notification, 12);
        sViewsWithIds.put(R.id.animate_smartphone, 13);
        sViewsWithIds.put(R.id.layout_smartphone, 14);
        sViewsWithIds.put(R.id.smartphone_plus, 15);
        sViewsWithIds.put(R.id.text_smartphone_q, 16);
        sViewsWithIds.put(R.id.text_smartphone, 17);
        sViewsWithIds.put(R.id.smartphone_expand, 18);
        sViewsWithIds.put(R.id.smartphone_a, 19);
        sViewsWithIds.put(R.id.answer_smartphone, 20);
        sViewsWithIds.put(R.id.animate_lost, 21);
        sViewsWithIds.put(R.id.layout_lost, 22);
        sViewsWithIds.put(R.id.lost_plus, 23);
        sViewsWithIds.put(R.id.text_lost_q, 24);
        sViewsWithIds.put(R.id.text_lost, 25);
        sViewsWithIds.put(R.id.lost_expand, 26);
        sViewsWithIds.put(R.id.lost_a, 27);
        sViewsWithIds.put(R.id.answer_lost, 28);
        sViewsWithIds.put(R.id.animate_mistake, 29);
        sViewsWithIds.put(R.id.layout_mistake, 30);
        sViewsWithIds.put(R.id.mistake_plus, 31);
        sViewsWithIds.put(R.id.text_mistake_q, 32);
        sViewsWithIds.put(R.id.text_mistake, 33);
        sViewsWithIds.put(R.id.mistake_expand, 34);
        sViewsWithIds.put(R.id.mistake_a, 35);
        sViewsWithIds.put(R.id.answer_mistake, 36);
    }

    public FragmentHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the slot count, one more than the highest index, 36, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the ids. Slot 0, the root,
        // becomes layoutSmartphone; slot 22 (layout_lost) becomes layoutNotification; slot 4
        // (layout_content) arrives as a LinearLayoutCompat that the base does not store.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Only the two tagged views need their tags cleared. layoutSmartphone holds the root here,
        // so this clears the root's plain tag before the binding is stored on it under
        // R.id.dataBinding.
        this.toolBar.setTag(null);
        this.layoutSmartphone.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones initial value with the full-refresh bit, so the first pass
                // always binds the back press.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.help.HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.help.HelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so a new model (or null) makes the next pass push its
            // callback (or null) to the toolbar.
            mDirtyFlags |= 0x1L;
        }
        // notify observers of the view model variable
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
        // Snapshots and clears the flags under the lock, so a setViewModel call made during this
        // pass schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressClick = null;
        com.lantalix.guardian.authenticator.presentation.view.help.HelpViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits. The first check reads the callback and the second applies it,
        // so clearing the model still reaches the toolbar as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backPressClick
                    viewModelBackPressClick = viewModel.getBackPress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes null when no model is set; the trailing 0 is handed to AppBindingAdapter
            // unchanged.
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressClick, 0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
