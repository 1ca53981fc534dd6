/*
 * Shows a consent dialog whose text links two keywords to web pages and offers only accept or
 * quit. onCreate inflates the layout, blocks dismissal and calls initView, which builds the linked
 * text and wires the buttons. Accepting goes to the caller's listener, and rejecting ends the
 * process. show then widens the window.
 */
package com.evrirel.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrirel.app.R
import com.evrirel.app.ui.activity.WebViewActivity
import com.evrirel.app.utils.KeyWordUtils
import com.evrirel.app.utils.MyLinkedMovementMethod
import kotlin.system.exitProcess

// 用户协议和隐私政策弹框
class SecretsDialog(context: Context, confirmAgreementListener: ConfirmAgreementListener) :
    Dialog(context, R.style.dialog2) {

    /**
     * This is public and nullable, so a caller may replace or clear it. The click handler uses a
     * safe call and does nothing when it is null.
     */
    var confirmAgreementListener: ConfirmAgreementListener? = confirmAgreementListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.secret_dialog_base)
        // Together these stop outside touches and the back key from closing the dialog, so a
        // button press is the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    interface ConfirmAgreementListener {
        fun confirmAgreement()
    }

    private fun initView() {
        val tvContent = findViewById<TextView>(R.id.dialog_tv_content)
        val btnReject = findViewById<Button>(R.id.dialog_btn_negative)
        val btnAgree = findViewById<Button>(R.id.dialog_btn_positive)

        // Each helper call returns a value that feeds the next, so the second keyword is applied
        // on top of the first.
        var content = SpannableString(context.resources.getString(R.string.secrets_hint))
        content =
            KeyWordUtils.setKeyWordColorIntWithClick(
                content,
                "《用户协议》",
                ContextCompat.getColor(context, R.color.color_286edf),
                true
            ) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    context.getString(R.string.seal_talk_registration_title)
                )
                intent.putExtra("url", "http://www.chat-app.example/app/userPolicy.html")
                context.startActivity(intent)
            }
        content =
            KeyWordUtils.setKeyWordColorIntWithClick(
                content,
                "《隐私政策》",
                ContextCompat.getColor(context, R.color.color_286edf),
                false
            ) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(
                    "title",
                    context.getString(R.string.seal_talk_privacy_policy_title)
                )
                intent.putExtra("url", "http://www.chat-app.example/app/privacyPolicy.html")
                context.startActivity(intent)
            }

        tvContent.text = content

        tvContent.movementMethod = MyLinkedMovementMethod.getInstance()

        btnReject.setOnClickListener {
            // Status 0 ends the whole app process, not just the dialog.
            exitProcess(0)
        }

        btnAgree.setOnClickListener {
            // The dialog does not dismiss itself here, so closing it is left to the listener.
            confirmAgreementListener?.confirmAgreement()
        }
    }

    override fun show() {
        // The attributes are changed after super.show() so they act on the shown window. window!!
        // throws if the dialog has no window.
        super.show()
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
    }
}
