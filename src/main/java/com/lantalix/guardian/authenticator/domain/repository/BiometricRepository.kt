/*
 * An interface with no members, so it marks a type and nothing more.
 */
package com.lantalix.guardian.authenticator.domain.repository

interface BiometricRepository
