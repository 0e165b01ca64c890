/*
 * Shows a non-cancelable dialog for a required permission and seeds the injected view model with
 * the navigation argument's type. The view model's processing flag is observed twice:
 * handleProcessing arms a back callback that ends the task whenever processing is false, and
 * ScreenActionObserver also receives each value. The dialog's own key listener ends the task on
 * back release, except for LOCATION, where back is swallowed.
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
import com.lantalix.guardian.authenticator.databinding.DialogRequireBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants.PermissionTypes
import com.lantalix.guardian.authenticator.presentation.utils.setDialogFragmentWidth
import org.koin.android.ext.android.inject

class RequirePermissionDialogFragment : DialogFragment() {
  private lateinit var binding : DialogRequireBinding

  private val viewModel: RequirePermissionDialogViewModel by inject()
  private val navArgs: RequirePermissionDialogFragmentArgs by navArgs()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = DataBindingUtil.inflate<DialogRequireBinding>(
      inflater, R.layout.dialog_require, container, false,
  ).also { binding = it }.root

  /**
   * Reapplied on every resume, and only while a context is attached.
   */
  override fun onResume() {
    super.onResume()
    context?.let { safeContext ->
      setDialogFragmentWidth(context = safeContext, dialogFragment = this)
    }
  }

  override fun onViewCreated(
      view: View, savedInstanceState: Bundle?,
  ) {
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner

    dialog?.setCancelable(false)
    // The view model is seeded before either processing observer is attached.
    viewModel.permissionType.value = navArgs.type
    // Each emission of processing reaches both observers registered here.
    viewModel.processing.observe(this.viewLifecycleOwner) { handleProcessing(this, it) }
    // the confirm button's answer: "settings" handed back to the screen that asked
    viewModel.processing.observe(viewLifecycleOwner, ScreenActionObserver(this, 23))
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
    private fun handleProcessing(fragment: RequirePermissionDialogFragment, processing: Boolean) {
      with(fragment) {
        // Each false emission adds another callback tied to the view lifecycle. A true value
        // neither adds nor removes one, so a callback armed earlier stays active.
        if (!processing) {
          requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
              override fun handleOnBackPressed() {
                requireActivity().finishAndRemoveTask()
              }
            },
          )
        }
      }
    }
    
    private const val zeroValue = 0
  }
}
