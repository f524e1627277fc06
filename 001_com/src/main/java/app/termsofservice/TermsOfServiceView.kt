/*
 * Inflates the terms of service layout into itself, enables JavaScript in its web view and wires
 * the agree and disagree buttons to consent listeners. presenter is lateinit and must be set
 * before anything reads it.
 */
package app.termsofservice

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.consent.ui.ConsentClickListener
import app.switchmap.TermsOfServiceContract
import com.google.android.material.button.MaterialButton
import com.garvimex.sdk.support.R

class TermsOfServiceView(
    context: Context
) : ConstraintLayout(context) {

    lateinit var presenter: TermsOfServiceContract
    val termsWebView: WebView

    init {
        View.inflate(context, R.layout.terms_of_service_view, this)
        val agreeButton = findViewById<MaterialButton>(R.id.agreeButton)
        val disagreeButton = findViewById<MaterialButton>(R.id.disagreeButton)
        termsWebView = findViewById(R.id.termsOfServiceWebView)

        termsWebView.webViewClient = TermsOfServiceWebViewClient()
        termsWebView.settings.javaScriptEnabled = true

        // The second argument tells the two buttons apart: 0 for agree and 1 for disagree.
        agreeButton.setOnClickListener(ConsentClickListener(this, 0))
        disagreeButton.setOnClickListener(ConsentClickListener(this, 1))
    }
}
