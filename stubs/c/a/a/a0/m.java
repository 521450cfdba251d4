/* Stand-in for gdx-pay's Transaction (obfuscated name m): a paid purchase. */
package c.a.a.a0;

public class m {
    private final String identifier;

    public m(String identifier) {
        this.identifier = identifier;
    }

    /** @return the product identifier */
    public String a() {
        return identifier;
    }
}
