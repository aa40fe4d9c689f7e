/*
 * A match-list row that reports its own item type to a multi-type adapter and can be sent in a
 * Parcel. The constructors choose that type: the no-argument one fixes 5, the date-and-title one
 * fixes 4 for a date group, and the other two take it from the caller. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order. A field added to one
 * of them must go at the same position in the other.
 */
package com.bravinia.vsdj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;

import java.util.List;

public class MatchListItemModel implements MultiItemEntity, Parcelable {

    private int itemType;
    private int id;
    private String matchId;
    private int gameId;
    private String title;
    private String date;
    private String shareUrl;
    private String imageUrl;
    private int bo;
    private String bettingInfo;
    private String status;
    private boolean subscribe;
    private String streamUrl;
    private String replayUrl;
    private List<TeamModel> teams;


    /**
     * Item type 5, with every other field left at its default of null, 0 or false.
     */
    public MatchListItemModel() {
        this.itemType =  5;
    }

    /**
     * 日期分组
     */
    public MatchListItemModel(String date, String title) {
        this.date = date;
        this.title = title;
        // Only date and title are set for a group row; teams and the other fields stay null, so
        // code that binds type 4 rows must not read them.
        itemType = 4;
    }

    /**
     * Fills only id, matchId, gameId, imageUrl, teams and the type; title, bo, bettingInfo, status
     * and the URLs keep their defaults.
     */
    public MatchListItemModel(int id, String matchId, int gameId, String imageUrl, List<TeamModel> teams, int itemType) {
        this.id = id;
        this.matchId = matchId;
        this.teams = teams;
        this.imageUrl = imageUrl;
        this.gameId = gameId;
        this.itemType = itemType;
    }

    /**
     * Full match row; imageUrl, date and shareUrl are not set here and stay null.
     */
    public MatchListItemModel(int id, String matchId, int gameId, int bo, String title, List<TeamModel> teams, String bettingInfo, boolean subscribe, String streamUrl, String status, String replayUrl, int itemType) {
        this.id = id;
        this.matchId = matchId;
        this.gameId = gameId;
        this.bo = bo;
        this.title = title;
        this.teams = teams;
        this.bettingInfo = bettingInfo;
        this.subscribe = subscribe;
        this.streamUrl = streamUrl;
        this.status = status;
        this.replayUrl = replayUrl;
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    /**
     * Passes the stored imageUrl through ImageUrlUtils.withBaseUrl and returns the result. The raw
     * stored value is what gets written to the Parcel.
     */
    public String getDisplayImageUrl() {
        return ImageUrlUtils.withBaseUrl(imageUrl);
    }

    public String getBettingInfo() {
        return bettingInfo;
    }

    public void setBettingInfo(String bettingInfo) {
        this.bettingInfo = bettingInfo;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getDate() {
        return date;
    }

    public List<TeamModel> getTeams() {
        return teams;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The Parcelable factory used to rebuild instances; it hands each Parcel to the protected
     * constructor below.
     */
    public static final Creator<MatchListItemModel> CREATOR = new Creator<MatchListItemModel>() {
        @Override
        public MatchListItemModel createFromParcel(Parcel in) {
            return new MatchListItemModel(in);
        }

        @Override
        public MatchListItemModel[] newArray(int size) {
            return new MatchListItemModel[size];
        }
    };

    protected MatchListItemModel(Parcel in) {
        itemType = in.readInt();
        id = in.readInt();
        matchId = in.readString();
        gameId = in.readInt();
        bo = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        date = in.readString();
        shareUrl = in.readString();
        // Reads teams as a typed list through TeamModel.CREATOR, which matches writeTypedList on
        // the write side.
        teams = in.createTypedArrayList(TeamModel.CREATOR);
        bettingInfo = in.readString();
        // The boolean travels as one byte; any non-zero byte reads back as true.
        subscribe = in.readByte() != 0;
        replayUrl = in.readString();
        streamUrl = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeInt(id);
        dest.writeString(matchId);
        dest.writeInt(gameId);
        dest.writeInt(bo);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(date);
        dest.writeString(shareUrl);
        // writeTypedList writes each TeamModel through that class's own writeToParcel, so
        // TeamModel's field order has to stay consistent as well.
        dest.writeTypedList(teams);
        dest.writeString(bettingInfo);
        dest.writeByte((byte) (subscribe ? 1 : 0));
        dest.writeString(replayUrl);
        dest.writeString(streamUrl);
        dest.writeString(status);
    }
}
