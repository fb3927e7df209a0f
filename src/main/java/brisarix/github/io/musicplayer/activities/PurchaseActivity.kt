/*
 * Sells three in-app products through the anjlab BillingProcessor and shows their prices in the
 * store's currency. onCreate builds the processor and wires the buy buttons. After billing
 * initializes, product details are fetched asynchronously and written into matching price
 * TextViews. Restoring shows a wait dialog, asks Google for owned purchases, then either toasts
 * and closes or shows an error dialog. The async listeners check isDestroyed before touching the
 * UI, and releaseResources releases the processor and drops the dialog reference.
 */
package brisarix.github.io.musicplayer.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.SkuDetails
import java.text.NumberFormat
import java.util.Currency
import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.application.Eon
import brisarix.github.io.musicplayer.dialogs.QuestionDialog
import brisarix.github.io.musicplayer.dialogs.WaitDialog
import brisarix.github.io.musicplayer.preferences.AbsSettingsActivity

class PurchaseActivity : AbsSettingsActivity(), BillingProcessor.IBillingHandler {
    private var billingProcessor: BillingProcessor? = null
    private var mWaitDialog: WaitDialog? = null

    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)
        // The overflow button starts a purchase restore here.
        findViewById<View>(R.id.overflow_button)?.setOnClickListener { restorePurchase() }
        findViewById<View>(R.id.back_button)?.setOnClickListener { finish() }
    }

    private fun showWaitDialog() {
        // The dialog is kept in a field so showFailedDialog and onPurchaseHistoryRestored can
        // dismiss it later.
        mWaitDialog =
                WaitDialog.newInstance(getString(R.string.restoreing_purchase)).also {
                    it?.show(supportFragmentManager, "WaitDialog")
                }
    }

    private fun showFailedDialog() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity's
        // state has been saved.
        mWaitDialog?.dismissAllowingStateLoss()
        QuestionDialog.newInstance(
                        getString(R.string.error),
                        getString(R.string.restore_error),
                        false,
                        null,
                        null
                )
                .show(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is both the context and the handler, so onBillingInitialized,
        // onProductPurchased and onBillingError all come back to this class.
        billingProcessor = BillingProcessor(this, getString(R.string.google_play_license_key), this)
        findViewById<View?>(R.id.buy_basic_button)?.setOnClickListener {
            // These product IDs must match the ones queried in fetchLocalPrices and matched in
            // showLocalPrices, or no price is shown for the button.
            billingProcessor?.purchase(
                this,
                "pro_basic"
            )
        }
        findViewById<View?>(R.id.buy_medium_button)?.setOnClickListener {
            billingProcessor?.purchase(
                this,
                "pro_medium"
            )
        }
        findViewById<View?>(R.id.buy_full_button)?.setOnClickListener {
            billingProcessor?.purchase(
                this,
                "pro_high"
            )
        }
    }

    private fun getProductPrice(skuDetails: SkuDetails): String {
        // priceLong is given in micro-units of the currency
        val price = skuDetails.priceLong
        // For example, a priceLong of 1990000 becomes 1.99.
        val formatedPrice = price / 1_000_000.0
        val formatter = getNumberFormat(skuDetails.currency)
        return formatter.format(formatedPrice)
    }

    private fun getNumberFormat(currencyCode: String): NumberFormat {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 currency.
        val currency = Currency.getInstance(currencyCode)
        // The format follows the default locale's layout, but its currency is overridden. Under a
        // US locale, "EUR" and 1.99 give "€1.99".
        val format = NumberFormat.getCurrencyInstance()
        format.currency = currency
        return format
    }

    override fun onBillingInitialized() {
        fetchLocalPrices()
    }

    private fun fetchLocalPrices() {
        val skuList = ArrayList<String>()
        skuList.add("pro_basic")
        skuList.add("pro_medium")
        skuList.add("pro_high")
        val skuDetailsResponseListener: BillingProcessor.ISkuDetailsResponseListener =
                object : BillingProcessor.ISkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(products: List<SkuDetails>?) {
                        // The response can arrive after the activity is gone, so views are not
                        // touched then.
                        if (isDestroyed) return
                        if (products != null) showLocalPrices(products)
                    }

                    // Errors are ignored, so the price views keep whatever text the layout gave
                    // them.
                    override fun onSkuDetailsError(error: String?) {}
                }
        billingProcessor?.getPurchaseListingDetailsAsync(skuList, skuDetailsResponseListener)
    }

    private fun showLocalPrices(skuDetailsList: List<SkuDetails>?) {
        skuDetailsList?.forEach {
            // Details with a null productId are skipped, and IDs not listed below match no branch
            // and are left out.
            when (it.productId ?: return@forEach) {
                "pro_basic" ->
                    findViewById<TextView?>(R.id.price_basic)?.text = getProductPrice(it)
                "pro_medium" ->
                    findViewById<TextView?>(R.id.price_medium)?.text = getProductPrice(it)
                "pro_high" ->
                    findViewById<TextView?>(R.id.price_high)?.text = getProductPrice(it)
            }
        }
    }

    private fun restorePurchase() {
        showWaitDialog()
        val listener: BillingProcessor.IPurchasesResponseListener =
                object : BillingProcessor.IPurchasesResponseListener {
                    override fun onPurchasesSuccess() {
                        if (isDestroyed) return
                        onPurchaseHistoryRestored()
                    }

                    override fun onPurchasesError() {
                        if (isDestroyed) return
                        showFailedDialog()
                    }
                }
        billingProcessor?.loadOwnedPurchasesFromGoogleAsync(listener)
    }

    override fun onPurchaseHistoryRestored() {
        // Eon.hasPurchased decides which result the user sees.
        if (Eon.hasPurchased()) {
            Toast.makeText(this, getString(R.string.purchase_restored), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, getString(R.string.purchase_not_found), Toast.LENGTH_SHORT).show()
            // Only this branch dismisses the wait dialog; the other one finishes the activity
            // instead.
            if (!isDestroyed) mWaitDialog?.dismissAllowingStateLoss()
        }
    }

    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
        // The toast and finish are posted through Eon's mainThread executor rather than run
        // directly in the callback.
        Eon.instance.mainThread().execute {
            Toast.makeText(this, getString(R.string.support_msg), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Eon.instance
                .mainThread()
                .execute {
                    Toast.makeText(this, getString(R.string.payment_error), Toast.LENGTH_SHORT)
                            .show()
                }
    }

    override fun releaseResources() {
        super.releaseResources()
        // After release the field is nulled, so later button clicks reach no processor through the
        // safe calls.
        billingProcessor?.release()
        billingProcessor = null
        mWaitDialog = null
    }

    override fun getLayoutResId(): Int = R.layout.activity_purchase

    override fun usesDynamicNavBar(): Boolean = false
}
