/*
 * Declares an interface with no members, so it serves only as a type.
 */
package com.lantalix.guardian.authenticator.domain.repository

interface AuthRepository
