/*
 * Shows the not-ready notice as an untitled dialog bound to a Koin-injected
 * NoticePreparingViewModel. After onCreateView inflates the binding, onViewCreated attaches the
 * view model and observes its action LiveData through a ScreenActionObserver. The companion's
 * handleAction consumes each wrapped action and dismisses the dialog on CancelAction, which is the
 * only action the view model declares.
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
import com.lantalix.guardian.authenticator.databinding.DialogNoticePreparingBinding
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject

/**
 * Tells that a menu is not ready yet; its one button closes it.
 */
class NoticePreparingDialog : DialogFragment() {

    private val viewModel: NoticePreparingViewModel by inject()
    private lateinit var binding: DialogNoticePreparingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be set before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_notice_preparing, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.action.observe(viewLifecycleOwner, ScreenActionObserver(this, 16))
    }

    companion object {
        /**
         * Takes the dialog as a parameter and acts on that instance; dismiss() closes the dialog
         * and removes its fragment.
         */
        fun handleAction(dialog: NoticePreparingDialog, action: ConsumableValue<NoticePreparingViewModel.Action>) {
            action.consume { value ->
                when (value) {
                    is NoticePreparingViewModel.Action.CancelAction -> dialog.dismiss()
                }
            }
        }
    }
}
