/*
 * Account, agreement, OTP and site-link operations. Each async method hands an SdkResponseCallback
 * the reply type of the SdkApi call with a similar name, such as registerUser, sendOtpToEmail or
 * linkSite. Methods that take a Map leave its contents to the caller; the others take typed
 * arguments. getUUID is synchronous and is declared with the same signature on AuthServiceable and
 * PushServiceable.
 */
package com.evnorio.bsa.sdk.service.able;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.response.AgreementDetailResponse;
import com.evnorio.bsa.sdk.response.AgreementListResponse;
import com.evnorio.bsa.sdk.response.AuthHistoryResponse;
import com.evnorio.bsa.sdk.response.CheckDuplicateEmailOrPhoneNumberReponse;
import com.evnorio.bsa.sdk.response.CheckDuplicateUserKeyResponse;
import com.evnorio.bsa.sdk.response.DeleteUserResponse;
import com.evnorio.bsa.sdk.response.NotificationResponse;
import com.evnorio.bsa.sdk.response.ReRegisterDeviceResponse;
import com.evnorio.bsa.sdk.response.RegisterUserResponse;
import com.evnorio.bsa.sdk.response.SendOtpResponse;
import com.evnorio.bsa.sdk.response.SetAuthTypeResponse;
import com.evnorio.bsa.sdk.response.SiteLinkInfoResponse;
import com.evnorio.bsa.sdk.response.SiteLinkResponse;
import com.evnorio.bsa.sdk.response.SiteLinkVerifyResponse;
import com.evnorio.bsa.sdk.response.UnRegisterDeviceResponse;
import com.evnorio.bsa.sdk.response.VerifyOtpResponse;
import com.evnorio.bsa.sdk.response.WebViewLinkSiteResponse;

import java.util.Map;

public interface UserServiceable {
    void deleteUser(SdkResponseCallback<DeleteUserResponse> callback);

    /**
     * Delivers AgreementDetailResponse, the reply type of getAgreementDetail, whose URL takes an
     * appCode and an int seq.
     */
    void getAgreementDetail(String appCode, int version, SdkResponseCallback<AgreementDetailResponse> callback);

    void getAgreements(String appCode, String language, SdkResponseCallback<AgreementListResponse> callback);

    void getAuthHistory(int page, int size, SdkResponseCallback<AuthHistoryResponse> callback);

    /**
     * getMyLinkSite and getSearchLinkSite deliver the same SiteLinkInfoResponse type, so one
     * reader serves both lists.
     */
    void getMyLinkSite(SdkResponseCallback<SiteLinkInfoResponse> callback);

    void getNotificationDetail(Map<String, Object> param, SdkResponseCallback<NotificationResponse> callback);

    String getUUID();

    void getSearchLinkSite(String config, SdkResponseCallback<SiteLinkInfoResponse> callback);

    void isDuplicateUserKey(String userKey, SdkResponseCallback<CheckDuplicateUserKeyResponse> callback);

    void isDuplicatedEmailOrPhoneNumber(Map<String, Object> map, SdkResponseCallback<CheckDuplicateEmailOrPhoneNumberReponse> callback);

    void linkSite(String clientKey, String siteToken, SdkResponseCallback<SiteLinkResponse> callback);

    /**
     * ReRegisterDeviceResponse extends RegisterUserResponse, so the re-registration reply is read
     * through the same data field as registerUser's.
     */
    void reRegisterUserDevice(Map<String, Object> map, SdkResponseCallback<ReRegisterDeviceResponse> callback);

    void registerUser(Map<String, Object> map, SdkResponseCallback<RegisterUserResponse> callback);

    /**
     * sendOtpByEmail, sendOtpBySms and sendOtpByRegisterDevice all deliver SendOtpResponse.
     */
    void sendOtpByEmail(Map<String, Object> map, SdkResponseCallback<SendOtpResponse> callback);

    void sendOtpByRegisterDevice(Map<String, Object> map, SdkResponseCallback<SendOtpResponse> callback);

    void sendOtpBySms(Map<String, Object> map, SdkResponseCallback<SendOtpResponse> callback);

    void setAuthType(int authType, SdkResponseCallback<SetAuthTypeResponse> callback);

    /**
     * Takes userUuid, while the server's unRegisterDevice path names its segment userKey.
     */
    void unRegisterDevice(String userUuid, SdkResponseCallback<UnRegisterDeviceResponse> callback);

    void unlinkSite(String clientKey, SdkResponseCallback<SiteLinkResponse> callback);

    void verifyLinkSite(String linkSiteToken, String id, String pw, SdkResponseCallback<SiteLinkVerifyResponse> callback);

    void verifyOtpByEmail(Map<String, Object> map, SdkResponseCallback<VerifyOtpResponse> callback);

    void verifyOtpBySms(Map<String, Object> map, SdkResponseCallback<VerifyOtpResponse> callback);

    /**
     * The boolean result is an ordinary argument. The reply, WebViewLinkSiteResponse, carries a
     * fresh access token through getToken.
     */
    void webViewLinkSite(String clientKey, String userKey, String userId, boolean result, SdkResponseCallback<WebViewLinkSiteResponse> callback);
}
