/*
 * Event carrying one integer count, set only by the constructor.
 */
package com.bravinia.vsdj.event;

public class CountEvent {

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    private int count;
}
