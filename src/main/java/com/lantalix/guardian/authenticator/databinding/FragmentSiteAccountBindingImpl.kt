/*
 * Binds a SiteAccountViewModel to the site-account screen. Three LiveData fields (isLoading, id
 * and password) and the backPress handler flow into the views. Two text watchers write edited text
 * back into id and password, and two click listeners send taps to onClick. Each change sets a bit
 * in dirtyFlags under a lock: 1 for isLoading, 2 for id, 4 for password, 8 for the view model and
 * 16 for everything. requestRebind then leads to executeBindings, which takes and clears those
 * bits and updates only the views whose mask overlaps them. Until setViewModel runs, the texts are
 * null, layoutFirst is GONE and the back handler is null.
 */
package com.lantalix.guardian.authenticator.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData

import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.BR
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountViewModel
import com.google.android.material.button.MaterialButton

/**
 * The array indices pick views out of the mapped bindings, and index 6 is kept here as
 * confirmButton. The 3 passed on is the number of observed LiveData slots, which matches
 * localFieldId 0 to 2 in updateLiveDataRegistration and onFieldChange.
 */
class FragmentSiteAccountBindingImpl private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    root: android.view.View,
    bindings: Array<Any?>
) : FragmentSiteAccountBinding(
    bindingComponent,
    root,
    3,
    bindings[1] as CommonToolBarView,
    bindings[2] as androidx.appcompat.widget.AppCompatEditText,
    bindings[5] as androidx.appcompat.widget.AppCompatEditText,
    bindings[11] as androidx.appcompat.widget.AppCompatImageView,
    bindings[4] as androidx.constraintlayout.widget.ConstraintLayout,
    bindings[13] as androidx.appcompat.widget.AppCompatTextView,
    bindings[0] as androidx.constraintlayout.widget.ConstraintLayout,
    bindings[3] as androidx.constraintlayout.widget.ConstraintLayout,
    bindings[9] as androidx.appcompat.widget.AppCompatTextView,
    bindings[10] as androidx.appcompat.widget.AppCompatTextView,
    bindings[7] as androidx.appcompat.widget.AppCompatTextView,
    bindings[8] as androidx.appcompat.widget.AppCompatTextView,
    bindings[12] as androidx.appcompat.widget.AppCompatImageView
), OnClickListener.Listener {

    /**
     * Bits of pending changes, touched only inside synchronized(this). executeBindings copies and
     * zeroes them in one locked step, so a change that arrives during a bind is kept for the next
     * pass.
     */
    var dirtyFlags: Long = -1L
    val confirmButton: MaterialButton
    val submitClickListener: com.lantalix.guardian.authenticator.generated.callback.OnClickListener?
    val passwordToggleListener: com.lantalix.guardian.authenticator.generated.callback.OnClickListener?

    init {
        toolbar.setTag(null)
        editFirst.setTag(null)
        editSecond.setTag(null)
        layoutFirst.setTag(null)
        layoutSecond.setTag(null)
        layoutThird.setTag(null)
        confirmButton = bindings[6] as MaterialButton
        confirmButton.setTag(null)
        // Stores this binding on the root view, so code that holds only the view can get the
        // binding back.
        root.setTag(R.id.dataBinding, this)
        // The ids 2 and 1 come back as sourceId in onClick: 2 is the confirm button and 1 is
        // layoutThird.
        submitClickListener = OnClickListener(this, 2)
        passwordToggleListener = OnClickListener(this, 1)
        synchronized(this) {
            // Bit 16 is part of every mask in executeBindings, so the first pass binds all values
            // and also attaches the watchers and click listeners.
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Setting only bit 16 is enough, because every mask includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Only BR.viewModel is handled here. Any other id returns false, so the caller knows this
     * binding does not hold that variable. A non-null value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as SiteAccountViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is isLoading, 1 is id and 2
     * is password. An unknown slot returns false and marks nothing.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelIsLoading(
                    `object` as androidx.lifecycle.MutableLiveData<Boolean>,
                    fieldId
                )
            }
            1 -> {
                onChangeViewModelId(`object` as androidx.lifecycle.MutableLiveData<String>, fieldId)
            }
            2 -> {
                onChangeViewModelPassword(
                    `object` as androidx.lifecycle.MutableLiveData<String>,
                    fieldId
                )
            }
            else -> false
        }
    }

    private fun onChangeViewModelId(
        viewModelId: androidx.lifecycle.MutableLiveData<String>,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0 sets bit 2 and reports the change as handled. Any other fieldId leaves
        // the flags alone.
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                true
            }
            else -> {
                false
            }
        }
    }

    private fun onChangeViewModelPassword(
        viewModelPassword: androidx.lifecycle.MutableLiveData<String>,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                true
            }
            else -> {
                false
            }
        }
    }

    private fun onChangeViewModelIsLoading(
        viewModelIsLoading: androidx.lifecycle.MutableLiveData<Boolean>,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Bit 8 is in every mask except 0x10, so a new model refreshes all model-driven views. The
     * next pass also moves the three LiveData registrations to the new model's fields.
     */
    override fun setViewModel(
        @androidx.annotation.Nullable viewModel: SiteAccountViewModel?
    ) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun executeBindings() {
        var javaLangStringViewModelId: String? = null
        var isLoadingViewVisibilityUIElseGone = 0
        var javaLangStringViewModelIdJavaLangStringViewModelId: String? = null
        val viewModelBackPressClick: OnBackPressClick?
        var viewModelIsLoadingViewVisibilityUIElseGone = 0
        var viewModelPassword: MutableLiveData<String>? = null
        var viewModelIsLoading: MutableLiveData<Boolean>? = null
        var javaLangStringViewModelPassword: String? = null
        var dirtyFlagsLocal: Long
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }

        val viewModel = this.viewModel

        // 0x1f covers bits 1 to 16. If none of them is set, nothing is read from the model and
        // backPress stays null.
        val dirtyFlagsAndMask1 = dirtyFlagsLocal and 0x1fL
        if (dirtyFlagsAndMask1 != 0L) {

            // 0x19 is 16, 8 and 1. For example, after setViewModel the flags are 8, and 8 and 0x19
            // gives 8, so isLoading is read again. The same holds for id (0x1a), backPress (0x18)
            // and password (0x1c).
            val dirtyFlagsAndMask0 = dirtyFlagsLocal and 0x19L
            if (dirtyFlagsAndMask0 != 0L) {

                viewModelIsLoading = viewModel?.isLoading

                // Keeps slot 0 observing the current model's isLoading, so later changes come back
                // through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelIsLoading)


                // safeUnbox turns a null model, a null field or a null value into false, so any of
                // these gives View.GONE.
                val androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading =
                    ViewDataBinding.safeUnbox(viewModelIsLoading?.value)
                if (dirtyFlagsAndMask0 != 0L) {
                    dirtyFlagsLocal =
                        if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading)
                            dirtyFlagsLocal or 64L
                        else
                            dirtyFlagsLocal or 32L
                }

                isLoadingViewVisibilityUIElseGone =
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading)
                        View.VISIBLE
                    else
                        View.GONE
            }

            // This runs even when the 0x19 block is skipped, which leaves 0 here. That 0 reaches
            // layoutFirst only under the same 0x19 mask, where it has been computed.
            viewModelIsLoadingViewVisibilityUIElseGone = isLoadingViewVisibilityUIElseGone

            val dirtyFlagsAndMask2 = dirtyFlagsLocal and 0x1aL
            if (dirtyFlagsAndMask2 != 0L) {
                val viewModelId = viewModel?.id
                updateLiveDataRegistration(1, viewModelId)


                javaLangStringViewModelId = viewModelId?.value

                javaLangStringViewModelIdJavaLangStringViewModelId = javaLangStringViewModelId
            }

            // backPress is read as a plain property and not observed, so it is refreshed only when
            // the model changes or on a full rebind.
            val dirtyFlagsAndMask3 = dirtyFlagsLocal and 0x18L
            if (dirtyFlagsAndMask3 != 0L) {
                viewModelBackPressClick = viewModel?.backPress
            } else {
                viewModelBackPressClick = null
            }

            val dirtyFlagsAndMask4 = dirtyFlagsLocal and 0x1cL
            if (dirtyFlagsAndMask4 != 0L) {

                viewModelPassword = viewModel?.password

                updateLiveDataRegistration(2, viewModelPassword)

                javaLangStringViewModelPassword = viewModelPassword?.value
            }
        } else {
            viewModelBackPressClick = null
        }

        if ((dirtyFlagsLocal and 0x18L) != 0L) {
            AppBindingAdapter.bindBackPress(this.toolbar, viewModelBackPressClick, 0)
        }
        if ((dirtyFlagsLocal and 0x1aL) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches.
            // This keeps the watcher from writing the same value back to id in a loop.
            TextViewBindingAdapter.setText(this.editFirst, javaLangStringViewModelIdJavaLangStringViewModelId)
        }
        // Bit 16 alone guards this block, so watchers and click listeners are attached on a full
        // rebind and not on every value change.
        if ((dirtyFlagsLocal and 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                this.editFirst,
                null, null, null,
                this.accountIdListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.editSecond,
                null, null, null,
                this.passwordListener
            )

            layoutThird.setOnClickListener(
                this.passwordToggleListener
            )

            this.confirmButton.setOnClickListener(
                this.submitClickListener
            )
        }
        if ((dirtyFlagsLocal and 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.editSecond, javaLangStringViewModelPassword)
        }
        if ((dirtyFlagsLocal and 0x19L) != 0L) {
            // Only layoutFirst follows isLoading: VISIBLE when true, GONE otherwise.
            layoutFirst.setVisibility(viewModelIsLoadingViewVisibilityUIElseGone)
        }
    }

    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel: SiteAccountViewModel?
                viewModel = this.viewModel
                if ((viewModel != null)) {
                    val viewModelIsLoading = viewModel.isLoading
                    // Flips isLoading. The !! throws NullPointerException if isLoading has no
                    // value yet. The write comes back through slot 0, sets bit 1 and rebinds
                    // layoutFirst's visibility.
                    viewModelIsLoading.value = !viewModelIsLoading.value!!
                }
            }
            2 -> {
                val viewModel: SiteAccountViewModel?
                viewModel = this.viewModel
                if ((viewModel != null)) {
                    // With a null model the tap is ignored.
                    viewModel.onCredential()
                }
            }
        }
    }

    /**
     * Runs when editFirst's text changes and writes it into id. That marks bit 2 and rebinds, and
     * setText then finds the same text and does nothing. With a null model the edit is dropped.
     */
    val accountIdListener: InverseBindingListener =
        object : InverseBindingListener {
            @Override
            override fun onChange() {
                val idEditFirst = TextViewBindingAdapter.getTextString(editFirst)

                val viewModel = viewModel
                if ((viewModel != null)) {
                    val viewModelId = viewModel.id
                    if ((viewModelId != null)) {
                        viewModelId.value = idEditFirst
                    }
                }
            }
        }

    /**
     * Does the same for editSecond and password, which sets bit 4.
     */
    val passwordListener: InverseBindingListener =
        object : InverseBindingListener {
            @Override
            override fun onChange() {
                val idEditSecond = TextViewBindingAdapter.getTextString(editSecond)

                val viewModel = viewModel
                if ((viewModel != null)) {
                    val viewModelPassword = viewModel.password
                    if ((viewModelPassword != null)) {
                        viewModelPassword.value = idEditSecond
                    }
                }
            }
        }

    companion object {
        /**
         * Lets mapBindings put these views at fixed indices 7 to 13 of the bindings array, which
         * are the indices the primary constructor reads.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.text_title, 7)
            sViewsWithIds.put(R.id.text_title_second, 8)
            sViewsWithIds.put(R.id.text_id, 9)
            sViewsWithIds.put(R.id.text_password, 10)
            sViewsWithIds.put(R.id.inform_password, 11)
            sViewsWithIds.put(R.id.user_key_left_triangle, 12)
            sViewsWithIds.put(R.id.inform_user_key_detail, 13)
        }
    }

    /**
     * mapBindings walks the root view and collects 14 views into indices 0 to 13, which the
     * primary constructor then casts.
     */
    constructor(
        bindingComponent: androidx.databinding.DataBindingComponent?,
        root: android.view.View
    ) : this(
        bindingComponent,
        root,
        androidx.databinding.ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            14,
            null,
            sViewsWithIds
        )
    ) {
    }
}
