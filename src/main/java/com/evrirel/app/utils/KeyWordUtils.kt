/*
 * Makes a keyword inside a SpannableString clickable, drawn in a given color with optional
 * underline, and returns that same string.
 */
package com.evrirel.app.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

object KeyWordUtils {
    fun setKeyWordColorIntWithClick(
        content: SpannableString, keyWord: String, color: Int, underline: Boolean, onClick: () -> Unit
    ) = content.apply {
        // Only the first match is styled: for example, keyword "ab" in "xabab" gets a span from 1
        // to 3.
        val start = indexOf(keyWord)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, start + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
