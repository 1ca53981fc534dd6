/*
 * Runs MainActivity under Robolectric and checks the SecretsDialog it shows. It checks the hint
 * text and the centered, full-width window. Each of the two keywords must open WebViewActivity
 * with its title and page. The negative button must exit the process with status 0, and the
 * positive button must close the dialog only once a listener is set.
 */
package com.evrirel.app.ui.dialog

import android.text.*
import android.text.style.ClickableSpan
import android.view.Gravity.*
import android.view.ViewGroup.LayoutParams.*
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
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as SecretsDialog
        val content = dialog.findViewById<TextView>(R.id.dialog_tv_content)
        val text = content.text as Spanned
        assertEquals(activity.getString(R.string.secrets_hint), "$text")
        assertEquals(listOf(CENTER, MATCH_PARENT, WRAP_CONTENT), dialog.window!!.attributes.run { listOf(gravity, width, height) })
        for ((word, page) in listOf("用户协议" to "userPolicy", "隐私政策" to "privacyPolicy")) {
            val s = text.indexOf(word)
            // A query from s to s returns the spans that cover that index, and single fails unless
            // there is exactly one.
            val span = text.getSpans(s, s, ClickableSpan::class.java).single()
            assertEquals(0xFF286EDF.toInt(), TextPaint().also(span::updateDrawState).color)
            span.onClick(content)
            val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity)
                .setup().get()
            assertEquals(word, web.title)
            val url = shadowOf(shadowOf(web).contentView as WebView).lastLoadedUrl
            assertEquals("http://www.chat-app.example/app/$page.html", url)
        }
        // This security manager makes checkExit throw, so the process exit becomes a catchable
        // exception whose message is the status. checkPermission is left empty so that other
        // checks pass, and the manager is removed right after the click.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(p: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("$status")
        })
        val e = runCatching { dialog.findViewById<TextView>(R.id.dialog_btn_negative).performClick() }
        System.setSecurityManager(null)
        assertEquals("0", e.exceptionOrNull()?.message)
        val agree = dialog.findViewById<TextView>(R.id.dialog_btn_positive)
        // The dialog must still be showing after this back press and after the positive click with
        // no listener, as the assertion below checks.
        dialog.onBackPressed()
        dialog.confirmAgreementListener = null
        agree.performClick()
        assertTrue(dialog.isShowing)
        dialog.confirmAgreementListener = activity
        agree.performClick()
        assertFalse(dialog.isShowing)
    }
}
