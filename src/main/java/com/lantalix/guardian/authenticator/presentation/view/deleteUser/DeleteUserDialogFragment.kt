/*
 * Shows a cancelable bottom sheet asking to delete the user, with the view model bound into its
 * data-binding layout. The view model deletes the user in the background and posts an Action,
 * which observeAction handles. Success leaves for the unregistered screen and CancelAction just
 * closes the sheet. An expired-token Error shows a snackbar and returns to the registered main
 * screen.
 */
package com.lantalix.guardian.authenticator.presentation.view.deleteUser

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogDeleteUserBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class DeleteUserDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: DeleteUserDialogViewModel by inject()
    private lateinit var binding: DialogDeleteUserBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        AlertDialog.Builder(requireContext())
        this.isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<DialogDeleteUserBinding>(inflater, R.layout.dialog_delete_user, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        // The callback is tied to the view lifecycle, so system back dismisses only this sheet
        // while its view exists and stops intercepting once the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,  object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                dismiss()
            }
        })

        // Actions posted while the view is not active are held and delivered when it becomes
        // active again.
        viewModel.actionLiveData.observe(viewLifecycleOwner, ScreenActionObserver(this, 12))
    }

    internal fun observeAction(it: ConsumableValue<DeleteUserDialogViewModel.Action>) {
            it.consume { action ->
                when (action) {
                    is DeleteUserDialogViewModel.Action.Success -> {
                        findNavController().navigateSafely(DeleteUserDialogFragmentDirections.actionDeleteUserToUnregistered())
                        dialog?.dismiss()
                    }
                    is DeleteUserDialogViewModel.Action.CancelAction -> {
                        dialog?.dismiss()
                    }
                    is DeleteUserDialogViewModel.Action.Error -> {
                        // The callback posts Error only for codes 2105, 2106 and 2107, after
                        // clearing the auth token, so no other branch is needed here.
                        when(action.errorCode){
                            2105,
                            2106,
                            2107 -> {
                                showSnackBar(requireContext(), binding.layoutMain, Constants.SnackBarTypes.Failed, requireContext().getString(R.string.message_expiration_token))
                                findNavController().navigateSafely(DeleteUserDialogFragmentDirections.actionDeleteUserToRegisteredMain())
                            }
                        }
                    }
                }
            }
    }
}
