/*
 * Callback a toolbar invokes when its back image is clicked.
 */
package com.lantalix.guardian.authenticator.presentation.view.custom

interface OnBackPressClick {
    fun onBackPress()
}
