// Replacement of com.budiyev.android.codescanner (no registry serves it): own code, written from its callers
// (QrScanFragment, ScreenActionObserver, QrScanViewModel). The camera is a device: this scanner opens none. It keeps its settings
// and decode callback; a run shows it a code through getCurrent() and decode(bitmap) (zxing core reads the
// image) or deliver(text), and while the preview runs it hands the Result to the decode callback on its
// decoder thread, as the library's decoder does.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class CodeScanner {
    public static final int CAMERA_BACK = -1;

    private static volatile CodeScanner current;

    private DecodeCallback decodeCallback;
    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = Collections.singletonList(BarcodeFormat.QR_CODE);
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private boolean initialized;
    private boolean previewing;
    private boolean decoding;

    /** Opens no camera and draws nothing in the view. */
    public CodeScanner(Context context, CodeScannerView view) {
    }

    /** The scanner whose preview runs now (the last one started and not released), or null. */
    public static CodeScanner getCurrent() {
        return current;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public List<BarcodeFormat> getFormats() {
        return formats;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public AutoFocusMode getAutoFocusMode() {
        return autoFocusMode;
    }

    public void setAutoFocusMode(AutoFocusMode autoFocusMode) {
        this.autoFocusMode = autoFocusMode;
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public synchronized void startPreview() {
        initialized = true;
        previewing = true;
        decoding = true;
        current = this;
    }

    public synchronized void stopPreview() {
        previewing = false;
        decoding = false;
    }

    public synchronized void releaseResources() {
        stopPreview();
        initialized = false;
        if (current == this) {
            current = null;
        }
    }

    /**
     * Shows the camera an image: decodes it with zxing core (for the set formats) and delivers the code.
     * Returns false when the preview is not decoding or the image holds no code.
     */
    public boolean decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return deliver(new MultiFormatReader().decode(image, hints));
        } catch (NotFoundException e) {
            // zxing's detector misses some clean generated codes; an image that holds only the code reads as such
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        }
        try {
            return deliver(new MultiFormatReader().decode(image, hints));
        } catch (NotFoundException e) {
            return false;
        }
    }

    /** Delivers a scanned text as a QR code's Result. Returns false when the preview is not decoding. */
    public boolean deliver(String text) {
        return deliver(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    /**
     * Runs the decode callback on a decoder thread and returns once it has returned, so a run then only
     * needs to idle the main looper for what the callback posted there.
     */
    private boolean deliver(Result result) {
        DecodeCallback callback;
        synchronized (this) {
            if (!decoding || decodeCallback == null) {
                return false;
            }
            if (scanMode == ScanMode.SINGLE) {
                decoding = false;
            }
            callback = decodeCallback;
        }
        Thread decoder = new Thread(() -> callback.onDecoded(result), "cs-decoder");
        decoder.start();
        try {
            decoder.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }
}
