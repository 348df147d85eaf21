// Stands in for google-iab's BillingEventListener (games.moisoni.google_iab): told what the store
// answers.
package games.moisoni.google_iab;

import java.util.List;

import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

/**
 * The connector calls only onProductsFetched, onPurchasedProductsFetched and onBillingError.
 */
public interface BillingEventListener {
    void onProductsFetched(List<SkuInfo> skuInfoList);

    void onPurchasedProductsFetched(List<PurchaseInfo> purchaseInfoList);

    void onProductsPurchased(List<PurchaseInfo> purchasedProductsList);

    void onPurchaseAcknowledged(PurchaseInfo purchase);

    void onPurchaseConsumed(PurchaseInfo purchase);

    void onBillingError(BillingConnector billingConnector, BillingResponse response);
}
