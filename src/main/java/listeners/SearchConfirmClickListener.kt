package listeners

import android.view.View
import com.lantalix.guardian.authenticator.presentation.view.register.user.RegisterUserFragment

/**
 * Kind 2: the end icon of the country-code field on the register-user screen opens the country
 * code dialog through the view model.
 */
class SearchConfirmClickListener(
    private val fragment: RegisterUserFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.onCountryCode()
    }
}
