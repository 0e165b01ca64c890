/*
 * Binds a RegisterOtherViewModel to the register-other layout. Twelve of the model's LiveData
 * fields drive text, colors, end icons and visibility, two text inputs write back into userName
 * and userKey, and three click ids route into onClick. A LiveData change arrives in onFieldChange,
 * which ORs one bit into mDirtyFlags and returns true so that a rebind is requested; setViewModel,
 * invalidateAll and the constructor set 0x1000 or 0x2000 in the same way. executeBindings then
 * takes and clears the flags under the lock, re-reads and re-registers only the fields whose bit
 * (or 0x1000/0x2000) is set, and pushes the computed values to the views.
 */
package com.lantalix.guardian.authenticator.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.BR
import com.lantalix.guardian.authenticator.generated.callback.OnClickListener
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import com.lantalix.guardian.authenticator.presentation.view.register.other.RegisterOtherViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Implements OnClickListener.Listener so that the OnClickListener wrappers built in the
 * constructor call back into onClick with their integer id, and that id alone selects the action.
 */
class FragmentRegisterOtherBindingImpl : FragmentRegisterOtherBinding, OnClickListener.Listener {

    /**
     * Slot 14 of the mapped bindings, which is not among the views handed to the base constructor,
     * so it is kept here; only its click listener is ever bound.
     */
    val nextButton: MaterialButton
    /**
     * Each wrapper carries the id that onClick switches on: toggleVisibilityListener is 2,
     * nextClickListener 3 and backClickListener 1. All three are built once in the constructor and
     * attached only in the 0x2000 pass.
     */
    val toggleVisibilityListener: OnClickListener?
    val nextClickListener: OnClickListener?
    val backClickListener: OnClickListener?
    val firstInputListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val textValue: String? = TextViewBindingAdapter.getTextString(secondInput)
            val registerOtherViewModel: RegisterOtherViewModel? = viewModel
            if (registerOtherViewModel != null) {
                val modelDataString: MutableLiveData<String>? = registerOtherViewModel.userName
                if (modelDataString != null) {
                    modelDataString.setValue(textValue)
                }
            }
        }
    }
    /**
     * Same pattern for thirdInput writing into userKey, which raises field 0 and rebinds
     * thirdInput.
     */
    val thirdInputListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val textValue: String? = TextViewBindingAdapter.getTextString(thirdInput)
            val registerOtherViewModel: RegisterOtherViewModel? = viewModel
            if (registerOtherViewModel != null) {
                val modelDataString: MutableLiveData<String>? = registerOtherViewModel.userKey
                if (modelDataString != null) {
                    modelDataString.setValue(textValue)
                }
            }
        }
    }

    // Bits 0x1..0x800 track the observed LiveData fields, 0x1000 the view model, 0x2000 the first pass.
    var mDirtyFlags: Long = -1L

    /**
     * Setting 0x1000 makes every section of executeBindings re-read and re-register its LiveData
     * against the new model, because each mask includes that bit. notifyPropertyChanged lets
     * observers of this binding see the variable change, and requestRebind only queues the rebind.
     */
    override fun setViewModel(viewModel: RegisterOtherViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * mapBindings walks the root's tree into a 28-slot array: slots 16..27 come from the ids in
     * sViewsWithIds and the remaining slots from the layout's binding tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds)
    )

    /**
     * The 12 passed to the base is the number of local observable fields, matching localFieldId
     * 0..11 used by updateLiveDataRegistration and onFieldChange. The casts are nullable because a
     * slot whose view was not found arrives as null.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        12,
        bindings[1] as CommonToolBarView?,
        bindings[3] as TextInputEditText?,
        bindings[12] as TextInputEditText?,
        bindings[7] as TextInputEditText?,
        bindings[25] as AppCompatImageView?,
        bindings[10] as ConstraintLayout?,
        bindings[27] as AppCompatTextView?,
        bindings[9] as ConstraintLayout?,
        bindings[21] as AppCompatImageView?,
        bindings[5] as ConstraintLayout?,
        bindings[23] as AppCompatTextView?,
        bindings[4] as ConstraintLayout?,
        bindings[19] as TextInputLayout?,
        bindings[16] as ConstraintLayout?,
        bindings[11] as TextInputLayout?,
        bindings[6] as TextInputLayout?,
        bindings[26] as AppCompatImageView?,
        bindings[15] as ProgressBar?,
        bindings[13] as AppCompatTextView?,
        bindings[8] as AppCompatTextView?,
        bindings[17] as AppCompatTextView?,
        bindings[18] as AppCompatTextView?,
        bindings[2] as AppCompatTextView?,
        bindings[24] as AppCompatTextView?,
        bindings[20] as AppCompatTextView?,
        bindings[22] as AppCompatImageView?
    ) {
        // Clears the binding tags the layout put on expression-bound views once mapping is done;
        // the root is then tagged with this binding under R.id.dataBinding so the binding can be
        // looked up from the view.
        toolbar!!.setTag(null)
        firstInput!!.setTag(null)
        secondInput!!.setTag(null)
        thirdInput!!.setTag(null)
        firstContainer!!.setTag(null)
        secondContainer!!.setTag(null)
        thirdContainer!!.setTag(null)
        fourthContainer!!.setTag(null)
        firstInputLayout!!.setTag(null)
        secondInputLayout!!.setTag(null)
        (bindings[0] as NestedScrollView).setTag(null)
        nextButton = bindings[14] as MaterialButton
        nextButton.setTag(null)
        progressBar!!.setTag(null)
        firstText!!.setTag(null)
        secondText!!.setTag(null)
        thirdText!!.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // These ids must match the branches in onClick: 2 toggles isUserKeyChecking, 3 calls
        // onNext and 1 toggles isNameChecking.
        toggleVisibilityListener = OnClickListener(this, 2)
        nextClickListener = OnClickListener(this, 3)
        backClickListener = OnClickListener(this, 1)
        synchronized(this) {
            // forces every binding on the first pass
            mDirtyFlags = 0x2000L
        }
        // requestRebind schedules executeBindings rather than running it, so the views stay
        // unbound until that scheduled pass or an explicit executePendingBindings.
        requestRebind()
    }

    /**
     * Works in two phases: it first computes each dirty section's values into locals, then writes
     * to views only under the same mask that computed them. The null, 0 and false defaults
     * therefore never reach a view whose section was clean.
     */
    public override fun executeBindings() {
        var its: Long

        // Reading and zeroing the flags in one locked step means a LiveData change during this
        // pass sets a fresh bit that the next pass picks up instead of losing it.
        synchronized(this) {
            its = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: RegisterOtherViewModel? = this.viewModel
        var nameEndIcon: Drawable? = null
        var userNameValue: String? = null
        var statusMessageValue: String? = null
        var backPressClick: OnBackPressClick? = null
        var nameStatusMessageValue: String? = null
        var userKeyStatusVisibility = 0
        var userKeyStatusMessageValue: String? = null
        var errorMessageValue: String? = null
        var loadingVisibility = 0
        var userKeyCheckingVisibility = 0
        var nameCheckingVisibility = 0
        var nameTintRes = 0
        var userKeyTintRes = 0
        var nameStatusVisibility = 0
        var processing = false
        var nameTextColor = 0
        var userKeyValue: String? = null
        var userKeyTextColor = 0
        var userKeyEndIcon: Drawable? = null
        // Each test below ORs the field's own bit with 0x3000 (new model or first pass); for
        // example, 0x3001 fires for a userKey change, a new model or the initial bind.
        if ((its and 0x3fffL) != 0L) {
            if ((its and 0x3001L) != 0L) {
                val userKey: MutableLiveData<String>? = viewModel?.userKey
                // The registration index must match the localFieldId that onFieldChange() dispatches on, and
                // the bit set by its handler. Index 0 sets 0x1 here, and index 11 sets 0x800.
                // Re-registering on a model change moves the observer to the new model's LiveData.
                updateLiveDataRegistration(0, userKey)
                // With no model, both the LiveData and the value are null, and setText later
                // clears thirdInput.
                userKeyValue = userKey?.value
            }
            val nameValidDirty = its and 0x3002L
            if (nameValidDirty != 0L) {
                val isNameValid: MutableLiveData<Boolean>? = viewModel?.isNameValid
                updateLiveDataRegistration(1, isNameValid)
                // safeUnbox turns a null or unset value into false, so a fresh isNameValid gets
                // the error tint, the error icon and the error text color.
                val nameValid: Boolean = ViewDataBinding.safeUnbox(isNameValid?.value)
                if (nameValidDirty != 0L) {
                    its = if (nameValid) {
                        its or 0x20000L or 0x200000L or 0x200000000L
                    } else {
                        its or 0x10000L or 0x100000L or 0x100000000L
                    }
                }
                // nameTintRes stays a resource id for bindEndIconTint, whereas nameTextColor is a
                // color int already resolved through firstText.
                nameTintRes = if (nameValid) R.color.colorHelperTextSuccess else R.color.colorHelperTextError
                nameTextColor = if (nameValid) {
                    ViewDataBinding.getColorFromResource(firstText, R.color.colorHelperTextSuccess)
                } else {
                    ViewDataBinding.getColorFromResource(firstText, R.color.colorHelperTextError)
                }
                nameEndIcon = if (nameValid) {
                    // The drawable is resolved through firstInputLayout's context, and the same
                    // layout later receives it as its end icon.
                    AppCompatResources.getDrawable(firstInputLayout!!.context, R.drawable.ic_tab_check)
                } else {
                    AppCompatResources.getDrawable(firstInputLayout!!.context, R.drawable.ic_tab_error)
                }
            }
            if ((its and 0x3004L) != 0L) {
                val userName: MutableLiveData<String>? = viewModel?.userName
                updateLiveDataRegistration(2, userName)
                userNameValue = userName?.value
            }
            val userKeyStatusDirty = its and 0x3008L
            if (userKeyStatusDirty != 0L) {
                val userKeyStatusMessage: MutableLiveData<String>? = viewModel?.userKeyStatusMessage
                updateLiveDataRegistration(3, userKeyStatusMessage)
                userKeyStatusMessageValue = userKeyStatusMessage?.value
                // Only null hides the status line: 8 is View.GONE and 0 is View.VISIBLE. For
                // example, a null message gives 8 and secondText drops out of the layout, while
                // any non-null message shows it.
                val userKeyStatusMissing = userKeyStatusMessageValue == null
                if (userKeyStatusDirty != 0L) {
                    its = its or if (userKeyStatusMissing) 0x8000000L else 0x4000000L
                }
                userKeyStatusVisibility = if (userKeyStatusMissing) 8 else 0
            }
            if ((its and 0x3010L) != 0L) {
                val isProcessing: MutableLiveData<Boolean>? = viewModel?.isProcessing
                updateLiveDataRegistration(4, isProcessing)
                // A null or unset isProcessing reads as false, which hides both end icons.
                processing = ViewDataBinding.safeUnbox(isProcessing?.value)
            }
            if ((its and 0x3020L) != 0L) {
                val statusMessage: MutableLiveData<String>? = viewModel?.statusMessage
                updateLiveDataRegistration(5, statusMessage)
                statusMessageValue = statusMessage?.value
            }
            // backPress is a plain property with no observer registration, so it is read only when
            // the model changes or on the first pass; with no model the toolbar gets null.
            backPressClick = if ((its and 0x3000L) != 0L && viewModel != null) viewModel.backPress else null
            val loadingDirty = its and 0x3040L
            if (loadingDirty != 0L) {
                val isLoading: MutableLiveData<Boolean>? = viewModel?.isLoading
                updateLiveDataRegistration(6, isLoading)
                val loading: Boolean = ViewDataBinding.safeUnbox(isLoading?.value)
                if (loadingDirty != 0L) {
                    its = its or if (loading) 0x80000000L else 0x40000000L
                }
                // The test is inverted: loading true gives 0 and shows progressBar, while false or
                // null gives 8.
                loadingVisibility = if (!loading) 8 else 0
            }
            val nameCheckingDirty = its and 0x3080L
            if (nameCheckingDirty != 0L) {
                val isNameChecking: MutableLiveData<Boolean>? = viewModel?.isNameChecking
                updateLiveDataRegistration(7, isNameChecking)
                val nameChecking: Boolean = ViewDataBinding.safeUnbox(isNameChecking?.value)
                if (nameCheckingDirty != 0L) {
                    its = its or if (nameChecking) 0x800000000L else 0x400000000L
                }
                // nameChecking true gives 0 and shows thirdContainer, while false or null gives 8
                // and hides it.
                nameCheckingVisibility = if (!nameChecking) 8 else 0
            }
            if ((its and 0x3100L) != 0L) {
                val errorMessage: MutableLiveData<String>? = viewModel?.errorMessage
                updateLiveDataRegistration(8, errorMessage)
                errorMessageValue = errorMessage?.value
            }
            val userKeyValidDirty = its and 0x3200L
            if (userKeyValidDirty != 0L) {
                val isUserKeyValid: MutableLiveData<Boolean>? = viewModel?.isUserKeyValid
                updateLiveDataRegistration(9, isUserKeyValid)
                val userKeyValid: Boolean = ViewDataBinding.safeUnbox(isUserKeyValid?.value)
                if (userKeyValidDirty != 0L) {
                    its = if (userKeyValid) {
                        its or 0x8000L or 0x2000000L or 0x20000000L
                    } else {
                        its or 0x4000L or 0x1000000L or 0x10000000L
                    }
                }
                // This mirrors the isNameValid section but targets secondInputLayout and
                // secondText; a null isUserKeyValid also shows the error variant.
                userKeyTintRes = if (userKeyValid) R.color.colorHelperTextSuccess else R.color.colorHelperTextError
                userKeyEndIcon = AppCompatResources.getDrawable(
                    secondInputLayout!!.context,
                    if (userKeyValid) R.drawable.ic_tab_check else R.drawable.ic_tab_error
                )
                userKeyTextColor = ViewDataBinding.getColorFromResource(
                    secondText,
                    if (userKeyValid) R.color.colorHelperTextSuccess else R.color.colorHelperTextError
                )
            }
            val nameStatusDirty = its and 0x3400L
            if (nameStatusDirty != 0L) {
                val nameStatusMessage: MutableLiveData<String>? = viewModel?.nameStatusMessage
                updateLiveDataRegistration(10, nameStatusMessage)
                nameStatusMessageValue = nameStatusMessage?.value
                val nameStatusMissing = nameStatusMessageValue == null
                if (nameStatusDirty != 0L) {
                    its = its or if (nameStatusMissing) 0x80000L else 0x40000L
                }
                // A null nameStatusMessage hides firstText (8); otherwise the text is shown with
                // visibility 0.
                nameStatusVisibility = if (nameStatusMissing) 8 else 0
            }
            val userKeyCheckingDirty = its and 0x3800L
            if (userKeyCheckingDirty != 0L) {
                val isUserKeyChecking: MutableLiveData<Boolean>? = viewModel?.isUserKeyChecking
                updateLiveDataRegistration(11, isUserKeyChecking)
                val userKeyChecking: Boolean = ViewDataBinding.safeUnbox(isUserKeyChecking?.value)
                if (userKeyCheckingDirty != 0L) {
                    its = its or if (userKeyChecking) 0x800000L else 0x400000L
                }
                // userKeyChecking true shows firstContainer (0), and false or null hides it (8).
                userKeyCheckingVisibility = if (!userKeyChecking) 8 else 0
            }
        }
        // The toolbar's back handler follows the model and is rebound only on a model change or
        // the first pass.
        if ((its and 0x3000L) != 0L) {
            AppBindingAdapter.bindBackPress(this.toolbar, backPressClick, 0)
        }
        if ((its and 0x3020L) != 0L) {
            // firstInput is bound one way to statusMessage; no inverse listener is attached to it,
            // so typing there does not reach the model.
            TextViewBindingAdapter.setText(this.firstInput, statusMessageValue)
        }
        if ((its and 0x3004L) != 0L) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so the
            // round trip through firstInputListener and userName does not rewrite the field on
            // every keystroke.
            TextViewBindingAdapter.setText(this.secondInput, userNameValue)
        }
        // The listeners depend on nothing observable, so they are attached only on the first pass
        // or after invalidateAll, not on a plain model change.
        if ((its and 0x2000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, firstInputListener)
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, thirdInputListener)
            // secondContainer sends id 2, fourthContainer id 1 and nextButton id 3 into onClick.
            this.secondContainer!!.setOnClickListener(toggleVisibilityListener)
            this.fourthContainer!!.setOnClickListener(backClickListener)
            this.nextButton.setOnClickListener(nextClickListener)
        }
        if ((its and 0x3001L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdInput, userKeyValue)
        }
        if ((its and 0x3800L) != 0L) {
            // firstContainer follows isUserKeyChecking, whereas thirdContainer below follows
            // isNameChecking.
            this.firstContainer!!.setVisibility(userKeyCheckingVisibility)
        }
        if ((its and 0x3080L) != 0L) {
            this.thirdContainer!!.setVisibility(nameCheckingVisibility)
        }
        if ((its and 0x3010L) != 0L) {
            // Both input layouts show or hide their end icons together from the single
            // isProcessing value.
            this.firstInputLayout!!.setEndIconVisible(processing)
            this.secondInputLayout!!.setEndIconVisible(processing)
        }
        if ((its and 0x3002L) != 0L) {
            // Tint, icon and text color come from one isNameValid read, so the three always agree.
            AppBindingAdapter.bindEndIconTint(this.firstInputLayout, nameTintRes)
            this.firstInputLayout!!.setEndIconDrawable(nameEndIcon)
            this.firstText!!.setTextColor(nameTextColor)
        }
        // Same trio for the user key, applied to secondInputLayout and secondText.
        if ((its and 0x3200L) != 0L) {
            AppBindingAdapter.bindEndIconTint(this.secondInputLayout, userKeyTintRes)
            this.secondInputLayout!!.setEndIconDrawable(userKeyEndIcon)
            this.secondText!!.setTextColor(userKeyTextColor)
        }
        // progressBar follows isLoading through loadingVisibility, which is 8 unless loading is
        // true.
        if ((its and 0x3040L) != 0L) {
            this.progressBar!!.setVisibility(loadingVisibility)
        }
        if ((its and 0x3400L) != 0L) {
            // The text is set before the visibility, so a message that becomes visible already
            // shows its new content.
            TextViewBindingAdapter.setText(this.firstText, nameStatusMessageValue)
            this.firstText!!.setVisibility(nameStatusVisibility)
        }
        if ((its and 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, userKeyStatusMessageValue)
            this.secondText!!.setVisibility(userKeyStatusVisibility)
        }
        if ((its and 0x3100L) != 0L) {
            // thirdText only receives errorMessage; its visibility is never changed here.
            TextViewBindingAdapter.setText(this.thirdText, errorMessageValue)
        }
    }

    /**
     * Clicks 1 and 2 flip a Boolean LiveData rather than calling the model, and the change comes
     * back through onFieldChange. For example, with isNameChecking true, a click on
     * fourthContainer sets it to false, bit 0x80 is set, nameCheckingVisibility becomes 8 and
     * thirdContainer is hidden.
     */
    override fun onClick(view: Int) {
        when (view) {
            1 -> {
                val viewModel1: RegisterOtherViewModel? = viewModel
                if (viewModel1 != null) {
                    val isNameChecking = viewModel1.isNameChecking
                    val value: Boolean? = isNameChecking.value
                    // The toggle requires the LiveData to already hold a Boolean, because the !!
                    // throws on an unset value.
                    isNameChecking.setValue(!value!!)
                }
            }

            2 -> {
                val viewModel2: RegisterOtherViewModel? = viewModel
                if (viewModel2 != null) {
                    val isUserKeyChecking = viewModel2.isUserKeyChecking
                    val value: Boolean? = isUserKeyChecking.value
                    isUserKeyChecking.setValue(!value!!)
                }
            }

            3 -> {
                val viewModel3: RegisterOtherViewModel? = viewModel
                if (viewModel3 != null) {
                    // With no model bound, a click on nextButton does nothing.
                    viewModel3.onNext()
                }
            }
        }
    }

    /**
     * Assigns rather than ORs 0x2000; no pending work is lost, because every mask in
     * executeBindings includes 0x2000.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000L
        }
        requestRebind()
    }

    /**
     * Returns false for any id other than BR.viewModel, telling the caller the variable does not
     * belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as RegisterOtherViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Any set bit counts as pending, including the 0x2000 placed by the constructor before the
     * first pass runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration. Returning true makes the
     * framework request a rebind, and ids outside 0..11 return false and are ignored.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onFieldChangeViewModelGetUserKey(observable as MutableLiveData<*>?, fieldId)
            1 -> return onFieldChangeViewModelIsNameValid(observable as LiveData<*>?, fieldId)
            2 -> return onFieldChangeViewModelGetUserName(observable as MutableLiveData<*>?, fieldId)
            3 -> return onFieldChangeViewModelGetUserKeyStatusMessage(observable as LiveData<*>?, fieldId)
            4 -> return onFieldChangeViewModelIsProcessing(observable as LiveData<*>?, fieldId)
            5 -> return onFieldChangeViewModelGetStatusMessage(observable as LiveData<*>?, fieldId)
            6 -> return onFieldChangeViewModelIsLoading(observable as MutableLiveData<*>?, fieldId)
            7 -> return onFieldChangeViewModelIsNameChecking(observable as LiveData<*>?, fieldId)
            8 -> return onFieldChangeViewModelGetErrorMessage(observable as LiveData<*>?, fieldId)
            9 -> return onFieldChangeViewModelIsUserKeyValid(observable as LiveData<*>?, fieldId)
            10 -> return onFieldChangeViewModelGetNameStatusMessage(observable as LiveData<*>?, fieldId)
            11 -> return onFieldChangeViewModelIsUserKeyChecking(observable as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onFieldChangeViewModelGetUserKey(
        observable: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        // LiveData changes are reported with fieldId 0, the only value handled; the bit is 1 shl
        // localFieldId, here 1 shl 0 = 0x1.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelIsNameValid(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 1 (isNameValid) sets 0x2, which recomputes the name tint, icon and text color.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelGetUserName(
        observable: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 2 (userName) sets 0x4, which re-sets secondInput's text.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelGetUserKeyStatusMessage(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 3 (userKeyStatusMessage) sets 0x8, which updates secondText's text and visibility.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelIsProcessing(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 4 (isProcessing) sets 0x10, which toggles both end icons.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelGetStatusMessage(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 5 (statusMessage) sets 0x20, which rebinds firstInput.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelIsLoading(
        observable: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 6 (isLoading) sets 0x40, which updates progressBar.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelIsNameChecking(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 7 (isNameChecking) sets 0x80; click 1 leads here.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelGetErrorMessage(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 8 (errorMessage) sets 0x100, which rebinds thirdText.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelIsUserKeyValid(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 9 (isUserKeyValid) sets 0x200, which recomputes the user key tint, icon and text
        // color.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelGetNameStatusMessage(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 10 (nameStatusMessage) sets 0x400, which updates firstText's text and visibility.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    private fun onFieldChangeViewModelIsUserKeyChecking(
        observable: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field 11 (isUserKeyChecking) sets 0x800, the highest observed bit; click 2 leads here.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    /**
     * Maps layout view ids to binding slots 16..27 so that mapBindings can place views that have
     * ids but no binding expressions. These slots go only to the base constructor and are never
     * touched in executeBindings.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.layout_main, 16)
            sViewsWithIds.put(R.id.text_title, 17)
            sViewsWithIds.put(R.id.text_title_second, 18)
            sViewsWithIds.put(R.id.layout_email_phone_number, 19)
            sViewsWithIds.put(R.id.title_user_key, 20)
            sViewsWithIds.put(R.id.inform_user_key, 21)
            sViewsWithIds.put(R.id.user_key_left_triangle, 22)
            sViewsWithIds.put(R.id.inform_user_key_detail, 23)
            sViewsWithIds.put(R.id.title_name, 24)
            sViewsWithIds.put(R.id.inform_name, 25)
            sViewsWithIds.put(R.id.name_left_triangle, 26)
            sViewsWithIds.put(R.id.inform_name_detail, 27)
        }
    }
}
