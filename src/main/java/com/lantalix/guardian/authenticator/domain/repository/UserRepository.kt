/*
 * Declares an interface without members, usable only as a type name.
 */
package com.lantalix.guardian.authenticator.domain.repository

interface UserRepository
