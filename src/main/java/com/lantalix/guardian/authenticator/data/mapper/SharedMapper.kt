package com.lantalix.guardian.authenticator.data.mapper

/**
 * A Kotlin object, so one shared instance exists; it declares no members.
 */
object SharedMapper {

}
