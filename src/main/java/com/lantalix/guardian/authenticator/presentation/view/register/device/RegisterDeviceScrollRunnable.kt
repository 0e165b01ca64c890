/*
 * Smoothly scrolls the fragment's scroll view vertically to the bottom edge of the first input
 * layout when caseIndex is 0, and of the third input layout for any other value.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.device

class RegisterDeviceScrollRunnable(private val fragment: RegisterDeviceFragment, private val caseIndex: Int) : Runnable {

    override fun run() {
        val binding = fragment.binding
        when(caseIndex) {
            0 -> binding.scrollView.smoothScrollTo(0, binding.firstInputLayout.bottom)
            else -> binding.scrollView.smoothScrollTo(0, binding.thirdInputLayout.bottom)
        }
    }
}
