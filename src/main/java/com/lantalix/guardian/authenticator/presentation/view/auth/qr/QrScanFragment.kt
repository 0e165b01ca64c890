/*
 * Runs the camera QR scanner and turns the view model's actions into navigation, dialogs and
 * scanner setup. onStart asks the view model to check permissions. The resulting actions arrive
 * through the actions LiveData and are routed by bindViewModelObserver, which either builds the
 * scanner at once or first waits for a user check when viewType is 1. The CodeScanner is created
 * only when an action asks for it, previewed on resume and released on pause. Permission dialog
 * results come back through this fragment's back-stack SavedStateHandle and are read by a
 * DialogNavResultObserver tied to that entry's lifecycle.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.qr

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ScanMode
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogUnregisterUserBinding
import com.lantalix.guardian.authenticator.databinding.FragmentQrScanBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.google.zxing.BarcodeFormat
import org.koin.android.ext.android.inject
import timber.log.Timber

class QrScanFragment : Fragment() {

    internal val viewModel by inject<QrScanViewModel>()
    private val args by navArgs<QrScanFragmentArgs>()
    private lateinit var binding: FragmentQrScanBinding
    /**
     * Null until startScanner runs, so the lifecycle callbacks use safe calls and do nothing
     * before the first scanner exists.
     */
    private var codeScanner: CodeScanner? = null
    companion object {
        /**
         * Works only through the given fragment and action: the action is unwrapped with consume
         * and mapped to exactly one outcome by the when below.
         */
        internal fun bindViewModelObserver(fragment: QrScanFragment, event: ConsumableValue<QrScanViewModel.QrScanAction>) {
            event.consume { type ->
                when(type) {
                    is QrScanViewModel.QrScanAction.Navigate -> {
                        // Opens the auth request screen with the QR login type and the client key
                        // and QR id carried by the action, and passes this screen's viewType
                        // through unchanged.
                        fragment.findNavController().navigateSafely(QrScanFragmentDirections.actionQrScanToRequestAuth(
                            Constants.LoginTypes.QR.value,
                            clientKey = type.clientKey,
                            qrId = type.qrId,
                            isForeground = true,
                            isRedirectAction = false,
                            redirectAction = 0,
                            forceMfa = false,
                            viewType = fragment.args.viewType
                        ))
                    }
                    is QrScanViewModel.QrScanAction.OnScan -> {
                        Timber.d("viewType : %s", fragment.args.viewType)
                        // With viewType 1 the scanner is built only after the view model's user
                        // check answers with UserCheckResult; any other value builds it at once.
                        if(fragment.args.viewType == 1) {
                            fragment.viewModel.userCheck()
                        } else {
                            fragment.startScanner()
                        }
                    }
                    is QrScanViewModel.QrScanAction.RequirePermissionCheck -> {
                        fragment.findNavController().navigateSafely(QrScanFragmentDirections.actionQrScanToRequirePermission(Constants.PermissionTypes.CAMERA))
                    }
                    is QrScanViewModel.QrScanAction.UserCheckResult -> {
                        if(type.result) {
                            // The preview is started here because this action can arrive after
                            // onResume has already run while codeScanner was still null.
                            fragment.startScanner()
                            fragment.codeScanner?.startPreview()
                        } else {
                            // Inflated without a parent; the view is attached to the dialog only
                            // through setView below.
                            val rootView = LayoutInflater.from(fragment.requireContext()).inflate(
                                R.layout.dialog_unregister_user,
                                null
                            )
                            val binding = DataBindingUtil.bind<DialogUnregisterUserBinding>(rootView.rootView)
                            val dialog = AlertDialog.Builder(
                                fragment.requireContext(),
                                R.style.AuthNotificationDialog
                            )
                                .setView(rootView)
                                .setCancelable(false)
                                .create()
                            dialog.show()

                            // One listener type serves both buttons, told apart only by its last
                            // argument.
                            binding?.cancelButton?.setOnClickListener(UnregisterDialogClickListener(dialog, fragment, 0))
                            binding?.moveButton?.setOnClickListener(UnregisterDialogClickListener(dialog, fragment, 1))
                        }
                    }
                    is QrScanViewModel.QrScanAction.MoveUnregisterView -> {
                        fragment.findNavController().navigateSafely(QrScanFragmentDirections.actionQrScanToUnregister())
                    }
                    QrScanViewModel.QrScanAction.BackPress -> fragment.findNavController().navigateUp()
                    is QrScanViewModel.QrScanAction.DevicePermissionCheck -> fragment.findNavController().navigateSafely(
                        QrScanFragmentDirections.actionQrScanToDevicePermission(Constants.PermissionTypes.CAMERA))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_qr_scan,
            container,
            false
        )
        return binding.root
    }

    /**
     * Stops the preview only if one is running and releases resources only once the scanner has
     * initialized; before a scanner exists this does nothing.
     */
    override fun onPause() {
        super.onPause()
        codeScanner?.let {
            if(it.isInitialized) {
                if(it.isPreviewing) {
                    it.stopPreview()
                }
                it.releaseResources()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until a scanner has been built; afterwards it restarts the preview that
        // onPause stopped.
        codeScanner?.startPreview()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the permission screens or system settings
        // repeats the check and emits a fresh action.
        viewModel.checkPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // setup dialog observer
        val navController = findNavController()
        // This fragment's own back-stack entry: dialog destinations write their result into its
        // SavedStateHandle, and the entry returns to RESUMED when such a dialog closes, which is
        // when the observer reads it.
        val entry = navController.getBackStackEntry(R.id.qrScanFragment)
        val permissionKey = "permissionResult"
        val permissionCallback = DialogNavResultObserver(entry, permissionKey) { result ->
            Timber.d("QrScanFragment getDialogNavResult : %s", result)
            // Only these two strings open a settings screen; any other result, null included, is
            // only logged.
            when(result) {
                "deviceSettings" -> {
                    val intent = Intent(Settings.ACTION_PRIVACY_SETTINGS)
                    startActivity(intent)
                }
                "settings" -> {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package URI makes the details screen open on this app's own settings
                        // page.
                        data = Uri.fromParts("package", this@QrScanFragment.requireContext().packageName, null)
                    }
                    startActivity(intent)
                }
            }
        }.also {
            entry.lifecycle.addObserver(it)
        }

        // The entry outlives this view, so the observer is removed when the view is destroyed;
        // otherwise each recreated view would leave another observer on the entry holding an old
        // callback.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    entry.lifecycle.removeObserver(permissionCallback)
                }
            }
        )
        // setup event observer
        viewModel.actions.observe(viewLifecycleOwner) { bindViewModelObserver(this, it) }
    }

    /**
     * QR 스캐너 생성 및 설정
     * [viewModel] 스캔 결과를 처리하는 뷰모델
     */
    private fun startScanner() {
        // Bound to the scanner view of the current binding; each call replaces whatever scanner
        // codeScanner held.
        codeScanner = CodeScanner(requireActivity(), binding.scannerView)
        codeScanner?.run {
            // Decoded results are handed to the view model through ScreenActionObserver.
            setDecodeCallback(ScreenActionObserver(viewModel, 0))
            camera = CodeScanner.CAMERA_BACK
            // Only QR codes are decoded, and SINGLE mode takes one code per preview.
            formats = listOf(BarcodeFormat.QR_CODE)
            autoFocusMode = AutoFocusMode.SAFE
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false
        }
    }
}
