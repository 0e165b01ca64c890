/*
 * Binds the QR scan screen's layout to a QrScanViewModel. It keeps the back button, the root
 * layout and the code scanner view as non-null fields. The implementation uses the bindable model
 * field when the back button is pressed.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentQrScanBinding extends ViewDataBinding {

    /**
     * Views are passed positionally, matching FragmentQrScanBindingImpl's casts. The frame layout
     * and the two text views are accepted but not assigned to fields.
     */
    public FragmentQrScanBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, FrameLayout frameLayout, ConstraintLayout rootLayout, AppCompatTextView qrExp, AppCompatTextView qrTitle, CodeScannerView scannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.scannerView = scannerView;
    }

    /**
     * Returns the last model given to setViewModel, or null.
     */
    @Nullable
    public QrScanViewModel getViewModel() {
        return qrScanViewModel;
    }

    public abstract void setViewModel(@Nullable QrScanViewModel viewModel);

    /**
     * Public and assigned by setViewModel. The back-button handler reads it on every click.
     */
    @Bindable
    public QrScanViewModel qrScanViewModel;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Exposed so the screen can drive the scanner directly. This binding sets no properties on it.
     */
    @NonNull
    public final CodeScannerView scannerView;
}
