/*
 * Event pairing a game id with a list of TeamSelectModel entries. The constructor keeps the list
 * reference without copying, and getters expose both values.
 */
package com.bravinia.vsdj.event;

import java.util.List;

import com.bravinia.vsdj.model.TeamSelectModel;

public class MatchListEvent {
    private int gameId;
    private List<TeamSelectModel> matches;

    public MatchListEvent(int gameId, List<TeamSelectModel> data) {
        this.gameId = gameId;
        this.matches = data;
    }

    public int getGameId() {
        return gameId;
    }

    public List<TeamSelectModel> getMatches() {
        return matches;
    }
}
