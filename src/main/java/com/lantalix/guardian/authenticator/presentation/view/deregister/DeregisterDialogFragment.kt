/*
 * Shows the deregister confirmation as a bottom sheet bound to DeregisterDialogViewModel and
 * reports the user's choice to the screen beneath it. Actions from the view model's actionLiveData
 * go to handleDialogAction. Both actions close the sheet, and only Success writes the "Deregister"
 * key into the previous back stack entry's SavedStateHandle, which DeregisterFragment watches to
 * start deregistration. Binding and observers follow the view lifecycle.
 */
package com.lantalix.guardian.authenticator.presentation.view.deregister

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogDeregisterBinding
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class DeregisterDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: DeregisterDialogViewModel by inject()
    private lateinit var binding: DialogDeregisterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_deregister, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.setLifecycleOwner(viewLifecycleOwner)

        // The callback is enabled from the start and registered with the view lifecycle owner.
        // While the sheet's view exists, back closes the sheet instead of running the activity's
        // other back handling, and the callback is dropped when the view is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        viewModel.actionLiveData.observe(viewLifecycleOwner) { handleDialogAction(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        AlertDialog.Builder(requireContext())
        // Cancelling by tapping outside or pressing back writes no key, so DeregisterFragment
        // deregisters nothing.
        isCancelable = true
    }

    companion object {
        internal fun DeregisterDialogFragment.handleDialogAction(action: ConsumableValue<DeregisterDialogViewModel.Action>) {
            action.consume { value ->
                when (value) {
                    is DeregisterDialogViewModel.Action.Success -> {
                        dialog?.dismiss()
                        // 이전 화면에 다이얼로그 결과 전달
                        findNavController().previousBackStackEntry?.savedStateHandle?.set<String>("Deregister", null)
                    }
                    is DeregisterDialogViewModel.Action.CancelAction -> {
                        dialog?.dismiss()
                    }
                }
            }
        }
    }

}
