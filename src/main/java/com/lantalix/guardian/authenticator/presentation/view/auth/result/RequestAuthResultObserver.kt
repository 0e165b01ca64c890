/*
 * Bridges the result view model's LiveData to the fragment with a single observer class, and the
 * kind value decides how the untyped value is cast and applied.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.result

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

// Kind 0 consumes navigation actions; any other kind shows the remaining seconds on the close button
class RequestAuthResultObserver(
    private val fragment: RequestAuthResultFragment,
    private val kind: Int
): Observer<Any?>{
    override fun onChanged(t: Any?) {
        when(kind){
            0 -> (t as ConsumableValue<RequestAuthResultViewModel.NavigateAction>).consume {
                when (it) {
                    is RequestAuthResultViewModel.NavigateAction.Navigate -> fragment.findNavController().popBackStack()
                }
            }

            else -> {
                (t as Int?).let {
                    // For a value of 3, the label is the close string followed by "(3", the sec
                    // string and ")". A null value appends the text "null".
                    fragment.binding.button.text =
                        StringBuilder(fragment.requireContext().getString(R.string.close)).let { sb ->
                            sb.append("(").append(it).append(fragment.requireContext().getString(R.string.sec))
                                .append(")").toString()
                        }

                }
            }
        }
    }
}
