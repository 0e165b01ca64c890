// Replacement of in.aabhasjindal.otptextview (no registry serves it): own code, written from its callers.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    /** Called on every change of the typed code. */
    void onInteractionListener();

    /** Called when every box holds a digit. */
    void onOTPComplete(String otp);
}
