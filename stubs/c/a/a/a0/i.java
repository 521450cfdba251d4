/* Stand-in for gdx-pay's OfferType (obfuscated name i). */
package c.a.a.a0;

public enum i {
    CONSUMABLE
}
