package com.lantalix.guardian.authenticator.domain.usecase.site

/**
 * Declared with no members, so it holds no state or behavior.
 */
class LinkSiteUseCase
