/*
 * Groups the SDK's fixed codes. Enums pair each auth type, login type, OS, patch type and OTP
 * channel with a number or code string, and integer constants name the kinds of push message.
 */
package com.evnorio.bsa.sdk.common;

public class SdkConstant {

    public enum AuthTypes {
        /**
         * Values start at 2 and are read through getValue, not the ordinal.
         */
        DEFAULT(2), BIOMETRIC(3), DEVICE_CREDENTIAL(4);

        public int value;

        private AuthTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LoginType {
        /**
         * The codes are explicit and happen to run 0 to 5 in declaration order; getCode stays
         * fixed even if the constants are reordered.
         */
        NORMAL(0), APP(1), QR(2), OTP_VIEW(3), OTP(4), TOTP(5);

        public int code;

        private LoginType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum OsType {
        /**
         * Single constant whose code string is set in the constructor rather than passed as an
         * argument.
         */
        ANDROID;

        public String value;

        private OsType() {
            this.value = "CMMDOS001";
        }

        public String getValue() {
            return value;
        }
    }

    public enum PatchType {
        ANDROID;
        public String value;

        private PatchType() {
            this.value = "CMMPTN002";
        }

        public String getValue() {
            return value;
        }
    }

    public enum OtpType {
        EMAIL("CMMDUP001"), SMS("CMMDUP002");

        public String value;

        private OtpType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    // 기타
    public static final String OS = "AOS";
    /**
     * Push codes run from 1000 to 1005 consecutively, then jump to 1010 and 1020.
     */
    public static final int PUSH_LOGIN = 1000;
    public static final int PUSH_LOGIN_CANCEL = 1001;
    public static final int PUSH_LOGIN_SUCCESS = 1002;
    public static final int PUSH_LOGIN_FAIL = 1003;
    public static final int PUSH_VERIFICATION_1 = 1004;
    public static final int PUSH_VERIFICATION_2 = 1005;
    public static final int PUSH_OTP_CLOSE = 1010;
    public static final int PUSH_HEALTH_CHECK = 1020;
}
