/*
 * Binds the auth-type selection screen. It highlights one of three option boxes from an Integer
 * LiveData on AuthTypeViewModel and sends clicks back to that model. Setting the model, or a
 * change of that LiveData, marks bits in dirtyFlags and calls requestRebind. executeBindings later
 * swaps the flags for zero under the object lock and applies only the groups the bits select.
 * Click listeners are built once in the constructor and attached only in a pass that carries bit
 * 2, which the constructor and invalidateAll set. A box click passes a type number to the model,
 * which comes back through the LiveData to restyle the boxes.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.BR;
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener;
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter;
import com.lantalix.guardian.authenticator.presentation.view.authType.AuthTypeViewModel;
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick;
import com.google.android.material.button.MaterialButton;

/**
 * Implements OnClickListener.Listener so the four listener objects can route clicks into onClick
 * with their fixed source ids.
 */
public class FragmentAuthTypeBindingImpl extends FragmentAuthTypeBinding implements OnClickListener.Listener {

    /**
     * Maps the layout ids of views that carry no binding expression to their slots, 12 to 19, in
     * the array that mapBindings fills; the lower slots come from tagged views.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.layout_sub_main, 12);
        VIEW_IDS.put(com.airbnb.lottie.R.id.scrollView, 13);
        VIEW_IDS.put(R.id.layout_content, 14);
        VIEW_IDS.put(R.id.text_title, 15);
        VIEW_IDS.put(R.id.text_title_second, 16);
        VIEW_IDS.put(R.id.normal_image, 17);
        VIEW_IDS.put(R.id.fingerprint_image, 18);
        VIEW_IDS.put(R.id.lock_image, 19);
    }

    /**
     * Held here rather than in the base class; the private constructor takes it from slot 11.
     */
    @NonNull
    public final MaterialButton changeAuthButton;
    /**
     * Each listener carries a fixed source id and calls back into onClick; only a pass with bit 2
     * attaches them to their views.
     */
    @Nullable
    public final OnClickListener changeAuthListener;
    @Nullable
    public final OnClickListener thirdOptionListener;
    @Nullable
    public final OnClickListener firstOptionListener;
    @Nullable
    public final OnClickListener fourthOptionListener;

