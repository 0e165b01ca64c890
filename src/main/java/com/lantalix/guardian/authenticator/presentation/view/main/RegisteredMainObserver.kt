/*
 * Observes LiveData values for RegisteredMainFragment, with kind choosing how each value is read.
 * Kind 0 passes a consumable view-model Action to the fragment's ViewModelObserver. Every other
 * kind shows or hides the navigation notice badge.
 */
package com.lantalix.guardian.authenticator.presentation.view.main

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

// Observer shared by RegisteredMainFragment; kind selects which value is observed.
class RegisteredMainObserver(
    private val fragment: RegisteredMainFragment,
    private val kind: Int
) : Observer<Any?> {

    /**
     * The casts are unchecked against kind. A value of the wrong type throws, and so does a null
     * value under any kind other than 0.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (value as ConsumableValue<RegisteredMainViewModel.Action>).consume(fragment.ViewModelObserver())
            }
            else -> {
                (value as Boolean).run {
                    // True makes the badge VISIBLE and false makes it GONE.
                    fragment.binding.viewNaviNoticeNew.isVisible = this
                }
            }
        }
    }
}
