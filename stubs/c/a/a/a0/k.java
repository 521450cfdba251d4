/* Stand-in for gdx-pay's PurchaseManagerConfig (obfuscated name k): the offers to install. */
package c.a.a.a0;

import java.util.ArrayList;
import java.util.List;

public class k {
    private final List<h> offers = new ArrayList<>();

    public k() {
    }

    /** addOffer */
    public void a(h offer) {
        offers.add(offer);
    }

    /** @return true when an offer with this identifier was added */
    public boolean contains(String identifier) {
        for (h offer : offers) {
            if (identifier.equals(offer.identifier)) {
                return true;
            }
        }
        return false;
    }
}
