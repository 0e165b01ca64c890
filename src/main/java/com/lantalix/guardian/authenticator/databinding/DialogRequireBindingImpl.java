/*
 * Binds the permission request dialog to a RequirePermissionDialogViewModel. It picks the title,
 * message and icon for the camera, location or notification permission from the view model's
 * permission type, and wires the confirm button. setViewModel and LiveData changes only set bits
 * in mDirtyFlags and request a rebind; executeBindings later reads and clears those bits and
 * updates the views. The permission type LiveData is observed as local field 0, so its changes
 * arrive through onFieldChange. A confirm click reaches onClick, which sets the view model's
 * processing LiveData to true.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.domain.constants.Constants;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.permission.RequirePermissionDialogViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * 권한 요청 다이얼로그 ViewBinding
**/
public class DialogRequireBindingImpl extends DialogRequireBinding implements OnClickListener.Listener {

    /**
     * Maps the views that have ids but no binding expressions to their slots in the array built by
     * mapBindings; the other slots, 0 to 4, are filled from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Click listener created with source id 1; its clicks come back through onClick, which ignores
     * the id because this is the only listener the binding creates.
     */
    @Nullable
    public final OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.layout_wrapper, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.layout_box_first, 7);
        sViewsWithIds.put(R.id.permission_setting_text, 8);
    }

    /**
     * mapBindings walks root and collects 9 views into an array, placing the id-only ones by
     * sViewsWithIds, before the private constructor casts them.
     */
    public DialogRequireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogRequireBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the permission type LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[6]
        );
        // Clears the binding tags mapBindings read, so these views carry no leftover tag values.
        this.confirmButton.setTag(null);
        this.permissionIcon.setTag(null);
        this.layoutBoxFirst.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        // Lets the binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new OnClickListener(this, 1); // onClick 콜백 등록
        // Replaces the all-ones initial value with 0x4, the full-rebind bit; executeBindings
        // treats 0x4 both as a permission-type change (mask 0x7) and as the cue to attach the
        // click listener.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Resets to 0x4 rather than OR-ing; nothing is lost, because 0x4 falls inside both masks
        // executeBindings tests.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from a setViewModel, LiveData change or invalidateAll until the next
        // executeBindings clears the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is handled; any other id returns false so the caller knows
        // it was not accepted.
        if (BR.viewModel == variableId) {
            setViewModel((RequirePermissionDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the permission type LiveData and no other field is registered, so every
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPermissionType((LiveData<Constants.PermissionTypes>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPermissionType(LiveData<Constants.PermissionTypes> viewModelPermissionType
            , int fieldId) {
        // Field id 0 marks a change of the LiveData value itself; setting 0x1 makes the next
        // executeBindings recompute all three permission views.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable RequirePermissionDialogViewModel viewModel) {
        // Stored before the flag is raised, so the pending pass reads the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x7 mask, so a new view model, or null, rebinds the title,
            // message and icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequirePermissionDialogViewModel viewModel = mViewModel;
        // Any of the three base bits (0x1 LiveData change, 0x2 view model set, 0x4 full rebind)
        // means the permission views must be refreshed.
        long permissionTypeDirty = dirtyFlags & 0x7L;
        Constants.PermissionTypes viewModelPermissionTypeGetValue;
        boolean viewModelPermissionTypeIsCAMERA;

        if (permissionTypeDirty != 0) {
            MutableLiveData<Constants.PermissionTypes> viewModelPermissionType;
            if (viewModel != null) {
                viewModelPermissionType = viewModel.getPermissionType();
            } else {
                viewModelPermissionType = null;
            }
            // Observes the current view model's LiveData as local field 0 so later value changes
            // reach onFieldChange; with no view model, null is passed.
            updateLiveDataRegistration(0, viewModelPermissionType);
            if (viewModelPermissionType != null) {
                viewModelPermissionTypeGetValue = viewModelPermissionType.getValue();
            } else {
                viewModelPermissionTypeGetValue = null;
            }
            // A null view model or a null value compares false here and falls to the non-camera
            // path below.
            viewModelPermissionTypeIsCAMERA = viewModelPermissionTypeGetValue == Constants.PermissionTypes.CAMERA;
            if (permissionTypeDirty != 0) {
                // Adds derived bits telling later steps which resources to fetch: CAMERA adds
                // 0x4110, which misses the 0x2088 mask, while any other type adds 0x2088 so the
                // location-or-notification block runs. For example LOCATION with dirtyFlags 0x1
                // becomes 0x2089.
                if (viewModelPermissionTypeIsCAMERA) {
                    dirtyFlags |= 0x10L | 0x100L | 0x4000L;
                } else {
                    dirtyFlags |= 0x8L | 0x80L | 0x2000L;
                }
            }
        } else {
            viewModelPermissionTypeGetValue = null;
            viewModelPermissionTypeIsCAMERA = false;
        }

        // 카메라가 아닐 때: 위치 또는 알림 리소스
        String locationOrNotificationTitle;
        String locationOrNotificationMessage;
        Drawable locationOrNotificationIcon;
        // Runs only for non-camera types; 0x2000 selects the title, 0x8 the message and 0x80 the
        // icon.
        if ((dirtyFlags & 0x2088L) != 0) {
            // Anything other than LOCATION, including a null type, gets the notification strings
            // and icon.
            boolean viewModelPermissionTypeIsLOCATION =
                    viewModelPermissionTypeGetValue == Constants.PermissionTypes.LOCATION;
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= viewModelPermissionTypeIsLOCATION ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= viewModelPermissionTypeIsLOCATION ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= viewModelPermissionTypeIsLOCATION ? 0x1000L : 0x800L;
            }
            locationOrNotificationTitle = (dirtyFlags & 0x2000L) != 0
                    ? titleText.getResources().getString(viewModelPermissionTypeIsLOCATION
                    ? R.string.permission_location : R.string.permission_notification) : null;
            locationOrNotificationMessage = (dirtyFlags & 0x8L) != 0
                    ? messageText.getResources().getString(viewModelPermissionTypeIsLOCATION
                    ? R.string.message_permission_location_exp : R.string.message_permission_notification_exp) : null;
            if ((dirtyFlags & 0x80L) != 0) {
                locationOrNotificationIcon = AppCompatResources.getDrawable(permissionIcon.getContext(),
                        viewModelPermissionTypeIsLOCATION ? R.drawable.ic_perm_location : R.drawable.ic_perm_notice);
            } else {
                locationOrNotificationIcon = null;
            }
        } else {
            locationOrNotificationTitle = null;
            locationOrNotificationMessage = null;
            locationOrNotificationIcon = null;
        }

        String title;
        String message;
        Drawable icon;
        // Camera resources are looked up only when the type is CAMERA; otherwise the values from
        // the block above are used, so a dialog with no view model shows the notification title,
        // message and icon.
        if (permissionTypeDirty != 0) {
            message = viewModelPermissionTypeIsCAMERA
                    ? messageText.getResources().getString(R.string.message_permission_camera_exp)
                    : locationOrNotificationMessage;
            icon = viewModelPermissionTypeIsCAMERA
                    ? AppCompatResources.getDrawable(permissionIcon.getContext(), R.drawable.ic_perm_camera)
                    : locationOrNotificationIcon;
            title = viewModelPermissionTypeIsCAMERA
                    ? titleText.getResources().getString(R.string.permission_camera)
                    : locationOrNotificationTitle;
        } else {
            title = null;
            message = null;
            icon = null;
        }

        // The listener is attached only on a full rebind (0x4), from the constructor or
        // invalidateAll, not on every view model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
        }
        // The icon and both texts are written only when one of the three base bits was set.
        if (permissionTypeDirty != 0) {
            this.permissionIcon.setImageDrawable(icon);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId) {
        // Without a view model the click does nothing.
        RequirePermissionDialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // setValue delivers to observers at once and must run on the main thread, where click
            // callbacks run.
            viewModel.getProcessing().setValue(Boolean.TRUE);
        }
    }
}
