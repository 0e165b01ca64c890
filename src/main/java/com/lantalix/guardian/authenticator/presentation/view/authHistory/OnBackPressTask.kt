/*
 * Sets BackPress directly on actionEvents, so run must be called on the main thread.
 */
package com.lantalix.guardian.authenticator.presentation.view.authHistory

class OnBackPressTask (
    private val viewModel: AuthHistoryViewModel
) {
    fun run() {
        viewModel.actionEvents.value = AuthHistoryViewModel.AuthHistoryAction.BackPress
    }
}
