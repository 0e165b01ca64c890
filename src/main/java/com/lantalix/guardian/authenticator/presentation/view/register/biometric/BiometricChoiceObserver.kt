/*
 * A LiveData observer for the biometric choice screen, where kind picks which stream it serves:
 * kind 0 hands each pending RegisterAction to a new RegisterActionHandler, and any other kind
 * redraws the two option images from a view-type number.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import androidx.lifecycle.Observer
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.action.RegisterAction
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class BiometricChoiceObserver(
    val fragment: RegisterBiometricChoiceFragment,
    val kind: Int
): Observer<Any?> {

    override fun onChanged(data: Any?) {

        // 0: consumes a pending action; otherwise highlights the selected authentication type
        when(kind){

            0->{

                // This cast checks only the ConsumableValue class, so kind 0 must be attached to
                // LiveData of that type, or a ClassCastException is thrown here.
                val consumableValue = data as ConsumableValue<RegisterAction>

                consumableValue.consume(
                    RegisterActionHandler(
                        fragment
                    )
                )

            }

            else -> {

                // A null value, or any number other than 3 or 4, leaves both images as they are.
                val viewType = data as Int?

                when(viewType){

                    // With 3, the first image shows its selected icon and the second its plain
                    // icon; with 4, the reverse.
                    3 -> {
                        fragment.binding.firstImage.setImageResource(R.drawable.ic_bio_selected)
                        fragment.binding.secondImage.setImageResource(R.drawable.ic_pattern_type)
                    }

                    4 -> {
                        fragment.binding.firstImage.setImageResource(R.drawable.ic_bio_type)
                        fragment.binding.secondImage.setImageResource(R.drawable.ic_pattern_selected)
                    }

                }

            }

        }

    }

}
