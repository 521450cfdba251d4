/*
 * Drives the game only through the host: the Activity's clock, its touch events and its lifecycle.
 * It then reads back what is visible so tests can assert on it. openScreens collects the current
 * screen and its visible child screens depth first. shown turns each screen's actors, in drawing
 * order, into Shown records in screen pixels, each named by its text or its sprite-sheet frame.
 * find, shows and tap use the last match, which is the topmost. describe prints all of this, plus
 * a character map of a level's world, for assertion messages.
 */
package com.pelnoren.pacroyal.screen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pelnoren.pacroyal.AndroidLauncher;
import com.pelnoren.pacroyal.PacRoyalGame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the Android host's part for the game, and nothing more: starts AndroidLauncher, lets the host's clock run so
 * that frames come, delivers touches to the Activity as MotionEvents, pauses and resumes it, and reads what the
 * screen shows.
 */
public class GameDriver {
    /** What one visible actor shows: bounds in screen pixels (y down), its region name or text, touchability. */
    public static class Shown {
        public final StageScreen screen;
        public final c.a.a.b0.a.b_2 actor;
        public final float left, top, right, bottom;
        public final String name;
        public final boolean touchable;

        Shown(StageScreen screen, c.a.a.b0.a.b_2 actor, float[] a, float[] b, String name, boolean touchable) {
            this.screen = screen;
            this.actor = actor;
            // The two corners come from opposite local corners and may arrive in either order once
            // y points down, so min and max sort them. For example, a=(10,90) and b=(50,40) give
            // left 10, top 40, right 50 and bottom 90.
            left = Math.min(a[0], b[0]);
            right = Math.max(a[0], b[0]);
            top = Math.min(a[1], b[1]);
            bottom = Math.max(a[1], b[1]);
            this.name = name;
            this.touchable = touchable;
        }

        @Override
        public String toString() {
            // One line per actor: its kind, left and top, width x height, then the quoted name or
            // "-", and a marker if it takes touches.
            return String.format("  %-16s [%4.0f,%4.0f %4.0fx%-4.0f] %s%s", kind(actor), left, top,
                    right - left, bottom - top, name == null ? "-" : '"' + name + '"', touchable ? "  (touch)" : "");
        }
    }

    /**
     * Short kinds for describe. The first three checks use instanceof, so subclasses report the
     * base kind. The last two need the exact class, so subclasses fall through to their own simple
     * name.
     */
    private static String kind(c.a.a.b0.a.b_2 actor) {
        if (actor instanceof c.a.a.b0.a.k.h) return "Label";
        if (actor instanceof c.a.a.b0.a.k.q) return "TextButton";
        if (actor instanceof c.a.a.b0.a.k.a_2) return "ImageButton";
        if (actor.getClass() == c.a.a.b0.a.k.e.class) return "Image";
        if (actor.getClass() == c.a.a.b0.a.e.class) return "Group";
        return actor.getClass().getSimpleName();
    }

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    /** texture path → "x,y,w,h" → region name, from the sprite sheets */
    private final Map<String, Map<String, String>> regionNames = new HashMap<>();

    private GameDriver() {
        // setup() carries the Activity through create, start and resume, so the game is created
        // before any frame.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
    }

    /** Starts the game as a phone does and lets the first frame come. */
    public static GameDriver start() {
        GameDriver driver = new GameDriver();
        // 20 ms covers at least one 16 ms frame.
        driver.wait(0.02f);
        return driver;
    }

    /** Starts the game and lets it load until the main menu shows. */
    public static GameDriver startToMenu() {
        GameDriver driver = start();
        // Three seconds are allowed for loading to reach the main menu.
        driver.wait(3f);
        return driver;
    }

    public PacRoyalGame game() {
        // The Activity's listener is the game itself.
        return (PacRoyalGame) activity.getApplicationListener();
    }

    public StageScreen screen() {
        return (StageScreen) game().getScreen();
    }

    /** The current screen, then its open child screens, depth first. */
    public List<StageScreen> openScreens() {
        List<StageScreen> open = new ArrayList<>();
        addOpen(screen(), open);
        return open;
    }

