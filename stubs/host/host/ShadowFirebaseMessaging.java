// Stand-in for a host part: the Firebase host that hands the app its FCM token. Google's servers are not reached:
// a Robolectric shadow (installed by src/test/resources/robolectric.properties) answers FirebaseMessaging's
// getInstance() and getToken() with the token a run sets here. Pushes are delivered by the run itself, to the
// app's AuthFirebaseMessagingService.onMessageReceived, as the Firebase host would.
package host;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
public class ShadowFirebaseMessaging {
    /** The FCM token the host hands out. */
    public static String token = "fcm-token-of-this-device";

    private static FirebaseMessaging instance;

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() throws Exception {
        if (instance == null) {
            // no Firebase app behind it: getToken is all the app calls
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object u = unsafe.get(null);
            instance = (FirebaseMessaging) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, FirebaseMessaging.class);
            // the field where Robolectric's instrumented classes keep their shadow
            Field shadow = FirebaseMessaging.class.getDeclaredField("__robo_data__");
            shadow.setAccessible(true);
            shadow.set(instance, new ShadowFirebaseMessaging());
        }
        return instance;
    }

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
