/*
 * Runs a donation sheet on top of an in-app billing library. A BillingProcessor built in initUI
 * reports readiness, purchases and errors back through the IBillingHandler callbacks, and the
 * sheet answers by switching which panels are visible. Once billing is ready, a background task
 * fetches the six products' listings and writes their local prices into the amount buttons,
 * marking the ones already owned. Tapping an owned amount opens a previous-donation panel whose
 * button consumes that purchase in a second background task and then buys it again. Both tasks
 * hold the sheet only weakly, and releaseResources drops the processor and handler so later calls
 * through them do nothing.
 */
package brisarix.github.io.musicplayer.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails

import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Currency

import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.kotlin.fragments.AbsRoundedBottomSheetDialogFragment
import brisarix.github.io.musicplayer.util.Logger
import brisarix.github.io.musicplayer.views.AccentColorTextView
import brisarix.github.io.musicplayer.views.AutoColorImageView
import brisarix.github.io.musicplayer.views.CustomButton
import brisarix.github.io.musicplayer.views.CustomColorTextView

/**
 * Acts as its own click listener and billing callback, so every button and every billing event is
 * dispatched into the methods below. The panels main_container, success_container and
 * previous_donation_container, plus donate_options_container and wait_container, make up the
 * sheet's visible state, and the handlers move between states by toggling these panels'
 * visibility.
 */
