/*
 * Holds version details parsed from JSON by Gson: package name, os, version, an integer updateFlag
 * defaulting to 0, storeUrl, regDt and a non-null emergencyMessage.
 */
package com.evnorio.bsa.sdk.response

import com.google.gson.annotations.SerializedName

data class VersionCheckData(
    @SerializedName("seq") var seq: Int = 0,
    @SerializedName("packageName") var packageName: String? = "",
    @SerializedName("os") var os: String? = "",
    @SerializedName("version") var version: String? = "",
    @SerializedName("updateFlag") var updateFlag: Int = 0,
    @SerializedName("storeUrl") var storeUrl: String? = "",
    @SerializedName("regDt") var regDt: String? = "",
    @SerializedName("emergencyMessage") var emergencyMessage: String = ""
)
