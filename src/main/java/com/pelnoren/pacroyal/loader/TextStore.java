/*
 * Keeps one JsonValue of texts, set by AssetLoader.loadTexts through setTexts, and serves it by
 * key. getText returns a single string value. addTextsToStage takes the array stored under an id
 * and builds one h actor per element, choosing its font from an optional type and stacking the
 * actors downward from a given position before adding them to a group. Until setTexts has run,
 * addTextsToStage adds nothing and getText returns null.
 */
package com.pelnoren.pacroyal.loader;

import c.a.a.b0.a.e;
import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;
import c.a.a.w.b_2;

import com.badlogic.gdx.utils.JsonValue;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Classe singleton pour stocker les textes à afficher
 * Patron singleton
 */
public class TextStore {

    // Patron singleton
    private static final TextStore instance = new TextStore();
    // JSON contenant le fichier de texte
    private JsonValue texts;

    private TextStore() {

    }

    public static TextStore getInstance() {
        return instance;
    }

    /**
     * Ajoute un textes en fonction d'un ID
     *
     * @param game     Classe contenant les ressources
     * @param group    Groupe ou on les ajoute
     * @param position Offset
     * @param id       ID du texte dans le JSON
     */
    public void addTextsToStage(PacRoyalGame game, e group, Vector2 position, String id) {

        // With no texts loaded the method does nothing; the local variable below shadows the field
        // and holds the entries under id.
        if (texts != null) {
            JsonValue texts = getInstance().texts.q(id);

            if (texts != null) {

                // Accumulates across entries, so one "offset" also shifts every later line.
                float offset = 0;

                for (int index = 0; index < texts.size; index++) {
                    try {
                        JsonValue entry = texts.p(index);

                        // Default style, built again for each entry: NORMAL_TEXT_36 in DARK_GRAY.
                        h.a_2 testStyle = new h.a_2(game.resources
                                .getFont(GameAssets.FontKey.NORMAL_TEXT_36), Colors.DARK_GRAY);

                        String text = entry.getString("text");

                        if (entry.C("type")) {

                            String type = entry.getString("type");

                            int entryStyle = -1;

                            // "title" maps to NORMAL_TEXT_48 with b_2.i, "title_2" to
                            // NORMAL_TEXT_36 with b_2.i, and "title_3" to LUCKIEST_GUY_92 in
                            // DARK_GRAY; any other type keeps the default style.
                            switch (type) {
                                case "title":
                                    entryStyle = 0;
                                    break;
                                case "title_2":
                                    entryStyle = 1;
                                    break;
                                case "title_3":
                                    entryStyle = 2;
                                    break;
                            }

                            switch (entryStyle) {
                                case 0:
                                    testStyle = new h.a_2(game.resources
                                            .getFont(GameAssets.FontKey.NORMAL_TEXT_48), b_2.i);
                                    break;
                                case 1:
                                    testStyle = new h.a_2(game.resources
                                            .getFont(GameAssets.FontKey.NORMAL_TEXT_36), b_2.i);
                                    break;
                                case 2:
                                    testStyle = new h.a_2(game.resources
                                            .getFont(GameAssets.FontKey.LUCKIEST_GUY_92), Colors.DARK_GRAY);
                                    break;
                            }
                        }

                        if (entry.C("offset")) {
                            offset = offset + entry.getFloat("offset");
                        }

                        h title = new h(text, testStyle);
                        // Lines are spaced a fixed 40 apart whatever the font: with position.b
                        // 500, index 2 and an accumulated offset of 30, the y is 500 - 80 - 30 =
                        // 390.
                        ActorAligner.centerActor(title, position.a,
                                position.b - index * 40 - offset);
                        title.i0(i.disabled);

                        group.n0(title);
                    } catch (IllegalArgumentException e) {
                        System.out.println(e.toString());
                    }
                }
            }
        }
    }

    /**
     * Retourne le texte associé au ID
     *
     * @param key Clé du texte
     * @return Texte
     */
    public String getText(String key) {
        // Returns null when the key is absent and also when any exception occurs, including the
        // one thrown when no texts have been set yet.
        String retour = null;
        try {
            if (texts.C(key)) {
                retour = texts.getString(key);
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
        return retour;
    }

    public void setTexts(JsonValue texts) {
        this.texts = texts;
    }
}
