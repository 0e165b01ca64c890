/*
 * Holds no navigation directions; it cannot be instantiated.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

class SiteLinkListFragmentDirections private constructor() {
    companion object {
    }
}
