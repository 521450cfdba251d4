/* Stand-in for libGDX's scene2d Actions (obfuscated name j.a_2): factories of the actions an actor runs. */
package c.a.a.b0.a.j;

/**
 * Each factory builds a new action with new, where libGDX's Actions takes them from a pool.
 */
public class a_2 {
    /** alpha: sets the actor's alpha at once */
    public static c.a.a.b0.a.a_2 b(float alpha) {
        return new c.a.a.b0.a.a_2.Alpha(alpha, 0);
    }

    /** fadeIn: alpha to 1 over duration seconds */
    public static c.a.a.b0.a.a_2 d(float duration) {
        return new c.a.a.b0.a.a_2.Alpha(1, duration);
    }

    /** moveBy */
    public static c.a.a.b0.a.a_2 e(float amountX, float amountY, float duration) {
        return new c.a.a.b0.a.a_2.MoveBy(amountX, amountY, duration);
    }

    /** parallel */
    public static c.a.a.b0.a.a_2 g(c.a.a.b0.a.a_2 action1, c.a.a.b0.a.a_2 action2) {
        return new c.a.a.b0.a.a_2.Parallel(action1, action2);
    }

    /** sequence */
    public static c.a.a.b0.a.a_2 m(c.a.a.b0.a.a_2 action1, c.a.a.b0.a.a_2 action2) {
        return new c.a.a.b0.a.a_2.Sequence(action1, action2);
    }

    /** sequence of one action */
    public static c.a.a.b0.a.a_2 l(c.a.a.b0.a.a_2 action) {
        return new c.a.a.b0.a.a_2.Sequence(action);
    }

    /** run */
    public static c.a.a.b0.a.a_2 k(Runnable runnable) {
        return new c.a.a.b0.a.a_2.Run(runnable);
    }

    /** repeat; a count of -1 repeats forever */
    public static c.a.a.b0.a.a_2 h(int count, c.a.a.b0.a.a_2 action) {
        return new c.a.a.b0.a.a_2.Repeat(count, action);
    }

    /** rotateBy */
    public static c.a.a.b0.a.a_2 i(float degrees, float duration) {
        return new c.a.a.b0.a.a_2.RotateBy(degrees, duration);
    }
}
