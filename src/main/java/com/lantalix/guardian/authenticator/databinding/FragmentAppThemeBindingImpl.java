/*
 * Drives the theme selection screen. It observes three boolean LiveData selection flags on
 * AppThemeViewModel and recolours labels, descriptions and radio images to match them. Changes
 * arrive through setViewModel, onFieldChange or invalidateAll, each of which sets bits in
 * mDirtyFlags and schedules a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Taps on the three option layouts come back through
 * onClick, which turns a listener id into a selectTheme call on the current model.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick;
import com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeViewModel;

public class FragmentAppThemeBindingImpl extends FragmentAppThemeBinding implements com.lantalix.guardian.authenticator.generated.callback.OnClickListener.Listener {

    /**
     * Views with no bound expression get slots 14 to 19, while slots 0 to 13 hold the views found
     * through binding tags, so mapBindings is asked for 20 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_sub_main, 14);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 15);
        sViewsWithIds.put(R.id.layout_content, 16);
        sViewsWithIds.put(R.id.image_system_theme, 17);
        sViewsWithIds.put(R.id.image_theme_first, 18);
        sViewsWithIds.put(R.id.image_theme_second, 19);
    }
    /**
     * The three radio images exist only in this class, not in the base binding, and their
     * background is replaced whenever the matching selection changes.
     */
    @NonNull
    public final AppCompatImageView darkThemeRadio;
    @NonNull
    public final AppCompatImageView systemThemeRadio;
    @NonNull
    public final AppCompatImageView lightThemeRadio;
    /**
     * Each listener carries a source id (1 for system, 3 for dark, 2 for light) that onClick maps
     * to a selectTheme argument.
     */
    @Nullable
    public final OnClickListener systemThemeClickListener;
    @Nullable
    public final OnClickListener darkThemeClickListener;
    @Nullable
    public final OnClickListener lightThemeClickListener;

    public FragmentAppThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private FragmentAppThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: slot 0 is dark, slot 1 is system and slot 2 is light
        // selection LiveData, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Each tagged view has its lookup tag cleared once its reference has been captured.
        this.toolBar.setTag(null);
        this.systemThemeLabel.setTag(null);
        this.firstThemeLabel.setTag(null);
        this.secondThemeLabel.setTag(null);
        this.firstThemeLayout.setTag(null);
        this.secondThemeLayout.setTag(null);
        this.systemThemeLayout.setTag(null);
        this.scrollLayout.setTag(null);
        this.darkThemeRadio = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.darkThemeRadio.setTag(null);
        this.systemThemeRadio = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.systemThemeRadio.setTag(null);
        this.lightThemeRadio = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.lightThemeRadio.setTag(null);
        this.systemThemeDesc.setTag(null);
        this.firstThemeDesc.setTag(null);
        this.secondThemeDesc.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Listeners are created once and call back into this binding, so each click reaches
        // whichever model is current at that moment.
        this.systemThemeClickListener = new OnClickListener(this, 1);
        this.darkThemeClickListener = new OnClickListener(this, 3);
        this.lightThemeClickListener = new OnClickListener(this, 2);
        // flag 0x10 requests the initial full bind
        synchronized(this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs 0x10. 0x10 is inside every mask in executeBindings, so the whole
        // screen is recomputed.
        synchronized(this) {
                mDirtyFlags = 16L;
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
        // Only the viewModel variable is known; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _mutableLiveData, int fieldId) {
        // Slot numbers here must match the first argument of updateLiveDataRegistration in
        // executeBindings, or a LiveData change would set the wrong option's bit.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelDarkSelected((LiveData<?>) _mutableLiveData, fieldId);
        case 1 :
            return onChangeViewModelSystemSelected((LiveData<?>) _mutableLiveData, fieldId);
        case 2 :
            return onChangeViewModelLightSelected((LiveData<?>) _mutableLiveData, fieldId);
        }
        return false;
    }
    // fieldId 0 means the observed value itself changed
    private boolean onChangeViewModelDarkSelected(LiveData<?> ViewModelDarkSelected, int fieldId) {
        // Any other fieldId returns false and sets no bit, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only the system-option mask 0x1a picks up.
     */
    private boolean onChangeViewModelSystemSelected(LiveData<?> ViewModelSystemSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which only the light-option mask 0x1c picks up.
     */
    private boolean onChangeViewModelLightSelected(LiveData<?> ViewModelLightSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeViewModel ViewModel) {
        // Bit 0x8 makes the next pass re-read the model's strings and back-press listener and
        // re-register all three LiveData observers on the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notify the bindable viewModel property
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a setViewModel call during the pass cannot mix
        // two models.
        AppThemeViewModel viewModel = mViewModel;
        String viewModelDarkDescription;
        String viewModelDarkTitle;
        String viewModelLightTitle;
        OnBackPressClick viewModelBackPressListener;
        String viewModelLightDescription;
        int systemLabelColor;
        int lightDescColor;
        int lightLabelColor;
        Drawable systemRadioDrawable;
        int darkDescColor;
        Drawable lightRadioDrawable;
        int systemDescColor;
        Drawable darkRadioDrawable;
        int darkLabelColor;

        // Bit meanings: 0x1 dark, 0x2 system and 0x4 light LiveData changed, 0x8 model replaced,
        // 0x10 full bind. If none of the low five bits is set, the final else supplies defaults
        // and no setter block below matches.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Strings and the back-press listener depend only on the model object, so they are
            // read on 0x8 or 0x10 but not when only a selection LiveData fires.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelDarkDescription = viewModel.getDarkDescription();
                viewModelDarkTitle = viewModel.getDarkTitle();
                viewModelLightTitle = viewModel.getLightTitle();
                viewModelBackPressListener = viewModel.getBackPress();
                viewModelLightDescription = viewModel.getLightDescription();
            } else {
                // These nulls reach the views only when mask 0x18 matches with no model set. A
                // pure LiveData change never runs the text setters.
                viewModelDarkDescription = null;
                viewModelBackPressListener = null;
                viewModelLightDescription = null;
                viewModelDarkTitle = null;
                viewModelLightTitle = null;
            }
            // Example: a dark LiveData update sets only 0x1. Mask 0x19 matches, so this block
            // runs, while 0x1a and 0x1c do not, which leaves the system and light options
            // untouched.
            long darkDirty = dirtyFlags & 0x19L;
            if (darkDirty != 0) {
                MutableLiveData<Boolean> viewModelDarkSelected = null;
                if (viewModel != null) {
                    viewModelDarkSelected = viewModel.getDarkSelected();
                }
                // Points slot 0's observer at the current model's LiveData, which moves it after a
                // model swap; a null argument stops observing.
                updateLiveDataRegistration(0, viewModelDarkSelected);
                // safeUnbox turns a null LiveData or a null value into false, so a missing model
                // shows the option as unselected.
                boolean darkSelected = safeUnbox(viewModelDarkSelected != null ? viewModelDarkSelected.getValue() : null);
                if (darkDirty != 0) {
                    if (darkSelected) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                // A selected option gets the active colours and the checked radio image; otherwise
                // it gets the inactive colours and the unchecked image, each resolved against the
                // target view.
                darkDescColor = darkSelected ? getColorFromResource(secondThemeDesc, R.color.colorActiveText)
                        : getColorFromResource(secondThemeDesc, R.color.colorInActiveText);
                darkLabelColor = darkSelected ? getColorFromResource(secondThemeLabel, R.color.colorActiveTextContent)
                        : getColorFromResource(secondThemeLabel, R.color.colorInActiveText);
                darkRadioDrawable = darkSelected ? AppCompatResources.getDrawable(darkThemeRadio.getContext(), R.drawable.ic_radio_check)
                        : AppCompatResources.getDrawable(darkThemeRadio.getContext(), R.drawable.ic_radio_uncheck);
            } else {
                // These placeholders are never written, because the dark setter block uses the
                // same 0x19 mask that skipped this computation.
                darkDescColor = 0;
                darkRadioDrawable = null;
                darkLabelColor = 0;
            }
            // The system option is recomputed on its own LiveData bit, a model change or a full
            // bind.
            long systemDirty = dirtyFlags & 0x1aL;
            if (systemDirty != 0) {
                MutableLiveData<Boolean> viewModelSystemSelected = null;
                if (viewModel != null) {
                    viewModelSystemSelected = viewModel.getSystemSelected();
                }
                // Slot 1 must stay paired with onChangeViewModelSystemSelected in onFieldChange.
                updateLiveDataRegistration(1, viewModelSystemSelected);
                boolean systemSelected = safeUnbox(viewModelSystemSelected != null ? viewModelSystemSelected.getValue() : null);
                if (systemDirty != 0) {
                    if (systemSelected) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                systemDescColor = systemSelected ? getColorFromResource(systemThemeDesc, R.color.colorActiveText)
                        : getColorFromResource(systemThemeDesc, R.color.colorInActiveText);
                systemLabelColor = getColorFromResource(systemThemeLabel,
                        systemSelected ? R.color.colorActiveTextContent : R.color.colorInActiveText);
                systemRadioDrawable = AppCompatResources.getDrawable(systemThemeRadio.getContext(),
                        systemSelected ? R.drawable.ic_radio_check : R.drawable.ic_radio_uncheck);
            } else {
                systemRadioDrawable = null;
                systemLabelColor = 0;
                systemDescColor = 0;
            }
            // The light option is recomputed on bit 0x4, a model change or a full bind.
            long lightDirty = dirtyFlags & 0x1cL;
            if (lightDirty != 0) {
                MutableLiveData<Boolean> viewModelLightSelected = null;
                if (viewModel != null) {
                    viewModelLightSelected = viewModel.getLightSelected();
                }
                // Slot 2 must stay paired with onChangeViewModelLightSelected in onFieldChange.
                updateLiveDataRegistration(2, viewModelLightSelected);
                boolean lightSelected = safeUnbox(viewModelLightSelected != null ? viewModelLightSelected.getValue() : null);
                if (lightDirty != 0) {
                    if (lightSelected) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                lightRadioDrawable = AppCompatResources.getDrawable(lightThemeRadio.getContext(),
                        lightSelected ? R.drawable.ic_radio_check : R.drawable.ic_radio_uncheck);
                lightLabelColor = lightSelected ? getColorFromResource(firstThemeLabel, R.color.colorActiveTextContent)
                        : getColorFromResource(firstThemeLabel, R.color.colorInActiveText);
                lightDescColor = getColorFromResource(firstThemeDesc,
                        lightSelected ? R.color.colorActiveText : R.color.colorInActiveText);
            } else {
                lightDescColor = 0;
                lightLabelColor = 0;
                lightRadioDrawable = null;
            }
        } else {
            // No relevant bit is set, so every value gets a default that the guarded blocks below
            // never apply.
            lightDescColor = 0;
            lightLabelColor = 0;
            systemLabelColor = 0;
            viewModelDarkDescription = null;
            darkRadioDrawable = null;
            viewModelBackPressListener = null;
            viewModelLightDescription = null;
            systemRadioDrawable = null;
            lightRadioDrawable = null;
            viewModelDarkTitle = null;
            viewModelLightTitle = null;
            systemDescColor = 0;
            darkLabelColor = 0;
            darkDescColor = 0;
        }
        // Text and the toolbar's back-press handler are set only on a model change or full bind.
        // The first and second labels receive the description strings, and the two desc views
        // receive the title strings.
        if ((dirtyFlags & 0x18L) != 0) {
            AppBindingAdapter.bindBackPress(this.toolBar, viewModelBackPressListener, 0);
            TextViewBindingAdapter.setText(this.firstThemeLabel, viewModelLightDescription);
            TextViewBindingAdapter.setText(this.secondThemeLabel, viewModelDarkDescription);
            TextViewBindingAdapter.setText(this.firstThemeDesc, viewModelLightTitle);
            TextViewBindingAdapter.setText(this.secondThemeDesc, viewModelDarkTitle);
        }
        // Each option's colours and radio image are applied under the same mask that computed
        // them, so no value is written before it is assigned.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.systemThemeLabel.setTextColor(systemLabelColor);
            this.systemThemeRadio.setBackground(systemRadioDrawable);
            this.systemThemeDesc.setTextColor(systemDescColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.firstThemeLabel.setTextColor(lightLabelColor);
            this.lightThemeRadio.setBackground(lightRadioDrawable);
            this.firstThemeDesc.setTextColor(lightDescColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.secondThemeLabel.setTextColor(darkLabelColor);
            this.darkThemeRadio.setBackground(darkRadioDrawable);
            this.secondThemeDesc.setTextColor(darkDescColor);
        }
        // Listeners are attached only on a full bind, which the constructor and invalidateAll
        // trigger. firstThemeLayout gets the id-3 listener (selectTheme(2)), secondThemeLayout
        // gets the id-2 listener (selectTheme(1)), and scrollLayout gets the id-1 listener
        // (selectTheme(0)).
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstThemeLayout.setOnClickListener(darkThemeClickListener);
            this.secondThemeLayout.setOnClickListener(lightThemeClickListener);
            this.scrollLayout.setOnClickListener(systemThemeClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Reads the model at click time; with no model set, a click does nothing.
        com.lantalix.guardian.authenticator.presentation.view.theme.AppThemeViewModel viewModel = mViewModel;

        // Source ids 1, 2 and 3 become selectTheme arguments 0, 1 and 2; any other id is ignored.
        switch (sourceId) {
        case 1 : {
            if (viewModel != null) {
                viewModel.selectTheme(0);
            }
            break;
        }
        case 2 : {
            if (viewModel != null) {
                viewModel.selectTheme(1);
            }
            break;
        }
        case 3 : {
            if (viewModel != null) {
                viewModel.selectTheme(2);
            }
            break;
        }
        }

    }
    // pending binding flags
    public long mDirtyFlags = -1L;
}
