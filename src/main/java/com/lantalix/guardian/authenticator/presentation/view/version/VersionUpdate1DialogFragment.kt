/*
 * Shows the optional-update dialog in the usual Fragment order. onCreate fixes the style and makes
 * the dialog non-cancelable, onCreateView inflates the binding, onViewCreated wires both buttons
 * on it, and onCreateDialog adds a DialogKeyListener to the Dialog the superclass builds. binding
 * is set only in onCreateView, so the click wiring must not move earlier. The update button leaves
 * the dialog open behind the store, while cancel reports through the back stack and closes it.
 */
package com.lantalix.guardian.authenticator.presentation.view.version

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogUpdateCheck1Binding
import com.lantalix.guardian.authenticator.presentation.view.dialog.DialogKeyListener

/**
 * Optional update: update opens the store, cancel hands "updateResult" = "cancel" back to the splash screen.
 */
class VersionUpdate1DialogFragment : DialogFragment() {

    private lateinit var binding: DialogUpdateCheck1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_check_1, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cancelButtonLayout.setOnClickListener { dismissWithCancel() }
        binding.updateButtonLayout.setOnClickListener { openStore() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListener(this@VersionUpdate1DialogFragment, 4))
        }
    }

    /**
     * Tells the splash screen that the update was put off; it then ends the app.
     */
    fun dismissWithCancel() {
        // Runs before dismiss, so this dialog is still the current entry and
        // previousBackStackEntry is the screen beneath. With no such entry nothing is stored and
        // the dialog still closes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("updateResult", "cancel")
        dismiss()
    }

    private fun openStore() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
    }
}
