/*
 * Binds the authentication result screen to a RequestAuthResultViewModel. Three Boolean LiveData
 * on the view model (successState, dismissState, timerEnabled) drive the images, the message text,
 * an animation resource and several visibilities, and the single button posts a navigate action
 * back to the view model. setViewModel, invalidateAll and onFieldChange only OR a bit into
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and reapplies only the views whose inputs changed. Bits 0x1, 0x2 and 0x4 stand for the
 * three LiveData, 0x8 for a new view model and 0x10 for a full refresh.
 */
package com.lantalix.guardian.authenticator.databinding

import android.util.SparseIntArray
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
import com.lantalix.guardian.authenticator.presentation.view.auth.result.RequestAuthResultViewModel
import com.google.android.material.button.MaterialButton

/**
 * Takes the view array filled by mapBindings in the secondary constructor and passes each slot,
 * cast to its view type, to the base binding. Slots 7 and 8 come from viewIndexMap's id lookup. A
 * slot holding a different view type makes the cast throw ClassCastException.
 */
class FragmentAuthResultBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : FragmentAuthResultBinding(
    component,
    view,
    3,
    os[3] as LottieAnimationView,
    os[2] as LottieAnimationView,
    os[6] as MaterialButton,
    os[4] as AppCompatImageView,
    os[1] as AppCompatImageView,
    os[0] as ConstraintLayout,
    os[8] as AppCompatTextView,
    os[7] as AppCompatTextView,
    os[5] as AppCompatTextView
), OnClickListener.Listener {
    // Bit set of the bindings that still have to be executed
    var dirtyFlags = -1L

    /**
     * This is the only click listener, for the button. It reports source id 1 to onClick, which
     * does not branch on the id.
     */
    val callback: OnClickListener

    /**
     * Clears the tags on the mapped views and stores this binding on the root under
     * R.id.dataBinding. It then replaces the -1 initializer with 0x10, so the first
     * executeBindings pass runs every branch, including the one-time button listener setup.
     */
    init {
        lottieView.setTag(null)
        secondLottieView.setTag(null)
        button.setTag(null)
        firstImage.setTag(null)
        secondImage.setTag(null)
        contentLayout.setTag(null)
        messageText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        callback = OnClickListener(this, 1)
        synchronized(this) { dirtyFlags = 16L }
        requestRebind()
    }

    /**
     * This is the public entry point. mapBindings collects nine views from the tree, using
     * viewIndexMap to place text_content and text_close at slots 7 and 8, and the private
     * constructor receives that array.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 9, null, viewIndexMap)
    )

    /**
     * Sets only bit 0x10. Every mask tested in executeBindings includes 0x10, so all LiveData are
     * re-read and all views, plus the button listener, are set again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Accepts only the viewModel id and returns false for any other id, so the caller can tell the
     * variable was not consumed. A null value is allowed and sets mResultViewModel to null.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as RequestAuthResultViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stays true from the moment any bit is set until executeBindings snapshots and zeroes the
     * field. It reads under the same lock the writers use.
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
     * Bit 0x8 is part of all three LiveData masks. The next pass therefore re-reads successState,
     * dismissState and timerEnabled from the new object and re-registers observation on them.
     */
    override fun setViewModel(value: RequestAuthResultViewModel?) {
        mResultViewModel = value
        synchronized(this) { dirtyFlags = dirtyFlags or 8 }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 for successState, 1 for dismissState, 2 for timerEnabled. Any
     * other slot returns false and marks nothing dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelSuccessState(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelDismissState(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelTimerEnabled(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 counts as a change. It marks bit 0x1, so only the 0x19 group (visibility,
     * images and message text) is recomputed.
     */
    private fun onChangeViewModelSuccessState(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 reaches only the 0x1a group, which picks the animation resource for lottieView.
     */
    private fun onChangeViewModelDismissState(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 reaches only the 0x1c group, which sets secondLottieView's visibility.
     */
    private fun onChangeViewModelTimerEnabled(`object`: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            return true
        }
        return false
    }

    /**
     * Posts a consumable Navigate action to navigateActions. postValue delivers it through the
     * main thread later. A tap with no view model set is dropped.
     */
    override fun onClick(_internal_callbackSourceId: Int) {
        val viewModel = mResultViewModel
        if (viewModel != null) {
            viewModel.navigateActions.postValue(
                ConsumableValue(
                    RequestAuthResultViewModel.NavigateAction.Navigate
                )
            )
        }
    }

    /**
     * Snapshots and clears dirtyFlags under the lock, so a change arriving during this pass sets
     * fresh bits for the next pass. Example: after only successState changes, the local flags are
     * 0x1, so only the 0x19 blocks run and lottieView's animation and secondLottieView stay as
     * they are.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // These are zero defaults. Each is applied only inside the same mask test that computed
        // it, so a default is never written while its group is dirty.
        var viewModelSuccessStateFlagMessageInt = 0
        var viewModelDismissStateAnimationInt = 0
        var viewModelSuccessStateIntR2 = 0
        var viewModelSuccessStateFlagMessageStringInt = 0
        var viewModelSuccessStateFlagInt = 0
        var viewModelTimerEnabledFlagInt = 0
        val viewModel = mResultViewModel
        var viewModelSuccessState: MutableLiveData<Boolean>? = null
        var viewModelDismissState: MutableLiveData<Boolean>? = null
        var viewModelTimerEnabled: MutableLiveData<Boolean>? = null
        var viewModelSuccessStateGetValue: Boolean
        // 0x1f covers every input bit. With none set, there is nothing to compute.
        if (dirtyFlags and 0x1fL != 0L) {


            if (dirtyFlags and 0x19L != 0L) {
                viewModelSuccessState = if (viewModel != null) {
                    viewModel.successState
                } else {
                    null
                }
                // Registration happens on each pass through this block, so slot 0 follows the
                // current view model's successState. Null is registered when there is no view
                // model.
                updateLiveDataRegistration(0, viewModelSuccessState)

                // safeUnbox turns a missing LiveData or a missing value into false, so a null view
                // model renders the failure state.
                viewModelSuccessStateGetValue = safeUnbox(viewModelSuccessState?.value)
                if (dirtyFlags and 0x19L != 0L) {
                    // These high bits only record, in the local copy, which branch was taken. The
                    // field itself was already cleared.
                    if (viewModelSuccessStateGetValue) {
                        dirtyFlags = dirtyFlags or 0x40L
                        dirtyFlags = dirtyFlags or 0x400L
                        dirtyFlags = dirtyFlags or 0x4000L
                        dirtyFlags = dirtyFlags or 0x10000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L
                        dirtyFlags = dirtyFlags or 0x200L
                        dirtyFlags = dirtyFlags or 0x2000L
                        dirtyFlags = dirtyFlags or 0x8000L
                    }
                }

                // For true, lottieView becomes VISIBLE, firstImage GONE, secondImage
                // ic_shield_complete and messageText auth_success. For false, the results are
                // GONE, VISIBLE, ic_shield_fail and auth_failed. The value stored in
                // viewModelTimerEnabledFlagInt also comes from successState.
                viewModelSuccessStateFlagInt = if (viewModelSuccessStateGetValue) View.VISIBLE else View.GONE
                viewModelSuccessStateFlagMessageInt = if (viewModelSuccessStateGetValue) R.drawable.ic_shield_complete else R.drawable.ic_shield_fail
                viewModelSuccessStateFlagMessageStringInt = if (viewModelSuccessStateGetValue) R.string.auth_success else R.string.auth_failed
                viewModelTimerEnabledFlagInt = if (viewModelSuccessStateGetValue) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x1aL != 0L) {
                viewModelDismissState = if (viewModel != null) {
                    viewModel.dismissState
                } else {
                    null
                }
                updateLiveDataRegistration(1, viewModelDismissState)

                // The same Boolean local now holds dismissState's value. True selects the night
                // check animation and false the light one.
                viewModelSuccessStateGetValue = safeUnbox(viewModelDismissState?.value)
                if (dirtyFlags and 0x1aL != 0L) {
                    if (viewModelSuccessStateGetValue) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }

                viewModelDismissStateAnimationInt = if (viewModelSuccessStateGetValue) R.raw.lottie_complete_check_night else R.raw.lottie_complete_check_light
            }
            if (dirtyFlags and 0x1cL != 0L) {
                viewModelTimerEnabled = if (viewModel != null) {
                    viewModel.timerEnabled
                } else {
                    null
                }
                updateLiveDataRegistration(2, viewModelTimerEnabled)

                // The local is reused again for timerEnabled. True shows secondLottieView and
                // false hides it with GONE.
                viewModelSuccessStateGetValue = safeUnbox(viewModelTimerEnabled?.value)
                if (dirtyFlags and 0x1cL != 0L) {
                    if (viewModelSuccessStateGetValue) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }

                viewModelSuccessStateIntR2 = if (viewModelSuccessStateGetValue) View.VISIBLE else View.GONE
            }
        }
        // Each apply block tests the same mask as the block that computed its values, so the four
        // calls use values from this pass.
        if (dirtyFlags and 0x19L != 0L) {
            lottieView.setVisibility(viewModelSuccessStateFlagInt)
            firstImage.setVisibility(viewModelTimerEnabledFlagInt)
            secondImage.setImageResource(viewModelSuccessStateFlagMessageInt)
            messageText.setText(viewModelSuccessStateFlagMessageStringInt)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            lottieView.setAnimation(viewModelDismissStateAnimationInt)
        }
        if (dirtyFlags and 0x1cL != 0L) {
            secondLottieView.setVisibility(viewModelSuccessStateIntR2)
        }
        // Only a full refresh (0x10, set by init and invalidateAll) attaches the listener. A new
        // view model does not need it, because onClick reads mResultViewModel at tap time.
        if (dirtyFlags and 0x10L != 0L) {
            button.setOnClickListener(callback)
        }
    }

    /**
     * Maps the two view ids to slots 7 and 8 of the array mapBindings fills. The constructor casts
     * both of those slots to AppCompatTextView.
     */
    companion object {
        val viewIndexMap = SparseIntArray()
        init {
            viewIndexMap.put(R.id.text_content, 7)
            viewIndexMap.put(R.id.text_close, 8)
        }
    }
}
