/*
 * Declares the SDK's HTTP endpoints for Retrofit, which NetworkProvider.getSdkApi turns into a
 * proxy bound to the stored base URL. A method only builds a Call: nothing is sent until the
 * caller runs execute or enqueue, and Retrofit lets each Call run once. Gson turns most JSON
 * replies into the declared response class. findUserKey and authResult instead return the raw
 * ResponseBody, which FindUserKeyResponse and AuthResultResponse are then built from. The header
 * map comes from one of NetworkProvider's four header builders, and replies that implement
 * ResponseTokenInterface bring back a fresh access token.
 */
package com.evnorio.bsa.sdk.provider;

import com.evnorio.bsa.sdk.response.AgreementDetailResponse;
import com.evnorio.bsa.sdk.response.AgreementListResponse;
import com.evnorio.bsa.sdk.response.AuthCancelResponse;
import com.evnorio.bsa.sdk.response.AuthCompleteResponse;
import com.evnorio.bsa.sdk.response.AuthExistResponse;
import com.evnorio.bsa.sdk.response.AuthHistoryResponse;
import com.evnorio.bsa.sdk.response.AuthRequestResponse;
import com.evnorio.bsa.sdk.response.AuthStartResponse;
import com.evnorio.bsa.sdk.response.CheckDuplicateEmailOrPhoneNumberReponse;
import com.evnorio.bsa.sdk.response.CheckDuplicateUserKeyResponse;
import com.evnorio.bsa.sdk.response.DeleteUserResponse;
import com.evnorio.bsa.sdk.response.DeviceHealthCheckResponse;
import com.evnorio.bsa.sdk.response.MeResponse;
import com.evnorio.bsa.sdk.response.NodeVerifyResponse;
import com.evnorio.bsa.sdk.response.NotificationResponse;
import com.evnorio.bsa.sdk.response.OtpCancelResponse;
import com.evnorio.bsa.sdk.response.OtpGenerateResponse;
import com.evnorio.bsa.sdk.response.ReIssuanceTokenResponse;
import com.evnorio.bsa.sdk.response.ReRegisterDeviceResponse;
import com.evnorio.bsa.sdk.response.RegisterUserResponse;
import com.evnorio.bsa.sdk.response.SendOtpResponse;
import com.evnorio.bsa.sdk.response.SetAuthTypeResponse;
import com.evnorio.bsa.sdk.response.SiteLinkInfoResponse;
import com.evnorio.bsa.sdk.response.SiteLinkResponse;
import com.evnorio.bsa.sdk.response.SiteLinkVerifyResponse;
import com.evnorio.bsa.sdk.response.TokenResponse;
import com.evnorio.bsa.sdk.response.UnRegisterDeviceResponse;
import com.evnorio.bsa.sdk.response.VerifyOtpResponse;
import com.evnorio.bsa.sdk.response.VersionCheckResponse;
import com.evnorio.bsa.sdk.response.WebViewLinkSiteResponse;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The SDK's server calls. Convention (the server stand-in serves the same): the path is the method's
 * name relative to the base URL, and a path argument follows the name as a segment
 * ("reRegisterDeviceUser/{userKey}"). Calls sent with getHeaderHttpGet/GetToken are GETs whose map
 * goes as the query; calls sent with getHeaderHttpPost/PostToken are POSTs whose map goes as a JSON
 * body. The token headers add "Authorization: Bearer <accessToken>". Replies are JSON whose field
 * names are the response classes' fields (rtCode, rtMsg, data, token, ...).
 */
