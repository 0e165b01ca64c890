package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

/**
 * Replacement of an unserved library (com.wei.android.lib:fingerprintidentify): own code written
 * from its callers. It answers as a device without a fingerprint sensor unless
 * {@link #hardwareEnable} is set.
 */
public class FingerprintIdentify {
    /** Whether the device reports fingerprint hardware; false unless a run sets it. */
    public static boolean hardwareEnable = false;

    public Context context;
    public boolean supportAndroidL;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    public void setSupportAndroidL(boolean supportAndroidL) {
        this.supportAndroidL = supportAndroidL;
    }

    public void init() {
    }

    public boolean isHardwareEnable() {
        return hardwareEnable;
    }
}
