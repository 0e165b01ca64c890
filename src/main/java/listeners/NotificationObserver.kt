package listeners

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo
import com.lantalix.guardian.authenticator.presentation.view.notification.NotificationFragment
import com.lantalix.guardian.authenticator.presentation.view.notification.NotificationViewModel

/**
 * Kind 0 observes NotificationAction, kind 1 the pages of notifications; a page that is not the
 * last one ends with the loading row (null) that asks for the next page.
 */
class NotificationObserver(
    private val fragment: NotificationFragment,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                if (value is NotificationViewModel.NotificationAction.BackPress) {
                    fragment.findNavController().popBackStack()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as ArrayList<NotificationInfo>
                fragment.adapter.notifications.addAll(items)
                if (items.lastOrNull()?.last == false) {
                    fragment.adapter.notifications.add(null)
                }
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
}
