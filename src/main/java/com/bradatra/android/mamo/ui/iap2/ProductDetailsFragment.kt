/*
 * Shows the full details of one product passed in the fragment arguments: its description, a price
 * or free label, every selling point, a grid of channel logos and a purchase button. The product,
 * an optional subscribed product and the currency are read lazily from the arguments on first use,
 * so the arguments must be set before the view is built. A missing product throws
 * IllegalStateException. All views are filled once in onViewCreated, and the button's listener
 * records an analytics event and opens a localized subscription web page in the host context.
 */
package com.bradatra.android.mamo.ui.iap2

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.widget.NestedScrollView
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.common.ActivityAwareFragment
import com.bradatra.android.mamo.common.analytics2.SubscriptionTracker
import com.bradatra.android.mamo.common.config.CurrencyFormatter
import com.bradatra.android.mamo.common.extensions.getLocalizedString
import com.bradatra.android.mamo.common.extensions.hostContext
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.databinding.ProductDetailsBinding
import com.bradatra.android.mamo.extensions.Navigator
import com.bradatra.android.mamo.ui.iap.adapter.ChannelsAdapter
import com.bradatra.android.mamo.ui.views.RequestView
import com.bradatra.api.service.superscription.model.Product
import org.parceler.Parcels

class ProductDetailsFragment : ActivityAwareFragment() {

    /**
     * Number of grid columns for the channel logos, so 10 channels fill rows of 4, 4 and 2.
     */
    private val spanCount = 4
    /**
     * Unwrapped once on first access and then cached by lazy; a null result from missing arguments
     * or a missing key makes the elvis throw.
     */
    private val product by lazy {
        Parcels.unwrap<Product>(arguments?.getParcelable<Parcelable>("extra.product"))
                ?: throw IllegalStateException("Product must not be null!")
    }
    /**
     * Unlike product, this value may be null without raising an error.
     */
    private val subscribedProduct by lazy {
        arguments?.let { Parcels.unwrap<Product>(it.getParcelable<Parcelable>("extra.subscribed.product")) }
    }
    /**
     * Read only in the non-free price branch, so a free product with no currency argument never
     * throws here, while a paid one throws as soon as its price is formatted.
     */
    private val currency by lazy {
        arguments?.getString("extra.currency") ?: throw IllegalStateException("Currency must not be null!")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached; the container is passed only so layout parameters can be resolved.
        val binding = DataBindingUtil.inflate<ProductDetailsBinding>(inflater, R.layout.fragment_iap_product_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requestView = view.findViewById<RequestView>(ViewIds.purchaseRequestView)
        val contentView = view.findViewById<NestedScrollView>(ViewIds.productDetailsContentView)
        requestView.setContentLayout(contentView)

        // Item description.
        view.findViewById<TextView>(ViewIds.productDescriptionTv).apply {
            text = product.description
        }

        // Item price.
        view.findViewById<TextView>(ViewIds.productPriceTv).apply {
            // Uses the same free-or-formatted-price rule as the list row, so both screens show
            // matching text for a product.
            text = if (product.isFree) {
                getString(context, R.string.subscription_free_pack_title)
            } else {
                getString(context, R.string.iap_product_price)
                        .format(CurrencyFormatter.INSTANCE.formatPrice(product.price, currency))
            }
        }

        // Item USPs.
        view.findViewById<LinearLayout>(ViewIds.productUspLayout).apply {
            // Every selling point is added here, with no three-item cap like the list row's; the
            // layout is freshly inflated in onCreateView, so nothing needs clearing first.
            product.usps.forEach { usp ->
                val uspView = LayoutInflater.from(context)
                        .inflate(R.layout.row_product_usp, this, false) as TextView
                uspView.text = usp
                uspView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(uspView.context, R.drawable.ic_checkmark_usp), null, null, null)
                addView(uspView)
            }
        }

        // Buy layout
        val buyLayout = view.findViewById<RelativeLayout>(ViewIds.buyLayoutContainer)
        // Free products hide both the whole buy container and the button itself; otherwise the
        // button's background depends on isSubscribed.
        buyLayout.setVisible(!product.isFree)
        val buyButton = view.findViewById<Button>(ViewIds.productRowBuyBtn)
        if (product.isFree) {
            buyButton.visibility = View.GONE
        } else {
            buyButton.visibility = View.VISIBLE
            val manageButtonBg = when (product.isSubscribed) {
                true -> R.drawable.shape_iap_product_manage_subscription_button_bg
                false -> R.drawable.shape_iap_product_details_buy_button_bg
            }
            buyButton.setBackgroundResource(manageButtonBg)
            // The listener holds the fragment so that it reads product and the host context at
            // click time, not at setup.
            buyButton.setOnClickListener(ManageSubscriptionClickListener(buyButton, this))
        }

        // Item channel logos.
        view.findViewById<RecyclerView>(ViewIds.productDetailsChannelsRv).apply {
            // Turning off nested scrolling lets the grid move with the surrounding
            // NestedScrollView instead of scrolling on its own.
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = ChannelsAdapter(product.channels)
        }
    }

    private class ManageSubscriptionClickListener(
        private val button: Button,
        private val fragment: ProductDetailsFragment
    ) : View.OnClickListener {

        /**
         * Subscribed and unsubscribed products both take this path: the click is tracked as a buy
         * click, then the same localized manage-subscription URL is opened.
         */
        override fun onClick(view: View) {
            SubscriptionTracker.INSTANCE.trackProductBuyClicked(fragment.product.productId)
            // The URL string is resolved through the button, which serves only as the source for
            // this lookup.
            val url = button.getLocalizedString(R.string.iap_manage_subscription_url)
            Navigator.openWebPage(fragment.hostContext(), url)
        }
    }
}
