package com.bravinia.vsdj.event;

import java.util.List;

import com.bravinia.vsdj.model.TeamSelectModel;

public class MatchListEvent {
    private List<TeamSelectModel> matches;

    /**
     * Keeps the given list itself, so later changes to it show through.
     */
    public MatchListEvent(List<TeamSelectModel> data) {
        this.matches = data;
    }

    public List<TeamSelectModel> getMatches() {
        return matches;
    }
}
