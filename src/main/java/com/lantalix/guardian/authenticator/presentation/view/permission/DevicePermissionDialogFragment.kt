/*
 * Shows a non-cancelable permission dialog whose type comes from the navigation argument and is
 * copied into the injected view model that the bound layout reads. The view model's shouldDismiss
 * flag and the back paths end the whole task with finishAndRemoveTask rather than just closing the
 * dialog. A LOCATION dialog swallows the back key instead.
 */
package com.lantalix.guardian.authenticator.presentation.view.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogDevicePermissionBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants.PermissionTypes
import com.lantalix.guardian.authenticator.presentation.utils.setDialogFragmentWidth
import org.koin.android.ext.android.inject

class DevicePermissionDialogFragment : DialogFragment() {
  private lateinit var binding : DialogDevicePermissionBinding

  private val viewModel: DevicePermissionDialogViewModel by inject()
  private val navArgs: DevicePermissionDialogFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = DataBindingUtil.inflate<DialogDevicePermissionBinding>(
    inflater, R.layout.dialog_device_permission, container, false,
  ).also { binding = it }.root

  /**
   * Runs on every resume, not just once, and only while the fragment has a context.
   */
  override fun onResume() {
    super.onResume()
    context?.let { safeContext ->
      setDialogFragmentWidth(context = safeContext, dialogFragment = this)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.viewModel = viewModel
    // Without a lifecycle owner, LiveData used in layout expressions would not refresh the views.
    binding.lifecycleOwner = viewLifecycleOwner

    // Back presses and outside taps do not simply cancel the dialog, so it leaves only through the
    // paths set up below.
    dialog?.setCancelable(false)
    // Reading navArgs parses the arguments through fromBundle, which throws
    // IllegalArgumentException if the type is missing or null.
    viewModel.permissionType.value = navArgs.type

    // The flag starts at false, so the first dispatch does nothing. True finishes the activity and
    // removes its task from recents.
    viewModel.shouldDismiss.observe(this.viewLifecycleOwner) {
      if (it) {
        requireActivity().finishAndRemoveTask()
      }
    }

    viewModel.closePermissionDialog.observe(viewLifecycleOwner, ScreenActionObserver(this, 21))

    // The callback is tied to the view lifecycle, so it is removed when the view is destroyed and
    // added again when the view is recreated.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          requireActivity().finishAndRemoveTask()
        }
      },
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setOnKeyListener(
        if (PermissionTypes.LOCATION != navArgs.type) {
          DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
              requireActivity().finishAndRemoveTask()
              true
            } else {
              false
            }
          }
        } else {
          DialogInterface.OnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
          }
        }
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.Dialog)
  }

  companion object {
    private const val zeroValue = 0
  }
}
