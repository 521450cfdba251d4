/* Stand-in for libGDX's scene2d EventListener (obfuscated name d): what an actor's k(..) takes. */
package c.a.a.b0.a;

public interface d {
}
