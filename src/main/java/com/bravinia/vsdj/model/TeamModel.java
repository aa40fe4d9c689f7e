/*
 * A Parcelable team entry with a logo, a name and an integer score, fixed at construction.
 * MatchListItemModel carries a list of these through its own Parcel reads and writes.
 */
package com.bravinia.vsdj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamModel implements Parcelable {
    private String logo;
    private String name;
    private int score;

    public TeamModel(String logo, String name, int score) {
        this.logo = logo;
        this.name = name;
        this.score = score;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public static final Creator<TeamModel> CREATOR = new Creator<TeamModel>() {
        @Override
        public TeamModel createFromParcel(Parcel in) {
            return new TeamModel(in);
        }

        @Override
        public TeamModel[] newArray(int size) {
            return new TeamModel[size];
        }
    };

    /**
     * The order logo, name, score must match writeToParcel. Teams inside a typed list are rebuilt
     * through this constructor by way of CREATOR.
     */
    protected TeamModel(Parcel in) {
        logo = in.readString();
        name = in.readString();
        score = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString carries a null logo or name through as null, and score is written as a plain
        // int.
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeInt(score);
    }
}
