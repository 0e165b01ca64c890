/*
 * Binds one CountryCode item to a row with two icons and two text views. Setting the country code
 * raises a dirty bit and requests a rebind, and executeBindings later reads and clears the bits,
 * then pushes values to the views. The checked flag picks the pin drawable, the trailing icon's
 * visibility, the text colors and a bold or normal style; code and name fill the two texts.
 * dirtyFlags is only read or changed under a lock on this binding, so a setter and a rebind never
 * lose each other's bits.
 */
package com.lantalix.guardian.authenticator.databinding

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.BR
import com.lantalix.guardian.authenticator.domain.model.register.CountryCode
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter

/**
 * The os indices must match the order mapBindings assigns to this layout's views; a wrong index
 * fails the cast during construction.
 */
class DialogCountryCodeItemBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    DialogCountryCodeItemBinding(
        component, view, 0,
        os[1] as AppCompatImageView,
        os[4] as AppCompatImageView,
        os[0] as ConstraintLayout,
        os[3]as AppCompatTextView,
        os[2] as AppCompatTextView
    ) {
    /**
     * -1 has every bit set, so the first pass treats everything as changed; 0x1 means countryCode
     * changed and 0x2 means invalidate all.
     */
    private var dirtyFlags: Long = -1

    /**
     * mapBindings walks the view tree for 5 bound views, with no included layouts and no extra
     * id-only views.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null))

    override fun invalidateAll() {
        synchronized(this) {
            // 2 is the invalidate-all bit, which executeBindings' 0x3 mask matches, so every view
            // is rebound.
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only the countryCode variable is handled; any other id returns false so the caller knows
        // it was not set.
        if (BR.countryCode == variableId) {
            setCountryCode(variable as CountryCode?)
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

    /**
     * The item observes no fields, so a field change never schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setCountryCode(countryCode: CountryCode?) {
        this.mCountryCode = countryCode
        synchronized(this) {
            // OR keeps a pending invalidate-all bit instead of overwriting it.
            dirtyFlags = dirtyFlags or (0x1L)
        }
        notifyPropertyChanged(BR.countryCode)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlagsLocal: Long
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            // Flags are cleared before the model is read, so a change made during this pass leaves
            // its bit for the next pass.
            dirtyFlags = 0
        }
        val countryCode = this.countryCode
        var imageDrawable: Drawable? = null
        var codeAndroidStringBind: String? = null
        var codeNameAndroidStringBind: String? = null
        var stringBold: String? = null
        var stringSilver = 0
        var stringunique = 0
        var codeVisible = 0
        if (dirtyFlagsLocal and 0x3L != 0L) {
            val checked: Boolean? = countryCode?.checked
            // safeUnbox turns a null checked value, or a null countryCode, into false.
            val isCheckedAndroidInstanceNull = ViewDataBinding.safeUnbox(checked)
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = if (isCheckedAndroidInstanceNull?.let { it }!!) {
                    dirtyFlagsLocal or 0x200L
                } else {
                    dirtyFlagsLocal or 0x100L
                }
            }
            codeVisible = if (isCheckedAndroidInstanceNull) View.VISIBLE else View.INVISIBLE
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = if (isCheckedAndroidInstanceNull) {
                    dirtyFlagsLocal or 0x8L or 0x20L or 0x80L or 0x800L
                } else {
                    dirtyFlagsLocal or 0x4L or 0x10L or 0x40L or 0x400L
                }
            }
            // Example: checked true gives "bold", colorBaseText for both texts, the clicked pin
            // and a VISIBLE trailing icon; false gives "normal", colorInActiveTabText, the
            // unclicked pin and INVISIBLE, which still keeps the icon's space.
            stringBold = if (isCheckedAndroidInstanceNull) {
                APPOINT_REP_BOLD_TEXT_STYLE
            } else {
                APPOINT_REP_TEXT_STYLE
            }
            stringSilver = if (isCheckedAndroidInstanceNull) {
                ViewDataBinding.getColorFromResource(
                    codeText,
                    R.color.colorBaseText
                )
            } else {
                ViewDataBinding.getColorFromResource(codeText, R.color.colorInActiveTabText)
            }
            stringunique = if (isCheckedAndroidInstanceNull) {
                ViewDataBinding.getColorFromResource(
                    nameText,
                    R.color.colorBaseText
                )
            } else {
                ViewDataBinding.getColorFromResource(nameText, R.color.colorInActiveTabText)
            }
            // The drawable is set as the leading icon's background, not as its image source.
            imageDrawable = AppCompatResources.getDrawable(
                leadingIcon.context,
                if (isCheckedAndroidInstanceNull) R.drawable.ic_pin_clicked else R.drawable.ic_pin_not_clicked
            )

            codeAndroidStringBind = countryCode?.code
            codeNameAndroidStringBind = countryCode?.name
        }
        if (dirtyFlagsLocal and 0x3L != 0L) {
            leadingIcon.background= imageDrawable
            trailingIcon.visibility= codeVisible
            TextViewBindingAdapter.setText(codeText, codeAndroidStringBind)
            codeText.setTextColor( stringSilver)
            // stringBold is always set by the block above whenever this block runs, because both
            // test the same 0x3 mask.
            AppBindingAdapter.bold(codeText,stringBold!!)
            TextViewBindingAdapter.setText(nameText, codeNameAndroidStringBind)
            nameText.setTextColor( stringunique)
            AppBindingAdapter.bold(nameText,stringBold)

        }
    }
    init {
        leadingIcon.tag = null
        trailingIcon.tag = null
        rootLayout.tag = null
        codeText.tag = null
        nameText.tag = null
        // Tags the root view with this binding so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Schedules the first full bind as soon as the binding is built.
            dirtyFlags = 2
        }
        requestRebind()
    }
}
/**
 * Style names handed to AppBindingAdapter.bold, chosen by the checked flag.
 */
private const val APPOINT_REP_TEXT_STYLE = "normal"
private const val APPOINT_REP_BOLD_TEXT_STYLE = "bold"
