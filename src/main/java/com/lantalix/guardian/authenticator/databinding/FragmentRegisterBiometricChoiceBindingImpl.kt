/*
 * Drives a biometric registration choice screen from a RegisterBiometricChoiceViewModel whose
 * single LiveData, currentStep, holds the selected option: 3 for firstOption and 4 for
 * thirdOption. Tapping an option writes that number into currentStep. The change comes back
 * through onFieldChange, sets dirty bit 0x1 and makes executeBindings restyle both option
 * backgrounds and four text colors. Tapping nextButton copies the step into the view model's
 * argument as authType and posts an OnComplete action. Bit 0x2 marks a new view model and 0x4 a
 * full refresh, which also attaches the three click listeners.
 */
package com.lantalix.guardian.authenticator.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.BR
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import com.lantalix.guardian.authenticator.presentation.view.register.biometric.RegisterBiometricChoiceViewModel
import com.google.android.material.button.MaterialButton

/**
 * Casts the fifteen slots filled by mapBindings to the base class's view types. Slots 9 to 14 are
 * the ones placed by id through viewIndexMap.
 */
class FragmentRegisterBiometricChoiceBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : FragmentRegisterBiometricChoiceBinding(
    component,
    view,
    1,
    os[1] as CommonToolBarView,
    os[8] as MaterialButton,
    os[12] as AppCompatImageView,
    os[14] as AppCompatImageView,
    os[2] as ConstraintLayout,
    os[11] as ConstraintLayout,
    os[0] as ConstraintLayout,
    os[5] as ConstraintLayout,
    os[13] as ConstraintLayout,
    os[4] as AppCompatTextView,
    os[3] as AppCompatTextView,
    os[7] as AppCompatTextView,
    os[6] as AppCompatTextView,
    os[9] as AppCompatTextView,
    os[10] as AppCompatTextView
), OnClickListener.Listener {
    // Bit set of the bindings that still have to be executed
    var dirtyFlags = -1L

    /**
     * The three listeners share onClick and are told apart by the source id they were built with:
     * 1 for firstTabCallback, 2 for secondTabCallback, 3 for completeCallback.
     */
    val secondTabCallback: OnClickListener
    val firstTabCallback: OnClickListener
    val completeCallback: OnClickListener

    /**
     * Clears the tags on the nine bound views, attaches this binding to the root and creates the
     * three listeners with ids 1 to 3. It sets dirtyFlags to 0x4, so the first pass reads
     * currentStep, binds the back press and attaches every click listener.
     */
    init {
        toolBar.setTag(null)
        nextButton.setTag(null)
        firstOption.setTag(null)
        secondOption.setTag(null)
        thirdOption.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        descriptionText.setTag(null)
        footerText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        firstTabCallback = OnClickListener(this, 1)
        secondTabCallback = OnClickListener(this, 2)
        completeCallback = OnClickListener(this, 3)
        synchronized(this) { dirtyFlags = 4L }
        requestRebind()
    }

    /**
     * Fifteen views are collected. viewIndexMap supplies the six that are located by id.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 15, null, viewIndexMap)
    )

    /**
     * Bit 0x4 is inside the 0x7, 0x6 and 0x4 masks, so a full refresh redoes every step of
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Only the viewModel id is accepted; any other id returns false without side effects.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as RegisterBiometricChoiceViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * True while any bit waits for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Bit 0x2 matches 0x7 and 0x6. The next pass rebinds currentStep from the new view model and
     * hands its backPress to the toolbar. It leaves the click listeners alone, since they read
     * choiceViewModel when clicked.
     */
    override fun setViewModel(value: RegisterBiometricChoiceViewModel?) {
        choiceViewModel = value
        synchronized(this) { dirtyFlags = dirtyFlags or 2 }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Only slot 0, currentStep, is observed; every other slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelCurrentStep(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * fieldId 0 sets bit 0x1, which matches only the 0x7 blocks. Backgrounds and colors are
     * redone, while backPress and the listeners are not.
     */
    private fun onChangeViewModelCurrentStep(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * Dispatches on the listener's source id. Every branch reads choiceViewModel at click time and
     * does nothing if it is null.
     */
    override fun onClick(_internal_callbackSourceId: Int) {
        val viewModel: RegisterBiometricChoiceViewModel?
        when (_internal_callbackSourceId) {
            1 -> {
                viewModel = choiceViewModel
                if (viewModel != null) {
                    // setValue updates currentStep on the calling thread. The slot 0 observation
                    // then marks bit 0x1, and the rebind restyles firstOption as active.
                    viewModel.currentStep.setValue(3)
                }
            }
            2 -> {
                viewModel = choiceViewModel
                if (viewModel != null) {
                    // Source id 2 belongs to the listener set on thirdOption, which selects step
                    // 4.
                    viewModel.currentStep.setValue(4)
                }
            }
            3 -> {
                viewModel = choiceViewModel
                if (viewModel != null) {
                    // Writes the selected step into mArgument.authType before posting, so the
                    // OnComplete action carries the choice. Because of the !!, currentStep must
                    // hold a value here; otherwise the click throws NullPointerException.
                    val _item = viewModel.mArgument
                    val m = viewModel.currentStep.value!!
                    _item.authType = m
                    val _item1 = viewModel.mArgument
                    viewModel.actions.postValue(ConsumableValue(RegisterAction.OnComplete(_item1)))
                }
            }
        }
    }

    /**
     * Takes and zeroes the dirty bits in one locked step. All branching below uses this local
     * copy.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep: Boolean
        var viewModelCurrentStepViewModelCurrentStepGetFooterColorInt = 0
        var viewModelCurrentStepDrawableFirstOptionAndroidDrawableLayerTabActiveViewModelCurrentStepGetDrawableThirdOptionAndroidDrawableLayerTabActive: Drawable? =
            null
        var viewModelCurrentStepViewModelCurrentStepGetDescriptionColorInt = 0
        var viewModelCurrentStepViewModelCurrentStepGetTitleColorInt = 0
        var viewModelCurrentStepViewModelCurrentStepGetSubtitleColorInt = 0
        var viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStep = 0
        var viewModelCurrentStep: MutableLiveData<Int>? = null
        val viewModel = choiceViewModel
        var viewModelBackPressListener: OnBackPressClick? = null
        var viewModelCurrentStepDrawableThirdOptionAndroidDrawableLayerTabInactiveViewModelCurrentStepGetDrawableFirstOptionAndroidDrawableLayerTabInactive: Drawable? =
            null
        // currentStep is re-read and re-registered whenever bit 0x1, 0x2 or 0x4 is set: when it
        // changes, when the view model changes, or on a full refresh.
        if (dirtyFlags and 0x7L != 0L) {

            viewModelCurrentStep = if (viewModel != null) {
                viewModel.currentStep
            } else {
                null
            }
            updateLiveDataRegistration(0, viewModelCurrentStep)

            // safeUnbox turns a missing view model or an empty currentStep into 0, which matches
            // neither 3 nor 4.
            viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStep =
                ViewDataBinding.safeUnbox(viewModelCurrentStep?.value)
            // The first flag is step == 4 and the second is step == 3. They cannot both be true,
            // so at most one option is active. With any other value, such as 0, both options stay
            // inactive and all four texts use their unselected colors.
            viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep =
                viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStep == 4
            val viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep2 =
                viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStep == 3
            // Branch bits go into the local copy only.
            if (dirtyFlags and 0x7L != 0L) {
                if (viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep) {
                    dirtyFlags = dirtyFlags or 0x10L
                    dirtyFlags = dirtyFlags or 0x400L
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                    dirtyFlags = dirtyFlags or 0x200L
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            if (dirtyFlags and 0x7L != 0L) {
                if (viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep2) {
                    dirtyFlags = dirtyFlags or 0x40L
                    dirtyFlags = dirtyFlags or 0x100L
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                    dirtyFlags = dirtyFlags or 0x80L
                    dirtyFlags = dirtyFlags or 0x800L
                }
            }

            // For step 4, footerText gets colorActiveTabText, thirdOption gets layer_tab_active
            // and descriptionText gets colorAuthLevelBoxSelectedText. titleText, subtitleText and
            // firstOption keep their unselected resources. Step 3 swaps the two sets. Each color
            // is resolved through getColorFromResource against the view it will be applied to.
            viewModelCurrentStepViewModelCurrentStepGetFooterColorInt = if (viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep) ViewDataBinding.getColorFromResource(
                footerText,
                R.color.colorActiveTabText
            ) else ViewDataBinding.getColorFromResource(footerText, R.color.colorBaseTextSecond)
            viewModelCurrentStepDrawableFirstOptionAndroidDrawableLayerTabActiveViewModelCurrentStepGetDrawableThirdOptionAndroidDrawableLayerTabActive =
                if (viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep) AppCompatResources.getDrawable(
                    thirdOption.getContext(), R.drawable.layer_tab_active
                ) else AppCompatResources.getDrawable(thirdOption.getContext(), R.drawable.layer_tab_inactive)
            viewModelCurrentStepViewModelCurrentStepGetDescriptionColorInt =
                if (viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep) ViewDataBinding.getColorFromResource(
                    descriptionText, R.color.colorAuthLevelBoxSelectedText
                ) else ViewDataBinding.getColorFromResource(
                    descriptionText,
                    R.color.colorAuthLevelBoxText
                )
            viewModelCurrentStepViewModelCurrentStepGetTitleColorInt =
                if (viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep2) ViewDataBinding.getColorFromResource(
                    titleText, R.color.colorAuthLevelBoxSelectedText
                ) else ViewDataBinding.getColorFromResource(
                    titleText,
                    R.color.colorAuthLevelBoxText
                )
            viewModelCurrentStepViewModelCurrentStepGetSubtitleColorInt =
                if (viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep2) ViewDataBinding.getColorFromResource(
                    subtitleText, R.color.colorActiveTabText
                ) else ViewDataBinding.getColorFromResource(
                    subtitleText, R.color.colorBaseTextSecond
                )
            // Despite the option named in the local, this drawable is chosen from step == 3 and
            // goes to firstOption's background. The drawable at 727 is chosen from step == 4 and
            // goes to thirdOption's background.
            viewModelCurrentStepDrawableThirdOptionAndroidDrawableLayerTabInactiveViewModelCurrentStepGetDrawableFirstOptionAndroidDrawableLayerTabInactive =
                if (viewModelCurrentStepJavaLangObjectNullSafeUnboxViewModelCurrentStepJavaLangObjectUnboxViewModelCurrentStep2) AppCompatResources.getDrawable(
                    firstOption.getContext(), R.drawable.layer_tab_active
                ) else AppCompatResources.getDrawable(firstOption.getContext(), R.drawable.layer_tab_inactive)
        }
        // backPress is a plain property, not LiveData, so it is read only when the view model is
        // replaced (0x2) or on a full refresh (0x4). Null is passed on when there is no view
        // model.
        if (dirtyFlags and 0x6L != 0L) {
            if (viewModel != null) {
                viewModelBackPressListener = viewModel.backPress
            }
        }
        if (dirtyFlags and 0x6L != 0L) {
            AppBindingAdapter.bindBackPress(toolBar, viewModelBackPressListener, 0)
        }
        // Listeners are attached only on a full refresh. nextButton completes, firstOption selects
        // step 3 and thirdOption selects step 4. No listener is attached to secondOption here.
        if (dirtyFlags and 0x4L != 0L) {
            nextButton.setOnClickListener(completeCallback)
            firstOption.setOnClickListener(firstTabCallback)
            thirdOption.setOnClickListener(secondTabCallback)
        }
        // All six setters run together whenever currentStep may differ, so both option backgrounds
        // and the four text colors always reflect one step value.
        if (dirtyFlags and 0x7L != 0L) {
            firstOption.setBackground(
                viewModelCurrentStepDrawableThirdOptionAndroidDrawableLayerTabInactiveViewModelCurrentStepGetDrawableFirstOptionAndroidDrawableLayerTabInactive
            )
            thirdOption.setBackground(
                viewModelCurrentStepDrawableFirstOptionAndroidDrawableLayerTabActiveViewModelCurrentStepGetDrawableThirdOptionAndroidDrawableLayerTabActive
            )
            titleText.setTextColor(viewModelCurrentStepViewModelCurrentStepGetTitleColorInt)
            subtitleText.setTextColor(viewModelCurrentStepViewModelCurrentStepGetSubtitleColorInt)
            descriptionText.setTextColor(viewModelCurrentStepViewModelCurrentStepGetDescriptionColorInt)
            footerText.setTextColor(viewModelCurrentStepViewModelCurrentStepGetFooterColorInt)
        }
    }

    /**
     * Id-to-slot table for mapBindings, placing these six views in slots 9 to 14. The constructor
     * casts slots 9 and 10 to text views, 11 and 13 to ConstraintLayout, and 12 and 14 to image
     * views.
     */
    companion object {
        val viewIndexMap = SparseIntArray()

        init {
            viewIndexMap.put(R.id.text_title, 9)
            viewIndexMap.put(R.id.text_title_second, 10)
            viewIndexMap.put(R.id.layout_biometric_start, 11)
            viewIndexMap.put(R.id.img_face_finger, 12)
            viewIndexMap.put(R.id.layout_password_start, 13)
            viewIndexMap.put(R.id.img_password_pattern, 14)
        }
    }

}
