/* Stand-in for libGDX's Audio (the type of c.a.a.i.c): makes silent Music and Sound from files. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Audio {
    /** newMusic */
    public c.a.a.t.a_2 m(FileHandle file) {
        return new c.a.a.t.a_2(file);
    }

    /** newSound */
    public c.a.a.t.b_2 e(FileHandle file) {
        return new c.a.a.t.b_2(file);
    }
}
