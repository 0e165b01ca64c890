/*
 * Shows the exit confirmation as an untitled dialog bound to a Koin-injected
 * TerminateAppViewModel, and observes the view model's actions LiveData through a
 * ScreenActionObserver. The companion's handleAction consumes each action. CancelAction only
 * dismisses the dialog, while TerminateAction runs the view model's clearAuthToken use case and
 * then ends the activity's task.
 */
package com.lantalix.guardian.authenticator.presentation.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogTerminateAppBinding
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject

/**
 * Asks before the app ends (back on the main and TOTP screens).
 */
class TerminateAppDialog : DialogFragment() {

    val viewModel: TerminateAppViewModel by inject()
    private lateinit var binding: DialogTerminateAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_terminate_app, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.actions.observe(viewLifecycleOwner, ScreenActionObserver(this, 17))
    }

    companion object {
        fun handleAction(dialog: TerminateAppDialog, action: ConsumableValue<TerminateAppViewModel.Action>) {
            action.consume { value ->
                when (value) {
                    is TerminateAppViewModel.Action.CancelAction -> dialog.dismiss()
                    is TerminateAppViewModel.Action.TerminateAction -> {
                        // The token is cleared first because finishAndRemoveTask ends the activity
                        // and removes its task from recents straight after.
                        dialog.viewModel.clearAuthToken.execute()
                        dialog.requireActivity().finishAndRemoveTask()
                    }
                }
            }
        }
    }
}