class DonateBottomSheet : AbsRoundedBottomSheetDialogFragment(), View.OnClickListener,
    BillingProcessor.IBillingHandler {

    /**
     * Created in initUI, then released and cleared in releaseResources. Every use goes through a
     * safe call, so while it is null, purchases, ownership checks and listing queries are skipped,
     * and isPurchased comparisons with true come out false.
     */
    private var billingProcessor: BillingProcessor? = null

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread in onCreate. This lets onBillingError post its toast onto that thread. After
     * releaseResources this is null, and the post is skipped.
     */
    private var mHandler: Handler? = null

    /**
     * Holds the product id of an already-owned donation the user tapped. It is set by
     * checkPreviousDonation, read by the donate-again button to know what to consume, and cleared
     * by the back button. Null means there is nothing to consume, so donate-again shows the error
     * instead.
     */
    private var mPendingDonation: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHandler = Handler()
    }

    /**
     * The BillingProcessor needs a live activity. When the fragment has none, the processor stays
     * null and every billing action in this class is skipped. The sheet itself is passed as the
     * processor's callback handler.
     */
    override fun initUI(view: View) {
        activity?.let {
            billingProcessor = BillingProcessor(it, getString(R.string.google_play_license_key), this)
        }
    }

    /**
     * Resets the sheet to its starting state. Only the main panel is shown, every button is wired
     * to onClick, each amount button is labelled with its whole amount, and each button's owned
     * marker is hidden. showLocalPrices later replaces these labels with store prices.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips a step whose id is not found in the inflated layout, instead of
        // failing.
        requireView().findViewById<LinearLayout>(R.id.main_container)?.apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<LinearLayout>(R.id.success_container)?.apply {
            visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.previous_donation_container)?.apply {
            visibility = View.GONE
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_1)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_5)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_10)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_20)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_30)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_50)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<CustomButton>(R.id.close_button)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<CustomButton>(R.id.ok_button)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<AccentColorTextView>(R.id.content_back_button)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        requireView().findViewById<CustomButton>(R.id.donate_again_button)?.apply {
            setOnClickListener(this@DonateBottomSheet)
        }

        // String.format fills the donate_amount pattern with the integer amount, so donate_10 gets
        // 10. This label stays if no listing for that product arrives.
        requireView().findViewById<CustomColorTextView>(R.id.donate_1)?.apply {
            val fmt = getString(R.string.donate_amount)
            val out = String.format(fmt, 1)
            text = out
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_5)?.apply {
            val fmt = getString(R.string.donate_amount)
            val out = String.format(fmt, 5)
            text = out
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_10)?.apply {
            val fmt = getString(R.string.donate_amount)
            val out = String.format(fmt, 10)
            text = out
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_20)?.apply {
            val fmt = getString(R.string.donate_amount)
            val out = String.format(fmt, 20)
            text = out
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_30)?.apply {
            val fmt = getString(R.string.donate_amount)
            val out = String.format(fmt, 30)
            text = out
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_50)?.apply {
            val fmt = getString(R.string.donate_amount)
            val out = String.format(fmt, 50)
            text = out
        }

        // compoundDrawables is ordered left, top, right, bottom, so index 0 is the left drawable,
        // which serves as the owned marker. mutate gives this view its own drawable state, so
        // alpha 0 hides the marker here without changing other views that load the same resource.
        requireView().findViewById<CustomColorTextView>(R.id.donate_1)?.apply {
            compoundDrawables?.get(0)?.mutate()?.alpha = 0
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_5)?.apply {
            compoundDrawables?.get(0)?.mutate()?.alpha = 0
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_10)?.apply {
            compoundDrawables?.get(0)?.mutate()?.alpha = 0
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_20)?.apply {
            compoundDrawables?.get(0)?.mutate()?.alpha = 0
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_30)?.apply {
            compoundDrawables?.get(0)?.mutate()?.alpha = 0
        }

        requireView().findViewById<CustomColorTextView>(R.id.donate_50)?.apply {
            compoundDrawables?.get(0)?.mutate()?.alpha = 0
        }
    }

    /**
     * Receives the store listings from LocalPricesTask. It hides the wait panel and shows the
     * options first. A null list is treated as empty, so only that panel swap happens.
     */
    private fun showLocalPrices(prices: List<SkuDetails>?) {
        requireView().findViewById<LinearLayout>(R.id.donate_options_container)?.apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<LinearLayout>(R.id.wait_container)?.apply {
            visibility = View.GONE
        }

        // Each listing is matched by its product id string, and these strings equal the companion
        // constants. Listings with any other id are skipped, and a product with no listing keeps
        // its placeholder label and hidden marker.
        for (s in prices ?: emptyList()) {
            if (s.productId == "donate_1") {
                requireView().findViewById<CustomColorTextView>(R.id.donate_1)?.apply {
                    // Replaces the placeholder with the localized price built by getProductPrice.
                    text = getProductPrice(s)
                }

                // Owned products get the left marker at full alpha 255 and the rest get 0. Both
                // branches set the alpha, so the marker always reflects the processor's current
                // ownership record rather than an earlier setting.
                if (billingProcessor?.isPurchased(s.productId) == true) {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_1)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 255
                    }
                } else {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_1)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 0
                    }
                }
            } else if (s.productId == "donate_5") {
                requireView().findViewById<CustomColorTextView>(R.id.donate_5)?.apply {
                    text = getProductPrice(s)
                }

                if (billingProcessor?.isPurchased(s.productId) == true) {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_5)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 255
                    }
                } else {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_5)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 0
                    }
                }
            } else if (s.productId == "donate_10") {
                requireView().findViewById<CustomColorTextView>(R.id.donate_10)?.apply {
                    text = getProductPrice(s)
                }

                if (billingProcessor?.isPurchased(s.productId) == true) {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_10)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 255
                    }
                } else {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_10)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 0
                    }
                }
            } else if (s.productId == "donate_20") {
                requireView().findViewById<CustomColorTextView>(R.id.donate_20)?.apply {
                    text = getProductPrice(s)
                }

                if (billingProcessor?.isPurchased(s.productId) == true) {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_20)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 255
                    }
                } else {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_20)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 0
                    }
                }
            } else if (s.productId == "donate_30") {
                requireView().findViewById<CustomColorTextView>(R.id.donate_30)?.apply {
                    text = getProductPrice(s)
                }

                if (billingProcessor?.isPurchased(s.productId) == true) {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_30)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 255
                    }
                } else {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_30)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 0
                    }
                }
            } else if (s.productId == "donate_50") {
                requireView().findViewById<CustomColorTextView>(R.id.donate_50)?.apply {
                    text = getProductPrice(s)
                }

                if (billingProcessor?.isPurchased(s.productId) == true) {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_50)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 255
                    }
                } else {
                    requireView().findViewById<CustomColorTextView>(R.id.donate_50)?.apply {
                        compoundDrawables?.get(0)?.mutate()?.alpha = 0
                    }
                }
            }
        }
    }

    /**
     * Shown when the user taps an amount they already own. The isAdded check returns early before
     * requireView is reached.
     */
    private fun previousDonation() {
        if (!isAdded) return
        requireView().findViewById<LinearLayout>(R.id.main_container)?.apply {
            visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.success_container)?.apply {
            visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.previous_donation_container)?.apply {
            visibility = View.VISIBLE
        }
        // The !! makes a missing previous_donation_heart_icon throw here instead of skipping the
        // animation.
        val heartIcon = requireView().findViewById<AutoColorImageView>(R.id.previous_donation_heart_icon)!!
        animateHeartIcon(heartIcon)
    }

    /**
     * Called by onProductPurchased after a completed purchase. It guards with isAdded before
     * touching the view, then hides the main panel, shows the success panel and plays the heart
     * animation on its icon.
     */
    private fun donateSuccess() {
        if (!isAdded) return
        requireView().findViewById<LinearLayout>(R.id.main_container)?.apply {
            visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.success_container)?.apply {
            visibility = View.VISIBLE
        }
        val heartIcon = requireView().findViewById<AutoColorImageView>(R.id.heart_icon)!!
        animateHeartIcon(heartIcon)
    }

    /**
     * Runs two stages in one AnimatorSet. First comes a 400 ms accelerating spin from 0 to 360
     * degrees. Then both axes grow from 20% to full size over 400 ms, overshooting past 1 before
     * settling. When the growth starts, the icon becomes the filled heart tinted red, and when it
     * ends, startHeartbeat takes over.
     */
    private fun animateHeartIcon(heartIcon: ImageView) {
        val set = AnimatorSet()
        val heartRotationAnimator = ObjectAnimator.ofFloat(heartIcon, "rotation", 0f, 360f).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
        }

        val overShootInterpolator = OvershootInterpolator()

        val heartScaleAnimatorX = ObjectAnimator.ofFloat(heartIcon, "scaleX", 0.2f, 1f).apply {
            duration = 400
            interpolator = overShootInterpolator
        }

        val heartScaleAnimatorY = ObjectAnimator.ofFloat(heartIcon, "scaleY", 0.2f, 1f).apply {
            duration = 400
            interpolator = overShootInterpolator
            // The listener is attached to the Y animator only. Because X and Y start and end
            // together, it fires once per run for the pair.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    heartIcon.setImageResource(R.drawable.fav_filled)
                    heartIcon.setColorFilter(Color.RED)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    startHeartbeat(heartIcon)
                }
            })
        }

        set.play(heartRotationAnimator)
        // after(heartRotationAnimator) holds the scale pair until the rotation finishes, so the
        // heartbeat begins 400 + 400 = 800 ms after start.
        set.play(heartScaleAnimatorX).with(heartScaleAnimatorY).after(heartRotationAnimator)
        set.start()
    }

    /**
     * Pulses the icon with both scales running from 1.2 to 1.0 over 1800 ms. INFINITE with REVERSE
     * then plays it back to 1.2, so one full beat takes 3600 ms and repeats without end.
     */
    private fun startHeartbeat(heartIcon: ImageView) {
        val set = AnimatorSet()
        val linearInterpolator = LinearOutSlowInInterpolator()

        // LinearOutSlowInInterpolator starts each half at full speed and slows as it nears the
        // target value.
        val heartScaleAnimatorX = ObjectAnimator.ofFloat(heartIcon, "scaleX", 1.2f, 1f).apply {
            duration = 1800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = linearInterpolator
        }

        val heartScaleAnimatorY = ObjectAnimator.ofFloat(heartIcon, "scaleY", 1.2f, 1f).apply {
            duration = 1800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = linearInterpolator
        }

        set.play(heartScaleAnimatorX).with(heartScaleAnimatorY)
        set.start()
    }

    /**
     * priceLong is treated as millionths of the currency unit, so 4,990,000 becomes 4.99 before
     * formatting. For example, 4,990,000 with currency EUR under an English US default locale
     * prints as "€4.99".
     */
    private fun getProductPrice(skuDetails: SkuDetails): String {
        val price: Long = skuDetails.priceLong
        val priceCurrency: String = skuDetails.currency
        val format: NumberFormat = getNumberFormat(priceCurrency)
        return format.format(price.toDouble() / 1000000)
    }

    /**
     * Symbol placement, separators and digits follow the device's default locale, but the currency
     * comes from the listing's code. Currency.getInstance throws IllegalArgumentException for a
     * code it does not recognise.
     */
    private fun getNumberFormat(currencyCode: String): NumberFormat {
        val currency = Currency.getInstance(currencyCode)
        val format = NumberFormat.getCurrencyInstance()
        format.currency = currency
        return format
    }

    /**
     * Called by the processor when a purchase finishes. The transaction details are not read; only
     * the switch to the success panel happens.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        if (!isAdded) return
        donateSuccess()
    }

    override fun onPurchaseHistoryRestored() {

    }

    /**
     * Once billing is ready, the options are replaced by the wait panel while LocalPricesTask
     * queries listings off the main thread. showLocalPrices swaps the panels back when a non-null
     * result arrives.
     */
    override fun onBillingInitialized() {
        if (!isAdded) return
        requireView().findViewById<LinearLayout>(R.id.donate_options_container)?.apply {
            visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.wait_container)?.apply {
            visibility = View.VISIBLE
        }

        LocalPricesTask(this).execute()
    }

    /**
     * Every error code gets the same short toast. Posting through mHandler runs the toast on the
     * main thread, and nothing is shown once mHandler has been cleared.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        mHandler?.post {
            Toast.makeText(context, getString(R.string.payment_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When the product is already owned, records it in mPendingDonation for the donate-again
     * button, opens the previous-donation panel and returns true. Otherwise it returns false,
     * which includes a null processor, and onClick goes on to start the purchase.
     */
    private fun checkPreviousDonation(productId: String): Boolean {
        if (billingProcessor?.isPurchased(productId) == true) {
            mPendingDonation = productId
            previousDonation()
            return true
        }
        return false
    }

    /**
     * Used by the donate-again button, purchaseProduct and ProductConsumptionTask to report a
     * failure. It shows a toast and returns to the options, and does nothing once the fragment is
     * no longer added.
     */
    fun showDonateError() {
        if (!isAdded) return

        showToast(getString(R.string.error))
        showDonateOptions()
    }

    /**
     * Restores the options view from any other state. Both side panels are hidden, the main panel
     * and options are shown, and the wait panel is hidden.
     */
    private fun showDonateOptions() {
        requireView().findViewById<LinearLayout>(R.id.previous_donation_container)?.apply {
            visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.success_container)?.apply {
            visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.main_container)?.apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<LinearLayout>(R.id.donate_options_container)?.apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<LinearLayout>(R.id.wait_container)?.apply {
            visibility = View.GONE
        }
    }


    /**
     * Passes the purchase flow's result to the processor, which reports whether it handled it.
     * Only an explicit false reaches super. With a null processor the comparison is also false, so
     * super is skipped too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAdded) return

        if (billingProcessor?.handleActivityResult(requestCode, resultCode, data) == false) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each amount button maps to the product of the same name; for example, donate_10 maps to
     * PRODUCT_ID_3, "donate_10". An owned product goes to the previous-donation panel; otherwise
     * the processor starts the purchase flow from the host activity. activity!! throws if the
     * fragment has no activity when the button is tapped.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.close_button -> {
                dismissAllowingStateLoss()
            }

            R.id.ok_button -> {
                dismissAllowingStateLoss()
            }

            R.id.donate_1 -> {
                if (checkPreviousDonation(PRODUCT_ID_1)) return

                billingProcessor?.purchase(activity!!, PRODUCT_ID_1)
            }

            R.id.donate_5 -> {
                if (checkPreviousDonation(PRODUCT_ID_2)) return

                billingProcessor?.purchase(activity!!, PRODUCT_ID_2)
            }

            R.id.donate_10 -> {
                if (checkPreviousDonation(PRODUCT_ID_3)) return

                billingProcessor?.purchase(activity!!, PRODUCT_ID_3)
            }

            R.id.donate_20 -> {
                if (checkPreviousDonation(PRODUCT_ID_4)) return

                billingProcessor?.purchase(activity!!, PRODUCT_ID_4)
            }

            R.id.donate_30 -> {
                if (checkPreviousDonation(PRODUCT_ID_5)) return

                billingProcessor?.purchase(activity!!, PRODUCT_ID_5)
            }

            R.id.donate_50 -> {
                if (checkPreviousDonation(PRODUCT_ID_6)) return

                billingProcessor?.purchase(activity!!, PRODUCT_ID_6)
            }

            // Buys an owned product again. With no recorded product there is nothing to consume,
            // so the error path runs. Otherwise the wait panel is shown while
            // ProductConsumptionTask works, and that task then starts the repurchase.
            R.id.donate_again_button -> {
                if (mPendingDonation == null) {
                    showDonateError()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.previous_donation_container)?.apply {
                        visibility = View.GONE
                    }

                    requireView().findViewById<LinearLayout>(R.id.success_container)?.apply {
                        visibility = View.GONE
                    }

                    requireView().findViewById<LinearLayout>(R.id.main_container)?.apply {
                        visibility = View.VISIBLE
                    }

                    requireView().findViewById<LinearLayout>(R.id.donate_options_container)?.apply {
                        visibility = View.GONE
                    }

                    requireView().findViewById<LinearLayout>(R.id.wait_container)?.apply {
                        visibility = View.VISIBLE
                    }

                    // Consume the earlier purchase so the same product can be bought again
                    ProductConsumptionTask(this, mPendingDonation!!).execute()
                }
            }

            // Returns from the previous-donation or success panel to the main panel. It clears
            // mPendingDonation, so the donate-again button has no product until
            // checkPreviousDonation sets one again.
            R.id.content_back_button -> {
                requireView().findViewById<LinearLayout>(R.id.previous_donation_container)?.apply {
                    visibility = View.GONE
                }

                requireView().findViewById<LinearLayout>(R.id.success_container)?.apply {
                    visibility = View.GONE
                }

                requireView().findViewById<LinearLayout>(R.id.main_container)?.apply {
                    visibility = View.VISIBLE
                }

                mPendingDonation = null
            }
        }
    }

    /**
     * Starts a purchase flow for any product id. Without an activity the flow cannot start, so it
     * falls back to showDonateError. With a null processor the call does nothing.
     */
    fun purchaseProduct(productId: String) {
        val activity = activity
        if (activity != null) {
            billingProcessor?.purchase(activity, productId)
        } else {
            showDonateError()
        }
    }

    /**
     * Consumes an owned product on a background thread and, if that succeeds, starts buying it
     * again. The sheet is held through a WeakReference so a pending task does not keep a closed
     * sheet reachable.
     */
    private class ProductConsumptionTask(
        donateBottomSheet: DonateBottomSheet,
        private val mProductId: String
    ) : AsyncTask<Void, Void, Boolean>() {

        private val donateDialogWeakReference = WeakReference(donateBottomSheet)

        /**
         * Runs on the main thread before the background work and cancels the task if the sheet has
         * already been collected. With cancel(false), doInBackground still runs, but onCancelled
         * replaces onPostExecute.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            if (donateDialogWeakReference.get() == null) {
                cancel(false)
            }
        }

        /**
         * The sheet is read again here because it may have been collected since onPreExecute.
         * Comparing with true makes a null processor count as not consumed.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            val sheet = donateDialogWeakReference.get()
            if (sheet != null) {
                return sheet.billingProcessor?.consumePurchase(mProductId) == true
            }
            cancel(false)
            return false
        }

        /**
         * Runs on the main thread. A consumed product is bought again through purchaseProduct, and
         * a failed consume shows the error and the options. If the sheet is gone, nothing happens.
         */
        override fun onPostExecute(consumed: Boolean) {
            super.onPostExecute(consumed)
            donateDialogWeakReference.get()?.apply {
                if (consumed) {
                    purchaseProduct(mProductId)
                } else showDonateError()
            } ?: return
        }
    }

    /**
     * Fetches listings for all six product ids on a background thread and passes them to
     * showLocalPrices. It uses the same weak-reference and cancel pattern as
     * ProductConsumptionTask.
     */
    private class LocalPricesTask(donateBottomSheet: DonateBottomSheet) :
        AsyncTask<Void, Void, List<SkuDetails>?>() {
        private val donateDialogWeakReference = WeakReference(donateBottomSheet)

        override fun onPreExecute() {
            super.onPreExecute()
            if (donateDialogWeakReference.get() == null) {
                cancel(false)
            }
        }

        override fun doInBackground(vararg params: Void?): List<SkuDetails>? {
            donateDialogWeakReference.get()?.apply {
                val products = ArrayList<String>().apply {
                    add(PRODUCT_ID_1)
                    add(PRODUCT_ID_2)
                    add(PRODUCT_ID_3)
                    add(PRODUCT_ID_4)
                    add(PRODUCT_ID_5)
                    add(PRODUCT_ID_6)
                }

                // The return inside apply exits doInBackground with the listings, or with null
                // when the processor is null. The elvis branch runs only when the sheet is gone,
                // cancelling the task before the final null.
                return billingProcessor?.getPurchaseListingDetails(products)
            } ?: cancel(false)

            return null
        }

        /**
         * A null result leaves the wait panel showing; only a non-null list reaches
         * showLocalPrices.
         */
        override fun onPostExecute(prices: List<SkuDetails>?) {
            super.onPostExecute(prices)
            donateDialogWeakReference.get()?.apply {
                prices?.let {
                    showLocalPrices(prices)
                } ?: return
            }
        }
    }

    /**
     * Releases the processor and drops both references, so every later billing call and error
     * toast falls through its safe call. The log line uses the class tag.
     */
    override fun releaseResources() {
        billingProcessor?.release()
        billingProcessor = null
        mHandler = null
        Logger.d(TAG, "Resources released.")
    }

    override fun getLayoutResourceId(): Int = R.layout.donate_bottom_sheet

    override fun getLogTag(): String = TAG

    /**
     * The six product ids match the amount buttons' view ids and the literals that showLocalPrices
     * compares against. PRODUCT_ID_n numbers the amounts in order rather than naming them, so
     * PRODUCT_ID_2 is "donate_5".
     */
    companion object {
        private val TAG = DonateBottomSheet::class.java.simpleName

        private const val PRODUCT_ID_1 = "donate_1"
        private const val PRODUCT_ID_2 = "donate_5"
        private const val PRODUCT_ID_3 = "donate_10"
        private const val PRODUCT_ID_4 = "donate_20"
        private const val PRODUCT_ID_5 = "donate_30"
        private const val PRODUCT_ID_6 = "donate_50"

        fun newInstance() = DonateBottomSheet()
    }
}
