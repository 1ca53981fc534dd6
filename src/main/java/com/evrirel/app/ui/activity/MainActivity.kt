/*
 * Shows a SecretsDialog as soon as the activity is created and dismisses it when the dialog
 * reports the agreement as confirmed.
 */
package com.evrirel.app.ui.activity

import android.app.Activity
import android.os.Bundle
import com.evrirel.app.ui.dialog.SecretsDialog

class MainActivity : Activity(), SecretsDialog.ConfirmAgreementListener {
    private val dialog by lazy { SecretsDialog(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog.show()
    }

    override fun confirmAgreement() = dialog.dismiss()
}
