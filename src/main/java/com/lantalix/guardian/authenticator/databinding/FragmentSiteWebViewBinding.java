/*
 * Declares the toolbar, the root and the web view of a site account web page, plus a bindable slot
 * for its view model; FragmentSiteWebViewBindingImpl fills it.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView;
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountWebViewViewModel;

public abstract class FragmentSiteWebViewBinding extends ViewDataBinding {

    /**
     * Assigning this field directly skips the dirty bit and the rebind that setViewModel triggers
     * in the subclass.
     */
    @Bindable
    public SiteAccountWebViewViewModel mViewModel;

    @NonNull
    public final CommonToolBarView toolBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ConstraintLayout layoutMain;

    /**
     * layoutMain and rootLayout are given the same ConstraintLayout, from slot 0 of the subclass's
     * bindings.
     */
    public FragmentSiteWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolBarView toolBar, ConstraintLayout rootLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = rootLayout;
        this.toolBar = toolBar;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Nullable
    public SiteAccountWebViewViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass implementation sets bit 0x1 so the toolbar's back press callback is bound
     * again.
     */
    public abstract void setViewModel(@Nullable SiteAccountWebViewViewModel viewModel);
}
