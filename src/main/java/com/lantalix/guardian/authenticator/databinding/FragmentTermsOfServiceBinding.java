/*
 * Declares the view references and the bindable view model slot for a terms of service screen with
 * a toolbar, a header text, two web views, a progress bar and an action button. The constructor
 * receives the layout's views in one call and stores those that appear as fields. The generated
 * subclass supplies the views and implements setViewModel.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentTermsOfServiceBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final WebView policyWebView;

    @NonNull
    public final WebView termsWebView;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Assigning this public field directly bypasses the abstract setViewModel and whatever the
     * subclass does there.
     */
    @Bindable
    public TermsOfServiceViewModel mViewModel;

    @NonNull
    public final CommonToolBarView toolBar;

    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * The first three arguments go to the base class. Of the views, toolBar, rootLayout,
     * actionButton, termsWebView, progressBar, policyWebView and headerText are stored, and
     * rootLayout is stored twice, as rootLayout and as layoutMain.
     */
    public FragmentTermsOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolBarView toolBar, ConstraintLayout rootLayout, ConstraintLayout layoutHeader, ConstraintLayout layoutTerms, ConstraintLayout layoutPolicy, ConstraintLayout layoutButton, ConstraintLayout layoutProgress, MaterialButton actionButton, WebView termsWebView, ProgressBar progressBar, WebView policyWebView, AppCompatTextView textTermsTitle, AppCompatTextView textTermsDesc, AppCompatTextView headerText, AppCompatTextView guideText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = rootLayout;
        this.toolBar = toolBar;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.termsWebView = termsWebView;
        this.progressBar = progressBar;
        this.policyWebView = policyWebView;
        this.headerText = headerText;
    }

    @Nullable
    public TermsOfServiceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so the generated subclass decides how a new view model is stored and when the
     * layout is bound again.
     */
    public abstract void setViewModel(@Nullable TermsOfServiceViewModel viewModel);
}
