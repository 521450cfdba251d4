/* Stand-in for libGDX's scene2d Touchable (obfuscated name i): whether touches can hit an actor. */
package c.a.a.b0.a;

/**
 * Unlike libGDX's Touchable, there is no childrenOnly value.
 */
public enum i {
    enabled,
    /** on a group, also keeps its children from being hit */
    disabled
}
