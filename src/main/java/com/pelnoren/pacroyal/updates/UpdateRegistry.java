/*
 * Holds Updatable objects by string key in one instance built eagerly. updateAll calls update on
 * each in HashMap order, which is unspecified.
 */
package com.pelnoren.pacroyal.updates;

import java.util.HashMap;

public class UpdateRegistry {

    private static final UpdateRegistry INSTANCE = new UpdateRegistry();

    private HashMap<String, Updatable> updatables;

    private UpdateRegistry() {
        updatables = new HashMap<String, Updatable>();
        updateAll();
    }

    public static UpdateRegistry getInstance() {
        return INSTANCE;
    }

    public void updateAll() {
        for (Updatable u : updatables.values()) {
            u.update();
        }
    }
}
