/*
 * Builds one bottom navigation menu item from an icon, a label and a label colour read from XML
 * attributes. When an attribute is missing it falls back to a home icon and the default menu text
 * colour. Values are read before the layout is inflated and are then applied to its image and text
 * views.
 */
package com.lantalix.guardian.authenticator.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lantalix.guardian.authenticator.R

class MainNaviMenuIconView : ConstraintLayout {

    private lateinit var text : String
    private var iconResId : Int = 0
    private var textColor : Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.tripleAttrIds,
            0,
            0
        ).apply {
            try {
                iconResId = getResourceId(0, R.drawable.ic_home_small)
                // A missing label becomes an empty string, so the lateinit text is always assigned
                // before it is used.
                text = getString(1).orEmpty()
                textColor = getColor(2, context.getColor(R.color.colorBottomNaviText))
            } finally {
                recycle()
            }
        }

        inflate(context, R.layout.layout_bottom_navi_menu, this)

        val icon = findViewById<AppCompatImageView>(R.id.menu_image)
        val textView = findViewById<AppCompatTextView>(R.id.menu_text)
        icon.setImageResource(iconResId)
        textView.text = text
        textView.setTextColor(textColor)
    }
}
