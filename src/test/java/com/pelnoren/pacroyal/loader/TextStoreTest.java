/*
 * Checks that TextStore holds only the texts of the last file AssetLoader.loadTexts read, and how
 * addTextsToStage lays out an array entry's texts as actors in a group. Keys that map to strings
 * read back through getText; an array key does not. Entries without text are skipped. A string key
 * or a missing key adds nothing, and a file that cannot be read leaves the previous texts in
 * place.
 */
package com.pelnoren.pacroyal.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextStoreTest {
    @Test
    public void textsAndArraysReadFromTheLastLoadedFile() {
        GameDriver game = GameDriver.startToMenu();
        TextStore store = TextStore.getInstance();
        TestLevel.serve("t.json", "{\"hi\":\"Salut\",\"str\":\"x\",\"list\":[{\"text\":\"A\"},"
                + "{\"text\":\"B\",\"type\":\"title\",\"offset\":10},{\"type\":\"title\"},{\"text\":\"D\",\"offset\":5}]}");
        AssetLoader.loadTexts("t.json");
        assertEquals("Salut", store.getText("hi"));
        assertNull(store.getText("none"));
        // "list" holds an array, so getText gives null for it.
        assertNull(store.getText("list"));

        c.a.a.b0.a.e group = new c.a.a.b0.a.e();
        store.addTextsToStage(game.game(), group, new Vector2(100, 500), "list");
        // Four entries yield three actors: the entry with a type but no text is skipped.
        assertEquals(3, group.w0().c);
        // Expected vertical centres: the first sits at the given y of 500, and later ones fall by
        // amounts that follow from each entry's type and offset (50 for B, 85 for D).
        float[] centres = {500, 450, 365};
        String[] texts = {"A", "B", "D"};
        for (int n = 0; n < 3; n++) {
            c.a.a.b0.a.k.h label = (c.a.a.b0.a.k.h) group.w0().get(n);
            assertEquals(texts[n], label.getText());
            assertEquals(centres[n], label.I() + label.w() / 2, 0.01f);
            // Every text is centred on the given x of 100.
            assertEquals(100, label.H() + label.G() / 2, 0.01f);
        }
        // The entry typed "title" is drawn with the NORMAL_TEXT_48 font.
        assertSame(game.game().resources.getFont(GameAssets.FontKey.NORMAL_TEXT_48),
                ((c.a.a.b0.a.k.h) group.w0().get(1)).q0().a);
        store.addTextsToStage(game.game(), group, new Vector2(0, 0), "str");
        store.addTextsToStage(game.game(), group, new Vector2(0, 0), "none");
        // Neither the string key nor the missing key added an actor, so the count stays 3.
        assertEquals(3, group.w0().c);

        TestLevel.serve("u.json", "{\"other\":\"y\"}");
        AssetLoader.loadTexts("u.json");
        // Loading u.json drops every key of t.json, so "hi" is gone.
        assertNull(store.getText("hi"));
        assertEquals("y", store.getText("other"));
        // This file cannot be read, and the texts of u.json stay.
        AssetLoader.loadTexts("data/text/xx.json");
        assertEquals("y", store.getText("other"));
    }
}
