/*
 * Shows a web page in the fragment's WebView with JavaScript enabled. Links load in the same view,
 * and when each page finishes, a script hides the element with id upperpart.
 */
package com.example.el3yadaroyal

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

class SecondFragment : Fragment(R.layout.fragment_second) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<WebView>(R.id.webViewsecond).settings.javaScriptEnabled = true
        // onPageFinished finds the WebView through the fragment's view, so that view must still
        // exist whenever a load finishes.
        view.findViewById<WebView>(R.id.webViewsecond).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                view?.loadUrl(url)
                return true
            }                 override fun onPageFinished(view: WebView, url: String) {
                // Hide the site's header section once the page has loaded
                this@SecondFragment.view!!.findViewById<WebView>(R.id.webViewsecond)
                    .loadUrl("javascript:(function() { " +
                            "document.getElementById('upperpart').style.display='none';})()")
            }

        }
        view.findViewById<WebView>(R.id.webViewsecond).loadUrl("https://health-center.example/%d8%aa%d8%ac%d9%88%d9%84/")


    }
}
