/* Stand-in for libGDX's scene2d ClickListener (obfuscated name l.c_2): the stage calls l(..) when a press and release happen over its actor. */
package c.a.a.b0.a.l;

import c.a.a.b0.a.d;
import c.a.a.b0.a.f;

public class c_2 implements d {
    public c_2() {
    }

    /** clicked, at a point of the listener's actor's coordinates; does nothing here */
    public void l(f event, float x, float y) {
    }
}
