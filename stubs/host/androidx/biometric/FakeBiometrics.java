// Stand-in for the fingerprint sensor and the user's finger under Robolectric (a host part it lacks): a run says a
// sensor is enrolled and the lock screen is set, and answers a shown androidx BiometricPrompt as the finger would.
// It sits in package androidx.biometric to reach the prompt's BiometricViewModel (package-private members), where
// the library itself puts the framework prompt's answer; BiometricFragment then sends it to the client callback on
// the client's executor, as on a device. Used by tests and start code, never by the app.
package androidx.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import static org.robolectric.Shadows.shadowOf;

public final class FakeBiometrics {
    private static final String PROMPT_TAG = "androidx.biometric.BiometricFragment";

    private FakeBiometrics() {
    }

    /**
     * true (Robolectric's default): a sensor with an enrolled finger, BiometricManager.canAuthenticate() answers
     * BIOMETRIC_SUCCESS; false: no sensor, it answers BIOMETRIC_ERROR_NO_HARDWARE.
     */
    public static void setEnrolled(Context context, boolean enrolled) {
        ShadowBiometricManager sensor = Shadow.extract(context.getSystemService(android.hardware.biometrics.BiometricManager.class));
        sensor.setCanAuthenticate(enrolled);
    }

    /** Whether a secure lock screen (PIN, pattern, password) is set: KeyguardManager.isKeyguardSecure/isDeviceSecure. */
    public static void setLockScreen(Context context, boolean secure) {
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        shadowOf(keyguard).setIsKeyguardSecure(secure);
        shadowOf(keyguard).setIsDeviceSecure(secure);
    }

    /** Whether the activity shows a prompt now. */
    public static boolean isShowing(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(PROMPT_TAG) != null
                && model(activity).isPromptShowing();
    }

    /** The finger is recognised: the callback gets a result with the CryptoObject the prompt was shown with. */
    public static void succeed(FragmentActivity activity) {
        BiometricViewModel model = shown(activity);
        model.setAuthenticationResult(new BiometricPrompt.AuthenticationResult(
                model.getCryptoObject(), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The finger is not recognised: onAuthenticationFailed, and the prompt stays. */
    public static void fail(FragmentActivity activity) {
        shown(activity).setAuthenticationFailurePending(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The prompt ends with an error (BiometricPrompt.ERROR_*, e.g. ERROR_USER_CANCELED or ERROR_LOCKOUT). */
    public static void error(FragmentActivity activity, int errorCode, CharSequence message) {
        shown(activity).setAuthenticationError(new BiometricErrorData(errorCode, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BiometricViewModel model(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(BiometricViewModel.class);
    }

    private static BiometricViewModel shown(FragmentActivity activity) {
        if (!isShowing(activity)) {
            throw new IllegalStateException("no biometric prompt is shown");
        }
        return model(activity);
    }
}
