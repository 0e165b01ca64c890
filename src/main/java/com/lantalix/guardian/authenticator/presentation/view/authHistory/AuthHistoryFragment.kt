/*
 * Shows authentication history page by page. onViewCreated asks the view model for the first page
 * and attaches the adapter. It then adds a scroll listener that fires when the loading row at the
 * end is fully visible: the listener removes that row and requests the next page. The
 * `historyItems` observer appends each page it receives and adds a new loading row when the page
 * is not empty. The listener and the observer both change `adapter.items`, and the listener alone
 * advances `page`.
 */
package com.lantalix.guardian.authenticator.presentation.view.authHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentAuthHistoryBinding
import com.lantalix.guardian.authenticator.domain.model.user.AuthHistory
import org.koin.android.ext.android.inject
import timber.log.Timber

class AuthHistoryFragment : Fragment(){
    companion object{
        const val DEFAULT_INDEX = 0
    }
    lateinit var binding: FragmentAuthHistoryBinding

    lateinit var adapter: AuthHistoryAdapter

    val viewModel: AuthHistoryViewModel by inject()
    val historyLiveData = MutableLiveData<ArrayList<AuthHistory>>()

    /**
     * Used only by the scroll path, and increased after each request. The first scroll request
     * sends page 1, the next sends 2, while the initial load uses DEFAULT_INDEX.
     */
    var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_history, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.historyList.layoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)

        viewModel.getAuthHistory(DEFAULT_INDEX, 10)
        adapter = AuthHistoryAdapter()
        binding.historyList.adapter = adapter
        binding.historyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This cast requires the manager set on historyList to be a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // Returns -1 when no item is fully visible. The type lookup below checks for that
                // before indexing.
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val rangePosition = recyclerView.adapter?.itemCount
                val itemViewType = if (lastVisibleItemPosition >= 0) recyclerView.adapter?.getItemViewType(lastVisibleItemPosition) else null

                // For example, 10 records plus a loading row give itemCount 11. Position 10 fully
                // visible means 10 + 1 == 11, so paging starts.
                if ((rangePosition != null) and (rangePosition == (lastVisibleItemPosition + 1))) {
                    Timber.d("RecyclerView last position")
                    if ((itemViewType != null) and (itemViewType == 1)) {
                        // Drop the trailing loading item before requesting the next page
                        if (adapter.getItemViewType(adapter.items.lastIndex) == 1) {
                            adapter.items.removeAt(adapter.items.lastIndex)
                            // After removal, `size` equals the removed index. Removing from 11
                            // items leaves 10 and notifies position 10.
                            adapter.notifyItemRemoved(adapter.items.size)
                        }
                        // hasNextPage holds the isLast flag of the page loaded last.
                        if (!viewModel.hasNextPage) {
                            viewModel.getAuthHistory(page++, 10)
                        }
                    }
                }
            }
        })

        viewModel.historyItems.observe(viewLifecycleOwner) {
            // 마지막 아이템이 로딩일 경우, 로딩 아이템을 삭제한 후에 추가한다.
            // 중복로딩이 발생할 가능성이 있으므로
            if ((adapter.itemCount > 0) && (adapter.getItemViewType(adapter.items.lastIndex) == 1)) {
                adapter.items.removeAt(adapter.items.lastIndex)
            }
            adapter.items.addAll(it)
            // An empty page adds no loading row. Without that row the scroll trigger never
            // matches, so paging stops.
            if (it.isEmpty().not()) {
                adapter.items.add(null)
            }
            // Removal and insertion happen together here, so the whole list is refreshed.
            adapter.notifyDataSetChanged()
            Timber.d("items size %s", adapter.items.size)
        }

        // Only BackPress acts. It navigates up; all other actions are ignored.
        viewModel.actionEvents.observe(viewLifecycleOwner) {
            when (it) {
                is AuthHistoryViewModel.AuthHistoryAction.BackPress -> findNavController().navigateUp()
                else -> {
                }
            }
        }
    }
}
