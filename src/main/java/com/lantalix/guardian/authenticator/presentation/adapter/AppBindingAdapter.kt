/*
 * Supplies data-binding adapters that let layout XML set custom attributes on toolbars, navigation
 * icons, text fields, text views, Lottie animations and images. Each adapter is made static with
 * @JvmStatic so the generated binding code can call it directly. Each one forwards the bound value
 * to a setter on the view.
 */
package com.lantalix.guardian.authenticator.presentation.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter

import com.airbnb.lottie.LottieAnimationView
import com.lantalix.guardian.authenticator.presentation.view.custom.CommonToolBarView
import com.lantalix.guardian.authenticator.presentation.view.custom.MainNaviMenuIconView
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import com.lantalix.guardian.authenticator.presentation.view.custom.OnNaviMenuIconClick
import com.google.android.material.textfield.TextInputLayout

object AppBindingAdapter {
    const val DEFAULT_VALUE: Int = 0

    @JvmStatic
    @BindingAdapter(value = ["app:backPressListener", "app:backPressVisibility"], requireAll = false)
    fun bindBackPress(
        view: CommonToolBarView,
        click: OnBackPressClick?,
        visibility: Int
    ) {
        // With requireAll false, an unset listener attribute arrives as null and the view keeps
        // its current listener. Visibility is still applied, as 0 when its attribute is unset.
        if (click != null)
            view.setBackPressListener(click)
        view.setBackPressVisible(visibility)
    }

    @JvmStatic
    @BindingAdapter(value = ["app:onProcessClick", "app:processPosition"], requireAll = false)
    fun bindNaviMenuIconClick(
        view: MainNaviMenuIconView,
        listener: OnNaviMenuIconClick?,
        position: Int
    ) {
        // The position is captured when the adapter runs, so a click reports that bound position.
        // A null listener still installs a click handler, but it does nothing.
        view.setOnClickListener { listener?.onIconClick(position) }
    }

    @JvmStatic
    @BindingAdapter(value = ["app:endIconTint"], requireAll = false)
    fun bindEndIconTint(
        view: TextInputLayout,
        @ColorRes color: Int,
    ) {
        // The colour resource is resolved into a state list against the view's own context, so
        // theme attributes follow that context.
        view.setEndIconTintList(AppCompatResources.getColorStateList(view.context, color))
    }

    @JvmStatic
    @BindingAdapter("app:textStyle")
    fun bold(view: TextView, style: String) {
        // Only the exact string "bold" gives a bold typeface. Any other value, including a
        // different case, resets the typeface to normal.
        view.setTypeface(null, if (style == "bold") Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    @BindingAdapter("app:lottieRawRes")
    fun bind(view: LottieAnimationView, @RawRes raw: Int) {
        // Loads the animation from a raw resource id.
        view.setAnimation(raw)
    }

    @JvmStatic
    @BindingAdapter("app:imageRes")
    fun bind(view: ImageView, @DrawableRes drawable: Int) {
        // Replaces the image with the given drawable resource.
        view.setImageResource(drawable)
    }
}
