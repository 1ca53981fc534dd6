/*
 * Names the platform LinkMovementMethod, which lets TextViews pass taps on to clickable spans.
 */
package com.evrirel.app.utils

typealias MyLinkedMovementMethod = android.text.method.LinkMovementMethod
