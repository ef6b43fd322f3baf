/*
 * An image view showing only the inapp_close_button drawable; Badge positions it and sets it to
 * GONE at first.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.syleza.qg.R

/** The drop target shown while a badge is dragged: dropping the badge on it dismisses the campaign. */
@SuppressLint("ViewConstructor")
internal class DeleteButton(context: Context) : AppCompatImageView(context) {
    init {
        setImageResource(R.drawable.inapp_close_button)
    }
}
