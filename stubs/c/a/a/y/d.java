/* Stand-in for libGDX's MapLayer (obfuscated name c.a.a.y.d): a layer of a map. */
package c.a.a.y;

/**
 * Holds nothing here, unlike libGDX's MapLayer with its name, visibility and properties.
 */
public class d {
}
