package com.pelnoren.pacroyal.layout;

import c.a.a.i;
import c.a.a.q;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.config.LevelManager;

import java.util.HashMap;

/**
 * Classe singleton pour gérer les préférences de l'utilisateur
 * Premet d'y accéder de n'importe ou et d'y stocker des valeurs
 */
public class Preferences {

    // Patron singleton
    private static final Preferences instance = new Preferences();
    // Liste des préférences
    private final HashMap<PreferenceKey, String> values;

    /**
     * Constructeur par défault
     */
    private Preferences() {

        // Each key is stored under its enum constant name, so renaming a constant orphans the
        // value saved under the old name.
        values = new HashMap<>();

        for (PreferenceKey key : PreferenceKey.values()) {
            values.put(key, key.name());
        }
    }

    /**
     * Permet d'acceder à l'instance du singleton
     *
     * @return Preferences
     */
    public static Preferences getInstance() {
        return instance;
    }

    /**
     * Incrémente une valeur stocknée dans les préférences
     *
     * @param key   Clé
     * @param value Valeur à incrémenter
     * @return Nouvelle valeur
     */
    public int increment(PreferenceKey key, int value) {
        // The new value is written and flushed immediately, then returned. For example, 5
        // incremented by 3 stores and returns 8.
        int temp = this.getInt(key);
        int sum = temp + value;
        this.setInt(key, sum);
        return sum;
    }

    /**
     * Retourne le nom de la clé dans les préférences
     *
     * @param key Clé
     * @return Nom
     */
    public String getKeyName(PreferenceKey key) {
        return values.get(key);
    }

    /**
     * Retourne une préférence sous la forme d'une String
     *
     * @param key Clé
     * @return Valeur de la préférence
     */
    public String getString(PreferenceKey key) {

        String base = i.a.j("PACROYAL").d(values.get(key), "");
        return base;
    }

    /**
     * Retourne une préférence sous la forme d'une int
     *
     * @param key Clé
     * @return Valeur de la préférence
     */
    public Integer getInt(PreferenceKey key) {
        return i.a.j("PACROYAL").c(values.get(key), 0);
    }

    /**
     * Retourne une préférence sous la forme d'une int
     *
     * @param key Clé
     * @return Valeur de la préférence
     */
    public Integer getIntByName(String key) {
        // This reads keys outside the enum, such as the version key written in initDefaults.
        return i.a.j("PACROYAL").c(key, 0);
    }

    /**
     * Initialise les valeurs par défaut au premier lancement
     * puis réinitialise les compteurs de publicité et de vies
     */
    public void initDefaults() {

        // The first-run block runs only while FIRST_LOADING_PROD reads 0, and it sets that key to
        // 1 before anything else.
        Integer firstLoadDone = getInt(PreferenceKey.FIRST_LOADING_PROD);

        if (firstLoadDone == 0) {

            setInt(PreferenceKey.FIRST_LOADING_PROD, 1);
            // The key here is the value of PacRoyalGame.version used as a name, not an enum key.
            setIntByName(PacRoyalGame.version, 1);

            setInt(PreferenceKey.AUDIO_ACTIVE, 1);
            setInt(PreferenceKey.PACOIN, 0);
            setInt(PreferenceKey.LAST_LEVEL_ID, 0);
            setInt(PreferenceKey.AD_COUNT, 0);
            setInt(PreferenceKey.ARROW_VISIBILITY, 1);
            setInt(PreferenceKey.NEW_LIFE_AVAILABLE, 1);
            setInt(PreferenceKey.NEW_LIFE_AD_AVAILABLE, 1);
            setInt(PreferenceKey.AD_ACTIVE, 1);

            // Levels are unlocked on first run only, after the basic counters are written.
            LevelManager.getInstance().unlockAllLevels();

            // Tutoriel
            setInt(PreferenceKey.TUTORIAL_MENU_SCENE, 0);
            setInt(PreferenceKey.TUTORIAL_PREPARING_SCENE, 0);
            setInt(PreferenceKey.TUTORIAL_GAME_INTRO, 0);
            setInt(PreferenceKey.TUTORIAL_GAME_NEW_SPELL, 0);
            setInt(PreferenceKey.TUTORIAL_GAME_BUBBLE, 0);
            setInt(PreferenceKey.TUTORIAL_GAME_PORTAL, 0);
            setInt(PreferenceKey.TUTORIAL_FIRST_LOSE, 0);
            setInt(PreferenceKey.TUTORIAL_FIRST_WIN, 0);

            setInt(PreferenceKey.TOTAL_LOSS, 0);
            setInt(PreferenceKey.TOTAL_WIN, 0);
            setInt(PreferenceKey.TOTAL_MONSTER_KILLED, 0);
            setInt(PreferenceKey.TOTAL_PLAYED_TIME, 0);

            // A selection is stored as the storage name of the chosen skin key, for example
            // "SKIN_RED_PLAYER". That skin's flag is set to 1 and the others in its set to 0, and
            // the same pattern repeats for spell, hit and shifting.
            setString(PreferenceKey.SKIN_PLAYER_SELECT, values.get(PreferenceKey
                    .SKIN_RED_PLAYER));
            setInt(PreferenceKey.SKIN_RED_PLAYER, 1);
            setInt(PreferenceKey.SKIN_BLUE_PLAYER, 0);
            setInt(PreferenceKey.SKIN_GREEN_PLAYER, 0);
            setInt(PreferenceKey.SKIN_ORANGE_PLAYER, 0);
            setInt(PreferenceKey.SKIN_PURPLE_PLAYER, 0);

            setString(PreferenceKey.SKIN_SPELL_SELECT, values.get(PreferenceKey
                    .SKIN_SPELL_1));
            setInt(PreferenceKey.SKIN_SPELL_1, 1);
            setInt(PreferenceKey.SKIN_SPELL_2, 0);
            setInt(PreferenceKey.SKIN_SPELL_3, 0);
            setInt(PreferenceKey.SKIN_SPELL_4, 0);
            setInt(PreferenceKey.SKIN_SPELL_5, 0);

            setString(PreferenceKey.SKIN_HIT_SELECT, values.get(PreferenceKey.SKIN_HIT_1));
            setInt(PreferenceKey.SKIN_HIT_1, 1);
            setInt(PreferenceKey.SKIN_HIT_2, 0);
            setInt(PreferenceKey.SKIN_HIT_3, 0);
            setInt(PreferenceKey.SKIN_HIT_4, 0);
            setInt(PreferenceKey.SKIN_HIT_5, 0);

            setString(PreferenceKey.SKIN_SHIFTING_SELECT, values.get(PreferenceKey
                    .SKIN_SHIFTING_1));
            setInt(PreferenceKey.SKIN_SHIFTING_1, 1);
            setInt(PreferenceKey.SKIN_SHIFTING_2, 0);
            setInt(PreferenceKey.SKIN_SHIFTING_3, 0);
            setInt(PreferenceKey.SKIN_SHIFTING_4, 0);
            setInt(PreferenceKey.SKIN_SHIFTING_5, 0);

            setInt(PreferenceKey.SHOP_FIRST_VISIT_PACOIN, 0);
            setInt(PreferenceKey.SHOP_FIRST_VISIT_PLAYER, 0);
            setInt(PreferenceKey.SHOP_FIRST_VISIT_SPELL, 0);
            setInt(PreferenceKey.SHOP_FIRST_VISIT_HIT, 0);
            setInt(PreferenceKey.SHOP_FIRST_VISIT_MOVE, 0);
        }

        // These three values are reset on every call, not only on first run, so they start fresh
        // each time initDefaults runs.
        setInt(PreferenceKey.AD_COUNT, 0);
        setInt(PreferenceKey.NEW_LIFE_AVAILABLE, 1);
        setInt(PreferenceKey.NEW_LIFE_AD_AVAILABLE, 1);
    }

