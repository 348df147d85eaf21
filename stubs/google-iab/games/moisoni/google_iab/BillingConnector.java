// Stands in for google-iab's BillingConnector (games.moisoni.google_iab.BillingConnector). There is
// no store here, so it always answers unpaid: connect() lists the subscription ids it was given as
// products and reports no purchase, and subscribe() ends in a billing error.
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.SkuInfo;

public class BillingConnector {
    private final List<String> subscriptionIds = new ArrayList<>();
    private BillingEventListener listener;
    private boolean logging;

    public BillingConnector(Context context, String base64Key) {
    }

    public BillingConnector setSubscriptionIds(List<String> ids) {
        subscriptionIds.addAll(ids);
        return this;
    }

    /** Nothing is ever bought, so there is nothing to acknowledge. */
    public BillingConnector autoAcknowledge() {
        return this;
    }

    /** Nothing is ever bought, so there is nothing to consume. */
    public BillingConnector autoConsume() {
        return this;
    }

    public BillingConnector enableLogging() {
        logging = true;
        return this;
    }

    /** Answers on the main looper, to the listener set by then. */
    public BillingConnector connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<SkuInfo> products = new ArrayList<>();
            for (String id : subscriptionIds) {
                products.add(new SkuInfo("Test price"));
            }
            log("products " + subscriptionIds + ", no purchase");
            if (listener != null) {
                listener.onProductsFetched(products);
                listener.onPurchasedProductsFetched(new ArrayList<>());
            }
        });
        return this;
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.listener = listener;
    }

    public void subscribe(Activity activity, String subscriptionId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BillingResponse response = new BillingResponse("No store here: " + subscriptionId + " cannot be bought");
            log(response.getMessage());
            if (listener != null) {
                listener.onBillingError(this, response);
            }
        });
    }

    private void log(String message) {
        if (logging) {
            Log.d("BillingConnector", message);
        }
    }
}
