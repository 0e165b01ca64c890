/*
 * Shows the forced-update dialog in the same lifecycle order as the optional one, but its single
 * button only opens the store. The dialog is non-cancelable and has no button that closes it, so
 * it is still showing when the user returns from the store. The Dialog the superclass builds gets
 * a DialogKeyListener.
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
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogUpdateCheck2Binding
import com.lantalix.guardian.authenticator.presentation.view.dialog.DialogKeyListener

/**
 * Forced update: the only way on is the store.
 */
class VersionUpdate2DialogFragment : DialogFragment() {

    private lateinit var binding: DialogUpdateCheck2Binding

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
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_check_2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonLayout.setOnClickListener { openStore() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListener(this@VersionUpdate2DialogFragment, 5))
        }
    }

    private fun openStore() {
        // The market: URI names this app's own package, read from the context at click time, so
        // the link follows whatever application id the build has.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
    }
}