    // bit 0: authType changed, bit 1: view model changed, bit 2: initial binding
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 20-slot array, indexes 0 to 19, which the private
     * constructor casts into the typed fields.
     */
    public FragmentAuthTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, VIEW_IDS));
    }

    private FragmentAuthTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // A local field count of 1 matches the single observable watched, the auth type LiveData
        // in slot 0.
        super(bindingComponent, root, 1
                , (CommonToolBarView) objects[1]
                , (AppCompatTextView) objects[7]
                , (AppCompatTextView) objects[6]
                , (ConstraintLayout) objects[5]
                , (AppCompatImageView) objects[18]
                , (ConstraintLayout) objects[14]
                , (ConstraintLayout) objects[0]
                , (LinearLayoutCompat) objects[12]
                , (AppCompatImageView) objects[19]
                , (ConstraintLayout) objects[2]
                , (AppCompatTextView) objects[4]
                , (AppCompatImageView) objects[17]
                , (AppCompatTextView) objects[3]
                , (ConstraintLayout) objects[8]
                , (AppCompatTextView) objects[10]
                , (AppCompatTextView) objects[9]
                , (NestedScrollView) objects[13]
                , (AppCompatTextView) objects[15]
                , (AppCompatTextView) objects[16]
        );
        // Clears the tags that mapBindings read to place these views in the array.
        this.toolBar.setTag(null);
        this.firstTitle.setTag(null);
        this.secondTitle.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.changeAuthButton = (MaterialButton) objects[11];
        this.changeAuthButton.setTag(null);
        this.thirdOption.setTag(null);
        this.thirdTitle.setTag(null);
        this.fourthTitle.setTag(null);
        this.fourthOption.setTag(null);
        this.fifthTitle.setTag(null);
        this.sixthTitle.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBinding looks up the
        // existing binding for a view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        changeAuthListener = new OnClickListener(this, 4);
        // These ids are the sourceId values switched on in onClick: 1 is the third option
        // (type 2), 2 the first option (type 3), 3 the fourth option (type 4), and 4 the change
        // button.
        thirdOptionListener = new OnClickListener(this, 1);
        firstOptionListener = new OnClickListener(this, 2);
        fourthOptionListener = new OnClickListener(this, 3);
        // Bit 2 alone passes every mask in executeBindings (7, 6 and 4), so the first pass styles
        // the boxes, binds the toolbar and attaches all four click listeners.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Replaces rather than ORs the flags with 4; this still forces every group, because bit 2 is
     * in each mask, and it reattaches the listeners too.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit still set means a requested pass has not yet taken the flags in executeBindings.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AuthTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
                return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the auth type LiveData registered in executeBindings; any other slot returns
        // false, so no rebind is marked.
        switch (localFieldId) {
        case 0:
            return eventType((MutableLiveData<Integer>) object, fieldId);
        default:
            return false;
        }
    }
    /**
     * fieldId 0 marks a change of the whole LiveData value; bit 0 then reruns only the styling
     * group, because bit 0 is outside masks 6 and 4.
     */
    private boolean eventType(MutableLiveData<Integer> EventType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthTypeViewModel viewModel = mViewModel;
        int sixthTitleColor;
        int fifthTitleColor;
        Drawable fourthOptionBackground;
        int firstTitleColor;
        int secondTitleColor;
        Drawable firstOptionBackground;
        Drawable thirdOptionBackground;
        int thirdTitleColor;
        int fourthTitleColor;
        OnBackPressClick backPressListener;

        // Any of bits 0 to 2 (an auth type change, a new model or a full rebind) restyles the
        // boxes.
        if ((dirtyFlags & 7) != 0) {
            // Ties the current model's LiveData to slot 0; with a null model nothing is observed
            // and the value counts as 0.
            MutableLiveData<Integer> authType = viewModel != null ? viewModel.getAuthTypeLiveData() : null;
            updateLiveDataRegistration(0, authType);
            Integer authTypeValue = authType != null ? authType.getValue() : null;
            // A null value becomes 0, which matches none of 2, 3 or 4, so every box shows as
            // unselected.
            int selectedType = authTypeValue == null ? 0 : authTypeValue;
            boolean isType4 = selectedType == 4;
            boolean isType3 = selectedType == 3;
            boolean isType2 = selectedType == 2;

            // These higher bits go only into the local copy; the later tests mask with 7, 6 and 4,
            // so they do not change which branches run.
            if((dirtyFlags & 7) != 0) {
                if(isType4) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 7) != 0) {
                if(isType3) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 7) != 0) {
                if(isType2) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
            }

            // A selected box gives one of its titles the selected text color and the other the
            // selected outline color. For authType 4, fifthTitle gets
            // colorAuthLevelBoxSelectedText, sixthTitle gets colorAuthLevelBoxSelectedOutline and
            // fourthOption gets the selected box drawable, while the first and third boxes keep
            // the not-selected drawable and the plain text color.
            sixthTitleColor = isType4
                    ? ViewDataBinding.getColorFromResource(sixthTitle, R.color.colorAuthLevelBoxSelectedOutline)
                    : ViewDataBinding.getColorFromResource(sixthTitle, R.color.colorAuthLevelBoxText);
            fifthTitleColor = isType4
                    ? ViewDataBinding.getColorFromResource(fifthTitle, R.color.colorAuthLevelBoxSelectedText)
                    : ViewDataBinding.getColorFromResource(fifthTitle, R.color.colorAuthLevelBoxText);
            fourthOptionBackground = isType4
                    ? AppCompatResources.getDrawable(fourthOption.getContext(), R.drawable.auth_type_box_selected)
                    : AppCompatResources.getDrawable(fourthOption.getContext(), R.drawable.auth_type_box_not_selected);
            // Type 3 styles the first box: firstTitle, secondTitle and the firstOption background.
            firstTitleColor = isType3
                    ? ViewDataBinding.getColorFromResource(firstTitle, R.color.colorAuthLevelBoxSelectedText)
                    : ViewDataBinding.getColorFromResource(firstTitle, R.color.colorAuthLevelBoxText);
            secondTitleColor = isType3
                    ? ViewDataBinding.getColorFromResource(secondTitle, R.color.colorAuthLevelBoxSelectedOutline)
                    : ViewDataBinding.getColorFromResource(secondTitle, R.color.colorAuthLevelBoxText);
            firstOptionBackground = isType3
                    ? AppCompatResources.getDrawable(firstOption.getContext(), R.drawable.auth_type_box_selected)
                    : AppCompatResources.getDrawable(firstOption.getContext(), R.drawable.auth_type_box_not_selected);
            // Type 2 styles the third box: the thirdOption background, thirdTitle and fourthTitle.
            thirdOptionBackground = isType2
                    ? AppCompatResources.getDrawable(thirdOption.getContext(), R.drawable.auth_type_box_selected)
                    : AppCompatResources.getDrawable(thirdOption.getContext(), R.drawable.auth_type_box_not_selected);
            thirdTitleColor = isType2
                    ? ViewDataBinding.getColorFromResource(thirdTitle, R.color.colorAuthLevelBoxSelectedText)
                    : ViewDataBinding.getColorFromResource(thirdTitle, R.color.colorAuthLevelBoxText);
            fourthTitleColor = isType2
                    ? ViewDataBinding.getColorFromResource(fourthTitle, R.color.colorAuthLevelBoxSelectedOutline)
                    : ViewDataBinding.getColorFromResource(fourthTitle, R.color.colorAuthLevelBoxText);

            // The back-press listener is read only for a new model or a full rebind; an auth type
            // change alone (flags 1) leaves it null here, and the toolbar is not rebound below.
            if ((dirtyFlags & 6) != 0 && viewModel != null) {
                backPressListener = viewModel.getBackPress();
            } else {
                backPressListener = null;
            }
        } else {
            // These defaults never reach a view, because the setters below run under the same mask
            // 7 that sent control here.
            thirdOptionBackground = null;
            thirdTitleColor = 0;
            sixthTitleColor = 0;
            fourthTitleColor = 0;
            firstTitleColor = 0;
            secondTitleColor = 0;
            firstOptionBackground = null;
            fifthTitleColor = 0;
            fourthOptionBackground = null;
            backPressListener = null;
        }
        // Mask 6 leaves out bit 0, so the toolbar is rebound only on a model change or a full
        // rebind; a null model binds a null listener.
        if((dirtyFlags & 6) != 0) {
            AppBindingAdapter.bindBackPress(this.toolBar, backPressListener, 0);
        }
        if ((dirtyFlags & 7) != 0) {
            this.firstTitle.setTextColor(firstTitleColor);
            this.secondTitle.setTextColor(secondTitleColor);
            this.firstOption.setBackground(firstOptionBackground);
            this.thirdOption.setBackground(thirdOptionBackground);
            this.thirdTitle.setTextColor(thirdTitleColor);
            this.fourthTitle.setTextColor(fourthTitleColor);
            this.fourthOption.setBackground(fourthOptionBackground);
            this.fifthTitle.setTextColor(fifthTitleColor);
            this.sixthTitle.setTextColor(sixthTitleColor);
        }
        // Bit 2 only: the listener objects never change, so they are attached in the first pass
        // and after invalidateAll, not on each model change.
        if ((dirtyFlags & 4) != 0) {
            this.firstOption.setOnClickListener(this.firstOptionListener);
            this.changeAuthButton.setOnClickListener(this.changeAuthListener);
            this.thirdOption.setOnClickListener(this.thirdOptionListener);
            this.fourthOption.setOnClickListener(this.fourthOptionListener);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            // The value passed to setAuthType is the same number e() compares against, so id 1
            // (third option) passes type 2, which is the type that highlights the third option.
            case 1: {
                // With no model set, the click does nothing and the highlight stays as it was.
                AuthTypeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setAuthType(2);
                }
                break;
            }

            case 2: {
                AuthTypeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setAuthType(3);
                }
                break;
            }

            case 3: {
                AuthTypeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setAuthType(4);
                }
                break;
            }

            // Unlike the option ids, id 4 does not pass a type; it calls onChange.
            case 4: {
                AuthTypeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onChange();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Sets bit 1 before requestRebind() so the next pass re-reads both authType and the back-press listener
     * from the new model. A null model leaves every box unselected.
     */
    @Override
    public final void setViewModel(@Nullable AuthTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
