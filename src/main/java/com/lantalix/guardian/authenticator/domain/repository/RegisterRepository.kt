/*
 * Declares no members at all, so implementers need supply no functions.
 */
package com.lantalix.guardian.authenticator.domain.repository

interface RegisterRepository
