/*
 * Keeps the my-info screen's views in step with a MyInfoViewModel by recording what changed in a
 * long dirty mask and applying only the affected updates. setViewModel, and the five LiveData
 * handlers reached through onFieldChange, set bits under the object's lock and request a rebind.
 * executeBindings then takes and clears the mask, re-reads the model's LiveData values and
 * listeners, re-registers observers, and writes texts and listeners to the views. Six
 * OnClickListener objects, built once in the constructor, route row taps back into onClick, which
 * reads mViewModel at tap time.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue;
import com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel;


public class FragmentMyInfoBindingImpl extends FragmentMyInfoBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Maps the layout ids of views located by id to their slot in the bindings array. Slots 17 to
     * 29 are filled this way; slots 0 to 16 are not listed here and are found by mapBindings from
     * the layout itself.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, layout_main lands in slot 17, which the private constructor passes as the
        // mainLayout argument, and img_help_speaker lands in slot 29, passed as helpSpeakerImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 17);
        sViewsWithIds.put(R.id.layout_content, 18);
        sViewsWithIds.put(R.id.label_user_key, 19);
        sViewsWithIds.put(R.id.label_reg_date, 20);
        sViewsWithIds.put(R.id.layout_menu, 21);
        sViewsWithIds.put(R.id.title_app_theme, 22);
        sViewsWithIds.put(R.id.img_app_theme_arrow, 23);
        sViewsWithIds.put(R.id.item_app_version, 24);
        sViewsWithIds.put(R.id.title_app_version, 25);
        sViewsWithIds.put(R.id.space_card_help, 26);
        sViewsWithIds.put(R.id.text_help_shortcut, 27);
        sViewsWithIds.put(R.id.image_help_arrow, 28);
        sViewsWithIds.put(R.id.img_help_speaker, 29);
    }
    // click callbacks
    @Nullable
    public final OnClickListener mCallback10;
    /**
     * Each of the six callbacks is built in the constructor with a source id: mCallback9 with 1,
     * mCallback6 with 2, mCallback7 with 3, mCallback10 with 4, mCallback8 with 5 and mCallback11
     * with 6. onClick switches on that id.
     */
    @Nullable
    public final OnClickListener mCallback8;
    @Nullable
    public final OnClickListener mCallback6;
    @Nullable
    public final OnClickListener mCallback11;
    @Nullable
    public final OnClickListener mCallback9;
    @Nullable
    public final OnClickListener mCallback7;

    /**
     * mapBindings walks the root view into a 30-slot array (indexes 0 to 29) with help from
     * sViewsWithIds, then hands that array to the private constructor, where the views are cast
     * and passed on in one place.
     */
    public FragmentMyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    /**
     * Passes 5 as the local field count, one observable slot for each LiveData that
     * executeBindings registers under ids 0 to 4. Each cast must agree with the view type at its
     * slot, or construction throws ClassCastException.
     */
    private FragmentMyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.Space) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[6]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[7]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[8]
            , (com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView) bindings[5]
            );
        // Resets the tag of each located view to null, including the NestedScrollView in slot 0,
        // before the root is tagged with this binding.
        this.toolBar.setTag(null);
        this.layoutProfile.setTag(null);
        this.layoutContactUs.setTag(null);
        this.layoutDeleteUser.setTag(null);
        this.layoutHelp.setTag(null);
        this.layoutTheme.setTag(null);
        this.layoutTerms.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.userKeyText.setTag(null);
        this.regDateText.setTag(null);
        this.appVersionText.setTag(null);
        this.appThemeText.setTag(null);
        this.helpShortcutText.setTag(null);
        this.naviMenuIcon1.setTag(null);
        this.naviMenuIcon2.setTag(null);
        this.naviMenuIcon3.setTag(null);
        this.naviMenuIcon4.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, the key
        // DataBindingUtil.getBinding reads to return the existing binding for a view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback10 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 2);
        mCallback11 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 6);
        mCallback9 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.lantalix.guardian.authenticator.generated.callback.OnClickListener(this, 3);
        // Setting only bit 0x40 replaces the all-ones field initializer. Every mask tested in
        // executeBindings contains 0x40, so the first pass sets all texts, adapters and click
        // listeners once.
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Assigns 0x40 rather than ORing it in. That is enough because this bit alone satisfies every
     * test in executeBindings, so any bits already pending are covered.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports a pending pass whenever any dirty bit is set. executeBindings zeroes the mask at its
     * start, so this turns false as soon as a pass begins.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the BR.viewModel id and returns false for any other, so the caller can tell the
     * variable does not belong to this layout. A value of the wrong type throws ClassCastException
     * from the cast; null passes through to setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x20 so the next pass re-reads every LiveData and both
     * listeners. Observers on the old model's LiveData are not dropped here;
     * updateLiveDataRegistration replaces them during that pass. notifyPropertyChanged(3) informs
     * property listeners before the rebind is requested.
     */
    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Routes a change in local field slot 0 to 4 to the handler for the LiveData that
     * executeBindings registered in that slot. The result says whether anything was marked dirty;
     * any other slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeLabelLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRegisteredDateLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVersionLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmailLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, and any other fieldId leaves the mask untouched. The next
     * pass then matches the 0x61 mask, re-reads themeLabelLiveData and rewrites userKeyText, while
     * masks without bit 0 are skipped.
     */
    private boolean onChangeViewModelThemeLabelLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThemeLabelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the 0x62 mask, which re-reads registeredDateLiveData and rewrites
     * appThemeText.
     */
    private boolean onChangeViewModelRegisteredDateLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRegisteredDateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the 0x64 mask, which re-reads nameLiveData and rewrites helpShortcutText.
     */
    private boolean onChangeViewModelNameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0x68 mask, which re-reads versionLiveData and rewrites regDateText.
     */
    private boolean onChangeViewModelVersionLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the 0x70 mask, which re-reads emailLiveData and rewrites appVersionText.
     */
    private boolean onChangeViewModelEmailLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The mask is copied and cleared under the lock, so a change landing mid-pass sets fresh
        // bits for the next pass instead of being wiped. The rest runs unlocked on the copy.
        // mViewModel is read once into a local, so every block in the pass uses the same model.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelThemeLabelLiveData1 = null;
        com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelNameLiveData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameLiveData = null;
        com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick viewModelBackPressListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThemeLabelLiveData = null;
        java.lang.String viewModelEmailLiveData1 = null;
        com.lantalix.guardian.authenticator.presentation.view.custom.OnNaviMenuIconClick viewModelListener = null;
        java.lang.String viewModelRegisteredDateLiveData1 = null;
        java.lang.String viewModelVersionLiveData1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersionLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRegisteredDateLiveData = null;

        // Covers bits 0 to 6; when none is set, no LiveData or listener is read. Worked case: only
        // emailLiveData changed, so the mask is 0x10. ANDed with 0x61, 0x62, 0x64, 0x60 and 0x68
        // it gives 0, so only the 0x70 block runs and only appVersionText is rewritten.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs for a themeLabel change (0x1), a new model (0x20) or a full refresh (0x40).
            // With a null model the LiveData stays null, slot 0 ends up observing nothing and the
            // text becomes null.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.themeLabelLiveData
                    viewModelThemeLabelLiveData = (viewModel != null) ? viewModel.getThemeLabelLiveData() : null;
                    // Points slot 0 at the current LiveData, replacing whatever it observed
                    // before, so later value changes come back through onFieldChange as local
                    // field 0.
                    updateLiveDataRegistration(0, viewModelThemeLabelLiveData);


                    if (viewModelThemeLabelLiveData != null) {
                        // read viewModel.themeLabelLiveData.getValue()
                        viewModelThemeLabelLiveData1 = viewModelThemeLabelLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.registeredDateLiveData
                    viewModelRegisteredDateLiveData = (viewModel != null) ? viewModel.getRegisteredDateLiveData() : null;
                    updateLiveDataRegistration(1, viewModelRegisteredDateLiveData);


                    if (viewModelRegisteredDateLiveData != null) {
                        // read viewModel.registeredDateLiveData.getValue()
                        viewModelRegisteredDateLiveData1 = viewModelRegisteredDateLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.nameLiveData
                    viewModelNameLiveData = (viewModel != null) ? viewModel.getNameLiveData() : null;
                    updateLiveDataRegistration(2, viewModelNameLiveData);


                    if (viewModelNameLiveData != null) {
                        // read viewModel.nameLiveData.getValue()
                        viewModelNameLiveData1 = viewModelNameLiveData.getValue();
                    }
            }
                // The back-press and navigation listeners come from plain getters rather than
                // LiveData, so only a new model or a full refresh (0x20 or 0x40) re-reads them.
                // With a null model both stay null.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backPressListener
                            viewModelBackPressListener = viewModel.getBackPress();
                            // read viewModel.listener
                            viewModelListener = viewModel.getListener();
                        }
                }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel.versionLiveData
                    viewModelVersionLiveData = (viewModel != null) ? viewModel.getVersionLiveData() : null;
                    updateLiveDataRegistration(3, viewModelVersionLiveData);


                    if (viewModelVersionLiveData != null) {
                        // read viewModel.versionLiveData.getValue()
                        viewModelVersionLiveData1 = viewModelVersionLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel.emailLiveData
                    viewModelEmailLiveData = (viewModel != null) ? viewModel.getEmailLiveData() : null;
                    updateLiveDataRegistration(4, viewModelEmailLiveData);


                    if (viewModelEmailLiveData != null) {
                        // read viewModel.emailLiveData.getValue()
                        viewModelEmailLiveData1 = viewModelEmailLiveData.getValue();
                    }
            }
        }
        // Gives the same navigation listener to all four icons, with indexes 1, 2, 3 and 0 for
        // icons 1 to 4. The tool bar gets the back-press listener with index 0. A null listener is
        // passed to AppBindingAdapter as is.
        if ((dirtyFlags & 0x60L) != 0) {

            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressListener, 0);
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindNaviMenuIconClick(this.naviMenuIcon1, viewModelListener, 1);
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindNaviMenuIconClick(this.naviMenuIcon2, viewModelListener, 2);
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindNaviMenuIconClick(this.naviMenuIcon3, viewModelListener, 3);
            com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter.bindNaviMenuIconClick(this.naviMenuIcon4, viewModelListener, 0);
        }
        // Click listeners are attached only on a full refresh because the six callback objects
        // never change. They look up mViewModel when tapped, so replacing the model needs no
        // re-attach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.layoutProfile.setOnClickListener(mCallback11);
            this.layoutContactUs.setOnClickListener(mCallback10);
            this.layoutDeleteUser.setOnClickListener(mCallback8);
            this.layoutHelp.setOnClickListener(mCallback7);
            this.layoutTheme.setOnClickListener(mCallback9);
            this.layoutTerms.setOnClickListener(mCallback6);
        }
        // userKeyText shows the themeLabel value. setText receives null when there is no model, no
        // LiveData, or the LiveData returns null from getValue.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userKeyText, viewModelThemeLabelLiveData1);
        }
        // regDateText is driven by versionLiveData, under bit 0x8.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regDateText, viewModelVersionLiveData1);
        }
        // appVersionText is driven by emailLiveData, under bit 0x10.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, viewModelEmailLiveData1);
        }
        // appThemeText is driven by registeredDateLiveData, under bit 0x2.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appThemeText, viewModelRegisteredDateLiveData1);
        }
        // helpShortcutText is driven by nameLiveData, under bit 0x4.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpShortcutText, viewModelNameLiveData1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Dispatches by the source id the callback was built with. 1 (layoutTheme) calls
        // onScreenTheme. 2 (layoutTerms) posts TermsOfService. 3 (layoutHelp) and 6
        // (layoutProfile) call showHelp. 4 (layoutContactUs) posts ContactUs. 5 (layoutDeleteUser)
        // posts DeleteUser. An id outside 1 to 6 matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // The model is read once into a local, so a setViewModel(null) between this check
                // and the call cannot cause a NullPointerException. Every case skips its action
                // when no model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onScreenTheme();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // TermsOfService, ContactUs and DeleteUser reach the model by setting a fresh
                    // ConsumableValue on its action LiveData, unlike theme and help, which are
                    // direct method calls.
                    viewModel.getActionLiveData().setValue(new ConsumableValue<>(MyInfoViewModel.Action.TermsOfService.INSTANCE));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showHelp();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.getActionLiveData().setValue(new ConsumableValue<>(MyInfoViewModel.Action.ContactUs.INSTANCE));
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.getActionLiveData().setValue(new ConsumableValue<>(MyInfoViewModel.Action.DeleteUser.INSTANCE));
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showHelp();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeLabelLiveData
        flag 1 (0x2L): viewModel.registeredDateLiveData
        flag 2 (0x4L): viewModel.nameLiveData
        flag 3 (0x8L): viewModel.versionLiveData
        flag 4 (0x10L): viewModel.emailLiveData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
