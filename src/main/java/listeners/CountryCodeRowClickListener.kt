/*
 * Flips one notification's isVisible flag in the adapter's list and redraws only that row.
 */
package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantalix.guardian.authenticator.presentation.view.notification.NotificationAdapter

/**
 * A tapped notification header opens or closes the row's detail text.
 */
class CountryCodeRowClickListener(
    private val position: Int,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: NotificationAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null entry, the loading row, has nothing to open, so the tap does nothing.
        val info = adapter.notifications[position] ?: return
        info.isVisible = !info.isVisible
        adapter.notifyItemChanged(position)
    }
}
