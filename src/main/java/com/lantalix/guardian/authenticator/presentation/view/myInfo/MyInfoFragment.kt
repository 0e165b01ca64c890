/*
 * Runs the my-info screen. It fills the view model's display fields from the stored user and the
 * app theme setting, and it turns the view model's one-shot action events into screen navigation
 * or an email chooser. onCreateView inflates the binding, and onViewCreated then hands the view
 * model to the layout and fills the fields. Actions are observed with the view lifecycle, so each
 * recreated view starts observing again. handleNavigation maps every Action subtype to a
 * directions call, except ContactUs, which builds a mail intent instead of navigating.
 */
package com.lantalix.guardian.authenticator.presentation.view.myInfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentMyInfoBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject
import java.text.DateFormat
import java.text.SimpleDateFormat

class MyInfoFragment : Fragment() {
    private val viewModel: MyInfoViewModel by inject()
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyInfoBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Giving the layout the view model lets its bindings read the LiveData fields and call the
        // click handlers.
        binding.viewModel = viewModel
        with(viewModel)
        {
            val userEntity = getUserUseCase.getUser()
            // The name field gets userKey and the email field gets name, as the code maps them.
            nameLiveData.value = userEntity.userKey
            emailLiveData.value = userEntity.name

            // Parsing and formatting with the same pattern keeps only the leading year-month-day.
            // DateFormat.parse(String) may stop before the end of the text, so any trailing part
            // is dropped. Text that does not start with that pattern throws ParseException.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val uptDt = format.format(format.parse(userEntity.uptDt))
            registeredDateLiveData.value = uptDt

            // The shown version is a fixed literal, not read from the package.
            versionLiveData.value = "v1.0.1"
            val themeType = getAppThemeUseCase.getAppTheme()
            // Maps the stored theme value to a label. Any value that matches none of the three
            // types shows the system label.
            val themeLabel = when (themeType) {
                Constants.AppThemeTypes.SYSTEM.value -> resourcesProvider.getStringResource(R.string.app_theme_system)
                Constants.AppThemeTypes.LIGHT.value -> resourcesProvider.getStringResource(R.string.app_theme_light)
                Constants.AppThemeTypes.NIGHT.value -> resourcesProvider.getStringResource(R.string.app_theme_dark)
                else -> resourcesProvider.getStringResource(R.string.app_theme_system)
            }
            themeLabelLiveData.value = themeLabel
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // events never reach a dead binding.
        viewModel.actionLiveData.observe(viewLifecycleOwner, ScreenActionObserver(this, 19))
    }

    /**
     * Navigation actions go through navigateSafely. The else branch does nothing for any value
     * none of the cases match.
     */
    internal fun handleNavigation(navigationEvent: ConsumableValue<MyInfoViewModel.Action>) {
            navigationEvent.consume { navi ->
                when (navi) {
                    is MyInfoViewModel.Action.BackPress -> findNavController().navigateUp()
                    is MyInfoViewModel.Action.SiteLink -> findNavController().navigateSafely(MyInfoFragmentDirections.actionMyInfoToSiteLinkList()
                    )
                    is MyInfoViewModel.Action.AuthHistory -> findNavController().navigateSafely(MyInfoFragmentDirections.actionMyInfoToAuthHistory()
                    )
                    is MyInfoViewModel.Action.AuthLevel -> findNavController().navigateSafely(MyInfoFragmentDirections.actionMyInfoToAuthType()
                    )
                    is MyInfoViewModel.Action.Deregister -> findNavController().navigateSafely(MyInfoFragmentDirections.actionMyInfoToDeregister()
                    )
                    is MyInfoViewModel.Action.ScreenTheme -> findNavController().navigateSafely(MyInfoFragmentDirections.actionMyInfoToTheme()
                    )
                    is MyInfoViewModel.Action.TermsOfService -> findNavController().navigateSafely(MyInfoFragmentDirections.actionMyInfoToTerms()
                    )
                    is MyInfoViewModel.Action.Help -> findNavController().navigateSafely(MyInfoFragmentDirections.actionMyInfoToHelp()
                    )
                    is MyInfoViewModel.Action.ContactUs -> {
                        val appNameText = requireContext().getString(R.string.app_name)
                        // The subject is the app name in brackets, for example "Guard" becomes
                        // "[Guard]".
                        val subject = "[${appNameText}]"
                        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle
                        // mail. EXTRA_EMAIL must be a String array.
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            type = "text/plain"
                            data = Uri.parse("mailto:")
                            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
                            putExtra(Intent.EXTRA_SUBJECT, subject)
                        }
                        // If no activity can take the chooser, startActivity throws. The exception
                        // is only printed, and the screen stays as it is.
                        try {
                            startActivity(
                                Intent.createChooser(
                                    intent,
                                    "" + getString(R.string.email_app)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is MyInfoViewModel.Action.DeleteUser -> findNavController().navigateSafely(MyInfoFragmentDirections.actionMyInfoToDeleteUser()
                    )
                    else -> {}
                }
            }
    }

    private companion object {
        private val defaultValue = 0
    }
}
