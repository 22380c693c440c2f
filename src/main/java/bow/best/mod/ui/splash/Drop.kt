/*
 * Splash screen that plays a progress animation while it checks for an active subscription through
 * the Play Billing client. The billing callback sets a flag asynchronously. After a delay, a
 * Handler reads that flag and opens either Darn or FunnyVideoAndClick, then finishes this
 * activity. The animation and the navigation share the same duration, so the bar fills just as the
 * next screen opens.
 */
package bow.best.mod.ui.splash

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.app.AppCompatActivity

import bow.best.mod.app.utils.AppConstVAlues
import bow.best.mod.databinding.SplashLoadBinding
import bow.best.mod.ui.splash.popfragmento.FunnyVideoAndClick
import bow.best.mod.ui.userui.Darn

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import java.util.Random

class Drop : AppCompatActivity(), PurchasesUpdatedListener {

    private lateinit var cnuBillClin: BillingClient
    private lateinit var binding: SplashLoadBinding
    /**
     * Set to true by the billing callback when a matching subscription is found; navigateNext
     * reads whatever value it holds when the delay ends.
     */
    private var zalpomenkeu83 = false
    /**
     * nextInt(2902) returns 0 to 2901, so the extra delay is 99 to 3000 ms.
     */
    private var randomDelay = Random().nextInt(2902) + 99
    private var slowerMechanism: TimeInterpolator = DecelerateInterpolator(1f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashLoadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // enablePendingPurchases is called before build(), and this activity is registered as the
        // purchases listener.
        cnuBillClin = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        startBillungConnetction(cnuBillClin)

        conditionalNAvigToMAin()

    }
    private fun startBillungConnetction(billingClient: BillingClient) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK response queries purchases; any other setup result leaves the flag
                // false.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val billingResults = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    val billingList: List<Purchase>? = billingResults.purchasesList
                    if (billingList != null) {
                        for (purchase in billingList) {
                            // Any subscription purchase whose SKU list contains this ID turns the
                            // flag on; others are ignored.
                            if (purchase.skus.contains("kriviyrih")) {
                                zalpomenkeu83 = true
                            }
                        }
                    }
                }
            }
            // Empty, so a dropped connection is not retried and the flag keeps its current value.
            override fun onBillingServiceDisconnected() {
            }
        })
    }
    private fun navigateNext() {
        if (zalpomenkeu83) {
            openApp()
        } else {
            zovemMishany()
        }
    }

    private fun openApp(){
        startActivity(Intent(this ,Darn::class.java))
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }


    private fun zovemMishany(){
        startActivity(Intent(this , FunnyVideoAndClick::class.java))
        finish()
    }

    private fun conditionalNAvigToMAin(){
        val animator = ObjectAnimator.ofInt(
            binding.progressBar,
            "progress",
            0,
            AppConstVAlues.OBJANIM_LIMIT
        )
        animator.interpolator = slowerMechanism
        // With randomDelay 500, both the animation and the postDelayed below run for
        // DELAYED_SPLASH + 500 ms.
        animator.duration = AppConstVAlues.DELAYED_SPLASH + randomDelay.toLong()

        animator.start()


        // The no-argument Handler constructor uses the current thread's Looper; here that is the
        // main thread, because onCreate runs there.
        Handler().postDelayed({
            navigateNext()
        }, AppConstVAlues.DELAYED_SPLASH + randomDelay.toLong())
    }

    /**
     * Left empty: purchase updates do not change the navigation decision.
     */
    override fun onPurchasesUpdated(p0: BillingResult, p1: List<Purchase>?) {
    }
}
