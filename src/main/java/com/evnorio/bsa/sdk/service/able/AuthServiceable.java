/*
 * Authentication service contract. Five flows take a userKey, a secondary flag and a
 * FragmentActivity, and report progress through SdkAuthResponseCallback. appAuthenticator,
 * otpAuthenticator and otpViewAuthenticator end in AuthResultResponse; normalAuthenticator and
 * qrAuthenticator end in AuthCompleteResponse. The single steps requestAuth or requestQrAuth,
 * startAuth, completeAuth, resultAuth and cancelAuth use as callback types the replies to
 * authRequest, startAuth, authComplete, authResult and authCancel.
 */
package com.evnorio.bsa.sdk.service.able;

import androidx.fragment.app.FragmentActivity;

import com.evnorio.bsa.sdk.callback.SdkAuthResponseCallback;
import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.response.AuthCancelResponse;
import com.evnorio.bsa.sdk.response.AuthCompleteResponse;
import com.evnorio.bsa.sdk.response.AuthExistResponse;
import com.evnorio.bsa.sdk.response.AuthRequestResponse;
import com.evnorio.bsa.sdk.response.AuthResultResponse;
import com.evnorio.bsa.sdk.response.AuthStartResponse;
import com.evnorio.bsa.sdk.response.OtpCancelResponse;
import com.evnorio.bsa.sdk.response.OtpGenerateResponse;
import com.evnorio.bsa.sdk.response.ReIssuanceTokenResponse;

public interface AuthServiceable {
    void appAuthenticator(String userKey, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback);

    void cancelAuth(SdkResponseCallback<AuthCancelResponse> callback);

    void cancelOtp(String otpId, SdkResponseCallback<OtpCancelResponse> callback);

    void completeAuth(boolean secondary, SdkResponseCallback<AuthCompleteResponse> callback);

    void existAuth(String userKey, SdkResponseCallback<AuthExistResponse> callback);

    void getAuthOtpCode(SdkResponseCallback<OtpGenerateResponse> callback);

    /**
     * Returns the code at once with no callback, unlike getAuthOtpCode, whose code arrives in an
     * OtpGenerateResponse together with a fresh access token.
     */
    String getAuthTotpCode(String secretKey);

    String getUUID();

    void normalAuthenticator(String userKey, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthCompleteResponse> callback);

    void otpAuthenticator(String userKey, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback);

    void otpViewAuthenticator(String userKey, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthResultResponse> callback);

    void qrAuthenticator(String userKey, String qrId, boolean secondary, FragmentActivity activity, SdkAuthResponseCallback<AuthCompleteResponse> callback);

    /**
     * The new access token arrives as ReIssuanceTokenResponse.data, a plain string.
     */
    void reIssuanceToken(String refreshToken, SdkResponseCallback<ReIssuanceTokenResponse> callback);

    void requestAuth(String userKey, SdkResponseCallback<AuthRequestResponse> callback);

    /**
     * Has the same reply type as requestAuth, with the added qrId.
     */
    void requestQrAuth(String userKey, String qrId, SdkResponseCallback<AuthRequestResponse> callback);

    void resultAuth(SdkResponseCallback<AuthResultResponse> callback);

    void setLoginType(String loginType);

    /**
     * The only single step that reports progress through onProcess.
     */
    void startAuth(SdkAuthResponseCallback<AuthStartResponse> callback);
}
