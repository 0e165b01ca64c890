package com.lantalix.guardian.authenticator.presentation.view.site.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.site.list.SiteLinkListViewModel.SiteListAction

/**
 * Handles one consumed SiteListAction. NotAuthToken and NotData do nothing.
 */
class SiteListActionConsumer(private val fragment: SiteLinkListFragment) :
    (ConsumableValue<SiteListAction>, SiteLinkListViewModel.SiteListAction) -> Unit {
    override fun invoke(consumer: ConsumableValue<SiteListAction>,
        action: SiteLinkListViewModel.SiteListAction) {
        when (action) {
            is SiteListAction.NotAuthToken -> {
                // Login화면으로 전환 이건 없는 걸로
            }
            is SiteListAction.NotData -> {
                // 데이터가 없다는 표시
            }
            is SiteListAction.BackPress -> {
                fragment.findNavController().popBackStack()
            }
            is SiteListAction.Search -> {
                fragment.findNavController().navigateSafely(
                    action = ActionOnlyNavDirections(R.id.action_siteLinkListFragment_to_siteSearchFragment))
            }
            is SiteListAction.Dialog -> {
                fragment.findNavController().navigateSafely(
                    action = ActionOnlyNavDirections(R.id.action_siteLinkListFragment_to_unlink))
            }
            is SiteListAction.Unlinked -> {
                // Reloading after an unlink refreshes each item's isLink and thus its button text.
                fragment.viewModel.getSiteList()
            }
            is SiteListAction.Error -> {
                when (action.errorCode) {
                    // Only these three codes get handling: a token-expired snackbar, then
                    // navigation to the registered main screen. Other error codes show nothing.
                    2105, 2106, 2107 -> {
                        showSnackBar(
                            fragment.requireContext(),
                            fragment.binding.layoutMain,
                            Constants.SnackBarTypes.Failed,
                            fragment.requireContext().getString(R.string.message_expiration_token))
                        fragment.findNavController().navigateSafely(
                            action = ActionOnlyNavDirections(R.id.action_site_link_list_to_registered_main))
                    }
                }
            }
        }
    }
}
