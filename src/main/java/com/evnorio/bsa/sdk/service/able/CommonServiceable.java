/*
 * Device, user key and version lookups. deviceCheck takes no parameters although the server call
 * needs a query map, so the implementation builds that map itself. findUserKey delivers a response
 * built from the raw reply.
 */
package com.evnorio.bsa.sdk.service.able;

import com.evnorio.bsa.sdk.callback.SdkResponseCallback;
import com.evnorio.bsa.sdk.response.FindUserKeyResponse;
import com.evnorio.bsa.sdk.response.MeResponse;
import com.evnorio.bsa.sdk.response.VersionCheckResponse;

import java.util.Map;

public interface CommonServiceable {
    void deviceCheck(SdkResponseCallback<MeResponse> callback);

    void findUserKey(Map<String, Object> parameters, SdkResponseCallback<FindUserKeyResponse> callback);

    void versionCheck(Map<String, Object> parameters, SdkResponseCallback<VersionCheckResponse> callback);
}
