/* Stand-in for libGDX's scene2d InputEvent (obfuscated name f): passed to a click listener; nothing is read from it. */
package c.a.a.b0.a;

public class f {
}
