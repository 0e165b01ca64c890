/*
 * Binds the device-permission dialog to a DevicePermissionDialogViewModel. It observes the view
 * model's permissionType LiveData and shows the matching icon, title and message, and a tap on
 * layoutBox sets closePermissionDialog to true. Dirty bit 0x1 marks a permissionType change, 0x2 a
 * new view model and 0x4 a full invalidation. executeBindings then sets temporary higher bits to
 * choose between the camera resources and the location-or-notification resources. CAMERA is
 * checked first; any other value, including null when there is no view model or no value, shows
 * location resources if it equals LOCATION and notification resources otherwise.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.domain.constants.Constants;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.permission.DevicePermissionDialogViewModel;

public class DialogDevicePermissionBindingImpl extends DialogDevicePermissionBinding implements OnClickListener.Listener {

    /**
     * Assigns four layout ids to slots 5 to 8 of the nine-slot array that mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_wrapper, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.permission_setting_text, 7);
        sViewsWithIds.put(R.id.layout_box_first, 8);
    }

    /**
     * Bits 0x1 (permissionType changed), 0x2 (view model replaced) and 0x4 (full invalidation),
     * all guarded by synchronized(this).
     */
    public long mDirtyFlags = -1L;

    private DialogDevicePermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 1 reserves field id 0 for the permissionType LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        this.layoutBox.setTag(null);
        this.permissionIcon.setTag(null);
        this.layoutWrapper.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This is the only callback and it is attached to layoutBox, so onClick does not look at
        // its id.
        mCallback1 = new OnClickListener(this, 1);
        synchronized(this) {
                // Bit 0x4 makes the first pass wire the click listener and resolve all three
                // resources.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public DialogDevicePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DevicePermissionDialogViewModel viewModel = mViewModel;
        // Any one of the three bits means the observation, text and icon may be out of date, so
        // all of them are worked out again together.
        long permissionTypeDirtyFlags = dirtyFlags & 0x7L;
        // Starts as true and is cleared only in the non-camera branch, so its value matters only
        // there.
        boolean isLocation = true;
        Constants.PermissionTypes viewModelDevicePermissionPermissionTypeGetValue;
        boolean viewModelDevicePermissionPermissionTypeEqualsPermissionTypesCamera;

        if (permissionTypeDirtyFlags != 0) {
            MutableLiveData<Constants.PermissionTypes> viewModelDevicePermissionPermissionType;
            if (viewModel != null) {
                // read viewModel.permissionType
                viewModelDevicePermissionPermissionType = viewModel.getPermissionType();
            } else {
                viewModelDevicePermissionPermissionType = null;
            }
            // Moves the observer in local field 0 to the current LiveData, or removes it when the
            // LiveData is null; later changes arrive through onFieldChange with local field id 0.
            // Data Binding observes LiveData only while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, viewModelDevicePermissionPermissionType);

            if (viewModelDevicePermissionPermissionType != null) {
                // read viewModel.permissionType.getValue()
                viewModelDevicePermissionPermissionTypeGetValue = viewModelDevicePermissionPermissionType.getValue();
            } else {
                viewModelDevicePermissionPermissionTypeGetValue = null;
            }

            // read viewModel.permissionType.getValue() == PermissionTypes.CAMERA
            viewModelDevicePermissionPermissionTypeEqualsPermissionTypesCamera = (viewModelDevicePermissionPermissionTypeGetValue) == (Constants.PermissionTypes.CAMERA);
            // Bits that pick a branch: CAMERA sets 0x10, 0x100 and 0x4000, and any other value
            // sets 0x8, 0x80 and 0x2000, which the 0x2088 mask below tests.
            if (permissionTypeDirtyFlags != 0) {
                if (viewModelDevicePermissionPermissionTypeEqualsPermissionTypesCamera) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
        } else {
            viewModelDevicePermissionPermissionTypeGetValue = null;
            viewModelDevicePermissionPermissionTypeEqualsPermissionTypesCamera = false;
        }

        // resources used when the permission type is not CAMERA
        String locationOrNotificationTitle;
        String locationOrNotificationMessage;
        Drawable locationOrNotificationIcon;
        // Runs only for non-camera values. Example: for LOCATION the bits 0x8, 0x80 and 0x2000 are
        // set and isLocation stays true, giving title permission_location, message
        // message_permission_location_exp and icon ic_perm_location. Any other value, or null,
        // gives the notification strings and ic_perm_notice.
        if ((dirtyFlags & 0x2088L) != 0) {
            // read viewModel.permissionType.getValue() == PermissionTypes.LOCATION
            if (viewModelDevicePermissionPermissionTypeGetValue != Constants.PermissionTypes.LOCATION) {
                isLocation = false;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= isLocation ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= isLocation ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= isLocation ? 0x1000L : 0x800L;
            }
            // Each resource is loaded only when its own bit is set; in this branch all three bits
            // are set together.
            locationOrNotificationTitle = (dirtyFlags & 0x2000L) != 0
                    ? this.titleText.getResources()
                    .getString(isLocation ? R.string.permission_location : R.string.permission_notification) : null;
            locationOrNotificationMessage = (dirtyFlags & 0x8L) != 0
                    ? this.messageText.getResources()
                    .getString(isLocation ? R.string.message_permission_location_exp
                    : R.string.message_permission_notification_exp) : null;
            if ((dirtyFlags & 0x80L) != 0) {
                locationOrNotificationIcon = AppCompatResources.getDrawable(this.permissionIcon.getContext(),
                        isLocation ? R.drawable.ic_perm_location : R.drawable.ic_perm_notice);
            } else {
                locationOrNotificationIcon = null;
            }
        } else {
            locationOrNotificationTitle = null;
            locationOrNotificationMessage = null;
            locationOrNotificationIcon = null;
        }

        // This is the same mask as permissionTypeDirtyFlags, so the views are updated exactly when
        // the type was read again.
        long bindingDirtyFlags = 0x7L & dirtyFlags;
        String message;
        String title;
        Drawable icon;
        if (bindingDirtyFlags != 0) {
            // CAMERA uses its own string and drawable; any other value uses the
            // location-or-notification values worked out above.
            message = viewModelDevicePermissionPermissionTypeEqualsPermissionTypesCamera
                    ? this.messageText.getResources().getString(R.string.message_permission_camera_exp) : locationOrNotificationMessage;
            icon = viewModelDevicePermissionPermissionTypeEqualsPermissionTypesCamera
                    ? AppCompatResources.getDrawable(this.permissionIcon.getContext(), R.drawable.ic_perm_camera) : locationOrNotificationIcon;
            title = viewModelDevicePermissionPermissionTypeEqualsPermissionTypesCamera
                    ? this.titleText.getResources().getString(R.string.permission_camera) : locationOrNotificationTitle;
        } else {
            title = null;
            message = null;
            icon = null;
        }
        // The click listener is attached only on a full invalidation. Replacing the view model
        // does not need it, because onClick reads mViewModel at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutBox.setOnClickListener(mCallback1);
        }
        if (bindingDirtyFlags != 0) {
            this.permissionIcon.setImageDrawable(icon);
            // TextViewBindingAdapter.setText does nothing when the new text equals the current
            // text, so repeated passes do not reset the views.
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((DevicePermissionDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable DevicePermissionDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        LiveData permissionType = (LiveData) object;
        // any change of viewModel.permissionType invalidates flag 0x1
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // viewModel
        DevicePermissionDialogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.getClosePermissionDialog().setValue(Boolean.TRUE);
        }
    }

    @Nullable
    public final OnClickListener mCallback1;
}
