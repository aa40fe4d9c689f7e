/*
 * A playback entry that extends BaseEntity, takes its adapter item type from BaseEntity's
 * getItemTypeId, and can be sent in a Parcel. Of its own fields, only image and name have getters,
 * and getImage adds the base URL through ImageUrlUtils.
 */
package com.bravinia.vsdj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;

public class PlaybackModel extends BaseEntity implements MultiItemEntity, Parcelable {

    private String id;
    private String series_id;
    private String number;
    private String win_team_id;
    private String vedio_url;
    private String create_time;
    private String image;
    private String name;

    /**
     * Leaves all eight of the class's own fields null.
     */
    public PlaybackModel() {
    }

    public String getImage() {
        // Returns the stored image run through ImageUrlUtils.withBaseUrl; the Parcel still carries
        // the raw value.
        return ImageUrlUtils.withBaseUrl(image);
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the eight Strings in the order writeToParcel writes them. No BaseEntity state is
     * written or read here, so getItemTypeId on a rebuilt instance sees whatever BaseEntity holds
     * by default.
     */
    protected PlaybackModel(Parcel in) {
        id = in.readString();
        series_id = in.readString();
        number = in.readString();
        win_team_id = in.readString();
        vedio_url = in.readString();
        create_time = in.readString();
        image = in.readString();
        name = in.readString();
    }

    public static final Creator<PlaybackModel> CREATOR = new Creator<PlaybackModel>() {
        @Override
        public PlaybackModel createFromParcel(Parcel in) {
            return new PlaybackModel(in);
        }

        @Override
        public PlaybackModel[] newArray(int size) {
            return new PlaybackModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(series_id);
        dest.writeString(number);
        dest.writeString(win_team_id);
        dest.writeString(vedio_url);
        dest.writeString(create_time);
        dest.writeString(image);
        dest.writeString(name);
    }

    @Override
    public int getItemType() {
        // Delegates to BaseEntity's getItemTypeId rather than storing a type of its own.
        return getItemTypeId();
    }
}
