/*
 * Shows notifications in a vertical RecyclerView and loads them from the injected
 * NotificationViewModel in pages of 10. onViewCreated requests page 0 and attaches a new
 * NotificationAdapter. It then adds a scroll listener that removes the trailing loading row and
 * asks for the next page. Results come back through two NotificationObserver instances that
 * receive this fragment. adapter is internal, so code outside the class can reach it.
 */
package com.lantalix.guardian.authenticator.presentation.view.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentNotificationBinding
import com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo
import com.lantalix.guardian.authenticator.presentation.view.authHistory.LinearLayoutManagerWrapper
import listeners.NotificationObserver
import org.koin.android.ext.android.inject

class NotificationFragment : Fragment() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    private val viewModel: NotificationViewModel by inject()
    /**
     * This is the last page index requested. It starts at 0 and advances only in the scroll
     * listener.
     */
    private var page: Int = INITIAL_PAGE
    private lateinit var binding: FragmentNotificationBinding
    private val notificationsLiveData = MutableLiveData<ArrayList<NotificationInfo>>()
    internal lateinit var adapter: NotificationAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // A lifecycle owner lets LiveData expressions in the layout update while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        viewModel.getNotification(page, 10)
        adapter = NotificationAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val position: Int = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                // This value is -1 when no row is fully visible, for example when the list is
                // empty.
                if (position == RecyclerView.NO_POSITION) return

                val count: Int? = recyclerView.adapter?.itemCount
                val viewType: Int? = recyclerView.adapter?.getItemViewType(position)

                // Once the trailing loading row is fully visible, drop it and request the next page
                if (count != null) {
                    // For example, 10 notifications plus the loading row give a count of 11.
                    // Position 10 with type 1 passes this check.
                    if (position + 1 == count && viewType == 1) {
                        // The row is removed only if the last entry is still the loading row, so a
                        // repeated onScrolled call does not remove a real notification.
                        if (adapter.getItemViewType(adapter.notifications.lastIndex) ==  1) {
                            val loadingIndex = adapter.notifications.lastIndex
                            adapter.notifications.removeAt(loadingIndex)
                            // Notifying a single removal updates just that row instead of
                            // rebinding the whole list.
                            adapter.notifyItemRemoved(loadingIndex)
                        }
                        if (!viewModel.hasMore) {
                            // The pre-increment moves page forward before the call, so page 0
                            // requests page 1.
                            viewModel.getNotification(++page, 10)
                        }
                    }
                }
            }
        })
        // Both observers receive this fragment and a different integer, 0 for action and 1 for
        // notifications. Both are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        viewModel.action.observe(viewLifecycleOwner, NotificationObserver(this, 0))
        viewModel.notifications.observe(viewLifecycleOwner, NotificationObserver(this, 1))
    }
}
