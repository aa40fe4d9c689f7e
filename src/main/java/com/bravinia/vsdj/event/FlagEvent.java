/*
 * Event carrying a single boolean flag fixed at construction.
 */
package com.bravinia.vsdj.event;

public class FlagEvent {
    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
