/*
 * Event pairing an integer id with an enabled flag; both are set once in the constructor and read
 * back through getters.
 */
package com.bravinia.vsdj.event;

public class IdFlagEvent {
    private int id;
    private boolean enabled;

    public IdFlagEvent(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
