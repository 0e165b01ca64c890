package com.lantalix.guardian.authenticator.data.model.remote

/**
 * 요청 에러 데이터
 */
data class ErrorDataResponse(
    val errorCode: Int = 0,
    val errorMsg: String? = "",
    val httpStatus: Int? = 0,
)
