// Stands in for google-iab's BillingResponse (games.moisoni.google_iab.models): what went wrong in
// a billing call.
package games.moisoni.google_iab.models;

public class BillingResponse {
    private final String message;

    public BillingResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
