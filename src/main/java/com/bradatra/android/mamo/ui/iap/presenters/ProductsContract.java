/*
 * Pairs a presenter that starts and stops product loading for a user with a view that shows a
 * loading state, the merged products, or an error with its user id.
 */
package com.bradatra.android.mamo.ui.iap.presenters;

import com.bradatra.api.service.superscription.model.ProductsResponse;

public interface ProductsContract {

    public interface Presenter {

        void start();

        void loadProducts(String userId);

        void stop();
    }

    public interface View {

        void showLoading(boolean show);

        void showProducts(ProductsResponse response);

        void showError(Throwable error, String userId);
    }
}
