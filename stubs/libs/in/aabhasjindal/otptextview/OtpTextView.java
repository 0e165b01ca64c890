// Replacement of in.aabhasjindal.otptextview (no registry serves it): own code, written from its callers
// (BiometricOtpVerifyFragment, the verify-OTP screen, the binding classes of fragment_verify_otp and
// fragment_biometric_otp_verify). One plain EditText takes the digits of all boxes; a run types into it
// (getChildAt(0)) or calls setOTP, and the listener hears each change and the full code.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {
    private static final int LENGTH = 6;

    private final EditText editText;
    private OTPListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) {
                    return;
                }
                otpListener.onInteractionListener();
                if (s.length() == LENGTH) {
                    otpListener.onOTPComplete(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    public String getOtp() {
        return editText.getText().toString();
    }

    public void setOTP(String otp) {
        editText.setText(otp);
    }

    public void requestFocusOTP() {
        editText.requestFocus();
    }

    public void showError() {
        editText.setTextColor(Color.RED);
    }

    public void showSuccess() {
        editText.setTextColor(Color.GREEN);
    }

    public void resetState() {
        editText.setTextColor(Color.BLACK);
    }
}
