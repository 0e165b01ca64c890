/*
 * Groups the app's enum constants under one holder class. Several enums implement Valued, so each
 * constant gives a fixed Int or String code through its own getter. The others are plain enums
 * that carry only their name and ordinal. Some getters throw NullPointerException instead of
 * returning a code, so callers must rule out those constants before reading value. No state is
 * shared, and each getter returns a constant or throws.
 */
package com.lantalix.guardian.authenticator.domain.constants

class Constants {
    companion object {


    }

    /**
     * One value per constant; callers read it as .value.
     */
    interface Valued<T> {
        val value: T
    }

    /**
     * These constants have no separate code, so name() is the only text they give.
     */
    enum class OtpType {
        CMMDUP001,
        CMMDUP002;
    }

    enum class PatchType {
        CMMPTN002;
    }

    /**
     * The codes 2, 3 and 4 do not follow the ordinals 0, 1 and 2. For example, NORMAL has ordinal
     * 0 but value 2, so ordinal and value are not interchangeable.
     */
    enum class BiometricType : Valued<Int> {
        NORMAL {
            override val value: Int get() {
                return 2
            }
        },
        BIOMETRIC {
            override val value: Int get() {
                return 3
            }
        },
        PASSWORD_PATTERN {
            override val value: Int get() {
                return 4
            }
        };

        /**
         * Because this is abstract, each constant must override value, and a new constant without
         * a body does not compile.
         */
        abstract override val value: Int
    }

    enum class RegisterType {
        USER,
        DEVICE;
    }

    /**
     * Only REQUEST, CANCELED and OTP_CLOSE have codes. The value of any other constant throws
     * NullPointerException, so check the type before reading it.
     */
    enum class PushTypes : Valued<String> {
        REQUEST {
            override val value: String get() {
                return "1000"
            }
        },
        CANCELED {
            override val value: String get() {
                return "1001"
            }
        },
        /**
         * Because of these throwing getters, a lookup such as values().first { it.value == code }
         * returns normally only when code is "1000" or "1001". For any other code it reaches
         * SUCCESS and throws.
         */
        SUCCESS {
            override val value: String get() {
                throw NullPointerException()
            }
        },
        FAILED {
            override val value: String get() {
                throw NullPointerException()
            }
        },
        VERIFICATION_1 {
            override val value: String get() {
                throw NullPointerException()
            }
        },
        VERIFICATION_2 {
            override val value: String get() {
                throw NullPointerException()
            }
        },
        OTP_CLOSE {
            override val value: String get() {
                return "1010"
            }
        };

        abstract override val value: String
    }

    /**
     * Values follow declaration order from 0. TOTP has none, and its value throws
     * NullPointerException.
     */
    enum class LoginTypes : Valued<Int> {
        NORMAL {
            override val value: Int get() {
                return 0
            }
        },
        APP {
            override val value: Int get() {
                return 1
            }

        },
        QR {
            override val value: Int get() {
                return 2
            }

        },
        OTP_VIEW {
            override val value: Int get() {
                return 3
            }

        },
        OTP {
            override val value: Int get() {
                return 4
            }

        },
        TOTP {
            override val value: Int get() {
                throw NullPointerException()
            }

        };

        /**
         * values().first { it.value == n } finds a match for n from 0 to 4. For any other n it
         * reaches TOTP and throws NullPointerException.
         */
        abstract override val value: Int
    }

    /**
     * BIOMETRIC has the same 3 as BiometricType.BIOMETRIC, and DEVICE_CREDENTIAL has the same 4 as
     * BiometricType.PASSWORD_PATTERN. A raw Int alone therefore does not show which enum it came
     * from.
     */
    enum class AuthTypes : Valued<Int> {
        BIOMETRIC {
            override val value: Int get() {
                return 3
            }
        },
        DEVICE_CREDENTIAL {
            override val value: Int get() {
                return 4
            }
        };

        abstract override val value: Int
    }

    /**
     * This enum has no codes. Declaration order sets ordinal and compareTo, so inserting a
     * constant shifts every later ordinal.
     */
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
     * Each value equals the constant's ordinal, from 0 for AuthHistory to 6 for Notification.
     */
    enum class RedirectActionTypes : Valued<Int> {
        AuthHistory {
            override val value: Int get() {
                return 0
            }
        },
        MyInfo {
            override val value: Int get() {
                return 1
            }
        },
        Customer {
            override val value: Int get() {
                return 2
            }
        },
        AuthOtpCode {
            override val value: Int get() {
                return 3
            }
        },
        Site {
            override val value: Int get() {
                return 4
            }
        },
        AuthType {
            override val value: Int get() {
                return 5
            }
        },
        Notification {
            override val value: Int get() {
                return 6
            }
        };

        abstract override val value: Int
    }

    /**
     * SUCCESS, CANCEL and TIMEOUT map to codes ending in 001, 003 and 004. FAILED has no code, and
     * its value throws NullPointerException.
     */
    enum class AuthResultTypes : Valued<String> {
        SUCCESS {
            override val value: String get() {
                return "CMMASC001"
            }

        },
        FAILED {
            override val value: String get() {
                throw NullPointerException()
            }

        },
        CANCEL {
            override val value: String get() {
                return "CMMASC003"
            }
        },

        TIMEOUT {
            override val value: String get() {
                return "CMMASC004"
            }
        };

        abstract override val value: String
    }

    /**
     * The empty bodies make each constant an anonymous subclass. WEB.javaClass is therefore not
     * AuthPlatFormTypes::class.java, and declaringClass gives the enum type.
     */
    enum class AuthPlatFormTypes {
        UNKNOWN {},
        WEB {},
        APP {},
        WINDOW {};
    }

    enum class AgreementTypes : Valued<String> {
        TermsService {
            override val value: String get() {
                return "CMMAGR001"
            }
        },
        PersonalPolicy {
            override val value: String get() {
                return "CMMAGR002"
            }
        };

        abstract override val value: String
    }

    /**
     * KR is declared first but has the code ending in 002, so ordinal order and code order run
     * opposite.
     */
    enum class LocaleTypes : Valued<String> {
        KR {
            override val value: String get() {
                return "CMMLNG002"
            }
        },
        EN {
            override val value: String get() {
                return "CMMLNG001"
            }
        };

        abstract override val value: String
    }

    /**
     * Each value equals the constant's ordinal: SYSTEM 0, LIGHT 1 and NIGHT 2.
     */
    enum class AppThemeTypes : Valued<Int> {
        SYSTEM {
            override val value: Int get() {
                return 0;
            }
        },
        LIGHT {
            override val value: Int get() {
                return 1;
            }
        },
        NIGHT {
            override val value: Int get() {
                return 2;
            }
        };

        abstract override val value: Int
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
