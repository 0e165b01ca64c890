/*
 * Shows the offline screen as a non-cancelable dialog with no title bar and a transparent
 * background, and binds its layout to an injected OfflineViewModel. Each action event the view
 * model emits is passed to an OfflineNavigationHandler, which reads this fragment's public
 * use-case fields to pick an authentication prompt. The dialog width is applied in onResume
 * through a shared helper.
 */
package com.lantalix.guardian.authenticator.presentation.view.offline

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentOfflineBinding
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthBiometricUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthDeviceCredentialUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.presentation.utils.setDialogFragmentWidth
import com.lantalix.guardian.authenticator.presentation.view.dialog.DialogKeyListener
import org.koin.android.ext.android.inject

class OfflineFragment : DialogFragment() {
    lateinit var binding: FragmentOfflineBinding

    private val viewModel: OfflineViewModel by inject()

    val authBiometricUseCase: AuthBiometricUseCase by inject()

    val authDeviceCredentialUseCase: AuthDeviceCredentialUseCase by inject()

    val getUserUseCase: GetUserUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here because onViewCreated uses it next; reading the lateinit
        // field before this point throws.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline, container, false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature has to run before the dialog window gets its content view, otherwise the
        // window throws, so it is called here rather than later.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // With cancelable off, back presses and outside taps no longer close the dialog; key
        // presses go to the listener set in onCreateDialog instead.
        dialog?.setCancelable(false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the width is set again each time the dialog shows; it is skipped
        // when the fragment has no context.
        context?.let { setDialogFragmentWidth(it, this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            viewModel = this@OfflineFragment.viewModel
            // Using the view lifecycle stops the layout's LiveData bindings once the view is
            // destroyed, even though the fragment itself may live on.
            lifecycleOwner = viewLifecycleOwner
        }

        // Each emitted ConsumableValue is given a new handler for this fragment through consume.
        viewModel.viewActions.observe(viewLifecycleOwner) { event ->
            event.consume(OfflineNavigationHandler(this))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListener(this@OfflineFragment, 1))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
