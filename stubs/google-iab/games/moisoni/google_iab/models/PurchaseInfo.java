// Stands in for google-iab's PurchaseInfo (games.moisoni.google_iab.models): a purchase the store
// reports.
package games.moisoni.google_iab.models;

public class PurchaseInfo {
    private final long purchaseTime;

    public PurchaseInfo(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
