/*
 * Fills one notification row from a NotificationInfo. setInfo marks bit 0x1 and requests a rebind,
 * invalidateAll marks bit 0x2, and executeBindings copies and clears the mask under the lock
 * before updating the views. Either bit makes a pass read the date, content, title and visible
 * flag from the info and write them to contentText, detailText and titleText. The visible flag
 * also decides whether detailText is shown or removed from layout. Nothing is observed, so a
 * change inside an info object already set reaches the row only after setInfo or invalidateAll
 * runs again.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;

public class FragmentNotificationItemBindingImpl extends FragmentNotificationItemBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 come by id. Slots 0 to 3 are the root layout, title, content and detail
        // texts, for eight slots in all.
        sViewsWithIds.put(R.id.layout_notification_header, 4);
        sViewsWithIds.put(R.id.img_arrow, 5);
        sViewsWithIds.put(R.id.type_text, 6);
        sViewsWithIds.put(R.id.img_bar, 7);
    }

    public FragmentNotificationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentNotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because NotificationInfo is read through getters and never observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.contentText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starting at 0x2 makes the first pass run even with no info set, leaving all texts null
        // and detailText gone.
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
        if (BR.info == variableId) {
            setInfo((com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    /**
     * Each call, even with the same object, sets bit 0x1, so the next pass rewrites all three
     * texts and the visibility. notifyPropertyChanged(1) signals property listeners with this
     * binding's fixed id.
     */
    @Override
    public final void setInfo(@Nullable com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Always false, as no local field is ever registered.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setInfo during the pass leaves its bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoNotificationContent = null;
        java.lang.String infoNotificationDate = null;
        int detailTextVisibleVisibleGone = 0;
        com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo info = mInfo;
        java.lang.String infoNotificationTitle = null;
        boolean infoVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null info leaves every string null and infoVisible false, so the row shows
                // empty texts and hides detailText.
                if (info != null) {
                    // read info.notificationContent
                    infoNotificationContent = info.getNotificationContent();
                    // read info.notificationDate
                    infoNotificationDate = info.getNotificationDate();
                    // read info.visible
                    infoVisible = info.isVisible();
                    // read info.notificationTitle
                    infoNotificationTitle = info.getNotificationTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read info.visible ? View.VISIBLE : View.GONE
                detailTextVisibleVisibleGone = ((infoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility is View.VISIBLE when isVisible() returned true and View.GONE otherwise. GONE
        // also releases the space detailText would take in the layout.
        if ((dirtyFlags & 0x3L) != 0) {

            // contentText receives the notification date, detailText the content and titleText the
            // title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, infoNotificationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, infoNotificationContent);
            this.detailText.setVisibility(detailTextVisibleVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, infoNotificationTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
