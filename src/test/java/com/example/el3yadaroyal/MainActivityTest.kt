/*
 * Robolectric tests drive MainActivity and its two fragments through their WebViews, checking what
 * each one loads through the shadow's last loaded URL. The field initializers build a fresh
 * activity for every test, so each test starts on the launch page. Shared helpers check that a
 * clicked link stays inside the WebView and that a finished page runs a script hiding an element.
 * assertShows reuses them for fragments added to the content view, and bottom navigation choices
 * are checked by the URL or intent they produce.
 */
package com.example.el3yadaroyal

import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * These are compared as exact strings against lastLoadedUrl, so the percent-encoding must match
 * what the app loads character for character.
 */
const val TOUR = "https://health-center.example/%d8%aa%d8%ac%d9%88%d9%84/"
const val DOCTORS = "https://health-center.example/%d8%a7%d9%84%d8%af%d9%83%d8%a7%d8%aa%d8%b1%d8%a9/"

fun assertLinkStays(web: WebView) {
    // A true result means the client handled the URL itself, and the shadow's last URL confirms it
    // was loaded in this same WebView.
    assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "https://health-center.example/a/"))
    assertEquals("https://health-center.example/a/", shadowOf(web).lastLoadedUrl)
}

fun assertHeaderHidden(web: WebView) {
    // The URL passed here only triggers the callback; the assertion checks the javascript: URL the
    // client loads afterward.
    web.webViewClient.onPageFinished(web, TOUR)
    assertEquals("javascript:(function() { document.getElementById('upperpart').style.display='none';})()",
        shadowOf(web).lastLoadedUrl)
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() takes the activity through its lifecycle up to resume, so the initial page load has
     * already happened before a test reads the WebView.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val web = activity.findViewById<WebView>(R.id.webView)

    private fun select(id: Int) {
        // Setting selectedItemId fires the item-selected listener just as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottomnav).selectedItemId = id
    }

    @Test
    fun launchOpensTourPageWithJavaScript() {
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals(TOUR, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun clickedLinkStaysInApp() = assertLinkStays(web)

    @Test
    fun finishedPageHidesHeader() = assertHeaderHidden(web)

    @Test
    fun sectionsLoadTheirPages() {
        select(R.id.doctors)
        assertEquals(DOCTORS, shadowOf(web).lastLoadedUrl)
        select(R.id.blog)
        assertEquals("https://health-center.example/%d8%a7%d9%84%d9%85%d9%82%d8%a7%d9%84%d8%a7%d8%aa/", shadowOf(web).lastLoadedUrl)
        select(R.id.home)
        assertEquals(TOUR, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun mapsStartsDirectionsChooser() {
        select(R.id.maps)
        // nextStartedActivity returns the intent recorded by startActivity, and it is null if the
        // maps item started nothing.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Select an application", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The chooser carries the actual view intent inside EXTRA_INTENT.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://www.google.com/maps/dir/30.0000000,30.0000000/Example+Place/@30.0000000,30.0000000,14z", view.dataString)
    }

    private fun assertShows(fragment: Fragment, id: Int, page: String) {
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.requireView().findViewById<WebView>(id)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertLinkStays(web)
        assertHeaderHidden(web)
    }

    @Test
    fun firstFragmentShowsDoctors() = assertShows(FirstFragment(), R.id.webViewfirst, DOCTORS)

    @Test
    fun secondFragmentShowsTour() = assertShows(SecondFragment(), R.id.webViewsecond, TOUR)

    @Test
    fun backGoesBackThenFinishes() {
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // Two history entries let the first back press go back instead of finishing.
        shadowOf(web).pushEntryToHistory(TOUR)
        shadowOf(web).pushEntryToHistory(DOCTORS)
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        // On the second press, the activity is expected to finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }
}
