/*
 * Gives one facade in which each SDK call is forwarded to one of six service interfaces (auth,
 * biometric, common, node verification, push, user). The services are supplied through the nested
 * builder: a caller chains setters on SdkServiceBuilder and then calls build(), and the
 * constructor copies the six references once. Each facade method delegates to a single service and
 * passes its arguments through unchanged. The one exception is findUserKey, which packs three
 * strings into a request map and trims one of them first. A service that was never set stays null,
 * so any method that uses it throws NullPointerException.
 */
package com.evnorio.bsa.sdk.service;

import androidx.fragment.app.FragmentActivity;

import com.evnorio.bsa.sdk.callback.SdkAuthResponseCallback;
import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.response.AgreementDetailResponse;
import com.evnorio.bsa.sdk.response.AgreementListResponse;
import com.evnorio.bsa.sdk.response.AuthBiometricResponse;
import com.evnorio.bsa.sdk.response.AuthCancelResponse;
import com.evnorio.bsa.sdk.response.AuthCompleteResponse;
import com.evnorio.bsa.sdk.response.AuthExistResponse;
import com.evnorio.bsa.sdk.response.AuthHistoryResponse;
import com.evnorio.bsa.sdk.response.AuthRequestResponse;
import com.evnorio.bsa.sdk.response.AuthResultResponse;
import com.evnorio.bsa.sdk.response.AuthStartResponse;
import com.evnorio.bsa.sdk.response.CheckDuplicateEmailOrPhoneNumberReponse;
import com.evnorio.bsa.sdk.response.CheckDuplicateUserKeyResponse;
import com.evnorio.bsa.sdk.response.DeleteUserResponse;
import com.evnorio.bsa.sdk.response.FindUserKeyResponse;
import com.evnorio.bsa.sdk.response.MeResponse;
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
import com.evnorio.bsa.sdk.service.able.AuthServiceable;
import com.evnorio.bsa.sdk.service.able.BiometricServiceable;
import com.evnorio.bsa.sdk.service.able.CommonServiceable;
import com.evnorio.bsa.sdk.service.able.NodeVerificationServiceable;
import com.evnorio.bsa.sdk.service.able.PushServiceable;
import com.evnorio.bsa.sdk.service.able.UserServiceable;

import java.util.HashMap;
import java.util.Map;

public class SdkService {
    /**
     * These fields are assigned once in the constructor but are public and non-final, so code
     * holding the instance can replace a service later. Each method reads its field at call time,
     * so a replacement takes effect on the next call.
     */
    public AuthServiceable authService;
    public BiometricServiceable biometricService;
    public CommonServiceable commonService;
    public NodeVerificationServiceable nodeVerificationService;
    public PushServiceable pushService;
    public UserServiceable userService;

    /**
     * Pulls each service out through the builder's static getters without checking any of them, so
     * a service not set on the builder is null here. Later changes to the builder do not reach an
     * instance that is already built.
     */
    public SdkService(SdkServiceBuilder builder) {
        this.authService = SdkServiceBuilder.getAuthService(builder);
        this.biometricService = SdkServiceBuilder.getBiometricService(builder);
        this.commonService = SdkServiceBuilder.getCommonService(builder);
        this.nodeVerificationService = SdkServiceBuilder.getNodeVerificationService(builder);
        this.pushService = SdkServiceBuilder.getPushService(builder);
        this.userService = SdkServiceBuilder.getUserService(builder);
    }

    /**
     * A mutable holder for the six services. Each setter returns this so the calls chain. build()
     * can be called more than once, and each call makes a new SdkService that shares the same
     * service objects.
     */
    public static class SdkServiceBuilder {
        public AuthServiceable authService;
        public BiometricServiceable biometricService;
        public CommonServiceable commonService;
        public NodeVerificationServiceable nodeVerificationService;
        public PushServiceable pushService;
        public UserServiceable userService;

        /**
         * The static accessors take the builder as an argument instead of reading this. The
         * SdkService constructor uses them to copy each field.
         */
        public static AuthServiceable getAuthService(SdkServiceBuilder builder) {
            return builder.authService;
        }

        public static BiometricServiceable getBiometricService(SdkServiceBuilder builder) {
            return builder.biometricService;
        }

