/*
 * Runs the device registration screen. It binds the view model to the layout, seeds the country
 * code from the first country-code entry, and takes the picker's choice back through a
 * DialogNavResultObserver on its own back stack entry. View model actions come through
 * bindViewModelObserver, which navigates back, to the picker or to OTP verification, blocks
 * touches while loading, or shows error snackbars.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterDeviceBinding
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.setScreenTouchDisabled
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject
import timber.log.Timber

class RegisterDeviceFragment : Fragment() {

	private val viewModel: RegisterDeviceViewModel by inject()

	lateinit var binding: FragmentRegisterDeviceBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToRoot is false because the fragment host adds the returned root view itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_device, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.viewModel = viewModel
		// The binding needs a lifecycle owner to follow LiveData in the layout; the view's owner
		// stops that when the view is destroyed.
		binding.lifecycleOwner = viewLifecycleOwner

		// defaultIndex picks the first entry, and only the text before its first space is kept, so
		// an entry "A B" sets "A".
		val nowSelectedCountryCode = resources.getStringArray(R.array.countryCodes)[defaultIndex]
		val nowSelectedCountryCodeValue =
			nowSelectedCountryCode.split(" ".toRegex())[0]
		viewModel.setCountryCode(nowSelectedCountryCodeValue)

		// A result saved under "CountryCode" in this entry's state is read when the entry resumes,
		// as it does when a dialog on top of it closes.
		val foodNavBackStackEntry = findNavController().getBackStackEntry(R.id.registerDeviceFragment)

		val dialogNavCallback = DialogNavResultObserver(foodNavBackStackEntry, "CountryCode") {
			// The cast and !! require a non-null String under "CountryCode"; any other value
			// throws here.
			val value = it as String?
			Timber.d("registerDeviceFragment getDialogNavResult : %s", value)
			viewModel.setCountryCode(value!!)
		}
		foodNavBackStackEntry.lifecycle.addObserver(dialogNavCallback)

		// The back stack entry can outlive this view, so its observer is removed with the view;
		// otherwise each recreated view would leave one more observer on the entry.
		viewLifecycleOwner.lifecycle.addObserver(
			LifecycleEventObserver { _, event ->
				if (event === Lifecycle.Event.ON_DESTROY) {
					foodNavBackStackEntry.lifecycle.removeObserver(dialogNavCallback)
				}
			}
		)

		viewModel.actionEvent.observe(viewLifecycleOwner, this::bindViewModelObserver)

		// Each field clears its hint while focused and restores it when focus leaves.
		binding.fourthInput.onFocusChangeListener = RegisterDeviceFocusListener(this, 0)
		binding.secondInput.onFocusChangeListener = RegisterDeviceFocusListener(this, 1)
		binding.firstInput.onFocusChangeListener = RegisterDeviceFocusListener(this, 2)
		binding.thirdInput.onFocusChangeListener = RegisterDeviceFocusListener(this, 3)

		// The fifth field's end icon opens the country-code picker.
		binding.fifthInputLayout.setEndIconOnClickListener { viewModel.onCountryCode() }

	}

	internal fun bindViewModelObserver(value: ConsumableValue<RegisterAction>) {
		value.consume { action ->
			when (action) {
				is RegisterAction.BackPress -> {
					findNavController().navigateUp()
				}

				is RegisterAction.IsLoading -> {
					// A true loading flag blocks touches on the whole activity; false allows them
					// again.
					setScreenTouchDisabled(requireActivity(), action.loading)
				}

				is RegisterAction.OnProcess -> when (action.code) {
					ResultCode.Local.CLICK_COUNTRY_CODE -> {
						// The current code is passed as text, so a null LiveData value arrives as
						// the string "null".
						findNavController().navigateSafely(RegisterDeviceFragmentDirections.actionRegisterDeviceToCountryCode(
								viewModel.countryCode.value.toString()
							)
						)
					}

					else -> {}
				}

				is RegisterAction.OnComplete -> {
					val registerArgument = action.args
					// Mutates the action's argument in place before it is packed into the
					// navigation Bundle, so the OTP screen receives the DEVICE type.
					registerArgument.registerType = Constants.RegisterType.DEVICE
					// A userKey of exactly "fnsv-test" also goes through OTP verification.
					// Every other key goes through OTP verification.
					when (registerArgument.userKey) {
						"fnsv-test" -> {
							findNavController().navigateSafely(RegisterDeviceFragmentDirections.actionRegisterDeviceToVerifyOtp(
									registerArgument
								)
							)
						}

						else -> {
							findNavController().navigateSafely(RegisterDeviceFragmentDirections.actionRegisterDeviceToVerifyOtp(
									registerArgument
								)
							)
						}
					}
				}

				is RegisterAction.OnError -> {
					// Only these three codes show a failure snackbar on layoutMain; any other
					// error code is ignored.
					when (action.code) {
						ResultCode.Local.DEVICE_NOT_MATCH ->
							showSnackBar(
								requireContext(),
								binding.layoutMain,
								Constants.SnackBarTypes.Failed,
								getString(R.string.message_device_not_match)
							)

						ResultCode.Local.INVALID_INFO -> showSnackBar(
							requireContext(),
							binding.layoutMain,
							Constants.SnackBarTypes.Failed,
							getString(R.string.message_invalid_user_data)
						)

						ResultCode.Local.UNKNOWN_ERROR -> showSnackBar(
							requireContext(),
							binding.layoutMain,
							Constants.SnackBarTypes.Failed,
							getString(R.string.message_unknown_error)
						)

						else -> {}
					}
				}

				else -> {}
			}
		}
	}

	companion object {
		const val defaultIndex = 0
	}

}
