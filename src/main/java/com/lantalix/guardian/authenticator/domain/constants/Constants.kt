package com.lantalix.guardian.authenticator.domain.constants

class Constants {
    companion object {


    }

    enum class OtpType {
        CMMDUP001,
        CMMDUP002;
    }

    enum class PatchType {
        CMMPTN002;
    }

    /**
     * Values start at 2 and are fixed per constant rather than taken from the ordinal, so
     * reordering keeps them.
     */
    enum class BiometricType {
        NORMAL {
            @Override
            override fun getValue(): Int {
                return 2
            }
        },
        BIOMETRIC {
            @Override
            override fun getValue(): Int {
                return 3
            }
        },
        PASSWORD_PATTERN {
            @Override
            override fun getValue(): Int {
                return 4
            }
        };

        abstract fun getValue(): Int
    }

    enum class RegisterType {
        USER,
        DEVICE;
    }

    /**
     * Only REQUEST, CANCELED and OTP_CLOSE have codes. getCode on any other constant throws
     * NullPointerException, so check the type before calling it.
     */
    enum class PushTypes {
        REQUEST {
            @Override
            override fun getCode(): String {
                return "1000"
            }
        },
        CANCELED {
            @Override
            override fun getCode(): String {
                return "1001"
            }
        },
        SUCCESS {
            @Override
            override fun getCode(): String {
                throw NullPointerException()
            }
        },
        FAILED {
            @Override
            override fun getCode(): String {
                throw NullPointerException()
            }
        },
        VERIFICATION_1 {
            @Override
            override fun getCode(): String {
                throw NullPointerException()
            }
        },
        VERIFICATION_2 {
            @Override
            override fun getCode(): String {
                throw NullPointerException()
            }
        },
        OTP_CLOSE {
            @Override
            override fun getCode(): String {
                return "1010"
            }
        };

        abstract fun getCode(): String
    }

    /**
     * Values follow declaration order from 0. TOTP has none, and its getValue throws
     * NullPointerException.
     */
    enum class LoginTypes {
        NORMAL {
            @Override
            override fun getValue(): Int {
                return 0
            }
        },
        APP {
            @Override
            override fun getValue(): Int {
                return 1
            }

        },
        QR {
            @Override
            override fun getValue(): Int {
                return 2
            }

        },
        OTP_VIEW {
            @Override
            override fun getValue(): Int {
                return 3
            }

        },
        OTP {
            @Override
            override fun getValue(): Int {
                return 4
            }

        },
        TOTP {
            @Override
            override fun getValue(): Int {
                throw NullPointerException()
            }

        };

        abstract fun getValue(): Int
    }

    enum class AuthTypes {
        BIOMETRIC {
            @Override
            override fun getValue(): Int {
                return 3
            }
        },
        DEVICE_CREDENTIAL {
            @Override
            override fun getValue(): Int {
                return 4
            }
        };

        abstract fun getValue(): Int
    }

    enum class AuthProcessTypes {
        RequestAuth,
        CreateChannel,
        SelectNodes,
        StartAuth,
        StartVerificationOfNodes,
        CompleteVerificationOfNodes,
        RequestCancel,
        AuthCanceled,
        AuthFailed,
        AuthCompleted;
    }

    /**
     * Values equal the ordinals 0 to 6 but are written out, so inserting a constant does not shift
     * the existing ones.
     */
    enum class RedirectActionTypes {
        AuthHistory {
            @Override
            override fun getValue(): Int {
                return 0
            }
        },
        MyInfo {
            @Override
            override fun getValue(): Int {
                return 1
            }
        },
        Customer {
            @Override
            override fun getValue(): Int {
                return 2
            }
        },
        AuthOtpCode {
            @Override
            override fun getValue(): Int {
                return 3
            }
        },
        Site {
            @Override
            override fun getValue(): Int {
                return 4
            }
        },
        AuthType {
            @Override
            override fun getValue(): Int {
                return 5
            }
        },
        Notification {
            @Override
            override fun getValue(): Int {
                return 6
            }
        };

        abstract fun getValue(): Int
    }

    /**
     * SUCCESS, CANCEL and TIMEOUT map to codes ending in 001, 003 and 004. FAILED has no code, and
     * its getCode throws NullPointerException.
     */
    enum class AuthResultTypes {
        SUCCESS {
            @Override
            override fun getCode(): String {
                return "CMMASC001"
            }

        },
        FAILED {
            @Override
            override fun getCode(): String {
                throw NullPointerException()
            }

        },
        CANCEL {
            @Override
            override fun getCode(): String {
                return "CMMASC003"
            }
        },

        TIMEOUT {
            @Override
            override fun getCode(): String {
                return "CMMASC004"
            }
        };

        abstract fun getCode(): String
    }

    enum class AuthPlatFormTypes {
        UNKNOWN {},
        WEB {},
        APP {},
        WINDOW {};
    }

    enum class AgreementTypes {
        TermsService {
            @Override
            override fun getCode(): String {
                return "CMMAGR001"
            }
        },
        PersonalPolicy {
            @Override
            override fun getCode(): String {
                return "CMMAGR002"
            }
        };

        abstract fun getCode(): String
    }

    /**
     * Codes do not follow declaration order: KR is 002 and EN is 001, so never derive a code from
     * the ordinal.
     */
    enum class LocaleTypes {
        KR {
            @Override
            override fun getCode(): String {
                return "CMMLNG002"
            }
        },
        EN {
            @Override
            override fun getCode(): String {
                return "CMMLNG001"
            }
        };

        abstract fun getCode(): String
    }

    /**
     * Values are 0 to 2 in declaration order and are written out, so reordering keeps them.
     */
    enum class AppThemeTypes {
        SYSTEM {
            @Override
            override fun getValue(): Int {
                return 0;
            }
        },
        LIGHT {
            @Override
            override fun getValue(): Int {
                return 1;
            }
        },
        NIGHT {
            @Override
            override fun getValue(): Int {
                return 2;
            }
        };

        abstract fun getValue(): Int
    }

    enum class SnackBarTypes {
        Success,
        Warn,
        Failed;
    }

    enum class PermissionTypes {
        CAMERA,
        LOCATION,
        NOTIFICATION
        ;
    }
}
