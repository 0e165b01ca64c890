// Replacement of com.budiyev.android.codescanner (no registry serves it): own code, written from its callers.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Receives a decoded code; called on the scanner's decoder thread, not the main thread. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