    /**
     * Permet d'enregistrer une valeur dans les préférences
     *
     * @param key   Clé
     * @param value Valeur
     */
    public void setInt(PreferenceKey key, int value) {
        q pref = i.a
                .j("PACROYAL");
        // Every setter flushes at once, so the first-run block performs one flush per key.
        pref.b(values.get(key), value);
        pref.flush();
    }

    /**
     * Permet d'enregistrer une valeur dans les préférences
     *
     * @param key   Clé
     * @param value Valeur
     */
    public void setString(PreferenceKey key, String value) {
        q pref = i.a
                .j("PACROYAL");
        pref.a(values.get(key), value);
        pref.flush();
    }

    /**
     * Permet d'enregistrer une valeur dans les préférences
     *
     * @param key   Clé
     * @param value Valeur
     */
    public void setIntByName(String key, int value) {
        q pref = i.a
                .j("PACROYAL");
        pref.b(key, value);
        pref.flush();
    }

    /**
     * Décrémente la valeur d'une préférence
     *
     * @param key   Clé
     * @param value Valeur
     */
    public void decrement(PreferenceKey key, int value) {
        // There is no lower bound, so the stored value can go negative.
        int temp = this.getInt(key);
        int sum = temp - value;
        this.setInt(key, sum);
    }

    /**
     * Clé possible pour le store de préférence
     */
    public enum PreferenceKey {
        FIRST_LOADING_PROD,
        AUDIO_ACTIVE,
        PACOIN,
        LAST_LEVEL_ID,
        AD_COUNT,
        AD_ACTIVE,
        ARROW_VISIBILITY,
        NEW_LIFE_AVAILABLE,
        NEW_LIFE_AD_AVAILABLE,
        TUTORIAL_MENU_SCENE,
        TUTORIAL_PREPARING_SCENE,
        TUTORIAL_FIRST_LOSE,
        TUTORIAL_FIRST_WIN,
        TUTORIAL_GAME_INTRO,
        TUTORIAL_GAME_NEW_SPELL,
        TUTORIAL_GAME_BUBBLE,
        TUTORIAL_GAME_PORTAL,
        TOTAL_LOSS,
        TOTAL_WIN,
        TOTAL_MONSTER_KILLED,
        TOTAL_PLAYED_TIME,
        SKIN_PLAYER_SELECT,
        SKIN_BLUE_PLAYER,
        SKIN_ORANGE_PLAYER,
        SKIN_PURPLE_PLAYER,
        SKIN_RED_PLAYER,
        SKIN_GREEN_PLAYER,
        SKIN_SPELL_SELECT,
        SKIN_SPELL_1,
        SKIN_SPELL_2,
        SKIN_SPELL_3,
        SKIN_SPELL_4,
        SKIN_SPELL_5,
        SKIN_HIT_SELECT,
        SKIN_HIT_1,
        SKIN_HIT_2,
        SKIN_HIT_3,
        SKIN_HIT_4,
        SKIN_HIT_5,
        SKIN_SHIFTING_SELECT,
        SKIN_SHIFTING_1,
        SKIN_SHIFTING_2,
        SKIN_SHIFTING_3,
        SKIN_SHIFTING_4,
        SKIN_SHIFTING_5,
        SHOP_FIRST_VISIT_PACOIN,
        SHOP_FIRST_VISIT_PLAYER,
        SHOP_FIRST_VISIT_SPELL,
        SHOP_FIRST_VISIT_HIT,
        SHOP_FIRST_VISIT_MOVE,
    }

}
