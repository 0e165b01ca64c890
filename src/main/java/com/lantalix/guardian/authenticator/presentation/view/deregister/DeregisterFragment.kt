/*
 * Shows the deregister-device screen and turns DeregisterViewModel actions into navigation and
 * snackbars. A Dialog action opens the confirmation dialog. When the dialog leaves the
 * "Deregister" key in this screen's back stack entry, an ON_RESUME observer calls
 * executeUnregisterDevice and removes the key. The view model then reports Success, which moves to
 * the unregistered screen, or Failed, whose error code picks the snackbar message and whether to
 * leave.
 */
package com.lantalix.guardian.authenticator.presentation.view.deregister

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentDeregisterDeviceBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject

class DeregisterFragment : Fragment() {
    private val viewModel: DeregisterViewModel by inject()
    private lateinit var binding: FragmentDeregisterDeviceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_deregister_device, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = this.viewModel
        binding.setLifecycleOwner(viewLifecycleOwner)

        viewModel.actionValue.observe(viewLifecycleOwner) { handleViewModelAction(it) }

        // 확인 다이얼로그에서 결과가 전달되면 기기 등록 해제 실행
        val entryBackStack = findNavController().getBackStackEntry(R.id.deregisterFragment)
        val keyName = "Deregister"
        // This observer follows the back stack entry's lifecycle rather than the view's, because
        // the entry returns to RESUMED once the dialog above it is popped, which is when the
        // result can be read. Example: dialog Success stores the key with value null, contains()
        // returns true, and deregistration runs even though the read value is null.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (entryBackStack.savedStateHandle.contains(keyName)) {
                        val result =
                            entryBackStack.savedStateHandle.get<String>(keyName) as String?
                        viewModel.executeUnregisterDevice()

                        // Removing the key stops a later resume of this entry, such as returning
                        // from another screen, from starting deregistration again.
                        entryBackStack.savedStateHandle.remove<String>(keyName)
                    }
                }
            }
        }
        entryBackStack.lifecycle.addObserver(observer)

        // The back stack entry outlives this fragment's view, so the entry observer must be
        // detached on view destruction. Otherwise each recreated view would leave one more
        // observer on the entry, each holding on to this fragment.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    entryBackStack.lifecycle.removeObserver(observer)
                }
            }
        })
    }

    companion object {
        internal fun DeregisterFragment.handleViewModelAction(event: ConsumableValue<DeregisterViewModel.Action>) {
            event.consume { action ->
                when (action) {
                    is DeregisterViewModel.Action.BackPress -> {
                        findNavController().navigateUp()
                    }
                    is DeregisterViewModel.Action.Dialog -> {
                        findNavController().navigateSafely(
                            ActionOnlyNavDirections(R.id.action_deregister_to_dialog)
                        )
                    }
                    is DeregisterViewModel.Action.Success -> {
                        findNavController().navigateSafely(
                            ActionOnlyNavDirections(R.id.action_deregister_to_unregistered)
                        )
                    }
                    is DeregisterViewModel.Action.Failed -> {
                        // Codes 2105, 2106 and 2107 share one branch: they show the
                        // token-expiration message and navigate to the registered main screen. Any
                        // other code shows the generic failure message and stays on this screen.
                        when (action.errorCode) {
                            2105,
                            2106,
                            2107 -> {
                                // The snackbar anchors to binding.layoutMain. It is only reached
                                // through the observer on viewLifecycleOwner, so the view exists
                                // when it runs.
                                showSnackBar(
                                    requireContext(),
                                    binding.layoutMain,
                                    Constants.SnackBarTypes.Failed,
                                    requireContext().getString(R.string.message_expiration_token)
                                )
                                findNavController().navigateSafely(
                                    ActionOnlyNavDirections(R.id.action_deregister_to_registered_main)
                                )
                            }
                            else -> {
                                showSnackBar(
                                    requireContext(),
                                    binding.layoutMain,
                                    Constants.SnackBarTypes.Failed,
                                    requireContext().getString(R.string.message_unregister_failed)
                                )
                            }
                        }

                    }
                }
            }
        }
    }
}