        public static CommonServiceable getCommonService(SdkServiceBuilder builder) {
            return builder.commonService;
        }

        public static NodeVerificationServiceable getNodeVerificationService(SdkServiceBuilder builder) {
            return builder.nodeVerificationService;
        }

        public static PushServiceable getPushService(SdkServiceBuilder builder) {
            return builder.pushService;
        }

        public static UserServiceable getUserService(SdkServiceBuilder builder) {
            return builder.userService;
        }

        /**
         * Setting the same service twice keeps the last value, and passing null clears it.
         */
        public SdkServiceBuilder setAuthService(AuthServiceable authService) {
            this.authService = authService;
            return this;
        }

        public SdkServiceBuilder setBiometricService(BiometricServiceable biometricService) {
            this.biometricService = biometricService;
            return this;
        }

        public SdkServiceBuilder setCommonService(CommonServiceable commonService) {
            this.commonService = commonService;
            return this;
        }

        public SdkServiceBuilder setNodeVerificationService(NodeVerificationServiceable nodeVerificationService) {
            this.nodeVerificationService = nodeVerificationService;
            return this;
        }

        public SdkServiceBuilder setPushService(PushServiceable pushService) {
            this.pushService = pushService;
            return this;
        }

        public SdkServiceBuilder setUserService(UserServiceable userService) {
            this.userService = userService;
            return this;
        }

        public SdkService build() {
            return new SdkService(this);
        }
    }

    public void deviceCheck(SdkResponseCallback<MeResponse> callback) {
        commonService.deviceCheck(callback);
    }

    /**
     * Builds the request body here instead of taking a caller map. The three values go under the
     * keys disposeToken, verifyType and verifyData, and HashMap stores a null disposeToken or
     * verifyType as a null value.
     */
    public void findUserKey(String disposeToken, String verifyType, String verifyData, SdkResponseCallback<FindUserKeyResponse> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("disposeToken", disposeToken);
        body.put("verifyType", verifyType);
        // Only verifyData is trimmed, so " 1234 " is sent as "1234". A null verifyData throws
        // NullPointerException here, before commonService is reached.
        body.put("verifyData", verifyData.trim());
        commonService.findUserKey(body, callback);
    }

    /**
     * Unlike findUserKey, this forwards the caller's map as it is, so the caller chooses the keys
     * and values.
     */
    public void versionCheck(Map<String, Object> body, SdkResponseCallback<VersionCheckResponse> callback) {
        commonService.versionCheck(body, callback);
    }

    public void hasNewBiometricEnrolled(SdkResponseCallback<AuthBiometricResponse> callback) {
        biometricService.hasNewBiometricEnrolled(callback);
    }

    /**
     * Each biometric call that takes a FragmentActivity hands the caller's activity straight to
     * biometricService. hasNewBiometricEnrolled above takes no activity.
     */
    public void authenticate(FragmentActivity activity, SdkResponseCallback<AuthBiometricResponse> callback) {
        biometricService.authenticate(activity, callback);
    }

    public void authDeviceCredential(FragmentActivity activity, SdkResponseCallback<AuthBiometricResponse> callback) {
        biometricService.authDeviceCredential(activity, callback);
    }

    public void registerBiometric(FragmentActivity activity, SdkResponseCallback<AuthBiometricResponse> callback) {
        biometricService.registerBiometric(activity, callback);
    }

    public void resetBiometricChange(FragmentActivity activity, SdkResponseCallback<AuthBiometricResponse> callback) {
        biometricService.resetBiometricChange(activity, callback);
    }

    /**
     * Like the other map-based user calls, this passes the caller's map unchanged, so key names
     * and any trimming are the caller's job.
     */
    public void registerUser(Map<String, Object> body, SdkResponseCallback<RegisterUserResponse> callback) {
        userService.registerUser(body, callback);
    }

    public void getAgreements(String aproveId, String soid, SdkResponseCallback<AgreementListResponse> callback) {
        userService.getAgreements(aproveId, soid, callback);
    }

    public void unRegisterDevice(String userKey, SdkResponseCallback<UnRegisterDeviceResponse> callback) {
        userService.unRegisterDevice(userKey, callback);
    }

    public void reRegisterUserDevice(Map<String, Object> body, SdkResponseCallback<ReRegisterDeviceResponse> callback) {
        userService.reRegisterUserDevice(body, callback);
    }

