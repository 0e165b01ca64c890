/*
 * Lets the user choose the app theme. onCreateView inflates the data-binding layout, and
 * onViewCreated links it to AppThemeViewModel, sets the light and dark preview icon backgrounds
 * and observes the view model's actions. The only action handled is BackPress, which navigates up
 * from the binding root.
 */
package com.lantalix.guardian.authenticator.presentation.view.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentAppThemeBinding
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.register.user.CallbackDispatcher
import org.koin.android.ext.android.inject

class AppThemeFragment : Fragment() {
    private lateinit var binding: FragmentAppThemeBinding
    private val viewModel: AppThemeViewModel by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_theme, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The drawables are loaded with ResourcesProvider's context rather than this fragment's
        // context, so they follow whatever configuration that context carries.
        binding.firstThemeIcon.background = ContextCompat.getDrawable(resourcesProvider.context,R.drawable.ic_theme_light_image)
        binding.secondThemeIcon.background = ContextCompat.getDrawable(resourcesProvider.context,R.drawable.ic_theme_dark_image)

        // Observation is bound to the view lifecycle, so the observer is removed when the view is
        // destroyed.
        viewModel.actions.observe(viewLifecycleOwner, CallbackDispatcher(this, 4))

    }

    private fun observeViewModelAction(action: ConsumableValue<AppThemeViewModel.AppThemeAction>) {
        action.consume { type ->
            when (type) {
                is AppThemeViewModel.AppThemeAction.BackPress -> {
                    // Navigation goes through the root view's NavController, which needs the view
                    // to still be attached under a navigation host.
                    binding.root.findNavController().navigateUp()
                }
            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
