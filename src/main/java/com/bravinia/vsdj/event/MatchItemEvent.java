/*
 * Event holding one MatchListItemModel reference, read through getMatchItem.
 */
package com.bravinia.vsdj.event;

import com.bravinia.vsdj.model.MatchListItemModel;

public class MatchItemEvent {
    private MatchListItemModel matchItem;

    public MatchListItemModel getMatchItem() {
        return matchItem;
    }
}
