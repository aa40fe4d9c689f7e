/*
 * Wraps one list of MatchStatModel rows as a group, storing and returning the caller's reference
 * as is.
 */
package com.bravinia.vsdj.model;

import java.util.List;

public class MatchStatGroupModel {
    private List<MatchStatModel> mList;

    public MatchStatGroupModel(List<MatchStatModel> list) {
        mList = list;
    }

    public List<MatchStatModel> getList() {
        return mList;
    }
}
