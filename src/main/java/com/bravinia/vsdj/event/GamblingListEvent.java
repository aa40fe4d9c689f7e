/*
 * Event wrapping one GamblingListEntity; the constructor stores the reference as passed, without
 * copying it.
 */
package com.bravinia.vsdj.event;

import com.bravinia.vsdj.data.entities.GamblingListEntity;

public class GamblingListEvent {

    public GamblingListEvent(GamblingListEntity data) {
        this.gambling = data;
    }

    public GamblingListEntity getGambling() {
        return gambling;
    }

    private GamblingListEntity gambling;
}