    public void isDuplicateUserKey(String upkey, SdkResponseCallback<CheckDuplicateUserKeyResponse> callback) {
        userService.isDuplicateUserKey(upkey, callback);
    }

    public void isDuplicatedEmailOrPhoneNumber(Map<String, Object> body, SdkResponseCallback<CheckDuplicateEmailOrPhoneNumberReponse> callback) {
        userService.isDuplicatedEmailOrPhoneNumber(body, callback);
    }

    /**
     * All three send variants report through SendOtpResponse, and both verify variants report
     * through VerifyOtpResponse. The channel is chosen only by which userService method is called,
     * not by anything in the body.
     */
    public void sendOtpByEmail(Map<String, Object> body, SdkResponseCallback<SendOtpResponse> callback) {
        userService.sendOtpByEmail(body, callback);
    }

    public void verifyOtpByEmail(Map<String, Object> body, SdkResponseCallback<VerifyOtpResponse> callback) {
        userService.verifyOtpByEmail(body, callback);
    }

    public void sendOtpBySms(Map<String, Object> body, SdkResponseCallback<SendOtpResponse> callback) {
        userService.sendOtpBySms(body, callback);
    }

    public void sendOtpByRegisterDevice(Map<String, Object> body, SdkResponseCallback<SendOtpResponse> callback) {
        userService.sendOtpByRegisterDevice(body, callback);
    }

    public void verifyOtpBySms(Map<String, Object> body, SdkResponseCallback<VerifyOtpResponse> callback) {
        userService.verifyOtpBySms(body, callback);
    }

    /**
     * authType is passed as a raw int, and no range is checked at this layer.
     */
    public void setAuthType(int authType, SdkResponseCallback<SetAuthTypeResponse> callback) {
        userService.setAuthType(authType, callback);
    }

    /**
     * page and limit are forwarded without validation, so zero or negative values reach
     * userService as they are.
     */
    public void getAuthHistory(int page, int limit, SdkResponseCallback<AuthHistoryResponse> callback) {
        userService.getAuthHistory(page, limit, callback);
    }

    public void registerPushToken(String token, SdkResponseCallback<TokenResponse> callback) {
        pushService.registerPushToken(token, callback);
    }

    /**
     * This goes to authService, not pushService, even though registerPushToken above also takes
     * only a token.
     */
    public void reIssuanceToken(String token, SdkResponseCallback<ReIssuanceTokenResponse> callback) {
        authService.reIssuanceToken(token, callback);
    }

    /**
     * Takes a Map of String to String instead of Object and has no callback, so the caller gets no
     * result back through this facade.
     */
    public void responsePushMessage(Map<String, String> body) {
        pushService.responsePushMessage(body);
    }

    public void getNotificationDetail(Map<String, Object> body, SdkResponseCallback<NotificationResponse> callback) {
        userService.getNotificationDetail(body, callback);
    }

    /**
     * The deprecated calls still delegate normally; the annotation only makes the compiler warn
     * callers.
     */
    @Deprecated
    public void requestAuth(String token, SdkResponseCallback<AuthRequestResponse> callback) {
        authService.requestAuth(token, callback);
    }

    @Deprecated
    public void requestQrAuth(String token, String url, SdkResponseCallback<AuthRequestResponse> callback) {
        authService.requestQrAuth(token, url, callback);
    }

    public void existAuth(String token, SdkResponseCallback<AuthExistResponse> callback) {
        authService.existAuth(token, callback);
    }

    /**
     * Returns nothing and takes no callback, so any effect is kept inside authService.
     */
    @Deprecated
    public void setLoginType(String loginType) {
        authService.setLoginType(loginType);
    }

    /**
     * Uses SdkAuthResponseCallback instead of SdkResponseCallback, and so do the authenticator
     * variants below.
     */
    @Deprecated
    public void startAuth(SdkAuthResponseCallback<AuthStartResponse> callback) {
        authService.startAuth(callback);
    }

    @Deprecated
    public void resultAuth(SdkResponseCallback<AuthResultResponse> callback) {
        authService.resultAuth(callback);
    }

    @Deprecated
    public void completeAuth(boolean acceptYn, SdkResponseCallback<AuthCompleteResponse> callback) {
        authService.completeAuth(acceptYn, callback);
    }

