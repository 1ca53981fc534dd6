package com.evrirel.app.ui.dialog

import android.text.*
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.evrirel.app.R
import com.evrirel.app.ui.activity.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SecretsDialogTest {
    @Test
    fun agreementDialogJobs() {
        var activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog = ShadowDialog.getLatestDialog() as SecretsDialog
        var content = dialog.findViewById<TextView>(R.id.dialog_tv_content)
        var text = content.text as Spanned
        assertEquals(activity.getString(R.string.secrets_hint), "$text")
        assertEquals(listOf(17, -1, -2), dialog.window!!.attributes.run { listOf(gravity, width, height) })
        for ((word, page) in listOf("用户协议" to "userPolicy", "隐私政策" to "privacyPolicy")) {
            var s = text.indexOf(word)
            var span = text.getSpans(s, s, ClickableSpan::class.java).single()
            assertEquals(0xFF286EDF.toInt(), TextPaint().also(span::updateDrawState).color)
            span.onClick(content)
            var web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity)
                .setup().get()
            assertEquals(word, web.title)
            var url = shadowOf(shadowOf(web).contentView as WebView).lastLoadedUrl
            assertEquals("http://www.chat-app.example/app/$page.html", url)
        }
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(p: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("$status")
        })
        var e = runCatching { dialog.findViewById<TextView>(R.id.dialog_btn_negative).performClick() }
        System.setSecurityManager(null)
        assertEquals("0", e.exceptionOrNull()?.message)
        var agree = dialog.findViewById<TextView>(R.id.dialog_btn_positive)
        dialog.onBackPressed()
        dialog.confirmAgreementListener = null
        agree.performClick()
        assertTrue(dialog.isShowing)
        dialog.confirmAgreementListener = activity
        agree.performClick()
        assertFalse(dialog.isShowing)
    }
}
