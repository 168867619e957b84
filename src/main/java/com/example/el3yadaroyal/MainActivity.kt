/*
 * Hosts one WebView that browses a site, with a bottom navigation bar that switches which page it
 * shows. Its client keeps link taps in the same view and hides the element with id upperpart after
 * every page load. The maps item hands a directions link to an app the user picks, and the back
 * key walks the WebView's history before closing the activity.
 */
package com.example.el3yadaroyal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // Returning true after loading the URL here keeps links inside this WebView rather
            // than opening them elsewhere.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                view?.loadUrl(url)
                return true
            }                 override fun onPageFinished(view: WebView, url: String) {
            // Hide the site's header section once the page has loaded
            findViewById<WebView>(R.id.webView)
                .loadUrl("javascript:(function() { " +
                        "document.getElementById('upperpart').style.display='none';})()")
            }

        }
        findViewById<WebView>(R.id.webView).loadUrl("https://health-center.example/%d8%aa%d8%ac%d9%88%d9%84/")



        // The listener returns true for every item, so the tapped item shows as selected even when
        // the when matches no branch.
        findViewById<BottomNavigationView>(R.id.bottomnav).setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener {item ->
            when(item.itemId){
                R.id.home ->
                    findViewById<WebView>(R.id.webView).loadUrl("https://health-center.example/%d8%aa%d8%ac%d9%88%d9%84/")

                // Leaves the WebView on its current page and opens a chooser, so the user picks
                // the app that shows the directions link.
                R.id.maps ->{

                    val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/30.0000000,30.0000000/Example+Place/@30.0000000,30.0000000,14z")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    startActivity(Intent.createChooser(mapIntent , "Select an application"))

                }
                R.id.doctors ->
                    findViewById<WebView>(R.id.webView).loadUrl("https://health-center.example/%d8%a7%d9%84%d8%af%d9%83%d8%a7%d8%aa%d8%b1%d8%a9/")

                R.id.blog ->
                    findViewById<WebView>(R.id.webView).loadUrl("https://health-center.example/%d8%a7%d9%84%d9%85%d9%82%d8%a7%d9%84%d8%a7%d8%aa/")

            }

            true
        })



    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Either way the back press is consumed: it steps back one page while history
                // exists, otherwise it closes the activity.
                if (findViewById<WebView>(R.id.webView).canGoBack()) {
                    findViewById<WebView>(R.id.webView).goBack()
                } else {
                    finish()
                }
                return true
            }
        }
        // Other keys, and back events that are not ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
