/*
 * Abstract base for the bottom navigation menu layout's binding. Its constructor accepts the
 * layout, image and text views but stores none, and passes only the component, root and field
 * count to ViewDataBinding.
 */
package com.lantalix.guardian.authenticator.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBottomNaviMenuBinding extends ViewDataBinding {

    public LayoutBottomNaviMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout ConstraintLayout0
        , AppCompatImageView AppCompatImageView1
        , AppCompatTextView AppCompatTextView2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
