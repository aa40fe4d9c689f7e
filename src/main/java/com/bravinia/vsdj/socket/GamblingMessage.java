/*
 * Holds the entity that Gson reads from event-101 odds socket messages.
 */
package com.bravinia.vsdj.socket;

import com.bravinia.vsdj.data.entities.GamblingListEntity;

public class GamblingMessage {
    private GamblingListEntity entity;

    public GamblingListEntity getEntity() {
        return entity;
    }
}
