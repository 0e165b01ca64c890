/*
 * An empty interface; it has no functions for implementers to provide.
 */
package com.lantalix.guardian.authenticator.domain.repository

interface SiteRepository
