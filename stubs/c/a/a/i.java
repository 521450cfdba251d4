/* Stand-in for libGDX's Gdx (obfuscated name c.a.a.i): the static services, set by the backend before create. */
package c.a.a;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;

public class i {
    public static Application a;
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
}
