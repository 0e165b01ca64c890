package com.evnorio.bsa.sdk.response;

import java.util.ArrayList;

/**
 * Local result of a biometric or device-credential prompt (never from the server).
 */
public class AuthBiometricResponse extends CmmApiResponse {
    public class data {
        public String type;
    }

    public data data = new data();
    public ArrayList<data> dataList;

    public data getData() {
        return data;
    }
}
