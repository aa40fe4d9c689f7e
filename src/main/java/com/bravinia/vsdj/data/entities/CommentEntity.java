/*
 * Models one comment as read from JSON through Gson field names, and carries it between Android
 * components as a Parcelable. Display helpers sit on top of the raw fields: setLike and
 * toggleLiked change the like state and praise count together, the avatar is turned into a usable
 * address, and an empty nickname falls back to a uid label. A multi-type list adapter picks the
 * row layout through getItemType, and replies of the same type hang under replyData.
 */
package com.bravinia.vsdj.data.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.bravinia.vsdj.model.BaseEntity;

public class CommentEntity extends BaseEntity implements Parcelable, MultiItemEntity {

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("classify_id")
    private int mClassifyId;

    @SerializedName("comment_id")
    private int mCommentId;

    @SerializedName("comment_nickname")
    private String mCommentNickname;

    @SerializedName("comment_uid")
    private int mCommentUid;

    @SerializedName("content")
    private String mContent;

    @SerializedName("create_time")
    private long mCreateTime;

    @SerializedName("id")
    private int mId;

    @SerializedName("info_id")
    private int mInfoId;

    @SerializedName("level")
    private int mLevel;

    @SerializedName("nickname")
    private String mNickname;

    @SerializedName("praise_num")
    private int mPraiseNum;

    @SerializedName("root_comment_id")
    private int mRootCommentId;

    @SerializedName("uid")
    private int mUid;

    /**
     * With no SerializedName, Gson matches these two by their own field names, sort and
     * totalCount.
     */
    private String sort;
    private int totalCount;

    // 1 = liked, 2 = not liked
    @SerializedName("is_praise")
    private int is_praise;

    /**
     * Holds one page of child comments of this same type; it is not written to the Parcel, so a
     * copy rebuilt from a Parcel has it null.
     */
    @SerializedName("children_comment")
    private BasicListResponseEntity.PageDataEntity<CommentEntity> replyData;

    /**
     * Any non-zero value counts as a member in isMember, and only 3 passes isYearMember.
     */
    @SerializedName("associator_type")
    private int member;

    public CommentEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value.
     */
    protected CommentEntity(Parcel in) {
        mAvatar = in.readString();
        mClassifyId = in.readInt();
        mCommentId = in.readInt();
        mCommentNickname = in.readString();
        mCommentUid = in.readInt();
        mContent = in.readString();
        mCreateTime = in.readLong();
        mId = in.readInt();
        mInfoId = in.readInt();
        mLevel = in.readInt();
        mNickname = in.readString();
        mPraiseNum = in.readInt();
        is_praise = in.readInt();
        mRootCommentId = in.readInt();
        mUid = in.readInt();
        sort = in.readString();
        totalCount = in.readInt();
        member = in.readInt();
    }

    public boolean isMember() {
        return getMember() != 0;
    }

    public boolean isYearMember() {
        return getMember() == 3;
    }

    /**
     * Only 1 counts as liked; the default 0 from a missing is_praise reads as not liked.
     */
    public boolean isLiked() {
        return getIs_praise() == 1;
    }

    /**
     * Moves the count by one on each call whatever the current state: two setLike(true) calls on a
     * count of 5 leave 7, so the count stays in step only when the state really flips.
     */
    public void setLike(boolean isLike) {
        is_praise = isLike ? 1 : 2;
        mPraiseNum += isLike ? 1 : -1;
    }

    /**
     * Flips from the current state, treating every value other than 1 as not liked: is_praise 0
     * with count 3 becomes 1 with count 4, and 1 with count 4 goes back to 2 with count 3.
     */
    public void toggleLiked() {
        int cLikeCount = getPraiseNum();
        if (getIs_praise() == 1) {
            setIs_praise(2);
            setPraiseNum(--cLikeCount);
        } else {
            setIs_praise(1);
            setPraiseNum(++cLikeCount);
        }
    }

    /**
     * Returns an empty string for a null or empty avatar, returns values beginning with http
     * unchanged, and otherwise puts the fixed host string directly in front of the stored path
     * with no separator added.
     */
    public String getUserAvatarWrapper() {
        if (TextUtils.isEmpty(getAvatar())) return "";
        if (getAvatar().startsWith("http")) return getAvatar();
        return "api.example" + getAvatar();
    }

    /**
     * Falls back to the uid when the nickname is null or empty, so uid 42 gives 用户42.
     */
    public String getUserNicknameWrapper() {
        return TextUtils.isEmpty(getNickname()) ? String.format("用户%d", getUid()) : getNickname();
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public int getClassifyId() {
        return mClassifyId;
    }

    public void setClassifyId(int classifyId) {
        mClassifyId = classifyId;
    }

    public int getCommentId() {
        return mCommentId;
    }

    public void setCommentId(int commentId) {
        mCommentId = commentId;
    }

    public String getCommentNickname() {
        return mCommentNickname;
    }

    public void setCommentNickname(String commentNickname) {
        mCommentNickname = commentNickname;
    }

    public int getCommentUid() {
        return mCommentUid;
    }

    public void setCommentUid(int commentUid) {
        mCommentUid = commentUid;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getInfoId() {
        return mInfoId;
    }

    public void setInfoId(int infoId) {
        mInfoId = infoId;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public int getPraiseNum() {
        return mPraiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        mPraiseNum = praiseNum;
    }

    public int getRootCommentId() {
        return mRootCommentId;
    }

    public void setRootCommentId(int rootCommentId) {
        mRootCommentId = rootCommentId;
    }

    public int getUid() {
        return mUid;
    }

    public void setUid(int uid) {
        mUid = uid;
    }

    /**
     * Returns the type id held by BaseEntity, which a multi-type adapter uses to choose the row
     * layout.
     */
    @Override
    public int getItemType() {
        return getItemTypeId();
    }

    public BasicListResponseEntity.PageDataEntity<CommentEntity> getReplyData() {
        return replyData;
    }

    public void setReplyData(BasicListResponseEntity.PageDataEntity<CommentEntity> replyData) {
        this.replyData = replyData;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; single instances go through
     * the protected constructor.
     */
    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel in) {
            return new CommentEntity(in);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen values and leaves replyData out; the order must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAvatar);
        dest.writeInt(mClassifyId);
        dest.writeInt(mCommentId);
        dest.writeString(mCommentNickname);
        dest.writeInt(mCommentUid);
        dest.writeString(mContent);
        dest.writeLong(mCreateTime);
        dest.writeInt(mId);
        dest.writeInt(mInfoId);
        dest.writeInt(mLevel);
        dest.writeString(mNickname);
        dest.writeInt(mPraiseNum);
        dest.writeInt(is_praise);
        dest.writeInt(mRootCommentId);
        dest.writeInt(mUid);
        dest.writeString(sort);
        dest.writeInt(totalCount);
        dest.writeInt(member);
    }
}
