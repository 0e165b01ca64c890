package listener

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lantalix.guardian.authenticator.presentation.view.register.dialog.CountryCodeDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Kind 0: the country-code dialog's button hands the picked code to the previous screen under
 * "CountryCode" and closes the dialog.
 */
class CountryCodeSelectListener(
    private val dialog: CountryCodeDialogFragment,
    private val kind: Int,
    private val countryCode: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.findNavController().previousBackStackEntry?.savedStateHandle?.set("CountryCode", countryCode.element)
        dialog.findNavController().popBackStack()
    }
}
