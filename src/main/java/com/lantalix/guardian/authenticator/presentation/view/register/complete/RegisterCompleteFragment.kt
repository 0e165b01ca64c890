/*
 * Drives the final registration screen: it inflates a data-bound layout, passes the navigation
 * argument to the view model and calls startRegister on every resume. It reacts to the view
 * model's actions by navigating to splash or a permission screen, or by playing the loading
 * animation. Permission dialogs report back by writing a string under "permissionResult" into this
 * destination's back stack entry state. An observer on that entry reads the value on resume and
 * then opens app details settings or location settings, or returns to user or device registration.
 * That observer is detached when the view is destroyed, because the entry outlives the view.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.complete

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterCompleteBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteViewModel.RegisterCompleteAction.Close
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteViewModel.RegisterCompleteAction.Complete
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteViewModel.RegisterCompleteAction.DevicePermission
import com.lantalix.guardian.authenticator.presentation.view.register.complete.RegisterCompleteViewModel.RegisterCompleteAction.Permission
import org.koin.android.ext.android.inject
import timber.log.Timber

class RegisterCompleteFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRegisterCompleteBinding
    /**
     * Koin resolves this lazily, on first access.
     */
    private val viewModel: RegisterCompleteViewModel by inject()
    /**
     * Built lazily from the fragment's arguments; RegisterCompleteFragmentArgs.fromBundle throws
     * when registerUser is missing or null.
     */
    private val navArgs:RegisterCompleteFragmentArgs by navArgs()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_complete, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, including after returning from the settings screens
        // opened below, so startRegister can be called more than once per view.
        viewModel.startRegister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // The layout needs a lifecycle owner to observe LiveData in the view model, and tying it
        // to the view lifecycle stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // This observes the back stack entry rather than the view. A dialog destination on top
        // keeps this entry below RESUMED until the dialog is dismissed, so ON_RESUME marks the
        // moment a dialog result can be read.
        findNavController().getBackStackEntry(R.id.registerCompleteFragment).let {backStackEntry ->
            val observer = DialogNavResultObserver(backStackEntry, "permissionResult") { result ->
                Timber.d("RegisterCompleteFragment getDialogNavResult : %s", result)
                // Any other value, including null, is ignored.
                when (result) {
                    "settings" -> {
                        startActivity(Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // A "package" URI carrying this app's package name makes the details
                            // screen open for this app.
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                        })
                    }
                    "deviceSettings" -> {
                        startActivity(Intent().apply {
                            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        })
                    }
                    "back" -> {
                        // USER goes back to user registration; every other register type goes to
                        // device registration.
                        if (navArgs.registerUser.registerType == Constants.RegisterType.USER){
                            findNavController().navigateSafely(
                                RegisterCompleteFragmentDirections.actionRegisterCompleteToRegisterUser()
                            )
                        } else {
                            findNavController().navigateSafely(
                                RegisterCompleteFragmentDirections.actionRegisterCompleteToRegisterDevice()
                            )
                        }
                    }
                }
            }
            // If the entry is already resumed, its lifecycle replays events up to the current
            // state, so a result that is already waiting is delivered at once.
            backStackEntry.lifecycle.addObserver(observer)

            viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Without this, each recreated view would add another observer to the
                        // longer-lived entry, and one result would run the callback several times.
                        backStackEntry.lifecycle.removeObserver(observer)
                    }
                }
            })
        }

        // Assigned during onViewCreated, which precedes onResume, so the argument is in place
        // before startRegister is first called.
        viewModel.mArgument = navArgs.registerUser
        viewModel.actionEvent.observe(viewLifecycleOwner, ScreenActionObserver(this, 25))
    }

    /**
     * Handles one action inside consume. Both permission actions pass LOCATION, and Complete stays
     * on this screen and only starts the animation.
     */
    internal fun bindViewModelObserver(it: ConsumableValue<RegisterCompleteViewModel.RegisterCompleteAction>) {
            it.consume {
                when(it) {
                    is Close -> findNavController().navigateSafely(RegisterCompleteFragmentDirections.actionRegisterCompleteToSplash())
                    is Permission -> findNavController().navigateSafely(RegisterCompleteFragmentDirections.actionRegisterCompleteToRequirePermission(Constants.PermissionTypes.LOCATION))
                    is DevicePermission -> findNavController().navigateSafely(RegisterCompleteFragmentDirections.actionRegisterCompleteToDevicePermission(Constants.PermissionTypes.LOCATION))
                    is Complete -> {
                        binding.animationLoading.playAnimation()
                    }
                }
            }
    }

    // Hands a dialog result saved in the entry's state to the callback once the entry resumes, then clears it.
    private class DialogNavResultObserver(
        private val entry: NavBackStackEntry,
        private val key: String,
        private val callback: (String?) -> Unit
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The contains check keeps resumes that have no pending result from invoking the
            // callback with null.
            if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(key)) {
                callback.invoke(entry.savedStateHandle.get<String>(key))
                // Removing the key after the callback stops a later resume from handling the same
                // result again.
                entry.savedStateHandle.remove<String>(key)
            }
        }
    }
}
