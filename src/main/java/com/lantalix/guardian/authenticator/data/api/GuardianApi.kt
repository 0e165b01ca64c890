/*
 * Service interface that RetrofitInstance hands to Retrofit to build its shared API proxy.
 */
package com.lantalix.guardian.authenticator.data.api

interface GuardianApi {

}
