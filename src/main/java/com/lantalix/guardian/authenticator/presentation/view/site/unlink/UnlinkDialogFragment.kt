/*
 * Shows a bottom sheet dialog for unlinking a site, with a data-bound layout tied to an injected
 * view model. The fragment observes the view model's actions and passes each one to
 * handleConsumable, which dismisses the dialog and may notify the previous screen. A back press
 * also dismisses it through a callback bound to the view lifecycle.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.unlink

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogSiteUnlinkBinding
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class UnlinkDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * It takes the fragment explicitly instead of using this, and it acts only on the action
         * that consume passes to its block.
         */
        internal fun handleConsumable(
            fragment: UnlinkDialogFragment,
            consumableValue: ConsumableValue<UnlinkDialogViewModel.Action>
        ) {
            // Both actions dismiss the dialog. Only Success also writes "Unlink" into the saved
            // state of the previous back stack entry, the site list that reads it.
            consumableValue.consume { action ->
                when (action) {
                    is UnlinkDialogViewModel.Action.Success -> {
                        fragment.dialog?.dismiss()
                        // The stored value is null, so only the key carries meaning, and the safe
                        // calls skip the write when there is no previous entry.
                        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set<Any>(
                            "Unlink",
                            null
                        )
                    }
                    is UnlinkDialogViewModel.Action.CancelAction ->{
                        fragment.dialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * This is set in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogSiteUnlinkBinding
    private val viewModel: UnlinkDialogViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_site_unlink, container, false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // With a lifecycle owner set, LiveData bound in the layout updates the views while the
        // view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }

        // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        viewModel.actions.observe(viewLifecycleOwner) { handleConsumable(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it goes here instead of in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        AlertDialog.Builder(requireContext())
        isCancelable = true
    }
}
