/*
 * Shows a WebView loading the intent's url extra as its whole content, titled with the intent's
 * title extra.
 */
package com.evrirel.app.ui.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")) })
    }
}
