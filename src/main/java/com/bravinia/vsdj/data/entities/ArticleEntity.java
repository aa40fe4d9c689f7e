/*
 * Holds one article or post record, with its author, media, counters and flags, so it can be bound
 * into a multi-type list and passed between Android components in a Parcel. Plain getters and
 * setters expose the fields, some under names that differ from the field. A few derived accessors
 * turn the stored avatar, video and cover values into full URLs through ImageUrlUtils, and turn
 * the int praise flag into a boolean. getItemType hands show_type to the list adapter.
 * writeToParcel and the Parcel constructor must move the fields in one shared order for a round
 * trip to rebuild the same values.
 */
package com.bravinia.vsdj.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;

import java.util.List;

public class ArticleEntity implements Parcelable, MultiItemEntity {

    private String avatar;
    private int classify_id;
    /**
     * A String count, while totalCommentCount below is a separate int; nothing in this class keeps
     * the two in step.
     */
    private String comment_num;
    private String cover_image;
    private String create_time;
    private int game_id;
    private int id;
    private int info_id;
    private int info_type_id;
    private String is_reco;
    /**
     * Also returned by getItemType, so its value decides which item layout the adapter uses for
     * this record.
     */
    private int show_type;
    private String title;
    private int uid;
    private String update_time;
    private String nickname;
    private String content;
    private int is_like;
    private String video;
    private int totalCommentCount;
    private int progress;
    /**
     * Exposed through getLikeCount and setLikeCount, and kept as a String, unlike the int
     * praise_num.
     */
    private String like_num;
    /**
     * Read as a flag by isPraise. setPraise stores only 1 or 2, but the int default before any
     * value is set is 0.
     */
    private int is_praise;
    private int praise_num;
    private int info_lock;
    /**
     * May be null; the Parcel round trip keeps a null list as null rather than turning it into an
     * empty one.
     */
    private List<String> images;
    private String game_name;
    private String league_title;
    private String level;
    private List<String> lables;
    private String topset;

    /**
     * These wrapper getters pass the raw value, possibly null, to ImageUrlUtils.withBaseUrl.
     */
    public String getAvatarWrapper() {
        return ImageUrlUtils.withBaseUrl(getAvatar());
    }

    public String getVideoWrapper() {
        return ImageUrlUtils.withBaseUrl(getVideo());
    }

    /**
     * Reads cover_image through getCoverImage, so the wrapper follows whatever setCoverImage last
     * stored.
     */
    public String getCoverWrapper() {
        return ImageUrlUtils.withBaseUrl(getCoverImage());
    }

    /**
     * Only 1 counts as praised: is_praise 1 gives true, while 2 or 0 give false.
     */
    public boolean isPraise() {
        return getIsPraise() == 1;
    }

    /**
     * false stores 2 rather than 0, so a value set here never equals the int default of an unset
     * field.
     */
    public void setPraise(boolean isPraise) {
        setIsPraise(isPraise ? 1 : 2);
    }

    public String getAvatar() {
        return avatar;
    }

    // The value is not stored.
    public void setAvatar(String avatar) {
    }

    public int getClassifyId() {
        return classify_id;
    }

    public void setClassifyId(int classify_id) {
        this.classify_id = classify_id;
    }

    public String getCommentNum() {
        return comment_num;
    }

