/*
 * Shows the products of one ProductsResponse as data-bound cards in a RecyclerView. Each row is
 * inflated from the product layout and wrapped in a ProductViewHolder. On bind, the adapter hands
 * the holder the product at that position, the first subscription found among all products, the
 * response currency and the two click callbacks it was built with. The item count and each product
 * are read from the response on every call, so the adapter shows whatever list the response holds
 * at that moment.
 */
package com.bradatra.android.mamo.ui.iap.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.databinding.ProductCardBinding;
import com.bradatra.android.mamo.extensions.EpisodeDownloadChecker;
import com.bradatra.api.service.superscription.model.Product;
import com.bradatra.api.service.superscription.model.ProductsResponse;

public final class ProductsAdapter
    extends RecyclerView.Adapter {

    private final ProductsResponse response;

    /**
     * Both callbacks are handed unchanged to each holder on bind.
     */
    private final Function1<Product, Unit> buyClicked;

    private final Function2<Product, String, Unit> infoClicked;

    public ProductsAdapter(
        ProductsResponse response,
        Function1<? super Product, Unit> buyClicked,
        Function2<? super Product, ? super String, Unit> infoClicked
    ) {
        this.response = response;
        this.buyClicked = (Function1<Product, Unit>) buyClicked;
        this.infoClicked = (Function2<Product, String, Unit>) infoClicked;
    }

    @Override
    public int getItemCount() {
        return response.getProducts().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return (RecyclerView.ViewHolder) createProductViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder productViewHolder, int position) {
        // The cast holds because every holder comes from createProductViewHolder.
        bindProduct((ProductViewHolder) productViewHolder, position);
    }

    public void bindProduct(ProductViewHolder holder, int position) {
        Product product = response.getProducts().get(position);

        // Recomputed on every bind by scanning the full product list, so every row receives the
        // same active product.
        Product activeProduct = EpisodeDownloadChecker.firstSubscription(response.getProducts());
        String currency = response.getCurrency();
        holder.bind(product, activeProduct, currency, buyClicked, infoClicked);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        ViewDataBinding dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_product, parent, false);

        // The cast requires row_product to generate ProductCardBinding; any other binding type
        // throws ClassCastException.
        View v = ((ProductCardBinding) dataBinding).getRoot();

        return new ProductViewHolder(v);
    }
}
