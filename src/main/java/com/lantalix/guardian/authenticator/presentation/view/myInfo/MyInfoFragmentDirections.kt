/*
 * Builds the navigation actions that lead out of the my-info screen. Each factory wraps one action
 * id in ActionOnlyNavDirections, which carries the id with no arguments. The private constructor
 * leaves the companion factories as the only entry point. The fragment passes these to
 * navigateSafely, one for each Action it handles.
 */
package com.lantalix.guardian.authenticator.presentation.view.myInfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evnorio.bsa.wooriib.poc.R

class MyInfoFragmentDirections private constructor() {
    companion object {
        /**
         * Every call returns a new object, so callers may hold or discard it freely.
         */
        fun actionMyInfoToSiteLinkList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_info_to_site_link_list)

        fun actionMyInfoToAuthHistory(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_info_to_auth_history)

        fun actionMyInfoToAuthType(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_info_to_auth_type)

        fun actionMyInfoToDeregister(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_info_to_deregister)

        fun actionMyInfoToTheme(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_info_to_theme)

        fun actionMyInfoToTerms(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_info_to_terms)

        fun actionMyInfoToHelp(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_info_to_help)

        fun actionMyInfoToDeleteUser(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_info_to_delete_user)
    }
}
