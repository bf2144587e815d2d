package it.belsadex.hateemo.links;

import it.belsadex.hateemo.Action;

/**
 * SKU strings must match the product IDs set up in the store.
 */
public interface Purchaser {
    final static String SKU_HATS_1 = "hats_1";
    final static String SKU_HATS_2 = "hats_2";
    final static String SKU_HATS_3 = "hats_3";
    final static String SKU_HATS_4 = "hats_4";
    final static String SKU_HATS_5 = "hats_5";

    final static String SKU_REMOVE_ADS = "remove_ads";

    /**
     * Request code used to match the result of a purchase flow.
     */
    final static int RC_REQUEST = 10001;

    /**
     * @param sku
     *            the product ID to be purchased
     * @param callback
     *            the action to be performed if the product has been correctly purchased
     */
    void purchase(String sku, Action callback);
    
    /**
     * Process all purchases.
     */
    void processPurchases();
}
