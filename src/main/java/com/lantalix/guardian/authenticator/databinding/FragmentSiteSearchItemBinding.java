/*
 * Holds the three views of a search result row, handed in by FragmentSiteSearchItemBindingImpl
 * from its bindings array; nothing here reads or binds data.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding for a search result. It has no variables, so FragmentSiteSearchItemBindingImpl
 * binds no variables.
 */
public abstract class FragmentSiteSearchItemBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    @NonNull
    public final AppCompatImageView plusImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Arguments come in the subclass's cast order: the image from slot 1, the root layout from
     * slot 0 and the title text from slot 2.
     */
    public FragmentSiteSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView plusImage, ConstraintLayout rootLayout, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.plusImage = plusImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

}
