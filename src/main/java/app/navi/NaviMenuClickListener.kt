/*
 * Turns a view click into an onIconClick call on the stored listener, passing the position fixed
 * when this listener was built.
 */
package app.navi

import android.view.View
import com.lantalix.guardian.authenticator.presentation.adapter.AppBindingAdapter
import com.lantalix.guardian.authenticator.presentation.view.custom.OnNaviMenuIconClick

class NaviMenuClickListener(
    @JvmField val listener: OnNaviMenuIconClick,
    @JvmField val position: Int,
) :
    View.OnClickListener {
    /**
     * The clicked view is not used and may be null; only the constructor's position reaches the
     * listener.
     */
    override fun onClick(view: View?) {
        AppBindingAdapter.DEFAULT_VALUE
        listener.run {
            onIconClick(position)
        }
    }
}
