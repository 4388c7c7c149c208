package com.draritia.ai.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.draritia.ai.api.ApiConstants
import com.draritia.ai.databinding.WebviewLayoutBinding
import com.pelnevik.android.base.BaseActivityK

/**
 * Shows the service agreement (type 1) or the privacy policy (type 2).
 */
class WebActivity : BaseActivityK<WebviewLayoutBinding>() {

    companion object {
        const val TYPE = "type"
        /**
         * type should be 1 or 2. Any other value leaves the page blank.
         */
        fun startWebActivity(context: Context, type: Int) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): WebviewLayoutBinding = WebviewLayoutBinding.inflate(layoutInflater)

    override fun initView() {
        // Links inside the agreement open in this page rather than in a browser.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        // A missing extra reads as 0, which matches no branch, so nothing loads.
        when (intent.getIntExtra(TYPE, 0)) {
            1 -> binding.webView.loadUrl(ApiConstants.serviceAgreementUrl)
            2 -> binding.webView.loadUrl(ApiConstants.privacyPolicyUrl)
        }
    }
}
