/*
 * Shows one title's details and a button for each purchase option, all read from intent extras
 * built by createIntent. onCreate binds the metadata to the text and poster views. It then turns
 * each option into a PurchaseButton, stacked in the container in list order. A button's web
 * checkout opens through Navigator.
 */
package com.bradatra.android.mamo.ui.purchases

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.common.base.BaseActivity
import com.bradatra.android.mamo.common.extensions.loadImage
import com.bradatra.android.mamo.extensions.Navigator
import com.bradatra.android.mamo.payments.PurchaseMetadata
import com.bradatra.android.mamo.payments.views.PurchaseButton
import com.bradatra.android.mamo.ui.viewable.models.ViewablePurchaseBlockerMetadata

class TvodPurchaseOptionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_options)
        // Missing metadata fails fast with IllegalStateException before any view is bound.
        val metadata = intent.getParcelableExtra<ViewablePurchaseBlockerMetadata>(metadataExtraKey)
            ?: throw IllegalStateException("Need to provide valid vod metadata for ${TvodPurchaseOptionsActivity::class.java.simpleName}")
        bindMetadata(metadata)
        // The array comes back typed as Parcelable[], so each element is cast to PurchaseMetadata
        // rather than casting the whole array.
        val extra = intent.getParcelableArrayExtra(optionsExtraKey)
        addPurchaseButtons(extra.map {
            it as PurchaseMetadata
        }.toList())
    }

    private fun bindMetadata(metadata: ViewablePurchaseBlockerMetadata) {
        findViewById<TextView>(R.id.vodInfoTitleTv).text = metadata.title
        findViewById<TextView>(R.id.vodDescriptionTv).text = metadata.description
        findViewById<TextView>(R.id.vodInfoFirstMetadataTv).text = metadata.infoFirst
        findViewById<TextView>(R.id.vodInfoSecondMetadataTv).text = metadata.infoSecond
        // The poster is loaded at the details-page poster size, given as dimension resource ids.
        findViewById<ImageView>(R.id.detailsPosterIv).loadImage(
            metadata.smallImageUrl,
            R.dimen.details_page_poster_width,
            R.dimen.details_page_poster_height
        )
    }

    /**
     * An empty list adds no buttons. Each button fills the container width, sits below the
     * configured top margin and appears in list order.
     */
    private fun addPurchaseButtons(purchases: List<PurchaseMetadata>) {
        purchases.forEach {metadata ->
            val container: LinearLayout = findViewById(R.id.purchaseOptionsButtonsContainer)
            val button = PurchaseButton(this).apply {
                setPurchase(metadata)
                // As the details' purchase section does: the checkout's redirect opens in the web page.
                setStartWebActivityAction { Navigator.openWebPage(this@TvodPurchaseOptionsActivity, it) }
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.purchase_button_margin_top)
                }
            }
            container.addView(button)
        }
    }

    companion object {
        /**
         * These keys are private, so callers must build the intent through createIntent for
         * onCreate to find its extras.
         */
        private var optionsExtraKey = "intent.extra.options"
        private var metadataExtraKey = "intent.extra.metadata"

        fun createIntent(
            context: Context,
            metadata: ViewablePurchaseBlockerMetadata,
            purchaseOptions: List<PurchaseMetadata>
        ): Intent {
            val intent = Intent(context, TvodPurchaseOptionsActivity::class.java)

            // Stored as a typed array because intent extras take Parcelable arrays, not lists.
            intent.putExtra(optionsExtraKey, purchaseOptions.toTypedArray())
            intent.putExtra(metadataExtraKey, metadata)

            return intent
        }
    }
}
