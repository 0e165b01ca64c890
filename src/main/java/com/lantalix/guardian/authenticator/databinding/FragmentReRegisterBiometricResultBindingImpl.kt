/*
 * Keeps the biometric re-registration result screen in step with a
 * ReRegisterBiometricResultViewModel. The Boolean LiveData animationEnabled, messageText and
 * loading decide which images, texts and animations show, and the done button posts a Close
 * action. setViewModel, invalidateAll and the three change handlers OR bits into dirtyFlags (0x1
 * animationEnabled, 0x2 messageText, 0x4 loading, 0x8 view model, 0x10 everything) and request a
 * rebind. executeBindings then consumes the bits and touches only the affected views. Masks 0x19,
 * 0x1a and 0x1c each combine one LiveData bit with the view-model and full-refresh bits.
 */
package com.lantalix.guardian.authenticator.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.BR
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricResultViewModel
import com.google.android.material.button.MaterialButton

/**
 * Receives the eight-slot array from mapBindings, which was given no id table, and passes each
 * slot, cast to its view type, to the base class.
 */
class FragmentReRegisterBiometricResultBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : FragmentReRegisterBiometricResultBinding(
    component,
    view,
    3,
    os[3] as LottieAnimationView,
    os[2] as LottieAnimationView,
    os[7] as MaterialButton,
    os[4] as AppCompatImageView,
    os[1] as AppCompatImageView,
    os[0] as ConstraintLayout,
    os[6] as AppCompatTextView,
    os[5] as AppCompatTextView
), OnClickListener.Listener {
    // Bit set of the bindings that still have to be executed
    var dirtyFlags = -1L

    /**
     * Listener for doneButton, created with source id 1. onClick does not branch on the id.
     */
    val callback: OnClickListener

    /**
     * Clears the tags on the eight views and attaches this binding to the root view. It then sets
     * dirtyFlags to 0x10, replacing the -1 initializer, so the first pass binds every view and the
     * done button listener.
     */
    init {
        loadingAnimation.setTag(null)
        resultAnimation.setTag(null)
        doneButton.setTag(null)
        topImage.setTag(null)
        bottomImage.setTag(null)
        contentLayout.setTag(null)
        titleText.setTag(null)
        contentText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        callback = OnClickListener(this, 1)
        synchronized(this) { dirtyFlags = 16L }
        requestRebind()
    }

    /**
     * mapBindings collects eight views from the tree. Because null is passed for the id table, no
     * view is placed by id.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 8, null, null)
    )

    /**
     * This is a full refresh. Bit 0x10 appears in every mask executeBindings checks, so all three
     * LiveData are re-read and all views, including the listener, are rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Returns true only for the viewModel id; other ids return false. A non-null object of another
     * type makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as ReRegisterBiometricResultViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stays true while any bit waits for executeBindings to snapshot and zero the field.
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
     * Stores the new view model and sets bit 0x8, so all three LiveData groups re-read from it. It
     * then notifies observers and asks for a rebind.
     */
    override fun setViewModel(value: ReRegisterBiometricResultViewModel?) {
        resultViewModel = value
        synchronized(this) { dirtyFlags = dirtyFlags or 8 }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Maps each observation slot to its handler: 0 for animationEnabled, 1 for messageText, 2 for
     * loading. These match the updateLiveDataRegistration calls in executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelAnimationEnabled(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelMessageText(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelLoading(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 counts. It marks bit 0x1, whose group updates loadingAnimation's visibility,
     * both images and both texts.
     */
    private fun onChangeViewModelAnimationEnabled(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 leads only to a new animation resource on loadingAnimation.
     */
    private fun onChangeViewModelMessageText(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 leads only to resultAnimation's visibility being recomputed.
     */
    private fun onChangeViewModelLoading(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            return true
        }
        return false
    }

    /**
     * Posts a consumable Close action to actions when the done button is tapped. Without a view
     * model the tap has no effect.
     */
    override fun onClick(_internal_callbackSourceId: Int) {
        val viewModel = resultViewModel
        if (viewModel != null) {
            viewModel.actions.postValue(
                ConsumableValue(com.lantalix.guardian.authenticator.presentation.view.biometric.ReRegisterBiometricResultViewModel.ReRegisterBiometricAction.Close)
            )
        }
    }

    /**
     * Takes the pending bits and zeroes the field in one locked step, then works on the local
     * copy. Example: a new view model gives 0x8, which matches 0x19, 0x1a and 0x1c, so all three
     * LiveData are read and registered. The 0x10 listener block is skipped.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Zero defaults, each applied only under the mask test that computed it.
        var viewModelAnimationEnabledContentInt = 0
        var viewModelMessageTextAnimationInt = 0
        var viewModelAnimationEnabledTopImageVisibilityInt = 0
        var viewModelAnimationEnabledLoadingAnimationVisibilityInt = 0
        var viewModelAnimationEnabledTitleInt = 0
        var viewModelLoadingVisibilityInt = 0
        var viewModelAnimationEnabledBottomImageInt = 0
        val viewModel = resultViewModel
        var viewModelAnimationEnabled: MutableLiveData<Boolean>? = null
        var viewModelMessageText: MutableLiveData<Boolean>? = null
        var viewModelLoading: MutableLiveData<Boolean>? = null
        var viewModelAnimationEnabledGetValue: Boolean
        if (dirtyFlags and 0x1fL != 0L) {


            if (dirtyFlags and 0x19L != 0L) {
                viewModelAnimationEnabled = if (viewModel != null) {
                    viewModel.animationEnabled
                } else {
                    null
                }
                // Slot 0 is rebound to the current view model's animationEnabled, or to null when
                // none is set. Later changes come back through onChangeViewModelAnimationEnabled.
                updateLiveDataRegistration(0, viewModelAnimationEnabled)

                // A null LiveData or a null value unboxes to false, which selects the failed
                // strings and the fail icon.
                viewModelAnimationEnabledGetValue = safeUnbox(viewModelAnimationEnabled?.value)
                if (dirtyFlags and 0x19L != 0L) {
                    // Branch bits are ORed into the local copy only and are not written back to
                    // the field.
                    if (viewModelAnimationEnabledGetValue) {
                        dirtyFlags = dirtyFlags or 0x40L
                        dirtyFlags = dirtyFlags or 0x100L
                        dirtyFlags = dirtyFlags or 0x1000L
                        dirtyFlags = dirtyFlags or 0x4000L
                        dirtyFlags = dirtyFlags or 0x40000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L
                        dirtyFlags = dirtyFlags or 0x80L
                        dirtyFlags = dirtyFlags or 0x800L
                        dirtyFlags = dirtyFlags or 0x2000L
                        dirtyFlags = dirtyFlags or 0x20000L
                    }
                }

                // For true, contentText gets biometric_re_success_title, titleText gets
                // biometric_re_success_content, loadingAnimation is VISIBLE, topImage is GONE and
                // bottomImage shows ic_shield_complete. For false, the views get the failed
                // strings, GONE, VISIBLE and ic_shield_fail. The locals named Content and Title
                // feed the opposite text views.
                viewModelAnimationEnabledContentInt = if (viewModelAnimationEnabledGetValue) R.string.biometric_re_success_title else R.string.biometric_re_failed_title
                viewModelAnimationEnabledLoadingAnimationVisibilityInt = if (viewModelAnimationEnabledGetValue) View.VISIBLE else View.GONE
                viewModelAnimationEnabledBottomImageInt = if (viewModelAnimationEnabledGetValue) R.drawable.ic_shield_complete else R.drawable.ic_shield_fail
                viewModelAnimationEnabledTitleInt = if (viewModelAnimationEnabledGetValue) R.string.biometric_re_success_content else R.string.biometric_re_failed_content
                viewModelAnimationEnabledTopImageVisibilityInt = if (viewModelAnimationEnabledGetValue) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x1aL != 0L) {
                viewModelMessageText = if (viewModel != null) {
                    viewModel.messageText
                } else {
                    null
                }
                updateLiveDataRegistration(1, viewModelMessageText)

                // The same Boolean local now carries messageText's value. It picks the night or
                // light check animation, not any text.
                viewModelAnimationEnabledGetValue = safeUnbox(viewModelMessageText?.value)
                if (dirtyFlags and 0x1aL != 0L) {
                    if (viewModelAnimationEnabledGetValue) {
                        dirtyFlags = dirtyFlags or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }

                viewModelMessageTextAnimationInt = if (viewModelAnimationEnabledGetValue) R.raw.lottie_complete_check_night else R.raw.lottie_complete_check_light
            }
            if (dirtyFlags and 0x1cL != 0L) {
                viewModelLoading = if (viewModel != null) {
                    viewModel.loading
                } else {
                    null
                }
                updateLiveDataRegistration(2, viewModelLoading)

                // The local now carries loading's value. True makes resultAnimation VISIBLE and
                // false makes it GONE.
                viewModelAnimationEnabledGetValue = safeUnbox(viewModelLoading?.value)
                if (dirtyFlags and 0x1cL != 0L) {
                    if (viewModelAnimationEnabledGetValue) {
                        dirtyFlags = dirtyFlags or 0x10000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8000L
                    }
                }

                viewModelLoadingVisibilityInt = if (viewModelAnimationEnabledGetValue) View.VISIBLE else View.GONE
            }
        }
        // Applied under the mask used to compute the values, so all five calls take values from
        // this pass.
        if (dirtyFlags and 0x19L != 0L) {
            loadingAnimation.setVisibility(viewModelAnimationEnabledLoadingAnimationVisibilityInt)
            topImage.setVisibility(viewModelAnimationEnabledTopImageVisibilityInt)
            bottomImage.setImageResource(viewModelAnimationEnabledBottomImageInt)
            titleText.setText(viewModelAnimationEnabledTitleInt)
            contentText.setText(viewModelAnimationEnabledContentInt)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            // messageText picks this animation, while loadingAnimation's visibility comes from
            // animationEnabled above.
            loadingAnimation.setAnimation(viewModelMessageTextAnimationInt)
        }
        if (dirtyFlags and 0x1cL != 0L) {
            resultAnimation.setVisibility(viewModelLoadingVisibilityInt)
        }
        // The listener is attached only on a full refresh. onClick reads resultViewModel at tap
        // time, so swapping the view model needs no reattach.
        if (dirtyFlags and 0x10L != 0L) {
            doneButton.setOnClickListener(callback)
        }
    }
}
