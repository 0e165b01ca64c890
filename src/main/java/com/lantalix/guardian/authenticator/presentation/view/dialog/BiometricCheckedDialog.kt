/*
 * Shows the biometric-checked question as an untitled dialog driven by a Koin-injected
 * BiometricCheckedViewModel. onCreateView inflates the binding, and onViewCreated attaches the
 * view model and observes its action LiveData through a ScreenActionObserver. onCreateDialog adds
 * a DialogKeyListener to the dialog it builds.
 */
package com.lantalix.guardian.authenticator.presentation.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogBiometricCheckBinding
import org.koin.android.ext.android.inject

/**
 * Asks whether the biometric was checked; the answer goes to the previous entry as
 * "BiometricChecked".
 */
class BiometricCheckedDialog : DialogFragment() {

    private val viewModel: BiometricCheckedViewModel by inject()
    private lateinit var binding: DialogBiometricCheckBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_biometric_check, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // Observed with the view's lifecycle, so the observer goes away together with the dialog's
        // view.
        viewModel.action.observe(viewLifecycleOwner, ScreenActionObserver(this, 15))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListener(this@BiometricCheckedDialog, 0))
        }
    }
}