    public void cancelAuth(SdkResponseCallback<AuthCancelResponse> callback) {
        authService.cancelAuth(callback);
    }

    public void getAuthOtpCode(SdkResponseCallback<OtpGenerateResponse> callback) {
        authService.getAuthOtpCode(callback);
    }

    /**
     * This is the only auth call that hands its result back as a return value instead of through a
     * callback. The caller waits until authService returns the code. The facade's name differs
     * from the service method it calls, getAuthTotpCode.
     */
    public String getTotpCode(String seed) {
        return authService.getAuthTotpCode(seed);
    }

    public void cancelOtp(String authId, SdkResponseCallback<OtpCancelResponse> callback) {
        authService.cancelOtp(authId, callback);
    }

    /**
     * The five authenticator variants share the token, acceptYn and activity arguments. The app,
     * otp and otp-view variants report AuthResultResponse, while normal and qr report
     * AuthCompleteResponse, and only qr adds a url.
     */
    public void appAuthenticator(String token, boolean acceptYn, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback) {
        authService.appAuthenticator(token, acceptYn, activity, callback);
    }

    public void otpAuthenticator(String token, boolean acceptYn, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback) {
        authService.otpAuthenticator(token, acceptYn, activity, callback);
    }

    public void otpViewAuthenticator(String token, boolean acceptYn, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback) {
        authService.otpViewAuthenticator(token, acceptYn, activity, callback);
    }

    public void normalAuthenticator(String token, boolean acceptYn, FragmentActivity activity, SdkAuthResponseCallback<AuthCompleteResponse> callback) {
        authService.normalAuthenticator(token, acceptYn, activity, callback);
    }

    public void qrAuthenticator(String token, String url, boolean acceptYn, FragmentActivity activity, SdkAuthResponseCallback<AuthCompleteResponse> callback) {
        authService.qrAuthenticator(token, url, acceptYn, activity, callback);
    }

    /**
     * addVerificationModel and isVerification are a synchronous pair keyed by the same number and
     * nodeId strings. isVerification returns the service's boolean directly.
     */
    public void addVerificationModel(String number, String nodeId) {
        nodeVerificationService.addVerificationModel(number, nodeId);
    }

    public boolean isVerification(String number, String nodeId) {
        return nodeVerificationService.isVerification(number, nodeId);
    }

    /**
     * Takes nothing but the callback, so whatever identifies the user is held by userService.
     */
    public void deleteUser(SdkResponseCallback<DeleteUserResponse> callback) {
        userService.deleteUser(callback);
    }

    /**
     * agreementNo is an int, while getAgreements takes only strings.
     */
    public void getAgreementDetail(String referenceType, int agreementNo, SdkResponseCallback<AgreementDetailResponse> callback) {
        userService.getAgreementDetail(referenceType, agreementNo, callback);
    }

    /**
     * The two site queries share SiteLinkInfoResponse, linkSite and unlinkSite share
     * SiteLinkResponse, and verifyLinkSite has its own SiteLinkVerifyResponse type.
     */
    public void getMyLinkSite(SdkResponseCallback<SiteLinkInfoResponse> callback) {
        userService.getMyLinkSite(callback);
    }

    public void getSearchLinkSite(String name, SdkResponseCallback<SiteLinkInfoResponse> callback) {
        userService.getSearchLinkSite(name, callback);
    }

    public void linkSite(String siteSeq, String siteKey, SdkResponseCallback<SiteLinkResponse> callback) {
        userService.linkSite(siteSeq, siteKey, callback);
    }

    public void verifyLinkSite(String linkId, String verifyCode, String companyCode, SdkResponseCallback<SiteLinkVerifyResponse> callback) {
        userService.verifyLinkSite(linkId, verifyCode, companyCode, callback);
    }

    public void unlinkSite(String siteSeq, SdkResponseCallback<SiteLinkResponse> callback) {
        userService.unlinkSite(siteSeq, callback);
    }

    /**
     * All five arguments, including the isFido flag, are forwarded unchanged to userService.
     */
    public void webViewLinkSite(String token, String type, String siteId, boolean isFido, SdkResponseCallback<WebViewLinkSiteResponse> callback) {
        userService.webViewLinkSite(token, type, siteId, isFido, callback);
    }
}
