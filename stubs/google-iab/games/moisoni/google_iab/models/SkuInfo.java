// Stands in for google-iab's SkuInfo (games.moisoni.google_iab.models): a product as the store
// lists it.
package games.moisoni.google_iab.models;

public class SkuInfo {
    private final String price;

    public SkuInfo(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
