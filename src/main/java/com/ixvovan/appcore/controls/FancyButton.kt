/*
 * Shows an icon and a label side by side, each switching between a normal and a selected variant.
 * Both variants are read once from the FancyButton styled attributes when the view is built.
 * setSelected swaps them in whenever the selection changes. The label is hidden when no fancy_text
 * is given.
 */
package com.ixvovan.appcore.controls

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvovan.appcore.R
import com.obsavo.android.hide

class FancyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0): LinearLayout(context, attrs, defStyleAttrs) {

    private val textView: TextView
    private val imageView: ImageView
    private val image: Drawable?
    private val defaultText: String?
    private val selectedText: String?
    private val selectedImage: Drawable?

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.FancyButton, 0, 0)

        // A fancy_side of 0 picks the left-sided layout; any other value, including the default of
        // 1, uses fancy_button.
        val fancyRes = if(attrsArray.getInt(R.styleable.FancyButton_fancy_side, 1) == 0) R.layout.fancy_button_left else R.layout.fancy_button

        // inflate attaches the layout to this LinearLayout, so the returned view is this and the
        // lookups below search its new children.
        val view = inflate(context, fancyRes, this)

        gravity = Gravity.CENTER_VERTICAL


        imageView = view.findViewById<ImageView>(R.id.fancy_image)
        textView = view.findViewById<TextView>(R.id.fancy_text)

        image = attrsArray.getDrawable(R.styleable.FancyButton_fancy_img)
        selectedImage = attrsArray.getDrawable(R.styleable.FancyButton_fancy_selected_img)

        imageView.setImageDrawable(attrsArray.getDrawable(R.styleable.FancyButton_fancy_img))


        defaultText = attrsArray.getString(R.styleable.FancyButton_fancy_text)
        // Without a selected text, the default text stays shown when the button is selected.
        selectedText = attrsArray.getString(R.styleable.FancyButton_fancy_selected_text) ?: defaultText

        val text = attrsArray.getString(R.styleable.FancyButton_fancy_text)

        if(text == null || text.isEmpty()) {
            textView.hide()
        } else {
            textView.text = text
        }

        // This must come after every attribute read, because the typed array cannot be used once
        // it is recycled.
        attrsArray.recycle()
    }


    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if(selected) {
            imageView.setImageDrawable(selectedImage)
            textView.text = selectedText
        } else {
            imageView.setImageDrawable(image)
            textView.text = defaultText
        }
    }
}
