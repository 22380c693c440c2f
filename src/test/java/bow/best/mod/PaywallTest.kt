/*
 * Checks the paywall FunnyVideoAndClick. Its video comes from the app's raw resources and its
 * picture loads. Buying without product details shows a toast, its two links open their URLs, and
 * showPrice puts a price in place of a token in two texts.
 */
package bow.best.mod

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import bow.best.mod.ui.splash.popfragmento.FunnyVideoAndClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PaywallTest : AppTestBase() {

    @Test
    fun paywallShowsVideoOffersLinksAndRefusesToBuyWithoutDetails() {
        val paywall = Robolectric.buildActivity(FunnyVideoAndClick::class.java).setup().visible().get()

        val video = Uri.parse(shadowOf(paywall.findViewById<VideoView>(R.id.myhomevideo)).videoURIString)
        assertEquals("bow.best.mod", video.authority)
        // The URI's last segment is a resource id, which must name raw/myhomevideo in this
        // package.
        assertEquals("bow.best.mod:raw/myhomevideo", paywall.resources.getResourceName(video.lastPathSegment!!.toInt()))
        waitUntil("the picture loads") { paywall.findViewById<ImageView>(R.id.bottomlayerimageview2).drawable != null }

        paywall.findViewById<android.view.View>(R.id.buybuttn).performClick()
        // With no details loaded, the buy button only shows the getsttet text as a toast.
        assertEquals(paywall.getString(R.string.getsttet), ShadowToast.getTextOfLatestToast())

        // Each link view opens ACTION_VIEW on the URL in its own string resource.
        for ((link, url) in listOf(R.id.toPr to R.string.lkdy6e3778d, R.id.toTr to R.string.hdyye777c)) {
            paywall.findViewById<TextView>(link).performClick()
            val started = shadowOf(paywall).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(paywall.getString(url), started.dataString)
        }
    }

    @Test
    fun priceGoesInPlaceOfTheTokenInBothTexts() {
        val paywall = Robolectric.buildActivity(FunnyVideoAndClick::class.java).setup().get()
        paywall.showPrice("4,99 €")

        val token = paywall.getString(R.string.xnhhd7737d)
        val title = paywall.findViewById<TextView>(R.id.rowtxtTitle).text.toString()
        val row = paywall.findViewById<TextView>(R.id.rowtxt1).text.toString()
        // Each text is its template with the token replaced, so the price appears wherever the
        // token stood.
        assertEquals(paywall.getString(R.string.chetko).replace(token, "4,99 €"), title)
        assertEquals(paywall.getString(R.string.nhfhnpddles).replace(token, "4,99 €"), row)
        assertFalse(title.contains(token) || row.contains(token))
    }
}
