/* Stand-in for libGDX's InputMultiplexer (obfuscated name c.a.a.m): each touch goes to its processors in order until one handles it. */
package c.a.a;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

/**
 * Passes on only touchDown, touchDragged and touchUp; libGDX's InputMultiplexer also passes key,
 * mouse-move and scroll events to its processors.
 */
public class m implements InputProcessor {
    private final ArrayList<InputProcessor> processors = new ArrayList<>();

    /** addProcessor */
    public void a(InputProcessor processor) {
        processors.add(processor);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (InputProcessor processor : processors.toArray(new InputProcessor[0])) {
            if (processor.touchDown(screenX, screenY, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (InputProcessor processor : processors.toArray(new InputProcessor[0])) {
            if (processor.touchDragged(screenX, screenY, pointer)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (InputProcessor processor : processors.toArray(new InputProcessor[0])) {
            if (processor.touchUp(screenX, screenY, pointer, button)) {
                return true;
            }
        }
        return false;
    }
}
