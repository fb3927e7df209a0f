/*
 * Runs a donation sheet that sells six fixed in-app products through a BillingProcessor and
 * switches between panels to show each step. Buttons first show placeholder amounts; once billing
 * initializes, a wait panel covers the options until async product details replace each label with
 * a local price and mark amounts already owned. Tapping an owned amount stores it in
 * mPendingDonation and shows the previous-donation panel, where donating again consumes that
 * product and then buys it anew. A finished purchase shows the success panel with an animated
 * heart, and failures fall back to the options with a toast.
 */
package brisarix.github.io.musicplayer.bottom_sheets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.SkuDetails
import java.text.NumberFormat
import java.util.Currency
import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.views.AccentColorTextView
import brisarix.github.io.musicplayer.views.AutoColorImageView
import brisarix.github.io.musicplayer.views.CustomButton
import brisarix.github.io.musicplayer.views.CustomColorTextView
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment

/**
 * Acts as its own click listener and billing handler, so every button and every BillingProcessor
 * event is routed back into this one instance.
 */
class DonateBottomSheet : AbsRoundedBottomSheetDialogFragment(),
    View.OnClickListener,
    BillingProcessor.IBillingHandler {
    companion object {
        /**
         * The class simple name, handed out by getLogTag.
         */
        private val TAG = DonateBottomSheet::class.java.simpleName
        /**
         * Takes no arguments, so each new sheet starts with no pending donation and no billing
         * processor until initUI runs.
         */
        fun newInstance(): DonateBottomSheet {
            return DonateBottomSheet()
        }
    }

    /**
     * Product id of an already-owned donation the user tapped. It is set only by
     * checkPreviousDonation and cleared by the back button, and the donate-again button reads it
     * to choose between consuming that product and showing an error.
     */
    private var mPendingDonation: String? = null
    override fun getLogTag(): String {
        return TAG
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.donate_bottom_sheet
    }

    /**
     * Resets the sheet to its first state: the main panel visible, the success and
     * previous-donation panels hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var main: LinearLayout? = view?.findViewById(R.id.main_container)
        if (main != null) {
            main.visibility = View.VISIBLE
        }
        var success: LinearLayout? = view?.findViewById(R.id.success_container)
        if (success != null) {
            success.visibility = View.GONE
        }
        var donatePrevious: LinearLayout? =
            view?.findViewById(R.id.previous_donation_container)
        if (donatePrevious != null) {
            donatePrevious.visibility = View.GONE
        }
        // The six amount buttons, close, OK, the back link and the donate-again button all share
        // this fragment as listener; onClick tells them apart by view id.
        var donate1: CustomColorTextView? =
            view?.findViewById(R.id.donate_1)
        donate1?.setOnClickListener(this)
        var donate5: CustomColorTextView? =
            view?.findViewById(R.id.donate_5)
        donate5?.setOnClickListener(this)
        var donate10: CustomColorTextView? =
            view?.findViewById(R.id.donate_10)
        donate10?.setOnClickListener(this)
        var donate20: CustomColorTextView? =
            view?.findViewById(R.id.donate_20)
        donate20?.setOnClickListener(this)
        var donate30: CustomColorTextView? =
            view?.findViewById(R.id.donate_30)
        donate30?.setOnClickListener(this)
        var donate50: CustomColorTextView? =
            view?.findViewById(R.id.donate_50)
        donate50?.setOnClickListener(this)
        var closeButton: CustomButton? =
            view?.findViewById(R.id.close_button)
        closeButton?.setOnClickListener(this)
        var okButton: CustomButton? =
            view?.findViewById(R.id.ok_button)
        okButton?.setOnClickListener(this)
        var backButton: AccentColorTextView? =
            view?.findViewById(R.id.content_back_button)
        backButton?.setOnClickListener(this)
        var rateAgainButton: CustomButton? =
            view?.findViewById(R.id.donate_again_button)
        rateAgainButton?.setOnClickListener(this)
        // Placeholder labels built from the donate_amount format with whole-number amounts;
        // showLocalPrices overwrites them with store prices once product details arrive.
        var donateOne: CustomColorTextView? = view?.findViewById(R.id.donate_1)
        donateOne?.apply {
            text = String.format(
                getString(R.string.donate_amount),
                1
            )
        }
        var donateFive: CustomColorTextView? = view?.findViewById(R.id.donate_5)
        donateFive?.apply {
            text = String.format(
                getString(R.string.donate_amount),
                5
            )
        }
        var donateTen: CustomColorTextView? = view?.findViewById(R.id.donate_10)
        donateTen?.apply {
            text = String.format(
                getString(R.string.donate_amount),
                10
            )
        }
        var donateTwenty: CustomColorTextView? = view?.findViewById(R.id.donate_20)
        donateTwenty?.apply {
            text = String.format(
                getString(R.string.donate_amount),
                20
            )
        }
        var donateThirty: CustomColorTextView? = view?.findViewById(R.id.donate_30)
        donateThirty?.apply {
            text = String.format(
                getString(R.string.donate_amount),
                30
            )
        }
        var donateFifty: CustomColorTextView? = view?.findViewById(R.id.donate_50)
        donateFifty?.apply {
            text = String.format(
                getString(R.string.donate_amount),
                50
            )
        }
        // Index 0 of compoundDrawables is the left drawable. mutate() gives this view its own
        // drawable state, so changing alpha does not affect other views that load the same
        // resource. Alpha 0x00 keeps the marker invisible until showLocalPrices finds the product
        // owned.
        var donateOneDrawable: Drawable? =
            view?.findViewById<CustomColorTextView>(R.id.donate_1)?.compoundDrawables?.get(
                0
            )?.mutate()
        donateOneDrawable?.alpha = 0x00
        var donateFiveDrawable: Drawable? =
            view?.findViewById<CustomColorTextView>(R.id.donate_5)?.compoundDrawables?.get(
                0
            )?.mutate()
        donateFiveDrawable?.alpha = 0x00
        var donateTenDrawable: Drawable? =
            view?.findViewById<CustomColorTextView>(R.id.donate_10)?.compoundDrawables?.get(
                0
            )?.mutate()
        donateTenDrawable?.alpha = 0x00
        var donateTwentyDrawable: Drawable? =
            view?.findViewById<CustomColorTextView>(R.id.donate_20)?.compoundDrawables?.get(
                0
            )?.mutate()
        donateTwentyDrawable?.alpha = 0x00
        var donateThirtyDrawable: Drawable? =
            view?.findViewById<CustomColorTextView>(R.id.donate_30)?.compoundDrawables?.get(
                0
            )?.mutate()
        donateThirtyDrawable?.alpha = 0x00
        var donateFiftyDrawable: Drawable? =
            view?.findViewById<CustomColorTextView>(R.id.donate_50)?.compoundDrawables?.get(
                0
            )?.mutate()
        donateFiftyDrawable?.alpha = 0x00
    }

    /**
     * Creates the billing processor only while attached to an activity and passes this fragment as
     * handler; until then mBillingProcessor stays null and each call made through ?. does nothing.
     */
    override fun initUI(view: View) {
        activity?.let {
            mBillingProcessor = BillingProcessor(
                requireActivity(),
                getString(R.string.google_play_license_key),
                this
            )
        }
    }

    /**
     * Each amount branch uses the same string as product id for both the ownership check and the
     * purchase, and returns early when that product is owned, so a purchase flow starts only for
     * products not yet owned. For example, tapping donate_10 while it is owned sets
     * mPendingDonation to donate_10 and shows the previous-donation panel instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.donate_1 -> {
                if (checkPreviousDonation("donate_1")) {
                    return
                }

                mBillingProcessor?.purchase(requireActivity(), "donate_1")
            }
            R.id.donate_5 -> {
                if (checkPreviousDonation("donate_5")) {
                    return
                }

                mBillingProcessor?.purchase(requireActivity(), "donate_5")
            }
            R.id.donate_10 -> {
                if (checkPreviousDonation("donate_10")) {
                    return
                }
                mBillingProcessor?.purchase(requireActivity(), "donate_10")
            }
            R.id.donate_20 -> {
                if (checkPreviousDonation("donate_20")) {
                    return
                }

                mBillingProcessor?.purchase(requireActivity(), "donate_20")
            }
            R.id.donate_30 -> {
                if (checkPreviousDonation("donate_30")) {
                    return
                }

                mBillingProcessor?.purchase(requireActivity(), "donate_30")
            }
            R.id.donate_50 -> {
                if (checkPreviousDonation("donate_50")) {
                    return
                }

                mBillingProcessor?.purchase(requireActivity(), "donate_50")
            }
            // Close and OK both dismiss with state loss allowed, so dismissing after the host has
            // saved its state does not throw.
            R.id.close_button -> {
                dismissAllowingStateLoss()
            }
            R.id.ok_button -> {
                dismissAllowingStateLoss()
            }
            // Returns from the previous-donation panel to the main panel and forgets the pending
            // product, so a later donate-again tap goes to showDonateError.
            R.id.content_back_button -> {
                var donatePrevious: LinearLayout? =
                    getView()?.findViewById(R.id.previous_donation_container)
                if (donatePrevious != null) {
                    donatePrevious.visibility = View.GONE
                }
                var success: LinearLayout? =
                    getView()?.findViewById(R.id.success_container)
                if (success != null) {
                    success.visibility = View.GONE
                }
                var main: LinearLayout? = getView()?.findViewById(R.id.main_container)
                if (main != null) {
                    main.visibility = View.VISIBLE
                }

                mPendingDonation = null
            }
            // With a pending product, this shows the wait panel in place of the options and
            // consumes the owned product first; consumeProduct then restarts the purchase on
            // success. Without one, only the error path runs.
            R.id.donate_again_button -> {
                if (mPendingDonation != null) {
                    var donatePrevious: LinearLayout? =
                        getView()?.findViewById(R.id.previous_donation_container)
                    if (donatePrevious != null) {
                        donatePrevious.visibility = View.GONE
                    }
                    var success: LinearLayout? = getView()?.findViewById(R.id.success_container)
                    if (success != null) {
                        success.visibility = View.GONE
                    }
                    var main: LinearLayout? = getView()?.findViewById(R.id.main_container)
                    if (main != null) {
                        main.visibility = View.VISIBLE
                    }
                    var donateOptions: LinearLayout? =
                        getView()?.findViewById(R.id.donate_options_container)
                    if (donateOptions != null) {
                        donateOptions.visibility = View.GONE
                    }
                    var wait: LinearLayout? = getView()?.findViewById(R.id.wait_container)
                    if (wait != null) {
                        wait.visibility = View.VISIBLE
                    }

                    // Consumption is asynchronous, so the wait panel stays up until its listener
                    // calls purchaseProduct or showDonateError.
                    consumeProduct(mPendingDonation!!)
                }else{
                    showDonateError()
                }
            }
        }
    }

    /**
     * isAdded is checked before the call and again inside the onMain block, so donateSuccess
     * touches the view only while the fragment is still attached when the block runs. productId
     * and details are not read, so every purchase shows the same success panel.
     */
    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
        if (!isAdded) return
        onMain {
            if (isAdded) {
                donateSuccess()
            }
        }
    }

    /**
     * Created in initUI, then released and nulled in releaseResources. Every caller goes through
     * ?., so calls made before creation or after release are skipped.
     */
    private var mBillingProcessor: BillingProcessor? = null
    /**
     * Hides the main panel, shows the success panel and plays the heart animation on that panel's
     * icon.
     */
    private fun donateSuccess() {
        if (!isAdded) return

        var main: LinearLayout? = getView()?.findViewById(R.id.main_container)
        if (main != null) {
            main.visibility = View.GONE
        }

        var success: LinearLayout? = getView()?.findViewById(R.id.success_container)
        if (success != null) {
            success.visibility = View.VISIBLE
        }

        var heartIcon = getView()?.findViewById<AutoColorImageView>(R.id.heart_icon)
        animateHeartIcon(heartIcon!!)
    }

    override fun onPurchaseHistoryRestored() {

    }

    /**
     * Shows only a payment_error toast, from onMain and only while attached; the visible panel is
     * left as it was.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        onMain {
            if (isAdded)
                Toast.makeText(context, getString(R.string.payment_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Swaps the options for the wait panel before asking for prices, so the amount buttons stay
     * hidden while details load.
     */
    override fun onBillingInitialized() {
        if (!isAdded) return

        var donateOptions: LinearLayout? = getView()?.findViewById(R.id.donate_options_container)
        if (donateOptions != null) {
            donateOptions.visibility = View.GONE
        }
        var wait: LinearLayout? = getView()?.findViewById(R.id.wait_container)
        if (wait != null) {
            wait.visibility = View.VISIBLE
        }
        fetchLocalPrices()
    }

    /**
     * Requests details for the six product ids, one per amount button, in a single async call.
     */
    private fun fetchLocalPrices() {
        var products = ArrayList<String>()
        products.add("donate_1")
        products.add("donate_5")
        products.add("donate_10")
        products.add("donate_20")
        products.add("donate_30")
        products.add("donate_50")

        mBillingProcessor?.getPurchaseListingDetailsAsync(products,
            object : BillingProcessor.ISkuDetailsResponseListener {
                // Drops the result if the fragment was detached in the meantime, and ignores a
                // null list; in both cases the wait panel stays up.
                override fun onSkuDetailsResponse(products: List<SkuDetails>?) {
                    if (!isAdded) return
                    products?.let {
                        showLocalPrices(it)
                    }
                }

                override fun onSkuDetailsError(error: String?) {
                }

            })
    }

    // Fills in the local prices; the left drawable is shown only on amounts already purchased.
    private fun showLocalPrices(skuDetails: List<SkuDetails?>) {
        // Shows the options and hides the wait panel before filling in labels, even for an empty
        // list, in which case the placeholder amounts remain.
        var donateOptions: LinearLayout? = getView()?.findViewById(R.id.donate_options_container)
        if (donateOptions != null) {
            donateOptions.visibility = View.VISIBLE
        }
        var wait: LinearLayout? = getView()?.findViewById(R.id.wait_container)
        if (wait != null) {
            wait.visibility = View.GONE
        }

        // Each entry is matched on productId. Null entries and ids outside the six match no branch
        // and are skipped. For a match, the label becomes the formatted local price, and the left
        // drawable is made opaque (0xFF) when isPurchased reports the product owned, or
        // transparent (0x00) otherwise, including when the processor is null.
        skuDetails?.forEach {
            when (it?.productId) {
                "donate_1" -> {
                    var donateOne: CustomColorTextView? =
                        getView()?.findViewById(R.id.donate_1)
                    donateOne?.apply {
                        if (it != null) {
                            text = getProductPrice(it)
                        }
                    }
                    var paid = mBillingProcessor?.isPurchased(it?.productId)
                    if (paid == true) {
                        var donateOneDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_1)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateOneDrawable?.alpha = 0xFF
                    } else {
                        var donateOneDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_1)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateOneDrawable?.alpha = 0x00
                    }

                }
                "donate_5" -> {
                    var donateFive: CustomColorTextView? =
                        getView()?.findViewById(R.id.donate_5)
                    donateFive?.apply {
                        if (it != null) {
                            text = getProductPrice(it)
                        }
                    }
                    var paid = mBillingProcessor?.isPurchased(it?.productId)
                    if (paid == true) {
                        var donateFiveDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_5)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateFiveDrawable?.alpha = 0xFF
                    } else {
                        var donateFiveDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_5)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateFiveDrawable?.alpha = 0x00
                    }
                }
                "donate_10" -> {
                    var donateTen: CustomColorTextView? =
                        getView()?.findViewById(R.id.donate_10)
                    donateTen?.apply {
                        if (it != null) {
                            text = getProductPrice(it)
                        }
                    }
                    var paid = mBillingProcessor?.isPurchased(it?.productId)
                    if (paid == true) {
                        var donateTenDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_10)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateTenDrawable?.alpha = 0xFF
                    } else {
                        var donateTenDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_10)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateTenDrawable?.alpha = 0x00
                    }
                }
                "donate_20" -> {
                    var donateTwenty: CustomColorTextView? =
                        getView()?.findViewById(R.id.donate_20)
                    donateTwenty?.apply {
                        if (it != null) {
                            text = getProductPrice(it)
                        }
                    }
                    var paid = mBillingProcessor?.isPurchased(it?.productId)
                    if (paid == true) {
                        var donateTwentyDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_20)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateTwentyDrawable?.alpha = 0xFF
                    } else {
                        var donateTwentyDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_20)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateTwentyDrawable?.alpha = 0x00
                    }
                }
                "donate_30" -> {
                    var donateThirty: CustomColorTextView? =
                        getView()?.findViewById(R.id.donate_30)
                    donateThirty?.apply {
                        if (it != null) {
                            text = getProductPrice(it)
                        }
                    }
                    var paid = mBillingProcessor?.isPurchased(it?.productId)
                    if (paid == true) {
                        var donateThirtyDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_30)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateThirtyDrawable?.alpha = 0xFF
                    } else {
                        var donateThirtyDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_30)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateThirtyDrawable?.alpha = 0x00
                    }
                }
                "donate_50" -> {
                    var donateFifty: CustomColorTextView? =
                        getView()?.findViewById(R.id.donate_50)
                    donateFifty?.apply {
                        if (it != null) {
                            text = getProductPrice(it)
                        }
                    }
                    var paid = mBillingProcessor?.isPurchased(it?.productId)
                    if (paid == true) {
                        var donateFiftyDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_50)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateFiftyDrawable?.alpha = 0xFF
                    } else {
                        var donateFiftyDrawable =
                            getView()?.findViewById<CustomColorTextView>(R.id.donate_50)?.compoundDrawables?.get(
                                0
                            )?.mutate()
                        donateFiftyDrawable?.alpha = 0x00
                    }
                }
            }
        }
    }

    /**
     * priceLong holds the price in micro-units, so dividing by 1,000,000 gives the amount: 2490000
     * becomes 2.49, which a EUR currency format might render as €2.49 or 2,49 € depending on the
     * default locale.
     */
    private fun getProductPrice(skuDetails: SkuDetails): String {
        val priceLong = skuDetails.priceLong
        val currencyISOCode = skuDetails.currency
        val priceFormated = getNumberFormat(currencyISOCode).format(priceLong / 1000000.0)
        return priceFormated
    }

    /**
     * Uses the default locale's currency layout with the product's own currency symbol.
     * Currency.getInstance throws IllegalArgumentException for a code it does not recognize, and
     * that exception would propagate out of showLocalPrices.
     */
    private fun getNumberFormat(currencyISOCode: String): NumberFormat {
        val c = Currency.getInstance(currencyISOCode)
        val format = NumberFormat.getCurrencyInstance()
        format.setCurrency(c)
        return format
    }

    /**
     * Returns true only when a processor exists and reports the product purchased; in that case it
     * records the id as pending and switches to the previous-donation panel. With a null processor
     * it returns false, and the caller's purchase call is then skipped by ?. as well.
     */
    private fun checkPreviousDonation(productId: String): Boolean {
        if (mBillingProcessor != null) {
            val purchased = mBillingProcessor?.isPurchased(productId) ?: false
            if (purchased) {
                mPendingDonation = productId
                previousDonation()
                return true
            }
        }
        return false
    }

    /**
     * Consuming clears ownership so the same product can be bought again. On success it starts a
     * fresh purchase of the same id; on failure it restores the options with an error toast. Both
     * listener methods check isAdded first because the result arrives after this call returns.
     */
    private fun consumeProduct(productID: String) {
        mBillingProcessor?.consumePurchaseAsync(productID,
            object : BillingProcessor.IPurchasesResponseListener {
                override fun onPurchasesError() {
                    if (!isAdded) return
                    showDonateError()
                }

                override fun onPurchasesSuccess() {
                    if (!isAdded) return
                    purchaseProduct(productID)
                }

            })
    }

    /**
     * Hides the success and main panels, shows the previous-donation panel and animates that
     * panel's own heart icon.
     */
    private fun previousDonation() {
        if (!isAdded) return

        var success: LinearLayout? = getView()?.findViewById(R.id.success_container)
        if (success != null) {
            success.visibility = View.GONE
        }
        var main: LinearLayout? = getView()?.findViewById(R.id.main_container)
        if (main != null) {
            main.visibility = View.GONE
        }
        var donatePreviousContainer: LinearLayout? =
            getView()?.findViewById(R.id.previous_donation_container)
        if (donatePreviousContainer != null) {
            donatePreviousContainer.visibility = View.VISIBLE
        }

        var donateHeartIcon = getView()?.findViewById<AutoColorImageView>(R.id.previous_donation_heart_icon)
        animateHeartIcon(donateHeartIcon!!)
    }

    /**
     * Releases the billing connection and clears the field, so later calls made through ?. do
     * nothing.
     */
    override fun releaseResources() {
        mBillingProcessor?.release()
        mBillingProcessor = null
    }

    /**
     * Spins the icon once over 400 ms, then pops it from 0.2 to full size on both axes together
     * over another 400 ms with overshoot, about 800 ms in all. The listener sits on yScale, so the
     * filled red heart appears as the pop starts and the endless heartbeat takes over when the pop
     * ends.
     */
    private fun animateHeartIcon(icon: ImageView) {
        val animatorSet = AnimatorSet()

        val rotate = ObjectAnimator.ofFloat(icon, "rotation", 0f, 360f)
        rotate.duration = 400L
        rotate.interpolator = AccelerateInterpolator()

        val xScale = ObjectAnimator.ofFloat(icon, "scaleX", 0.2f, 1f)
        xScale.duration = 400
        xScale.interpolator = OvershootInterpolator()

        val yScale = ObjectAnimator.ofFloat(icon, "scaleY", 0.2f, 1f)
        yScale.duration = 400
        yScale.interpolator = OvershootInterpolator()
        yScale.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                icon.setImageResource(R.drawable.fav_filled)
                icon.setColorFilter(Color.RED)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startHeartbeat(icon)
            }
        })
        animatorSet.play(rotate)
        // Without after(rotate), the scale pair would start at the same moment as the rotation.
        animatorSet.play(xScale).with(yScale).after(rotate)
        animatorSet.start()
    }

    /**
     * Pulses both axes from 1.2 down to 1 over 1800 ms and back again, repeating forever, so one
     * full grow-and-shrink cycle lasts 3600 ms. One interpolator instance serves both animators.
     */
    internal fun startHeartbeat(icon: ImageView) {
        val animatorSet = AnimatorSet()
        val interpolator = LinearOutSlowInInterpolator()

        val xScale = ObjectAnimator.ofFloat(icon, "scaleX", 1.2f, 1f)
        xScale.duration = 1800
        xScale.repeatCount = ObjectAnimator.INFINITE
        xScale.repeatMode = ObjectAnimator.REVERSE
        xScale.interpolator = interpolator

        val yScale = ObjectAnimator.ofFloat(icon, "scaleY", 1.2f, 1f)
        yScale.duration = 1800
        yScale.repeatCount = ObjectAnimator.INFINITE
        yScale.repeatMode = ObjectAnimator.REVERSE
        yScale.interpolator = interpolator

        animatorSet.play(xScale).with(yScale)
        animatorSet.start()
    }

    /**
     * Starts the purchase flow on the current activity, or shows the error path if the fragment
     * has no activity; consumeProduct calls it after a successful consume.
     */
    fun purchaseProduct(productId: String) {
        val activity = activity
        if (activity != null) {
            mBillingProcessor?.purchase(activity, productId)
        } else {
            showDonateError()
        }
    }

    /**
     * Returns silently when detached; otherwise it shows an error toast and puts the sheet back on
     * the options panel.
     */
    fun showDonateError() {
        if (!isAdded) return

        showToast(getString(R.string.error))

        showDonateOptions()
    }

    /**
     * Puts every panel into the browsing state: main and options visible, and success,
     * previous-donation and wait hidden. Apart from showLocalPrices, this is the only place that
     * hides the wait panel.
     */
    private fun showDonateOptions() {
        var donatePrevious: LinearLayout? =
            getView()?.findViewById(R.id.previous_donation_container)
        if (donatePrevious != null) {
            donatePrevious.visibility = View.GONE
        }
        var success: LinearLayout? = getView()?.findViewById(R.id.success_container)
        if (success != null) {
            success.visibility = View.GONE
        }
        var main: LinearLayout? = getView()?.findViewById(R.id.main_container)
        if (main != null) {
            main.visibility = View.VISIBLE
        }
        var donateOptions: LinearLayout? =
            getView()?.findViewById(R.id.donate_options_container)
        if (donateOptions != null) {
            donateOptions.visibility = View.VISIBLE
        }
        var wait: LinearLayout? = getView()?.findViewById(R.id.wait_container)
        if (wait != null) {
            wait.visibility = View.GONE
        }
    }
}