    public void setCommentNum(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCoverImage() {
        return cover_image;
    }

    public void setCoverImage(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getCreateTime() {
        return create_time;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    public int getGameId() {
        return game_id;
    }

    public void setGameId(int game_id) {
        this.game_id = game_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInfoId() {
        return info_id;
    }

    public void setInfoId(int info_id) {
        this.info_id = info_id;
    }

    public int getInfoTypeId() {
        return info_type_id;
    }

    public void setInfoTypeId(int info_type_id) {
        this.info_type_id = info_type_id;
    }

    public String getIsReco() {
        return is_reco;
    }

    public void setIsReco(String is_reco) {
        this.is_reco = is_reco;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getShowType() {
        return show_type;
    }

    public void setShowType(int show_type) {
        this.show_type = show_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    /**
     * The multi-type adapter calls this to choose the item layout, so two records with the same
     * show_type share a layout.
     */
    @Override
    public int getItemType() {
        return getShowType();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsLike() {
        return is_like;
    }

    public void setIsLike(int is_like) {
        this.is_like = is_like;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    public void setTotalCommentCount(int totalCommentCount) {
        this.totalCommentCount = totalCommentCount;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLikeCount() {
        return like_num;
    }

    public void setLikeCount(String like_num) {
        this.like_num = like_num;
    }

    public int getIsPraise() {
        return is_praise;
    }

    public void setIsPraise(int is_praise) {
        this.is_praise = is_praise;
    }

    /**
     * Returns praise_num. setPraise changes only is_praise and leaves this count as it was, so
     * code that flips the flag must update the count itself.
     */
    public int getPraiseCount() {
        return praise_num;
    }

    public void setPraiseCount(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getInfo_lock() {
        return info_lock;
    }

    public void setInfo_lock(int info_lock) {
        this.info_lock = info_lock;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getLeague_title() {
        return league_title;
    }

    public void setLeague_title(String league_title) {
        this.league_title = league_title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<String> getLables() {
        return lables;
    }

    public void setLables(List<String> lables) {
        this.lables = lables;
    }

    public String getTopset() {
        return topset;
    }

    public void setTopset(String topset) {
        this.topset = topset;
    }


    // 覆盖所有属性
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel format: the constructor reads the same fields in the same
        // sequence. A field added, removed or moved here must change there at the same position,
        // or every later value is read into the wrong field. flags is not used.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover_image);
        dest.writeString(this.content);
        dest.writeString(this.video);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
        dest.writeInt(this.classify_id);
        dest.writeString(this.comment_num);
        dest.writeInt(this.game_id);
        dest.writeInt(this.info_id);
        dest.writeInt(this.info_type_id);
        dest.writeString(this.is_reco);
        dest.writeInt(this.show_type);
        dest.writeInt(this.is_like);
        dest.writeString(this.like_num);
        dest.writeInt(this.is_praise);
        dest.writeInt(this.praise_num);
        dest.writeInt(this.uid);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeInt(this.totalCommentCount);
        dest.writeInt(this.progress);
        dest.writeInt(this.info_lock);
        // writeStringList pairs with createStringArrayList in the constructor; a null list is
        // written as a -1 length and read back as null.
        dest.writeStringList(this.images);
        dest.writeStringList(this.lables);
        dest.writeString(this.game_name);
        dest.writeString(this.league_title);
        dest.writeString(this.level);
        dest.writeString(this.topset);
    }

    /**
     * Rebuilds the object by assigning each field straight from the Parcel, not through the
     * setters. It is protected, so outside code goes through CREATOR.
     */
    protected ArticleEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.cover_image = in.readString();
        this.content = in.readString();
        this.video = in.readString();
        this.create_time = in.readString();
        this.update_time = in.readString();
        this.classify_id = in.readInt();
        this.comment_num = in.readString();
        this.game_id = in.readInt();
        this.info_id = in.readInt();
        this.info_type_id = in.readInt();
        this.is_reco = in.readString();
        this.show_type = in.readInt();
        this.is_like = in.readInt();
        this.like_num = in.readString();
        this.is_praise = in.readInt();
        this.praise_num = in.readInt();
        this.uid = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.totalCommentCount = in.readInt();
        this.progress = in.readInt();
        this.info_lock = in.readInt();
        this.images = in.createStringArrayList();
        this.lables = in.createStringArrayList();
        this.game_name = in.readString();
        this.league_title = in.readString();
        this.level = in.readString();
        this.topset = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so it must
     * keep that name and type.
     */
    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        // Returns an array of nulls of the given size, for a Parcel that holds an array of these
        // records.
        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };

    /**
     * 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