public interface SdkApi {
    @GET("versionCheck")
    Call<VersionCheckResponse> versionCheck(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * MeResponse is a Kotlin data class outside the CmmApiResponse and ResponseInterface types, so
     * its rtCode is read from its own field, not through getRtCode.
     */
    @GET("deviceCheck")
    Call<MeResponse> deviceCheck(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * Typed as ResponseBody so Gson does not parse it. The body can be read only once and must be
     * closed, which ResponseBody.string() does after reading.
     */
    @GET("findUserKey")
    Call<ResponseBody> findUserKey(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * A lookup sent as a POST, so the email or phone number travels in the JSON body, not in the
     * URL query; Gson leaves out map entries whose value is null.
     */
    @POST("isDuplicateEmailOrPhoneNumber")
    Call<CheckDuplicateEmailOrPhoneNumberReponse> isDuplicateEmailOrPhoneNumber(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * The same kind of duplicate check for the user key, but as a GET, so the key goes into the
     * URL query.
     */
    @GET("isDuplicateUserKey")
    Call<CheckDuplicateUserKeyResponse> isDuplicateUserKey(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * sendOtpToEmail, sendOtpToSms and sendOtpByRegisterDevice all answer with SendOtpResponse, so
     * one reply handler can serve all three channels.
     */
    @POST("sendOtpToEmail")
    Call<SendOtpResponse> sendOtpToEmail(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    @POST("sendOtpToSms")
    Call<SendOtpResponse> sendOtpToSms(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    @POST("sendOtpByRegisterDevice")
    Call<SendOtpResponse> sendOtpByRegisterDevice(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * verifyOtpByEmail and verifyOtpBySms likewise share VerifyOtpResponse.
     */
    @POST("verifyOtpByEmail")
    Call<VerifyOtpResponse> verifyOtpByEmail(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    @POST("verifyOtpBySms")
    Call<VerifyOtpResponse> verifyOtpBySms(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * reRegisterDeviceUser answers with the subclass ReRegisterDeviceResponse, so both
     * registrations are read through the same RegisterUserResponse fields.
     */
    @POST("registerUser")
    Call<RegisterUserResponse> registerUser(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * {userKey} is filled from the first argument and percent-encoded into the path. A null value
     * makes Retrofit throw IllegalArgumentException when the Call is built.
     */
    @POST("reRegisterDeviceUser/{userKey}")
    Call<ReRegisterDeviceResponse> reRegisterDeviceUser(@Path("userKey") String userKey, @Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * Mixes a path segment with query parameters: appCode selects the URL, and the map adds the
     * query.
     */
    @GET("getAgreements/{appCode}")
    Call<AgreementListResponse> getAgreements(@Path("appCode") String appCode, @QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * Two path values. The int seq is written into the URL as text: for example, appCode A and seq
     * 3 give getAgreementDetail/A/3.
     */
    @GET("getAgreementDetail/{appCode}/{seq}")
    Call<AgreementDetailResponse> getAgreementDetail(@Path("appCode") String appCode, @Path("seq") int seq, @HeaderMap Map<String, String> headers);

    /**
     * updateToken, nodeVerify, authRequest, startAuth, authCancel and isAuthExist declare
     * Map<String, String> bodies, so only string values fit. The other bodies are Map<String,
     * Object> and can also carry numbers or booleans.
     */
    @POST("updateToken")
    Call<TokenResponse> updateToken(@Body Map<String, String> body, @HeaderMap Map<String, String> headers);

    @POST("nodeVerify")
    Call<NodeVerifyResponse> nodeVerify(@Body Map<String, String> body, @HeaderMap Map<String, String> headers);

    @POST("deviceHealthCheck")
    Call<DeviceHealthCheckResponse> deviceHealthCheck(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * The new access token comes back as the plain string data rather than in a token field, so
     * this reply does not implement ResponseTokenInterface.
     */
    @POST("reIssuanceToken")
    Call<ReIssuanceTokenResponse> reIssuanceToken(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    @POST("authRequest")
    Call<AuthRequestResponse> authRequest(@Body Map<String, String> body, @HeaderMap Map<String, String> headers);

    @POST("startAuth")
    Call<AuthStartResponse> startAuth(@Body Map<String, String> body, @HeaderMap Map<String, String> headers);

    @POST("authComplete")
    Call<AuthCompleteResponse> authComplete(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * A raw ResponseBody like findUserKey, and the only query map typed Map<String, String>.
     */
    @GET("authResult")
    Call<ResponseBody> authResult(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @POST("authCancel")
    Call<AuthCancelResponse> authCancel(@Body Map<String, String> body, @HeaderMap Map<String, String> headers);

    @POST("isAuthExist")
    Call<AuthExistResponse> isAuthExist(@Body Map<String, String> body, @HeaderMap Map<String, String> headers);

    /**
     * Has no body or query parameter, so this POST carries only the header map, and Retrofit sends
     * an empty request body.
     */
    @POST("generateOtp")
    Call<OtpGenerateResponse> generateOtp(@HeaderMap Map<String, String> headers);

    /**
     * Takes a path argument only. Its reply carries a fresh token through ResponseTokenInterface,
     * as the generateOtp reply does.
     */
    @POST("cancelOtp/{otpId}")
    Call<OtpCancelResponse> cancelOtp(@Path("otpId") String otpId, @HeaderMap Map<String, String> headers);

    @POST("setAuthType")
    Call<SetAuthTypeResponse> setAuthType(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    /**
     * getAuthHistory and getNotificationDetail are plain GETs whose whole input is the query map.
     */
    @GET("getAuthHistory")
    Call<AuthHistoryResponse> getAuthHistory(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @GET("getNotificationDetail")
    Call<NotificationResponse> getNotificationDetail(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * Like generateOtp, a POST with only headers.
     */
    @POST("deleteUser")
    Call<DeleteUserResponse> deleteUser(@HeaderMap Map<String, String> headers);

    @POST("unRegisterDevice/{userKey}")
    Call<UnRegisterDeviceResponse> unRegisterDevice(@Path("userKey") String userKey, @HeaderMap Map<String, String> headers);

    /**
     * getMyLinkSite and getSearchLinkSite both answer with SiteLinkInfoResponse; the first takes
     * no query at all.
     */
    @GET("getMyLinkSite")
    Call<SiteLinkInfoResponse> getMyLinkSite(@HeaderMap Map<String, String> headers);

    @GET("getSearchLinkSite")
    Call<SiteLinkInfoResponse> getSearchLinkSite(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * linkSite and unlinkSite both answer with SiteLinkResponse. linkSite sends a JSON body, while
     * unlinkSite sends only the clientKey path segment.
     */
    @POST("linkSite")
    Call<SiteLinkResponse> linkSite(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    @POST("verifyLinkSite")
    Call<SiteLinkVerifyResponse> verifyLinkSite(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);

    @POST("unlinkSite/{clientKey}")
    Call<SiteLinkResponse> unlinkSite(@Path("clientKey") String clientKey, @HeaderMap Map<String, String> headers);

    /**
     * Its reply implements ResponseTokenInterface, so a fresh access token comes with the result.
     */
    @POST("webViewLinkSite")
    Call<WebViewLinkSiteResponse> webViewLinkSite(@Body Map<String, Object> body, @HeaderMap Map<String, String> headers);
}
