/*
 * Turns each splash action into a screen change: most cases navigate through
 * SplashFragmentDirections, two error cases first show a failure snack bar and then go offline,
 * and ExitApp ends the task. Its function shape matches the receiver-taking callback that
 * ConsumableValue.consume expects, so an instance can be passed there directly.
 */
package com.lantalix.guardian.authenticator.presentation.view.a_splash

import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class SplashActionConsumer(private val fragment: SplashFragment) :
    (ConsumableValue<SplashViewModel.SplashAction>, SplashViewModel.SplashAction) -> Unit {
    override fun invoke(action: ConsumableValue<SplashViewModel.SplashAction>, value: SplashViewModel.SplashAction) {

        when (value) {
            is SplashViewModel.SplashAction.NavigateUnRegister -> {
                // The NavController is looked up from the fragment on every action, so the
                // fragment must still sit in a navigation host when an action arrives.
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToUnregistered()
                )
            }
            is SplashViewModel.SplashAction.NavigateOffline -> {
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToOffline()
                )
            }
            is SplashViewModel.SplashAction.NavigateMain -> {
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToRegisteredMain()
                )
            }
            is SplashViewModel.SplashAction.NotConnectedServer -> {
                // The snack bar is anchored to the fragment's layoutMain view and is requested
                // before the navigation below, while the splash view still exists.
                showSnackBar(
                    fragment.requireContext(),
                    fragment.binding.layoutMain,
                    Constants.SnackBarTypes.Failed,
                    fragment.requireContext().getString(R.string.message_server_connection_error)
                )
                // A failed server connection ends on the same offline screen as NavigateOffline
                // and differs only in the message shown first.
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToOffline()
                )
            }
            is SplashViewModel.SplashAction.UnknownError -> {
                // Unknown errors are handled like a lost connection: same failure styling and
                // offline destination, but a different message string.
                showSnackBar(
                    fragment.requireContext(),
                    fragment.binding.layoutMain,
                    Constants.SnackBarTypes.Failed,
                    fragment.requireContext().getString(R.string.message_unknown_error)
                )
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToOffline()
                )
            }
            is SplashViewModel.SplashAction.NotPermission -> {
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToPermission()
                )
            }
            is SplashViewModel.SplashAction.VersionCheck1 -> {
                // Both of these update checks open dialogs without arguments, while the third
                // check carries the current emergency message, which must be non-null or the !!
                // throws.
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToUpdateCheck1Dialog()
                )
            }
            is SplashViewModel.SplashAction.VersionCheck2 -> {
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToUpdateCheck2Dialog()
                )
            }
            is SplashViewModel.SplashAction.VersionCheck3 -> {
                // 업데이트 다이얼로그 (강제)를 보여주면서 현재 수신중인 긴급 메시지를 전달해야 함.
                fragment.findNavController().navigateSafely(SplashFragmentDirections.actionSplashToUpdateCheck3Dialog(
                        fragment.viewModel.emergencyMessage.value!!
                    )
                )
            }
            is SplashViewModel.SplashAction.ExitApp -> fragment.requireActivity().finishAndRemoveTask()
        }
    }
}
