/*
 * Acts as a subscription paywall. On creation it connects to Play Billing and checks for an active
 * subscription; a subscriber goes straight to Darn, and anyone else gets a lookup of the
 * subscription's details so the price can be shown. On every resume it wires the click listeners,
 * starts a looping background video and loads an image through Glide. The buy button can launch
 * the billing flow only after querySkuDetails has stored skuDetails. Completed purchases come back
 * through onPurchasesUpdated, which acknowledges them and then moves on to Darn.
 */
package bow.best.mod.ui.splash.popfragmento

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import bow.best.mod.R
import bow.best.mod.databinding.PoppfraggBinding
import bow.best.mod.ui.userui.Darn
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide

/**
 * Registered as the billing client's listener, so results of launchBillingFlow arrive in
 * onPurchasesUpdated.
 */
class FunnyVideoAndClick : AppCompatActivity(), PurchasesUpdatedListener {

    private lateinit var binding: PoppfraggBinding
    private lateinit var billingClient: BillingClient
    /**
     * Set true once setup finds an active subscription and never reset within this instance.
     */
    private var purchased: Boolean = false
    /**
     * Stays null until querySkuDetails finds the matching product, and onSubscribeClicked depends
     * on it being filled.
     */
    private var skuDetails: SkuDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PoppfraggBinding.inflate(layoutInflater)
        setContentView(binding.root)
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // The connection is started once per creation, and all later billing work waits on its
        // setup callback.
        startBillingConnection(billingClient)
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the listeners and the video source are set again each time the
        // activity returns to the foreground.
        setupViews()
        Glide.with(this)
            .load(R.drawable.yesterday)
            .into(binding.bottomlayerimageview2)

    }

    private fun startBillingConnection(billingClient: BillingClient) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A non-OK setup result does nothing, so the price stays unshown and skuDetails
                // stays null, and the buy button then shows the error toast.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Проверка на подписку
                    val purchaseResult =
                        billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    // One purchase that contains the subscription id and is in the PURCHASED state
                    // is enough, and pending purchases are not counted.
                    purchaseResult.purchasesList?.forEach { purchase ->
                        if (purchase.skus.contains(SUBSCRIPTION_SKU_ID) &&
                            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                        ) {
                            purchased = true
                        }
                    }
                    // Subscribers skip the paywall entirely, and only non-subscribers trigger the
                    // price lookup.
                    if (!purchased) {
                        querySkuDetails()
                    } else {
                        navigateToMain()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    private fun navigateToMain() {
        startActivity(Intent(this.baseContext, Darn::class.java))
        // Finishing takes the paywall off the back stack, so Back from Darn does not return here.
        finish()
    }


    private fun querySkuDetails() {
        val skuList = mutableListOf(SUBSCRIPTION_SKU_ID)
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(skuList)
            .build()

        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // If the list holds the id more than once, the last match sets both the shown
                // price and the stored details.
                for (skuDetails in skuDetailsList) {
                    if (skuDetails.sku == SUBSCRIPTION_SKU_ID) {
                        showPrice(skuDetails.price)
                        this.skuDetails = skuDetails
                    }
                }
            }
        }
    }

    private fun setupViews() {
        setupClickListeners()
        setupVideo()
    }

    private fun setupVideo() {
        val videoView = binding.myhomevideo
        // The android.resource URI points to the raw video by its resource id inside this package.
        val videoUri = Uri.parse("android.resource://$packageName/${R.raw.myhomevideo}")
        videoView.setVideoURI(videoUri)
        // Playback starts only once the media is prepared, and setting looping at that point keeps
        // it repeating.
        videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.start()
            mediaPlayer.isLooping = true
        }
    }

    private fun setupClickListeners() {
        binding.toPr.setOnClickListener { openUrl(R.string.lkdy6e3778d) }
        binding.toTr.setOnClickListener { openUrl(R.string.hdyye777c) }

        binding.buybuttn.setOnClickListener {
            onSubscribeClicked()
        }
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        // Canceled or failed flows and null purchase lists are ignored here.
        if (p0.responseCode == BillingClient.BillingResponseCode.OK && p1 != null) {
            p1.forEach { purchase ->
                if (purchase.skus.contains(SUBSCRIPTION_SKU_ID) &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                ) {
                    // Play refunds purchases that are left unacknowledged, and navigation waits
                    // until the acknowledgement comes back OK.
                    billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    ) { pZ ->
                        if (pZ.responseCode == BillingClient.BillingResponseCode.OK) {
                            navigateToMain()
                        }
                    }
                }
            }
        }
    }

    private fun onSubscribeClicked() {
        // Null here means the details query has not returned yet, or it failed.
        if (skuDetails != null) {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails!!)
                .build()
            billingClient.launchBillingFlow(this, billingFlowParams)
        } else {
            showErrorToast()
        }
    }

    fun showPrice(price: String) {
        // String.replace swaps every occurrence of the placeholder text for the localized price,
        // so a template that holds the placeholder twice shows the price in both places.
        binding.rowtxt1.text = getString(R.string.nhfhnpddles)
            .replace(
                getString(R.string.xnhhd7737d),
                price
            )
        binding.rowtxtTitle.text = getString(R.string.chetko).replace(
            getString(R.string.xnhhd7737d),
            price
        )
    }

    private fun openUrl(stringRes: Int) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = getUriFromString(stringRes)
            // NEW_TASK lets the viewing app open in its own task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun showErrorToast() {
        Toast.makeText(
            this,
            getString(R.string.getsttet),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun getUriFromString(strId: Int): Uri {
        // The resource must hold a complete URI string, because it is parsed exactly as stored.
        return Uri.parse(getString(strId))
    }

    companion object {
        /**
         * The same id drives both the price lookup and the matching of purchases, so it must equal
         * the store's product id.
         */
        private const val SUBSCRIPTION_SKU_ID = "kriviyrih"
    }
}
