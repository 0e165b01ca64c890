/*
 * Callback for reacting to a navigation menu icon chosen by position.
 */
package com.lantalix.guardian.authenticator.presentation.view.custom

interface OnNaviMenuIconClick {
    fun onIconClick(position: Int)
}
