/*
 * Binds a RequestAuthViewModel's four LiveData values to an auth request screen. Message fills the
 * title, pending picks the lottie animation resource, loading swaps the plain icon for the
 * animation and picks the shield drawable, and enabled shows or hides the second animation view.
 * The button's click reaches viewModel.onCancel through a generated OnClickListener. Each LiveData
 * is observed under local field id 0 to 3, so onFieldChange marks only its own bit dirty, and
 * executeBindings recomputes and writes only the views whose bits are set.
 */
package com.lantalix.guardian.authenticator.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.airbnb.lottie.LottieAnimationView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.BR
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter
import com.lantalix.guardian.authenticator.presentation.view.auth.request.RequestAuthViewModel
import com.google.android.material.button.MaterialButton

/**
 * 4 is the number of observed local fields, one per LiveData registered in executeBindings; the os
 * indices must match mapBindings' order or the casts fail.
 */
class FragmentAuthRequestBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    FragmentAuthRequestBinding(
        component, view, 4,
        os[3] as LottieAnimationView,
        os[2] as LottieAnimationView,
        os[4] as AppCompatImageView,
        os[1] as AppCompatImageView,
        os[0] as ConstraintLayout,
        os[6] as MaterialButton,
        os[7] as AppCompatTextView,
        os[5] as AppCompatTextView
    ),
    OnClickListener.Listener {
    /**
     * Bits: 0x1 message, 0x2 pending, 0x4 loading, 0x8 enabled, 0x10 viewModel, 0x20 invalidate
     * all; -1 starts with all of them set.
     */
    private var dirtyFlags: Long = -1
    /**
     * One listener, built in init with source id 1 and attached to the button in executeBindings.
     */
    private val _internalCallbackOnClickedResource: OnClickListener

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewsWithIds))

    /**
     * sourceId is not checked because there is only one callback; with a null viewModel the click
     * does nothing.
     */
    override fun onClick(sourceId: Int) {
        viewModel?.onCancel()

    }

    override fun invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, which every mask in executeBindings includes, so all views rebind.
            dirtyFlags = 32
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as RequestAuthViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Maps the field id to its bit; for example a change to enabled (field 3) sets 0x8, which
        // only the 0x38 checks match.
        var dirtyFlag: Long = when (localFieldId) {

            0 -> {
                0x1L
            }
            1 -> {
                0x2L
            }
            2 -> {
                0x4L
            }
            3 -> {
                0x8L
            }
            else -> return false
        }
        // Only fieldId 0, the change of the whole value, marks the binding dirty; any other
        // property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or dirtyFlag
            }
            return true
        }
        return false
    }

    override fun setViewModel(viewModel: RequestAuthViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // 0x10 is inside every group mask (0x31, 0x32, 0x34, 0x38), so a new viewModel causes
            // all four LiveData values to be read and registered again.
            dirtyFlags = dirtyFlags or (0x10L)
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlagsLocal: Long
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }


        val viewModel = this.viewModel
        var contentVisibility = 0
        var iconVisibility = 0
        var lottieVisibility = 0
        var lottieString = 0
        var messageAndroidStringBind: String? = null
        var bgIcon = 0
        // 0x3f covers all six bits, so nothing is computed when no bit is set.
        if (dirtyFlagsLocal and 0x3fL != 0L) {
            if (dirtyFlagsLocal and 0x31L != 0L) {
                val message = viewModel?.message
                // Registers the current message LiveData under field 0, so its later changes reach
                // onFieldChange with id 0.
                this.updateLiveDataRegistration(0, message)
                messageAndroidStringBind = message?.value
            }

            if (dirtyFlagsLocal and 0x32L != 0L) {
                val pending = viewModel?.pending
                this.updateLiveDataRegistration(1, pending)
                // A null viewModel, LiveData or value unboxes to false.
                val isPendingAndroidInstanceTrue = ViewDataBinding.safeUnbox(pending?.value)
                dirtyFlagsLocal = if (isPendingAndroidInstanceTrue?.let { it }!!) {
                    dirtyFlagsLocal or 0x200L
                } else {
                    dirtyFlagsLocal or 0x100L
                }
                // pending true picks the night check animation; false picks the light one.
                bgIcon = if (isPendingAndroidInstanceTrue) R.raw.lottie_complete_check_night else R.raw.lottie_complete_check_light
            }

            if (dirtyFlagsLocal and 0x34L != 0L) {
                val loading = viewModel?.loading
                this.updateLiveDataRegistration(2, loading)
                val isLoadingAndroidInstanceTrue = ViewDataBinding.safeUnbox(loading?.value)
                dirtyFlagsLocal = if (isLoadingAndroidInstanceTrue?.let { it }!!) {
                    dirtyFlagsLocal or 0x80L or 0x800L or 0x2000L
                } else {
                    dirtyFlagsLocal or 0x40L or 0x400L or 0x1000L
                }
                lottieString = if (isLoadingAndroidInstanceTrue) R.drawable.ic_shield_complete else R.drawable.ic_shield_fail
                // Example: loading true hides iconImage (GONE), shows lottieView and binds
                // ic_shield_complete to secondIconImage; false reverses both visibilities and uses
                // ic_shield_fail.
                iconVisibility = if (isLoadingAndroidInstanceTrue) View.GONE else View.VISIBLE
                lottieVisibility = if (isLoadingAndroidInstanceTrue) View.VISIBLE else View.GONE
            }

            if (dirtyFlagsLocal and 0x38L != 0L) {
                val enabled = viewModel?.enabled
                this.updateLiveDataRegistration(3, enabled)
                val isEnabledAndroidInstanceTrue = ViewDataBinding.safeUnbox(enabled?.value)
                dirtyFlagsLocal = if (isEnabledAndroidInstanceTrue?.let { it }!!) {
                    dirtyFlagsLocal or 0x8000L
                } else {
                    dirtyFlagsLocal or 0x4000L
                }
                // GONE rather than INVISIBLE, so the hidden view takes no layout space.
                contentVisibility = if (isEnabledAndroidInstanceTrue) View.VISIBLE else View.GONE
            }
        }
        // Each view group is written only when its own bit, 0x10 or 0x20 is set, so one changed
        // LiveData touches only its own views.
        if (dirtyFlagsLocal and 0x34L != 0L) {
            iconImage.visibility= iconVisibility
            lottieView.visibility = lottieVisibility
            AppBindingAdapter.bind(secondIconImage,lottieString)
        }
        if (dirtyFlagsLocal and 0x32L != 0L) {
            AppBindingAdapter.bind(lottieView,bgIcon)
        }
        if (dirtyFlagsLocal and 0x38L != 0L) {
            secondLottieView.visibility= contentVisibility
        }
        // The listener is attached only on a full invalidate (0x20), such as the first bind,
        // because it never changes.
        if (dirtyFlagsLocal and 0x20L != 0L) {
            button.setOnClickListener(_internalCallbackOnClickedResource)
        }
        if (dirtyFlagsLocal and 0x31L != 0L) {
            TextViewBindingAdapter.setText(titleText, messageAndroidStringBind)
        }
    }

    init {
        lottieView.tag = null
        secondLottieView.tag = null
        iconImage.tag = null
        secondIconImage.tag = null
        contentLayout.tag = null
        button.tag = null
        titleText.tag = null
        view.setTag(R.id.dataBinding, this)
        // Assigned before requestRebind, so the listener exists before any bind attaches it.
        this._internalCallbackOnClickedResource = OnClickListener(this, 1)
        synchronized(this) {
            dirtyFlags = 32
        }
        requestRebind()
    }

    companion object {
        // Views with ids that have no binding expression
        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Index 7 matches the text_content view that the constructor casts from os[7].
            viewsWithIds.put(R.id.text_content, 7)
        }
    }
}
