// Replacement of com.budiyev.android.codescanner (no registry serves it): own code, written from its callers.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE
}
