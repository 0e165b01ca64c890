/*
 * Binds a RegisterCompleteViewModel to a completion screen of nine views. Seven LiveData fields of
 * the view model set texts, visibilities, a Lottie animation and an image, and the two buttons
 * send clicks back to the view model. Every change is recorded as a bit in dirtyFlags under a
 * lock, and a rebind is then requested. setViewModel, invalidateAll and the per-field change
 * handlers all work this way. executeBindings later takes and clears the whole bit set at once and
 * touches only the views whose mask overlaps it. Bits 0x1 to 0x40 belong to the seven fields, 0x80
 * to a newly set view model and 0x100 to a full pass.
 */
package com.lantalix.guardian.authenticator.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.BR
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteViewModel
import com.google.android.material.button.MaterialButton

/**
 * The bindings array holds the views found under the root: index 0 is the root layout, 1 the icon,
 * 2 and 3 the two animations, 4 the shield, 5 and 6 the texts, and 7 and 8 the buttons. They are
 * cast here in the order the base constructor takes them. The 7 equals the number of local field
 * ids, 0 to 6, that onFieldChange dispatches.
 */
class FragmentRegisterCompleteBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : FragmentRegisterCompleteBinding(
    component,
    root,
    7,
    bindings[3] as LottieAnimationView?,
    bindings[2] as LottieAnimationView?,
    bindings[8] as MaterialButton?,
    bindings[7] as MaterialButton?,
    bindings[4] as AppCompatImageView?,
    bindings[1] as AppCompatImageView?,
    bindings[0] as ConstraintLayout?,
    bindings[6] as AppCompatTextView?,
    bindings[5] as AppCompatTextView?
), OnClickListener.Listener {
    /**
     * Starts as -1, which sets every bit, until the init block narrows it to the full-pass bit
     * 0x100.
     */
    var dirtyFlags: Long = -1
    /**
     * The id passed to OnClickListener comes back as sourceView in onClick: 2 for the primary
     * button and 1 for the secondary one.
     */
    val primaryButtonClickListener: OnClickListener
    val secondaryButtonClickListener: OnClickListener

    init {
        // Clears the tag of each mapped view. The root then stores this binding under
        // R.id.dataBinding, so the binding can be found again from the view.
        animationLoading.setTag(null)
        animationSuccess.setTag(null)
        primaryButton.setTag(null)
        secondaryButton.setTag(null)
        shieldImage.setTag(null)
        iconImage.setTag(null)
        rootLayout.setTag(null)
        titleText.setTag(null)
        contentText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        primaryButtonClickListener = OnClickListener(this, 2)
        secondaryButtonClickListener = OnClickListener(this, 1)
        // 0x100 marks the initial binding pass
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        // Because 0x100 is part of every mask tested in executeBindings, the first pass sets every
        // view and also attaches both click listeners.
        requestRebind()
    }

    /**
     * mapBindings is asked for nine views, which fills the indices 0 to 8 that the primary
     * constructor casts.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, null))

    /**
     * This assigns the flags rather than ORing them in. Nothing is lost by that, because 0x100
     * alone already matches every mask, so the next pass redoes all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * Returns false for any id other than BR.viewModel, which tells the caller the variable was
     * not taken by this binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as RegisterCompleteViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stays true from any flag being set until executeBindings takes the flags and resets them to
     * zero.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Bit 0x80 is part of all seven per-field masks, so the next pass re-reads every LiveData from
     * the new model and re-registers its observers. With a null model every field reads as null,
     * so booleans become false and texts become null.
     */
    override fun setViewModel(viewModel: RegisterCompleteViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Both ids call onBtnComplete, so the two buttons do the same thing. A click made while no
     * view model is set does nothing, and an id other than 1 or 2 falls through with no effect.
     */
    override fun onClick(sourceView: Int) {
        val viewModel: RegisterCompleteViewModel
        when (sourceView) {
            1 -> {
                // localize variables for thread safety
                // viewModel != null
                viewModel = mViewModel ?: return
                // viewModel.onBtnComplete()
                viewModel.onBtnComplete()
                return
            }
            2 -> {
                // localize variables for thread safety
                // viewModel != null
                viewModel = mViewModel ?: return
                // viewModel.onBtnComplete()
                viewModel.onBtnComplete()
                return
            }
        }
    }

    /**
     * localFieldId is the slot number that executeBindings gave to updateLiveDataRegistration: 0
     * title, 1 header, 2 progressVisible, 3 completeVisible, 4 closeVisible, 5 failedVisible, 6
     * message. A true result means a rebind is pending, and false is returned for any other slot.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelTitle(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelHeader(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelProgressVisible(`object` as LiveData<*>?, fieldId)
            3 -> return onChangeViewModelCompleteVisible(`object` as LiveData<*>?, fieldId)
            4 -> return onChangeViewModelCloseVisible(`object` as LiveData<*>?, fieldId)
            5 -> return onChangeViewModelFailedVisible(`object` as LiveData<*>?, fieldId)
            6 -> return onChangeViewModelMessage(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Each of these seven handlers works the same way: it sets only its own bit and only when
     * fieldId is 0. For example, a title change sets 0x1, which overlaps mask 0x181 and no other
     * mask, so the next pass updates only contentText.
     */
    private fun onChangeViewModelTitle(viewModelTitle: LiveData<*>?, fieldId: Int): Boolean {
        // field id 0 is BR._all
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelHeader(viewModelHeader: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelProgressVisible(viewModelProgressVisible: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelCompleteVisible(viewModelCompleteVisible: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeViewModelCloseVisible(viewModelCloseVisible: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeViewModelFailedVisible(viewModelFailedVisible: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeViewModelMessage(viewModelMessage: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    /**
     * The flags are copied and zeroed inside one lock. A change that arrives during the pass
     * therefore sets fresh bits and triggers a later pass instead of being wiped out.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        var viewModelTitle: MutableLiveData<String>? = null
        var viewModelHeader: MutableLiveData<Boolean>? = null
        var viewModelProgressVisible: MutableLiveData<Boolean>? = null
        var viewModelCompleteVisible: MutableLiveData<Boolean>? = null
        var viewModelCloseVisible: MutableLiveData<Boolean>? = null
        var viewModelFailedVisible: MutableLiveData<Boolean>? = null
        var viewModelMessage: MutableLiveData<String>? = null
        var viewModelMessageGetValue: String? = null
        var viewModelCloseVisibleBoolean = false
        var viewModelCloseVisibleBooleanViewVISIBLEViewGONE = 0
        var viewModelTitleGetValue: String? = null
        var viewModelFailedVisibleBoolean = false
        var viewModelCompleteVisibleBoolean = false
        var viewModelCompleteVisibleViewVISIBLEViewGONE = 0
        var viewModelCompleteVisibleViewGONEViewVISIBLE = 0
        var viewModelProgressVisibleBoolean = false
        var viewModelHeaderRawLottieCompleteCheckNightRawLottieCompleteCheckLight = 0
        var viewModelCompleteVisibleBooleanDrawableIcShieldCompleteDrawableIcShieldFail = 0
        var viewModelFailedVisibleViewVISIBLEViewGONE = 0
        var viewModelProgressVisibleViewVISIBLEViewGONE = 0
        var viewModelHeaderBoolean = false
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = mViewModel
        // 0x1ff is the union of all nine bits, so with no flag set no LiveData is read at all.
        if ((dirtyFlags and 0x1ffL) != 0L) {
            // 0x181 combines the title bit 0x1, the new-model bit 0x80 and the full-pass bit
            // 0x100. Each later mask follows this pattern with its own field bit, for example
            // 0x188 for completeVisible.
            if ((dirtyFlags and 0x181L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title
                }
                // Points slot 0 at the current title LiveData, so its later changes reach
                // onFieldChange with localFieldId 0. The slot is still updated when the model is
                // null.
                updateLiveDataRegistration(0, viewModelTitle)
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.value
                }
            }
            if ((dirtyFlags and 0x182L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.header
                }
                updateLiveDataRegistration(1, viewModelHeader)
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // chooses the light animation.
                viewModelHeaderBoolean = ViewDataBinding.safeUnbox(if (viewModelHeader != null) viewModelHeader.value else null)
                if ((dirtyFlags and 0x182L) != 0L) {
                    if (viewModelHeaderBoolean) {
                        dirtyFlags = dirtyFlags or 0x10000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8000L
                    }
                }
                // read viewModelHeader.getValue() ? lottie_complete_check_night : lottie_complete_check_light
                viewModelHeaderRawLottieCompleteCheckNightRawLottieCompleteCheckLight = if (viewModelHeaderBoolean) R.raw.lottie_complete_check_night else R.raw.lottie_complete_check_light
            }
            // progressVisible drives the visibility of animationSuccess: true gives VISIBLE, and
            // false or null gives GONE.
            if ((dirtyFlags and 0x184L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisible = viewModel.progressVisible
                }
                updateLiveDataRegistration(2, viewModelProgressVisible)
                viewModelProgressVisibleBoolean = ViewDataBinding.safeUnbox(if (viewModelProgressVisible != null) viewModelProgressVisible.value else null)
                if ((dirtyFlags and 0x184L) != 0L) {
                    if (viewModelProgressVisibleBoolean) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
                // read viewModelProgressVisible.getBoolean()?View.VISIBLE:View.GONE
                viewModelProgressVisibleViewVISIBLEViewGONE = if (viewModelProgressVisibleBoolean) View.VISIBLE else View.GONE
            }
            // One flag drives three values. True makes animationLoading VISIBLE, hides the shield
            // and shows ic_shield_complete. False makes animationLoading GONE, shows the shield
            // and shows ic_shield_fail.
            if ((dirtyFlags and 0x188L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.completeVisible
                    viewModelCompleteVisible = viewModel.completeVisible
                }
                updateLiveDataRegistration(3, viewModelCompleteVisible)
                viewModelCompleteVisibleBoolean = ViewDataBinding.safeUnbox(if (viewModelCompleteVisible != null) viewModelCompleteVisible.value else null)
                if ((dirtyFlags and 0x188L) != 0L) {
                    if (viewModelCompleteVisibleBoolean) {
                        dirtyFlags = dirtyFlags or 0x400L or 0x40000L or 0x400000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200L or 0x20000L or 0x200000L
                    }
                }
                // read viewModelCompleteVisible.getBoolean()?View.VISIBLE:View.GONE
                viewModelCompleteVisibleViewVISIBLEViewGONE = if (viewModelCompleteVisibleBoolean) View.VISIBLE else View.GONE
                // read viewModelCompleteVisible.getBoolean()?View.GONE:View.VISIBLE
                viewModelCompleteVisibleViewGONEViewVISIBLE = if (viewModelCompleteVisibleBoolean) View.GONE else View.VISIBLE
                // read viewModelCompleteVisible.getBoolean() ? ic_shield_complete : ic_shield_fail
                viewModelCompleteVisibleBooleanDrawableIcShieldCompleteDrawableIcShieldFail = if (viewModelCompleteVisibleBoolean) R.drawable.ic_shield_complete else R.drawable.ic_shield_fail
            }
            // closeVisible decides whether the secondary button is VISIBLE or GONE.
            if ((dirtyFlags and 0x190L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.closeVisible
                    viewModelCloseVisible = viewModel.closeVisible
                }
                updateLiveDataRegistration(4, viewModelCloseVisible)
                viewModelCloseVisibleBoolean = ViewDataBinding.safeUnbox(if (viewModelCloseVisible != null) viewModelCloseVisible.value else null)
                if ((dirtyFlags and 0x190L) != 0L) {
                    if (viewModelCloseVisibleBoolean) {
                        dirtyFlags = dirtyFlags or 0x4000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000L
                    }
                }
                // read viewModelCloseVisible.getBoolean()?View.VISIBLE:View.GONE
                viewModelCloseVisibleBooleanViewVISIBLEViewGONE = if (viewModelCloseVisibleBoolean) View.VISIBLE else View.GONE
            }
            // failedVisible decides whether the primary button is VISIBLE or GONE.
            if ((dirtyFlags and 0x1a0L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.failedVisible
                    viewModelFailedVisible = viewModel.failedVisible
                }
                updateLiveDataRegistration(5, viewModelFailedVisible)
                viewModelFailedVisibleBoolean = ViewDataBinding.safeUnbox(if (viewModelFailedVisible != null) viewModelFailedVisible.value else null)
                if ((dirtyFlags and 0x1a0L) != 0L) {
                    if (viewModelFailedVisibleBoolean) {
                        dirtyFlags = dirtyFlags or 0x100000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80000L
                    }
                }
                // read viewModelFailedVisible.getBoolean()?View.VISIBLE:View.GONE
                viewModelFailedVisibleViewVISIBLEViewGONE = if (viewModelFailedVisibleBoolean) View.VISIBLE else View.GONE
            }
            // Only the String value is kept, and it is null when there is no model or no value
            // set.
            if ((dirtyFlags and 0x1c0L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message
                }
                updateLiveDataRegistration(6, viewModelMessage)
                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = viewModelMessage.value
                }
            }
        }
        // batch finished
        if ((dirtyFlags and 0x100L) != 0L) {
            // Listeners are attached only on a full pass, not when the view model changes. That is
            // enough because onClick reads mViewModel at click time.
            primaryButton.setOnClickListener(primaryButtonClickListener)
            secondaryButton.setOnClickListener(secondaryButtonClickListener)
        }
        if ((dirtyFlags and 0x182L) != 0L) {
            // animationLoading takes the raw animation chosen from header, and its visibility is
            // set separately from completeVisible further down.
            animationLoading.setAnimation(viewModelHeaderRawLottieCompleteCheckNightRawLottieCompleteCheckLight)
        }
        if ((dirtyFlags and 0x184L) != 0L) {
            // Uses the value computed from progressVisible, so animationSuccess follows
            // progressVisible rather than completeVisible.
            animationSuccess.setVisibility(viewModelProgressVisibleViewVISIBLEViewGONE)
        }
        if ((dirtyFlags and 0x188L) != 0L) {
            animationLoading.setVisibility(viewModelCompleteVisibleViewVISIBLEViewGONE)
            // The shield and animationLoading always get opposite visibilities in the same pass.
            shieldImage.setVisibility(viewModelCompleteVisibleViewGONEViewVISIBLE)
            iconImage.setImageResource(viewModelCompleteVisibleBooleanDrawableIcShieldCompleteDrawableIcShieldFail)
        }
        if ((dirtyFlags and 0x190L) != 0L) {
            // The secondary button follows closeVisible.
            secondaryButton.setVisibility(viewModelCloseVisibleBooleanViewVISIBLEViewGONE)
        }
        if ((dirtyFlags and 0x1a0L) != 0L) {
            // The primary button follows failedVisible.
            primaryButton.setVisibility(viewModelFailedVisibleViewVISIBLEViewGONE)
        }
        if ((dirtyFlags and 0x1c0L) != 0L) {
            // titleText receives the value of message, not of title.
            TextViewBindingAdapter.setText(titleText, viewModelMessageGetValue)
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            // contentText receives the value of title, and a null value goes to setText as null.
            TextViewBindingAdapter.setText(contentText, viewModelTitleGetValue)
        }
    }
}
