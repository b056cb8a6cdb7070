/*
 * Binds one purchasable product into a recycled list row: a title with an optional tinted
 * background, a price or free label, a channel count, up to four channel logos, up to three
 * selling points, and buy and info buttons. Views are looked up once per holder and refilled on
 * every bind call, so each bind must clear the logo and selling-point rows before adding to them.
 * Clicks go through two listener classes, which report an analytics event through
 * SubscriptionTracker and then invoke the callback passed to bind with the product captured at
 * bind time.
 */
package com.bradatra.android.mamo.ui.iap.adapter

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.common.analytics2.SubscriptionTracker
import com.bradatra.android.mamo.common.config.CurrencyFormatter
import com.bradatra.android.mamo.common.extensions.isHexColor
import com.bradatra.android.mamo.common.extensions.loadImage
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.databinding.PlainBinding
import com.bradatra.api.service.superscription.model.Product

class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Caps how many logos and selling points one row draws, even when the product's lists are
     * longer.
     */
    private val maxChannels = 4
    private val maxUsps = 3
    /**
     * Resolved once when the holder is created and reused for every product bound into it.
     */
    private val titleTv = itemView.findViewById<TextView>(ViewIds.productTitleTv)
    private val priceTv = itemView.findViewById<TextView>(ViewIds.productPriceTv)
    private val channelCountTv = itemView.findViewById<TextView>(ViewIds.productChannelCountTv)
    private val channelLayout = itemView.findViewById<LinearLayout>(ViewIds.productChannelLayout)
    private val buyBtn = itemView.findViewById<Button>(ViewIds.productRowBuyBtn)
    private val infoBtn = itemView.findViewById<Button>(ViewIds.productRowInfoBtn)
    private val uspLayout = itemView.findViewById<LinearLayout>(ViewIds.productUspLayout)

    fun bind(
        product: Product,
        subscribedProduct: Product?,
        currency: String,
        buyClicked: (product: Product) -> Unit,
        infoClicked: (product: Product, currency: String) -> Unit
    ) {
        titleTv.text = product.name

        val color = product.additionalData?.color

        // Only a color string that passes isHexColor reaches Color.parseColor, which throws on
        // strings it cannot parse.
        if (color != null && color.isHexColor()) {
            titleTv.setBackgroundColor(Color.parseColor(color))
        }

        priceTv.text = if (product.isFree) {
            getString(priceTv.context, R.string.subscription_free_pack_title)
        } else {
            getString(priceTv.context, R.string.iap_product_price)
                    .format(CurrencyFormatter.INSTANCE.formatPrice(product.price, currency))
        }

        // Counts every entry in channels, while the logos below come from topChannels, so a
        // product with 10 channels and 6 top channels shows 10 but draws only 4 logos.
        channelCountTv.text = getString(channelCountTv.context, R.string.iap_product_extra_channels)
                .format(product.channels.size.toString())

        if (product.isFree) {
            buyBtn.visibility = View.GONE
        } else {
            buyBtn.visibility = View.VISIBLE
            // A new listener is set on each bind, so a click reports the product currently shown
            // rather than one from an earlier bind of this recycled row.
            buyBtn.setOnClickListener(BuyClickListener(product, buyClicked))

            // Subscribed products get the manage-subscription background, but the click still goes
            // to the same buy callback.
            val buyButtonBg = when (product.isSubscribed) {
                true -> R.drawable.shape_iap_product_manage_subscription_button_bg
                false -> R.drawable.shape_iap_product_buy_button_bg
            }
            buyBtn.setBackgroundResource(buyButtonBg)
        }

        infoBtn.setOnClickListener(InfoClickListener(product, infoClicked, currency))

        // Clearing first stops logos from an earlier bind of this recycled row from piling up, and
        // minOf stops at the shorter of the cap and the list: 2 top channels give 2 logos, and 7
        // give 4.
        channelLayout.removeAllViews()
        (0 until minOf(maxChannels, product.topChannels.size)).forEach { index ->
            val logoImageView = LayoutInflater
                    .from(channelLayout.context)
                    .inflate(R.layout.row_product_channel_iv, channelLayout, false) as ImageView
            logoImageView.loadImage(product.topChannels[index].logoDark)
            channelLayout.addView(logoImageView)
        }

        // Same clear-then-cap pattern as the logos, with at most three selling points, each
        // inflated unattached and then added explicitly.
        uspLayout.removeAllViews()
        (0 until minOf(maxUsps, product.usps.size)).forEach { index ->
            val binding = DataBindingUtil.inflate<PlainBinding>(LayoutInflater.from(uspLayout.context), R.layout.row_product_usp, uspLayout, false)
            // The cast assumes the row layout's root is a TextView; any other root type throws
            // ClassCastException.
            val uspView = binding.root as TextView
            uspView.text = product.usps[index]
            // Places the checkmark at the start edge, which is left or right depending on layout
            // direction.
            uspView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(uspView.context, R.drawable.ic_checkmark_usp), null, null, null)

            uspLayout.addView(uspView)
        }
    }

    /**
     * Records the upgrade event for the captured product's id, then hands that same product to the
     * buy callback.
     */
    private class BuyClickListener(
        private val product: Product,
        private val buyClicked: (product: Product) -> Unit
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            SubscriptionTracker.INSTANCE.trackProductUpgradeClicked(product.productId)
            buyClicked(product)
        }

    }

    /**
     * Carries the row's currency along so the info callback receives the same currency the row's
     * price was formatted with.
     */
    private class InfoClickListener(
        private val product: Product,
        private val infoClicked: (product: Product, currency: String) -> Unit,
        private val currency: String
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            SubscriptionTracker.INSTANCE.trackProductMoreInfoClicked(product.productId)
            infoClicked(product, currency)
        }
    }
}