    private void addOpen(StageScreen screen, List<StageScreen> open) {
        // The parent goes in before anything it holds, so the last entry is the deepest open
        // screen.
        open.add(screen);
        // A screen it draws itself on its frame, before its children (a level's HUD), shows too.
        for (java.lang.reflect.Field field : screen.getClass().getDeclaredFields()) {
            if (!StageScreen.class.isAssignableFrom(field.getType())) continue;
            try {
                field.setAccessible(true);
                StageScreen own = (StageScreen) field.get(screen);
                if (own != null && own.visible && own.parent == screen) open.add(own);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // An invisible child hides its whole subtree.
        for (StageScreen child : screen.children.values()) {
            if (child.visible) addOpen(child, open);
        }
    }

    /** The top open screen: the last child opened, or the current screen. */
    public StageScreen top() {
        List<StageScreen> open = openScreens();
        // The list is never empty, since the current screen is always added first.
        return open.get(open.size() - 1);
    }

    /** Lets the host's clock run; frames come every 16 ms. */
    public void wait(float seconds) {
        // idleFor runs the frame callbacks due in that span; seconds are cut to whole
        // milliseconds, e.g. 0.5f becomes 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private void touch(int action, float x, float y, long downTime) {
        // The event is taken from the pool and recycled after dispatch. Down, moves and up share
        // one downTime, which makes them a single gesture.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger down and up at screen pixels, then the frames of half a second. */
    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        // 50 ms between down and up. The trailing half second of frames lets the tap take effect,
        // and it also advances game time.
        wait(0.05f);
        touch(MotionEvent.ACTION_UP, x, y, down);
        wait(0.5f);
    }

    /** Taps the centre of the topmost visible actor that shows this region or text. */
    public void tap(String name) {
        Shown shown = find(name);
        if (shown == null) throw new AssertionError(name + " is not shown:\n" + describe());
        // Taps the centre of the found bounds.
        tap((shown.left + shown.right) / 2, (shown.top + shown.bottom) / 2);
    }

    /** A quick swipe across the middle of the screen: left, right, up or down. */
    public void swipe(String direction) {
        float w = activity.getResources().getDisplayMetrics().widthPixels;
        float h = activity.getResources().getDisplayMetrics().heightPixels;
        float dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        float dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        // Any other direction string is rejected.
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe " + direction);
        float x = w / 2, y = h / 2;
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        // Five moves of a fifteenth each, 10 ms apart, end at a third of the screen from the
        // centre, where the finger lifts. For a 1080-pixel width, a right swipe moves 72 px per
        // step and lifts 360 px right of the centre.
        for (int step = 1; step <= 5; step++) {
            wait(0.01f);
            touch(MotionEvent.ACTION_MOVE, x + dx * step * w / 15, y + dy * step * h / 15, down);
        }
        touch(MotionEvent.ACTION_UP, x + dx * w / 3, y + dy * h / 3, down);
        wait(0.5f);
    }

    public void pause() {
        controller.pause();
    }

    public void resume() {
        controller.resume();
        // A tenth of a second lets frames resume before the test reads the screen.
        wait(0.1f);
    }

    /** Every visible actor of the open screens, in drawing order (the last drawn is on top). */
    public List<Shown> shown() {
        List<Shown> all = new ArrayList<>();
        for (StageScreen screen : openScreens()) {
            // Screens come in openScreens order, so actors of later screens follow and count as on
            // top.
            for (c.a.a.b0.a.b_2 actor : screen.getRoot().w0()) {
                addShown(screen, actor, true, null, all);
            }
        }
        return all;
    }

    /** base: the group in whose coordinates an actor that belongs to no group is drawn (a widget's own parts) */
    private void addShown(StageScreen screen, c.a.a.b0.a.b_2 actor, boolean touchable, c.a.a.b0.a.e base,
                          List<Shown> all) {
        // An invisible actor hides its whole subtree.
        if (!actor.isVisible()) return;
        // Touchability is inherited: a disabled ancestor makes everything below it untouchable.
        touchable &= actor.getTouchable() != c.a.a.b0.a.i.disabled;
        // Two opposite local corners, mapped to stage coordinates.
        float[] a = actor.localToStage(0, 0);
        float[] b = actor.localToStage(actor.G(), actor.w());
        if (base != null) {
            // a part belongs to no group: its topmost ancestor's own place and scale (no rotation) lead to base
            c.a.a.b0.a.b_2 top = actor;
            while (top.getParent() != null) top = top.getParent();
            a = base.localToStage(top.H() + a[0] * top.C(), top.I() + a[1] * top.D());
            b = base.localToStage(top.H() + b[0] * top.C(), top.I() + b[1] * top.D());
        }
        com.badlogic.gdx.utils.y0.b_2 viewport = screen.r0();
        // The screen's viewport turns stage points into screen pixels with y down, which is why
        // Shown sorts the corners.
        all.add(new Shown(screen, actor, viewport.toScreen(a[0], a[1]), viewport.toScreen(b[0], b[1]), nameOf(actor),
                touchable));
        if (actor instanceof c.a.a.b0.a.e) {
            // Group children keep the same base, so parts nested in groups still map through the
            // widget's base.
            for (c.a.a.b0.a.b_2 child : ((c.a.a.b0.a.e) actor).w0()) addShown(screen, child, touchable, base, all);
        } else if (actor.getClass().getName().startsWith("com.pelnoren")) {
            // A widget that draws actors of its own (a coin counter's icon and label) shows them as its parts.
            c.a.a.b0.a.e partBase = actor.getParent() != null ? actor.getParent() : base;
            // Fields are read up the class chain until the base actor class, so parts declared in
            // intermediate game classes count too. Parts are always listed as untouchable.
            for (Class<?> type = actor.getClass(); type != c.a.a.b0.a.b_2.class; type = type.getSuperclass()) {
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    if (!c.a.a.b0.a.b_2.class.isAssignableFrom(field.getType())) continue;
                    try {
                        field.setAccessible(true);
                        c.a.a.b0.a.b_2 part = (c.a.a.b0.a.b_2) field.get(actor);
                        if (part != null) addShown(screen, part, false, partBase, all);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** The topmost visible actor that shows this region or text, or null. */
    public Shown find(String name) {
        List<Shown> all = shown();
        // Scanning from the end makes the last-drawn match win.
        for (int n = all.size() - 1; n >= 0; n--) {
            if (name.equals(all.get(n).name)) return all.get(n);
        }
        return null;
    }

    public boolean shows(String name) {
        return find(name) != null;
    }

    private String nameOf(c.a.a.b0.a.b_2 actor) {
        // Labels and text buttons are named by their text, images and image buttons by their
        // sprite-sheet frame. Anything else gets null, so find can never pick it.
        if (actor instanceof c.a.a.b0.a.k.h) return ((c.a.a.b0.a.k.h) actor).getText();
        if (actor instanceof c.a.a.b0.a.k.q) return ((c.a.a.b0.a.k.q) actor).getText();
        c.a.a.b0.a.l.j drawable = null;
        if (actor instanceof c.a.a.b0.a.k.e) drawable = ((c.a.a.b0.a.k.e) actor).getDrawable();
        if (actor instanceof c.a.a.b0.a.k.a_2) drawable = ((c.a.a.b0.a.k.a_2) actor).getDrawable();
        return drawable == null ? null : regionName(drawable.getRegion());
    }

    /** The sprite-sheet name of a region: its frame, or the frame that holds it. */
    public String regionName(com.badlogic.gdx.graphics.g2d.n region) {
        if (region == null) return null;
        // Each texture's sheet is read once. Its frames are keyed "x,y,w,h", the same form built
        // below.
        Map<String, String> names = regionNames.computeIfAbsent(region.getTexture().getPath(), this::readSheet);
        String exact = names.get(region.getRegionX() + "," + region.getRegionY() + "," + region.c() + "," + region.b());
        if (exact != null) return exact;
        // With no exact frame, any frame that fully holds the region names it. For example, frame
        // "0,0,64,64" holds a region at (16,16) of size 8x8, since 16+8 ≤ 64 both ways.
        for (Map.Entry<String, String> frame : names.entrySet()) {
            String[] r = frame.getKey().split(",");
            int x = Integer.parseInt(r[0]), y = Integer.parseInt(r[1]);
            if (region.getRegionX() >= x && region.getRegionY() >= y
                    && region.getRegionX() + region.c() <= x + Integer.parseInt(r[2])
                    && region.getRegionY() + region.b() <= y + Integer.parseInt(r[3])) return frame.getValue();
        }
        return null;
    }

    private Map<String, String> readSheet(String texturePath) {
        Map<String, String> names = new HashMap<>();
        // The sheet's JSON sits beside the texture: "gui/sheet.png" opens "gui/sheet.json". Only a
        // trailing ".png" is replaced.
        try (InputStream in = activity.getAssets().open(texturePath.replaceAll("\\.png$", ".json"))) {
            JSONArray frames = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("frames");
            for (int n = 0; n < frames.length(); n++) {
                JSONObject f = frames.getJSONObject(n).getJSONObject("frame");
                // Frames with identical rectangles overwrite one another, so the last filename
                // wins.
                names.put(f.getInt("x") + "," + f.getInt("y") + "," + f.getInt("w") + "," + f.getInt("h"),
                        frames.getJSONObject(n).getString("filename"));
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or bad JSON, is rethrown naming the texture.
            throw new IllegalStateException("sprite sheet of " + texturePath, e);
        }
        return names;
    }

    /** What the screen shows: the current screen and its open child screens, then each visible actor. */
    public String describe() {
        StringBuilder out = new StringBuilder("screen:");
        for (StageScreen s : openScreens()) out.append(' ').append(s.getClass().getSimpleName());
        out.append('\n');
        for (Shown s : shown()) out.append(s).append('\n');
        // The world map is added only while a level scene is current.
        if (screen() instanceof com.pelnoren.pacroyal.scene.GameScene) out.append(worldMap());
        return out.toString();
    }

    /**
     * Tags and signs pair up by index, and a later index takes priority in a cell.
     */
    private static final String[] MAP_TAGS = {"WALL", "BARRIER", "PORTAL", "PAC", "CHERRY", "BLOB", "BOMB",
            "FIRE_BALL", "EXPLOSION", "FLAME_RING", "MONSTER", "PLAYER"};
    private static final String MAP_SIGNS = "#=O.cbxfXoMP";

    /** A level's cells, top row first, by what stands in them (drawn last wins): the world is not made of actors. */
    private String worldMap() {
        com.pelnoren.pacroyal.engine.GameWorld world = ((com.pelnoren.pacroyal.scene.GameScene) screen()).getLevel();
        com.pelnoren.pacroyal.geom.GridPos size =
                com.pelnoren.pacroyal.components.ComponentRegistry.getInstance().positionComponent.mapSize;
        if (world == null) return "";
        // size.a columns by size.b rows, filled with spaces so empty cells print blank.
        char[][] rows = new char[size.b][size.a];
        for (char[] row : rows) java.util.Arrays.fill(row, ' ');
        for (com.pelnoren.pacroyal.entity.Entity e : world.getEntityManager().getEntities()) {
            // Inactive and untagged entities are left off the map.
            if (!e.isActive() || !e.hasComponents(com.pelnoren.pacroyal.b.h.entity.TagsBehavior.class)) continue;
            com.pelnoren.pacroyal.geom.GridPos cell = com.pelnoren.pacroyal.geom.Entities.gridCellOf(e);
            // Entities outside the map bounds are skipped.
            if (cell.a < 0 || cell.b < 0 || cell.a >= size.a || cell.b >= size.b) continue;
            for (int n = 0; n < MAP_TAGS.length; n++) {
                // A sign is written only if the cell's current sign has a lower or equal index; a
                // space has index -1, so anything replaces it. A cell holding P (11) stays P when
                // a pac (3) is found there later, because indexOf('P') is 11, which is greater
                // than 3.
                if (e.getComponent(com.pelnoren.pacroyal.b.h.entity.TagsBehavior.class).hasTag(MAP_TAGS[n])
                        && MAP_SIGNS.indexOf(rows[size.b - 1 - cell.b][cell.a]) <= n) {
                    rows[size.b - 1 - cell.b][cell.a] = MAP_SIGNS.charAt(n);
                }
            }
        }
        StringBuilder out = new StringBuilder("world (# wall, = barrier, O portal, . pac, c cherry, b blob, x bomb, "
                + "f fireball, X explosion, o flame ring, M monster, P player):\n");
        for (char[] row : rows) out.append("  |").append(row).append("|\n");
        return out.toString();
    }
}
