package com.lantalix.guardian.authenticator.domain.model.site

/**
 * 서비스 리스트
 */
data class SiteInfo (
    var seq: Int,
    var clientKey: String = "",
    var clientName: String = "",
    var userStatus: String? = "",
    var clientExplain: String? = "",
    var siteUrl: String? = "",
    var isLink: Boolean,
    var verifyType: String? = ""
    )
