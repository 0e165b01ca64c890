package itemclick

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchAdapter

/**
 * Kind 1: a tapped site row becomes the pending click, which the adapter highlights and hands to
 * its item click listener when the row is bound again.
 */
class CountryCodeSelectListener(
    private val adapter: SiteSearchAdapter,
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.pendingClickPosition = holder.adapterPosition
        adapter.notifyDataSetChanged()
    }
}
