// Replacement of com.budiyev.android.codescanner (no registry serves it): own code, written from its callers.
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** Decodes one code, then stops decoding until the preview is started again. */
    SINGLE
}
