/*
 * Shows a web page in the fragment's WebView with JavaScript enabled. Tapped links load in the
 * same WebView, and when each page finishes loading, a script hides the element with id upperpart.
 */
package com.example.el3yadaroyal

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

class FirstFragment : Fragment(R.layout.fragment_first) {
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)

         // JavaScript must be enabled for the script injected in onPageFinished to run.
         view.findViewById<WebView>(R.id.webViewfirst).settings.javaScriptEnabled = true
         view.findViewById<WebView>(R.id.webViewfirst).webViewClient = object : WebViewClient() {
             // Loading the URL here and returning true keeps link taps inside this WebView.
             override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                 view?.loadUrl(url)
                 return true
             }                 override fun onPageFinished(view: WebView, url: String) {
                 // Hide the site's header section once the page has loaded
                 this@FirstFragment.view!!.findViewById<WebView>(R.id.webViewfirst)
                     .loadUrl("javascript:(function() { " +
                             "document.getElementById('upperpart').style.display='none';})()")
             }

         }
         view.findViewById<WebView>(R.id.webViewfirst).loadUrl("https://health-center.example/%d8%a7%d9%84%d8%af%d9%83%d8%a7%d8%aa%d8%b1%d8%a9/")


     }
 }
