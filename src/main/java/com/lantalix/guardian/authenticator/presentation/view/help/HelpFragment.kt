/*
 * Shows a help screen with four collapsible sections and binds HelpViewModel to the layout.
 * Clicking a section's header toggles its description between collapsed (maxLines 0) and fully
 * shown. The view model's actions LiveData is observed with the view lifecycle, and a BackPress
 * action navigates up. The binding is created in onCreateView, so onViewCreated can rely on it.
 */
package com.lantalix.guardian.authenticator.presentation.view.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentHelpBinding
import org.koin.android.ext.android.inject

class HelpFragment : Fragment() {

    companion object {
        /**
         * This is the collapsed value. Each toggle checks for the literal 0, so this must stay 0
         * for a later click to expand the section again.
         */
        const val MAX_LINES = 0
    }

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentHelpBinding

    /**
     * Koin resolves the view model lazily, on first access in onViewCreated.
     */
    private val viewModel: HelpViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        // ✅ Action 관찰
        viewModel.actions.observe(viewLifecycleOwner,{  action ->
            when (action) {
                is HelpViewModel.Action.BackPress -> findNavController().navigateUp()
            }
        })

        // ✅ 클릭 시 토글 처리
        binding.layoutMistake.setOnClickListener {
            // For example, a collapsed description (maxLines 0) becomes Integer.MAX_VALUE and
            // shows every line. Any other value collapses it back to MAX_LINES.
            binding.txtMistakeDesc.maxLines = if (binding.txtMistakeDesc.maxLines == 0) Integer.MAX_VALUE else MAX_LINES
        }

        binding.layoutContent.setOnClickListener {
            binding.txtContentDesc.maxLines = if (binding.txtContentDesc.maxLines == 0) Integer.MAX_VALUE else MAX_LINES
        }

        binding.layoutNotification.setOnClickListener {
            binding.txtNotificationDesc.maxLines = if (binding.txtNotificationDesc.maxLines == 0) Integer.MAX_VALUE else MAX_LINES
        }

        binding.layoutLost.setOnClickListener {
            binding.txtLostDesc.maxLines = if (binding.txtLostDesc.maxLines == 0) Integer.MAX_VALUE else MAX_LINES
        }
    }
}
