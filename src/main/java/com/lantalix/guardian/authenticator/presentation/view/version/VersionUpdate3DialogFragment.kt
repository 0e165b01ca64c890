/*
 * Shows an emergency notice whose text comes from the fragment's arguments under "emergencyMsg",
 * with one button that ends the whole task. It follows the same order as the update dialogs: style
 * and non-cancelable flag in onCreate, binding inflated in onCreateView, text and click set in
 * onViewCreated, and the key listener on the built Dialog.
 */
package com.lantalix.guardian.authenticator.presentation.view.version

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogUpdateCheck3Binding
import com.lantalix.guardian.authenticator.presentation.view.dialog.DialogKeyListener

/**
 * Emergency notice: shows the message from the version check; closing it ends the app.
 */
class VersionUpdate3DialogFragment : DialogFragment() {

    private lateinit var binding: DialogUpdateCheck3Binding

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
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_check_3, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without a bundle. A bundle lacking
        // the key yields null, which TextView shows as empty text.
        binding.root.findViewById<TextView>(R.id.update_check_desc).text = requireArguments().getString("emergencyMsg")
        binding.updateCheckCancelBtn.setOnClickListener { requireActivity().finishAndRemoveTask() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListener(this@VersionUpdate3DialogFragment, 6))
        }
    }
}
