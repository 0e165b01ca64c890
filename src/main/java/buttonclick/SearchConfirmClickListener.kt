package buttonclick

import android.view.View
import com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchFragment

/**
 * Kind 3: the link button of the site search screen confirms the picked site.
 */
class SearchConfirmClickListener(
    private val fragment: SiteSearchFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SiteSearchFragment.onConfirmClick(fragment)
    }
}
