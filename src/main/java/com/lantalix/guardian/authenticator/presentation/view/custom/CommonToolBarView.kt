/*
 * Builds a toolbar whose title and back arrow come from an inflated child layout rather than from
 * the Toolbar's own widgets. The constructor reads the title attribute, inflates the layout, and
 * then wires the back image to a listener. Callers supply that listener later through
 * setBackPressListener, and clicks before that call do nothing.
 */
package com.lantalix.guardian.authenticator.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.lantalix.guardian.authenticator.R

class CommonToolBarView : Toolbar {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var mBackPressImage : AppCompatImageView
    private lateinit var mTextView: AppCompatTextView

    private lateinit var backPressListener: OnBackPressClick

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.singleAttrIds,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        ).apply {
            try {
                //default title setting
                val title: CharSequence = this.getString(0).orEmpty()
                // This CharSequence argument resolves to Toolbar.setTitle, not to the String
                // overload below, which would throw here because mTextView is not yet assigned.
                setTitle(title)
            } finally {
                recycle()
            }
        }

        View.inflate(context, R.layout.layout_common_toolbar, this)

        mBackPressImage = findViewById(R.id.backPress)
        mBackPressImage.setOnClickListener {
           if(::backPressListener.isInitialized) {
               backPressListener.onBackPress()
           }
        }

        mTextView = findViewById(R.id.toolbarTitle)
        // Copies the title stored on the Toolbar above into the custom text view.
        mTextView.text = title
    }

    fun setBackPressListener(listener: OnBackPressClick) {
        backPressListener = listener
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    fun setBackPressVisible(visibility: Int){
        mBackPressImage.visibility = visibility
    }

    fun setTitle(value: String) {
        mTextView.text = value
    }


}
