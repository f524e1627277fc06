package app.termsofservice

import android.webkit.WebViewClient

/** Keeps the terms page and the links it follows inside the terms screen's web view. */
class TermsOfServiceWebViewClient : WebViewClient()
