/* Stand-in for libGDX's Input (the type of c.a.a.i.d): holds the processor that touches go to. */
package com.badlogic.gdx;

public class Input {
    private InputProcessor processor;

    /** setInputProcessor; null delivers nothing */
    public void a(InputProcessor processor) {
        this.processor = processor;
    }

    /** getInputProcessor */
    public InputProcessor b() {
        return processor;
    }
}
