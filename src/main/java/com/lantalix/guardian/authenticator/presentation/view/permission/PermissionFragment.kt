/*
 * Shows a non-cancelable bottom sheet that waits for the injected view model to post an action; on
 * Success it navigates to the splash destination. The view model posts actions wrapped in
 * ConsumableValue, and the companion's handleAction unwraps them through consume. Pressing back on
 * the sheet ends the whole task instead of dismissing it.
 */
package com.lantalix.guardian.authenticator.presentation.view.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentPermissionBinding
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.permission.PermissionViewModel.PermissionAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class PermissionFragment : BottomSheetDialogFragment() {

  private lateinit var binding: FragmentPermissionBinding

  private val viewModel: PermissionViewModel by inject()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = DataBindingUtil.inflate<FragmentPermissionBinding>(
    inflater, R.layout.fragment_permission, container, false
  ).also { binding = it }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner

    dialog?.setCancelable(false)
    // actions starts with no value, so this observer first runs only after the view model sets
    // one.
    viewModel.actions.observe(viewLifecycleOwner) { handleAction(this, it) }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setOnKeyListener(
        DialogInterface.OnKeyListener { _, keyCode, event ->
          if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            requireActivity().finishAndRemoveTask()
            true
          } else {
            false
          }
        }
      )
    }
  }

  companion object {
    /**
     * The fragment is passed in explicitly, so the navigation runs against whichever instance is
     * observing. The when has a single branch because PermissionAction has only Success.
     */
    internal fun handleAction(fragment: PermissionFragment, actions: ConsumableValue<PermissionAction>) {
      actions.consume { action ->
        when (action) {
          is PermissionAction.Success -> {
            fragment.findNavController().navigateSafely(PermissionFragmentDirections.actionPermissionToSplash())
          }
        }
      }
    }

    private const val zeroValue: Int = 0
  }
}
