/*
 * Hosts the user registration form. It inflates the bound layout, wires the injected
 * RegisterUserViewModel into it, and routes the view model's action events through ActionConsumer.
 * A country code chosen on another screen comes back through this screen's back stack entry under
 * "CountryCode" and is applied on resume. A default code taken from the first countryCodes entry
 * is set once per fragment instance.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterUserBinding
import listeners.SearchConfirmClickListener
import org.koin.android.ext.android.inject
import timber.log.Timber

class RegisterUserFragment : Fragment() {

    // Binding
    lateinit var binding: FragmentRegisterUserBinding

    // View Model
    val viewModel: RegisterUserViewModel by inject()

    // Set once the default country code has been applied for this fragment instance
    private var countryCodeInitialized = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and assigned here, so ActionConsumer and the listeners must not use
        // it before onCreateView has run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_user, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            viewModel = this@RegisterUserFragment.viewModel
            // Setting the view lifecycle owner lets LiveData expressions in the layout update
            // while the view exists.
            lifecycleOwner = viewLifecycleOwner
        }

        // Navigation Component Instance
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.registerUserFragment)

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The code is read only on ON_RESUME, after returning from the picker. It is then
                // removed, so a later resume does not apply it again.
                if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains("CountryCode")) {
                    val countryCode = navBackStackEntry.savedStateHandle.get<String>("CountryCode")
                    Timber.d("registerUserFragment getDialogNavResult : %s", countryCode)

                    viewModel.setCountryCode(countryCode!!)

                    navBackStackEntry.savedStateHandle.remove<String>("CountryCode")
                }
            }
        }

        // The back stack entry's lifecycle outlives this view. The observer is therefore removed
        // when the view is destroyed, so recreated views do not pile up extra observers.
        navBackStackEntry.lifecycle.addObserver(observer)

        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navBackStackEntry.lifecycle.removeObserver(observer)
                }
            }
        )

        // 초기 국가코드 설정
        val initCountryCode = resources.getStringArray(R.array.countryCodes)[0].split(Regex(" "))[0]
        // The default is the text before the first space in the first countryCodes entry. The flag
        // stops a recreated view from overwriting a code that was already picked.
        if (!countryCodeInitialized) {
            viewModel.setCountryCode(initCountryCode)
            countryCodeInitialized = true
        }

        // Each emitted ConsumableValue is handed a fresh ActionConsumer bound to this fragment.
        viewModel.actionEvent.observe(viewLifecycleOwner) { it.consume(ActionConsumer(this)) }

        // The second argument tells the listeners apart: 0 and 1 for the two inputs, and 2 for the
        // third field's end icon.
        binding.firstInput.setOnFocusChangeListener(HintFocusListener(this, 0))
        binding.secondInput.setOnFocusChangeListener(HintFocusListener(this, 1))

        binding.thirdInputLayout.setEndIconOnClickListener(SearchConfirmClickListener(this, 2))
    }

    companion object {
        const val zero = 0
    }
}
