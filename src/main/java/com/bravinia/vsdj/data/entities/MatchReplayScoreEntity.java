/*
 * Holds match replay and per-battle statistics as a tree of plain value objects that Android can
 * flatten into a Parcel and rebuild, so the whole tree can be passed between components in an
 * Intent or Bundle. The root keeps two lists: battle records (ListBean), each with team lines,
 * player lines and two single-player summaries, and replay entries (ReplayBean). Every class
 * writes its fields in a fixed order in writeToParcel, and its Parcel constructor reads them back
 * in that same order. Each CREATOR calls that constructor, and parents rebuild child lists through
 * the child's CREATOR, so decoding recurses down to the leaf item beans. A separate nested
 * InfoBean tree pairs two team summaries with match details using the same scheme. Apart from the
 * setters nothing changes state, and no value is parsed or checked here: counts, flags and times
 * stay as text, except for a few int fields.
 */
package com.bravinia.vsdj.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree. It carries no scalar data, only the two lists, so its parcel form is two
 * typed-list blocks back to back. A fresh instance made with the no-arg constructor holds two null
 * lists, and both survive a parcel round trip as null.
 */
public class MatchReplayScoreEntity implements Parcelable {
    /**
     * Battle records. This is null until setList is called or when a null list was parcelled, so
     * readers must check for null before iterating.
     */
    private List<ListBean> list;
    /**
     * Replay entries, kept apart from the battle list. They are parcelled after it and follow the
     * same null rules.
     */
    private List<ReplayBean> replay;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this entity and what it will later write to a parcel.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's reference without copying. Later edits to that list by the caller show
     * through here, and a null argument is allowed.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns the live replay list, or null if none was set or parcelled.
     */
    public List<ReplayBean> getReplay() {
        return replay;
    }

    /**
     * Keeps the given reference as is, so the caller and this entity share one list.
     */
    public void setReplay(List<ReplayBean> replay) {
        this.replay = replay;
    }


    /**
     * Leaves both lists null. writeToParcel accepts that state, because writeTypedList encodes a
     * null list as a count of -1 instead of failing.
     */
    public MatchReplayScoreEntity() {
    }

    /**
     * Returns 0 because no field here or in any nested bean holds a file descriptor. Every nested
     * class in this tree returns 0 as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes list first and replay second. The Parcel constructor must read in that same order, or
     * ReplayBean.CREATOR would try to decode ListBean bytes and every later field would be
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count, then for each element a non-null marker and
        // that element's own writeToParcel output. No class name is written, so the reader must
        // supply the exact CREATOR. For example, three battles give the int 3 followed by three
        // marker-and-body pairs.
        dest.writeTypedList(this.list);
        // Same encoding as the line above. An empty replay list writes just a count of 0, which
        // reads back as an empty list rather than null.
        dest.writeTypedList(this.replay);
    }

    /**
     * Decodes in write order. Each createTypedArrayList call consumes exactly the bytes its
     * matching writeTypedList produced, so the second call starts right where the first one
     * stopped.
     */
    protected MatchReplayScoreEntity(Parcel in) {
        // Returns null when the stored count is -1 and otherwise a new ArrayList of that size.
        // Whatever List implementation was set before parcelling, the rebuilt entity always holds
        // an ArrayList.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
        this.replay = in.createTypedArrayList(ReplayBean.CREATOR);
    }

    /**
     * The static field must be named CREATOR. Android looks it up by reflection when this class is
     * read back through readParcelable or from a Bundle, and it simply delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MatchReplayScoreEntity> CREATOR = new Parcelable.Creator<MatchReplayScoreEntity>() {
        @Override
        public MatchReplayScoreEntity createFromParcel(Parcel source) {
            return new MatchReplayScoreEntity(source);
        }

        @Override
        public MatchReplayScoreEntity[] newArray(int size) {
            // Lets the platform allocate typed arrays when unparcelling arrays of this class. The
            // slots start as null.
            return new MatchReplayScoreEntity[size];
        }
    };

    /**
     * One replay entry made of twelve flat string fields: identifiers, a link field, a creation
     * time, an image and two team names. It has no children, so its parcel form is exactly twelve
     * strings.
     */
    public static class ReplayBean implements Parcelable {
        private String id;
        private String series_id;
        private String number;
        /**
         * Holds an id as text. Nothing in this class ties it to team_a_name or team_b_name; any
         * match-up is left to callers.
         */
        private String win_team_id;
        /**
         * The name is used as it stands. It is copied through the parcel like every other string
         * and not validated.
         */
        private String vedio_url;
        /**
         * Stored as raw text. No time parsing or time zone handling happens in this class.
         */
        private String create_time;
        private String image;
        private String game_id;
        private String match_id;
        private String bo;
        private String team_a_name;
        private String team_b_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWin_team_id() {
            return win_team_id;
        }

        public void setWin_team_id(String win_team_id) {
            this.win_team_id = win_team_id;
        }

        public String getVedio_url() {
            return vedio_url;
        }

        public void setVedio_url(String vedio_url) {
            this.vedio_url = vedio_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public String getBo() {
            return bo;
        }

        public void setBo(String bo) {
            this.bo = bo;
        }

        public String getTeam_a_name() {
            return team_a_name;
        }

        public void setTeam_a_name(String team_a_name) {
            this.team_a_name = team_a_name;
        }

        public String getTeam_b_name() {
            return team_b_name;
        }

        public void setTeam_b_name(String team_b_name) {
            this.team_b_name = team_b_name;
        }

        /**
         * Returns 0 because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve strings in declaration order. writeString accepts null and records a
         * null marker, so unset fields come back as null rather than as empty strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.series_id);
            dest.writeString(this.number);
            dest.writeString(this.win_team_id);
            dest.writeString(this.vedio_url);
            dest.writeString(this.create_time);
            dest.writeString(this.image);
            dest.writeString(this.game_id);
            dest.writeString(this.match_id);
            dest.writeString(this.bo);
            dest.writeString(this.team_a_name);
            dest.writeString(this.team_b_name);
        }

        /**
         * Leaves all twelve fields null. Callers fill them through the setters one by one.
         */
        public ReplayBean() {
        }

        /**
         * Reads exactly twelve strings, in the order writeToParcel wrote them. A new field must go
         * into both methods at the same position; if only one side changes, every following field
         * shifts by one and the next object in the parcel is misread.
         */
        protected ReplayBean(Parcel in) {
            this.id = in.readString();
            this.series_id = in.readString();
            this.number = in.readString();
            this.win_team_id = in.readString();
            this.vedio_url = in.readString();
            this.create_time = in.readString();
            this.image = in.readString();
            this.game_id = in.readString();
            this.match_id = in.readString();
            this.bo = in.readString();
            this.team_a_name = in.readString();
            this.team_b_name = in.readString();
        }

        /**
         * Creator is used unqualified here. It resolves because the class implements Parcelable,
         * whose nested interface is inherited as a member type. Parents rebuild ReplayBean lists
         * through this field.
         */
        public static final Creator<ReplayBean> CREATOR = new Creator<ReplayBean>() {
            @Override
            public ReplayBean createFromParcel(Parcel source) {
                return new ReplayBean(source);
            }

            @Override
            public ReplayBean[] newArray(int size) {
                return new ReplayBean[size];
            }
        };
    }

    /**
     * One battle record: six text fields, two single-player summaries (bad and mvp), per-player
     * lines and per-team lines. Its parcel form mixes three encodings in a fixed order: plain
     * strings, class-tagged parcelables, and typed lists without tags.
     */
    public static class ListBean implements Parcelable {
        private String battle_id;
        private String match_id;
        private String duration;
        /**
         * Kept as text like every other scalar here, so any sorting by this value is left to
         * callers and compares strings unless they convert it first.
         */
        private String index;
        private String status;
        private String start_time;
        /**
         * A single nested bean, not a list. It is parcelled with writeParcelable, so a null value
         * is allowed and comes back as null.
         */
        private BadBean bad;
        /**
         * Same layout as bad, stored in a separate field of its own type. The two are never merged
         * or compared here.
         */
        private MvpBean mvp;
        /**
         * Player lines for this battle, of any length. Null and empty are both kept as they are
         * through a parcel round trip.
         */
        private List<TeamPlayerBean> team_player;
        /**
         * Team lines for this battle. Nothing here limits how many entries there are or checks
         * that they line up with team_player.
         */
        private List<TeamBean> team;

        public String getBattle_id() {
            return battle_id;
        }

        public void setBattle_id(String battle_id) {
            this.battle_id = battle_id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * Returns the stored bean itself, so changes made through it show up in this record.
         */
        public BadBean getBad() {
            return bad;
        }

        public void setBad(BadBean bad) {
            this.bad = bad;
        }

        public MvpBean getMvp() {
            return mvp;
        }

        public void setMvp(MvpBean mvp) {
            this.mvp = mvp;
        }

        /**
         * Returns the live list, so callers that edit it change what writeToParcel will later
         * write.
         */
        public List<TeamPlayerBean> getTeam_player() {
            return team_player;
        }

        public void setTeam_player(List<TeamPlayerBean> team_player) {
            this.team_player = team_player;
        }

        public List<TeamBean> getTeam() {
            return team;
        }

        public void setTeam(List<TeamBean> team) {
            this.team = team;
        }

        /**
         * Returns 0; none of the nested beans reports a file descriptor either.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is six strings, then bad, mvp, team_player and team. The Parcel constructor
         * reads the same ten items in the same sequence, and any change must be made on both
         * sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.battle_id);
            dest.writeString(this.match_id);
            dest.writeString(this.duration);
            dest.writeString(this.index);
            dest.writeString(this.status);
            dest.writeString(this.start_time);
            // writeParcelable first writes the class name and then the bean's body, or just a null
            // name when bad is null. The flags are passed on, but the nested writeToParcel methods
            // never read them.
            dest.writeParcelable(this.bad, flags);
            // Because of the class-name tag, swapping the bad and mvp lines on only one side fails
            // at read time with a ClassCastException when the wrong bean type is assigned, rather
            // than silently swapping the two summaries.
            dest.writeParcelable(this.mvp, flags);
            // The lists come after the single beans. Each writes a count, or -1 when null,
            // followed by the element bodies.
            dest.writeTypedList(this.team_player);
            dest.writeTypedList(this.team);
        }

        public ListBean() {
        }

        /**
         * Mirrors writeToParcel step by step. Each reader consumes exactly what its writer
         * produced, so the position in the parcel is correct when the next step starts.
         */
        protected ListBean(Parcel in) {
            this.battle_id = in.readString();
            this.match_id = in.readString();
            this.duration = in.readString();
            this.index = in.readString();
            this.status = in.readString();
            this.start_time = in.readString();
            // readParcelable needs a class loader to turn the stored class name back into a class.
            // Passing BadBean's own loader means app classes can be found; a null loader falls
            // back to a default one that may not see them.
            this.bad = in.readParcelable(BadBean.class.getClassLoader());
            // Uses MvpBean's loader for the same reason. The stored class name decides which
            // CREATOR is actually invoked.
            this.mvp = in.readParcelable(MvpBean.class.getClassLoader());
            // Lists are rebuilt with a CREATOR given directly, because writeTypedList stored no
            // class names. The result is null or a new ArrayList.
            this.team_player = in.createTypedArrayList(TeamPlayerBean.CREATOR);
            this.team = in.createTypedArrayList(TeamBean.CREATOR);
        }

        /**
         * Used by the root entity's createTypedArrayList to rebuild each battle record from the
         * parcel.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One team's line within a battle: 22 text fields covering ids, name, avatar, totals and
         * yes/no-style markers, plus two lists of hero entries. The lists are written after all
         * the strings.
         */
        public static class TeamBean implements Parcelable {
            private String id;
            private String battle_id;
            private String team_id;
            private String team_name;
            private String team_avatar;
            /**
             * Totals are kept as text, and this class never parses them. Code that needs numbers
             * must handle null or non-numeric values on its own.
             */
            private String money;
            private String kill_count;
            private String death_count;
            private String assist_count;
            private String big_dragon_count;
            private String small_dragon_count;
            private String tower_success_count;
            /**
             * The id text and pick_list are held side by side, and neither is derived from the
             * other. Setting one leaves the other unchanged, so the two can disagree.
             */
            private String pick_ids;
            /**
             * Independent of ban_list in the same way that pick_ids is independent of pick_list.
             */
            private String ban_ids;
            /**
             * The flag fields are strings, not booleans, and no conversion is done here. Their
             * meaning depends on whatever values the source puts in them.
             */
            private String is_win;
            private String is_first_big_dragon;
            private String is_first_small_dragon;
            private String is_first_blood;
            private String is_five_kills;
            private String is_ten_kills;
            private String is_first_tower;
            /**
             * Kept as plain text and passed through the parcel unchanged.
             */
            private String side;
            /**
             * The two lists hold distinct element types, PickListBean and BanListBean. Both can be
             * null.
             */
            private List<PickListBean> pick_list;
            private List<BanListBean> ban_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBattle_id() {
                return battle_id;
            }

            public void setBattle_id(String battle_id) {
                this.battle_id = battle_id;
            }

            public String getTeam_id() {
                return team_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public String getTeam_name() {
                return team_name;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public String getTeam_avatar() {
                return team_avatar;
            }

            public void setTeam_avatar(String team_avatar) {
                this.team_avatar = team_avatar;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getKill_count() {
                return kill_count;
            }

            public void setKill_count(String kill_count) {
                this.kill_count = kill_count;
            }

            public String getDeath_count() {
                return death_count;
            }

            public void setDeath_count(String death_count) {
                this.death_count = death_count;
            }

            public String getAssist_count() {
                return assist_count;
            }

            public void setAssist_count(String assist_count) {
                this.assist_count = assist_count;
            }

            public String getBig_dragon_count() {
                return big_dragon_count;
            }

            public void setBig_dragon_count(String big_dragon_count) {
                this.big_dragon_count = big_dragon_count;
            }

            public String getSmall_dragon_count() {
                return small_dragon_count;
            }

            public void setSmall_dragon_count(String small_dragon_count) {
                this.small_dragon_count = small_dragon_count;
            }

            public String getTower_success_count() {
                return tower_success_count;
            }

            public void setTower_success_count(String tower_success_count) {
                this.tower_success_count = tower_success_count;
            }

            public String getPick_ids() {
                return pick_ids;
            }

            public void setPick_ids(String pick_ids) {
                this.pick_ids = pick_ids;
            }

            public String getBan_ids() {
                return ban_ids;
            }

            public void setBan_ids(String ban_ids) {
                this.ban_ids = ban_ids;
            }

            public String getIs_win() {
                return is_win;
            }

            public void setIs_win(String is_win) {
                this.is_win = is_win;
            }

            public String getIs_first_big_dragon() {
                return is_first_big_dragon;
            }

            public void setIs_first_big_dragon(String is_first_big_dragon) {
                this.is_first_big_dragon = is_first_big_dragon;
            }

            public String getIs_first_small_dragon() {
                return is_first_small_dragon;
            }

            public void setIs_first_small_dragon(String is_first_small_dragon) {
                this.is_first_small_dragon = is_first_small_dragon;
            }

            public String getIs_first_blood() {
                return is_first_blood;
            }

            public void setIs_first_blood(String is_first_blood) {
                this.is_first_blood = is_first_blood;
            }

            public String getIs_five_kills() {
                return is_five_kills;
            }

            public void setIs_five_kills(String is_five_kills) {
                this.is_five_kills = is_five_kills;
            }

            public String getIs_ten_kills() {
                return is_ten_kills;
            }

            public void setIs_ten_kills(String is_ten_kills) {
                this.is_ten_kills = is_ten_kills;
            }

            public String getIs_first_tower() {
                return is_first_tower;
            }

            public void setIs_first_tower(String is_first_tower) {
                this.is_first_tower = is_first_tower;
            }

            public String getSide() {
                return side;
            }

            public void setSide(String side) {
                this.side = side;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<PickListBean> getPick_list() {
                return pick_list;
            }

            public void setPick_list(List<PickListBean> pick_list) {
                this.pick_list = pick_list;
            }

            /**
             * Returns the live ban list, which may be null.
             */
            public List<BanListBean> getBan_list() {
                return ban_list;
            }

            public void setBan_list(List<BanListBean> ban_list) {
                this.ban_list = ban_list;
            }

            /**
             * Returns 0; all content is strings and nested beans.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 22 strings, then pick_list, then ban_list. The Parcel constructor performs 24
             * reads in the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.battle_id);
                dest.writeString(this.team_id);
                dest.writeString(this.team_name);
                dest.writeString(this.team_avatar);
                dest.writeString(this.money);
                dest.writeString(this.kill_count);
                dest.writeString(this.death_count);
                dest.writeString(this.assist_count);
                dest.writeString(this.big_dragon_count);
                dest.writeString(this.small_dragon_count);
                dest.writeString(this.tower_success_count);
                dest.writeString(this.pick_ids);
                dest.writeString(this.ban_ids);
                dest.writeString(this.is_win);
                dest.writeString(this.is_first_big_dragon);
                dest.writeString(this.is_first_small_dragon);
                dest.writeString(this.is_first_blood);
                dest.writeString(this.is_five_kills);
                dest.writeString(this.is_ten_kills);
                dest.writeString(this.is_first_tower);
                dest.writeString(this.side);
                // PickListBean and BanListBean have the same wire layout (an int and two strings).
                // If these two lines are swapped on only one side, reading does not fail; picks
                // and bans just trade places without any error, so keep the order in step.
                dest.writeTypedList(this.pick_list);
                dest.writeTypedList(this.ban_list);
            }

            public TeamBean() {
            }

            /**
             * Reads the 22 strings, then the two lists, in write order. Each list read returns
             * null for a stored count of -1.
             */
            protected TeamBean(Parcel in) {
                this.id = in.readString();
                this.battle_id = in.readString();
                this.team_id = in.readString();
                this.team_name = in.readString();
                this.team_avatar = in.readString();
                this.money = in.readString();
                this.kill_count = in.readString();
                this.death_count = in.readString();
                this.assist_count = in.readString();
                this.big_dragon_count = in.readString();
                this.small_dragon_count = in.readString();
                this.tower_success_count = in.readString();
                this.pick_ids = in.readString();
                this.ban_ids = in.readString();
                this.is_win = in.readString();
                this.is_first_big_dragon = in.readString();
                this.is_first_small_dragon = in.readString();
                this.is_first_blood = in.readString();
                this.is_five_kills = in.readString();
                this.is_ten_kills = in.readString();
                this.is_first_tower = in.readString();
                this.side = in.readString();
                // PickListBean.CREATOR must match what was written at this position. A wrong
                // CREATOR here would misread the data without raising an error, because the two
                // layouts are the same.
                this.pick_list = in.createTypedArrayList(PickListBean.CREATOR);
                this.ban_list = in.createTypedArrayList(BanListBean.CREATOR);
            }

            /**
             * Used by ListBean to rebuild the team list.
             */
            public static final Parcelable.Creator<TeamBean> CREATOR = new Parcelable.Creator<TeamBean>() {
                @Override
                public TeamBean createFromParcel(Parcel source) {
                    return new TeamBean(source);
                }

                @Override
                public TeamBean[] newArray(int size) {
                    return new TeamBean[size];
                }
            };

            /**
             * One hero entry: an int id plus name and avatar text. Its parcel form is an int
             * followed by two strings.
             */
            public static class BanListBean implements Parcelable {
                /**
                 * A primitive int, so it cannot be null. An unset id defaults to 0 and is written
                 * as 0, which makes it look the same as a real id of 0 after a round trip.
                 */
                private int hero_id;
                private String name;
                private String avatar;

                /**
                 * Returns 0 when no id was ever set.
                 */
                public int getHero_id() {
                    return hero_id;
                }

                public void setHero_id(int hero_id) {
                    this.hero_id = hero_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                /**
                 * Returns 0; there are no descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the int first and the strings after it. The constructor reads in the same
                 * order; reading a string where an int was written would desync the rest of the
                 * parcel.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.hero_id);
                    dest.writeString(this.name);
                    dest.writeString(this.avatar);
                }

                /**
                 * hero_id starts at 0 and both strings start as null.
                 */
                public BanListBean() {
                }

                /**
                 * Reads the int, then name, then avatar. Null strings come back as null.
                 */
                protected BanListBean(Parcel in) {
                    this.hero_id = in.readInt();
                    this.name = in.readString();
                    this.avatar = in.readString();
                }

                /**
                 * Passed directly to createTypedArrayList in TeamBean when the ban list is
                 * rebuilt.
                 */
                public static final Parcelable.Creator<BanListBean> CREATOR = new Parcelable.Creator<BanListBean>() {
                    @Override
                    public BanListBean createFromParcel(Parcel source) {
                        return new BanListBean(source);
                    }

                    @Override
                    public BanListBean[] newArray(int size) {
                        return new BanListBean[size];
                    }
                };
            }

            /**
             * Same three-field layout as BanListBean, but a separate class. That means
             * createTypedArrayList(BanListBean.CREATOR) cannot be assigned to pick_list without a
             * compile error, even though the bytes would decode.
             */
            public static class PickListBean implements Parcelable {
                /**
                 * Defaults to 0 when unset, like BanListBean's id.
                 */
                private int hero_id;
                private String name;
                private String avatar;

                public int getHero_id() {
                    return hero_id;
                }

                public void setHero_id(int hero_id) {
                    this.hero_id = hero_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                /**
                 * Returns 0.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes an int and two strings, in the same order the constructor reads them.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.hero_id);
                    dest.writeString(this.name);
                    dest.writeString(this.avatar);
                }

                /**
                 * Starts with id 0 and null strings.
                 */
                public PickListBean() {
                }

                /**
                 * Reads the int, then the two strings, in write order.
                 */
                protected PickListBean(Parcel in) {
                    this.hero_id = in.readInt();
                    this.name = in.readString();
                    this.avatar = in.readString();
                }

                /**
                 * TeamBean uses this field to rebuild pick_list.
                 */
                public static final Parcelable.Creator<PickListBean> CREATOR = new Parcelable.Creator<PickListBean>() {
                    @Override
                    public PickListBean createFromParcel(Parcel source) {
                        return new PickListBean(source);
                    }

                    @Override
                    public PickListBean[] newArray(int size) {
                        return new PickListBean[size];
                    }
                };
            }
        }

        /**
         * One player's line within a battle: 31 text fields (ids, names, hero data, per-match
         * figures and id texts), one nested special item, and three lists. Its parcel form is the
         * 31 strings, then a class-tagged bean, then three untagged lists.
         */
        public static class TeamPlayerBean implements Parcelable {
            private String id;
            private String battle_id;
            private String player_id;
            private String player_name;
            private String player_avatar;
            private String team_id;
            /**
             * Held as a String here, while the hero entries in TeamBean use an int id. Matching
             * the two requires converting one side.
             */
            private String hero_id;
            /**
             * Opaque text that is stored and parcelled without being read.
             */
            private String hero_info;
            private String hero_name;
            private String hero_avatar;
            private String kill_count;
            private String death_count;
            private String assist_count;
            private String last_hit_count;
            private String last_hit_minute;
            private String damage_count;
            private String damage_minute;
            private String damage_percent;
            private String damage_taken_count;
            private String damage_taken_minute;
            private String damage_taken_percent;
            /**
             * Stored as given. It is not computed from kill_count, death_count or assist_count, so
             * it can disagree with them.
             */
            private String kda;
            private String money_count;
            private String money_minute;
            /**
             * Like the other figures, kept as text, with no range or format checks.
             */
            private String offered_rate;
            private String score;
            /**
             * An id text stored alongside equip_info. Neither is built from the other.
             */
            private String equip_ids;
            private String skill_ids;
            private String rune_ids;
            /**
             * A String here but an int in EquipTimeInfoBean. Code comparing the two must convert.
             */
            private String hero_level;
            private String position;
            /**
             * A single optional item bean, parcelled with a class tag so null round-trips as null.
             */
            private SpecialEquipIdBean special_equip_id;
            /**
             * Item details list. Nothing ties its size to equip_ids.
             */
            private List<EquipInfoBean> equip_info;
            private List<SkillInfoBean> skill_info;
            /**
             * A list of timed item entries, each with its own nested item list, so this field is
             * the deepest branch of the tree.
             */
            private List<EquipTimeInfoBean> equip_time_info;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBattle_id() {
                return battle_id;
            }

            public void setBattle_id(String battle_id) {
                this.battle_id = battle_id;
            }

            public String getPlayer_id() {
                return player_id;
            }

            public void setPlayer_id(String player_id) {
                this.player_id = player_id;
            }

            public String getPlayer_name() {
                return player_name;
            }

            public void setPlayer_name(String player_name) {
                this.player_name = player_name;
            }

            public String getPlayer_avatar() {
                return player_avatar;
            }

            public void setPlayer_avatar(String player_avatar) {
                this.player_avatar = player_avatar;
            }

            public String getTeam_id() {
                return team_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public String getHero_id() {
                return hero_id;
            }

            public void setHero_id(String hero_id) {
                this.hero_id = hero_id;
            }

            public String getHero_info() {
                return hero_info;
            }

            public void setHero_info(String hero_info) {
                this.hero_info = hero_info;
            }

            public String getHero_name() {
                return hero_name;
            }

            public void setHero_name(String hero_name) {
                this.hero_name = hero_name;
            }

            public String getHero_avatar() {
                return hero_avatar;
            }

            public void setHero_avatar(String hero_avatar) {
                this.hero_avatar = hero_avatar;
            }

            public String getKill_count() {
                return kill_count;
            }

            public void setKill_count(String kill_count) {
                this.kill_count = kill_count;
            }

            public String getDeath_count() {
                return death_count;
            }

            public void setDeath_count(String death_count) {
                this.death_count = death_count;
            }

            public String getAssist_count() {
                return assist_count;
            }

            public void setAssist_count(String assist_count) {
                this.assist_count = assist_count;
            }

            public String getLast_hit_count() {
                return last_hit_count;
            }

            public void setLast_hit_count(String last_hit_count) {
                this.last_hit_count = last_hit_count;
            }

            public String getLast_hit_minute() {
                return last_hit_minute;
            }

            public void setLast_hit_minute(String last_hit_minute) {
                this.last_hit_minute = last_hit_minute;
            }

            public String getDamage_count() {
                return damage_count;
            }

            public void setDamage_count(String damage_count) {
                this.damage_count = damage_count;
            }

            public String getDamage_minute() {
                return damage_minute;
            }

            public void setDamage_minute(String damage_minute) {
                this.damage_minute = damage_minute;
            }

            public String getDamage_percent() {
                return damage_percent;
            }

            public void setDamage_percent(String damage_percent) {
                this.damage_percent = damage_percent;
            }

            public String getDamage_taken_count() {
                return damage_taken_count;
            }

            public void setDamage_taken_count(String damage_taken_count) {
                this.damage_taken_count = damage_taken_count;
            }

            public String getDamage_taken_minute() {
                return damage_taken_minute;
            }

            public void setDamage_taken_minute(String damage_taken_minute) {
                this.damage_taken_minute = damage_taken_minute;
            }

            public String getDamage_taken_percent() {
                return damage_taken_percent;
            }

            public void setDamage_taken_percent(String damage_taken_percent) {
                this.damage_taken_percent = damage_taken_percent;
            }

            public String getKda() {
                return kda;
            }

            public void setKda(String kda) {
                this.kda = kda;
            }

            public String getMoney_count() {
                return money_count;
            }

            public void setMoney_count(String money_count) {
                this.money_count = money_count;
            }

            public String getMoney_minute() {
                return money_minute;
            }

            public void setMoney_minute(String money_minute) {
                this.money_minute = money_minute;
            }

            public String getOffered_rate() {
                return offered_rate;
            }

            public void setOffered_rate(String offered_rate) {
                this.offered_rate = offered_rate;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getEquip_ids() {
                return equip_ids;
            }

            public void setEquip_ids(String equip_ids) {
                this.equip_ids = equip_ids;
            }

            public String getSkill_ids() {
                return skill_ids;
            }

            public void setSkill_ids(String skill_ids) {
                this.skill_ids = skill_ids;
            }

            public String getRune_ids() {
                return rune_ids;
            }

            public void setRune_ids(String rune_ids) {
                this.rune_ids = rune_ids;
            }

            public String getHero_level() {
                return hero_level;
            }

            public void setHero_level(String hero_level) {
                this.hero_level = hero_level;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            /**
             * Returns the stored bean itself, or null.
             */
            public SpecialEquipIdBean getSpecial_equip_id() {
                return special_equip_id;
            }

            public void setSpecial_equip_id(SpecialEquipIdBean special_equip_id) {
                this.special_equip_id = special_equip_id;
            }

            /**
             * Returns the live list, so edits go straight into this player line.
             */
            public List<EquipInfoBean> getEquip_info() {
                return equip_info;
            }

            public void setEquip_info(List<EquipInfoBean> equip_info) {
                this.equip_info = equip_info;
            }

            public List<SkillInfoBean> getSkill_info() {
                return skill_info;
            }

            public void setSkill_info(List<SkillInfoBean> skill_info) {
                this.skill_info = skill_info;
            }

            public List<EquipTimeInfoBean> getEquip_time_info() {
                return equip_time_info;
            }

            public void setEquip_time_info(List<EquipTimeInfoBean> equip_time_info) {
                this.equip_time_info = equip_time_info;
            }

            /**
             * Returns 0 for the whole player subtree.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 31 strings, then special_equip_id, then equip_info, skill_info and
             * equip_time_info. The constructor performs the same 35 reads in this order; inserting
             * a field on one side only would shift every value after it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.battle_id);
                dest.writeString(this.player_id);
                dest.writeString(this.player_name);
                dest.writeString(this.player_avatar);
                dest.writeString(this.team_id);
                dest.writeString(this.hero_id);
                dest.writeString(this.hero_info);
                dest.writeString(this.hero_name);
                dest.writeString(this.hero_avatar);
                dest.writeString(this.kill_count);
                dest.writeString(this.death_count);
                dest.writeString(this.assist_count);
                dest.writeString(this.last_hit_count);
                dest.writeString(this.last_hit_minute);
                dest.writeString(this.damage_count);
                dest.writeString(this.damage_minute);
                dest.writeString(this.damage_percent);
                dest.writeString(this.damage_taken_count);
                dest.writeString(this.damage_taken_minute);
                dest.writeString(this.damage_taken_percent);
                dest.writeString(this.kda);
                dest.writeString(this.money_count);
                dest.writeString(this.money_minute);
                dest.writeString(this.offered_rate);
                dest.writeString(this.score);
                dest.writeString(this.equip_ids);
                dest.writeString(this.skill_ids);
                dest.writeString(this.rune_ids);
                dest.writeString(this.hero_level);
                dest.writeString(this.position);
                // Written with a class name, so the reader must be able to load SpecialEquipIdBean
                // through the loader it is given.
                dest.writeParcelable(this.special_equip_id, flags);
                // The three lists use different element types, so their order matters. Swapping
                // two lines on one side would feed one type's bytes to another type's CREATOR and
                // misread them.
                dest.writeTypedList(this.equip_info);
                dest.writeTypedList(this.skill_info);
                // Each element of this list writes its own nested list in turn, so the bytes here
                // form a count, then per element two ints, a string and another count-prefixed
                // block.
                dest.writeTypedList(this.equip_time_info);
            }

            public TeamPlayerBean() {
            }

            /**
             * Reads the fields back in exactly the write order. Any read that does not match its
             * write corrupts all the reads after it in this player line and in the rest of the
             * enclosing list.
             */
            protected TeamPlayerBean(Parcel in) {
                this.id = in.readString();
                this.battle_id = in.readString();
                this.player_id = in.readString();
                this.player_name = in.readString();
                this.player_avatar = in.readString();
                this.team_id = in.readString();
                this.hero_id = in.readString();
                this.hero_info = in.readString();
                this.hero_name = in.readString();
                this.hero_avatar = in.readString();
                this.kill_count = in.readString();
                this.death_count = in.readString();
                this.assist_count = in.readString();
                this.last_hit_count = in.readString();
                this.last_hit_minute = in.readString();
                this.damage_count = in.readString();
                this.damage_minute = in.readString();
                this.damage_percent = in.readString();
                this.damage_taken_count = in.readString();
                this.damage_taken_minute = in.readString();
                this.damage_taken_percent = in.readString();
                this.kda = in.readString();
                this.money_count = in.readString();
                this.money_minute = in.readString();
                this.offered_rate = in.readString();
                this.score = in.readString();
                this.equip_ids = in.readString();
                this.skill_ids = in.readString();
                this.rune_ids = in.readString();
                this.hero_level = in.readString();
                this.position = in.readString();
                // Resolves the stored class name with SpecialEquipIdBean's own loader, and returns
                // null when a null bean was written.
                this.special_equip_id = in.readParcelable(SpecialEquipIdBean.class.getClassLoader());
                this.equip_info = in.createTypedArrayList(EquipInfoBean.CREATOR);
                this.skill_info = in.createTypedArrayList(SkillInfoBean.CREATOR);
                // Rebuilds each timed entry through its CREATOR, which in turn rebuilds that
                // entry's nested item list.
                this.equip_time_info = in.createTypedArrayList(EquipTimeInfoBean.CREATOR);
            }

            /**
             * Used by ListBean to rebuild the team_player list.
             */
            public static final Parcelable.Creator<TeamPlayerBean> CREATOR = new Parcelable.Creator<TeamPlayerBean>() {
                @Override
                public TeamPlayerBean createFromParcel(Parcel source) {
                    return new TeamPlayerBean(source);
                }

                @Override
                public TeamPlayerBean[] newArray(int size) {
                    return new TeamPlayerBean[size];
                }
            };

            /**
             * Pairs two int fields with an id text and a list of item beans. The ints default to
             * 0, while the text and the list can be null.
             */
            public static class EquipTimeInfoBean implements Parcelable {
                /**
                 * Primitive, so an unset value is written and read as 0.
                 */
                private int hero_level;
                private String equip_ids;
                /**
                 * Also a primitive int; this class does no unit conversion or range check on it.
                 */
                private int match_time;
                private List<PlayerTimeEquipBean> player_time_equip;

                public int getHero_level() {
                    return hero_level;
                }

                public void setHero_level(int hero_level) {
                    this.hero_level = hero_level;
                }

                public String getEquip_ids() {
                    return equip_ids;
                }

                public void setEquip_ids(String equip_ids) {
                    this.equip_ids = equip_ids;
                }

                public int getMatch_time() {
                    return match_time;
                }

                public void setMatch_time(int match_time) {
                    this.match_time = match_time;
                }

                /**
                 * Returns the stored list, not a copy.
                 */
                public List<PlayerTimeEquipBean> getPlayer_time_equip() {
                    return player_time_equip;
                }

                public void setPlayer_time_equip(List<PlayerTimeEquipBean> player_time_equip) {
                    this.player_time_equip = player_time_equip;
                }

                /**
                 * Returns 0.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * For example, hero_level 5, equip_ids null, match_time 300 and two items write:
                 * int 5, a null-string marker, int 300, count 2, then two marker-and-body pairs.
                 * Reading them back gives 5, null, 300 and an ArrayList of two beans.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.hero_level);
                    dest.writeString(this.equip_ids);
                    dest.writeInt(this.match_time);
                    // The list goes last. A null list writes -1 and reads back as null, not as an
                    // empty list.
                    dest.writeTypedList(this.player_time_equip);
                }

                public EquipTimeInfoBean() {
                }

                /**
                 * Reads int, string, int, list, matching the writer. Swapping the two int reads
                 * would not fail; it would silently exchange hero_level and match_time.
                 */
                protected EquipTimeInfoBean(Parcel in) {
                    this.hero_level = in.readInt();
                    this.equip_ids = in.readString();
                    this.match_time = in.readInt();
                    this.player_time_equip = in.createTypedArrayList(PlayerTimeEquipBean.CREATOR);
                }

                /**
                 * Unqualified Creator resolves through the Parcelable interface this class
                 * implements. TeamPlayerBean rebuilds equip_time_info through this field.
                 */
                public static final Creator<EquipTimeInfoBean> CREATOR = new Creator<EquipTimeInfoBean>() {
                    @Override
                    public EquipTimeInfoBean createFromParcel(Parcel source) {
                        return new EquipTimeInfoBean(source);
                    }

                    @Override
                    public EquipTimeInfoBean[] newArray(int size) {
                        return new EquipTimeInfoBean[size];
                    }
                };

                /**
                 * One item's details as six text fields. It is the deepest level of the tree and
                 * has the same layout as EquipInfoBean and SpecialEquipIdBean.
                 */
                public static class PlayerTimeEquipBean implements Parcelable {
                    private String item_id;
                    private String name;
                    private String description;
                    private String text;
                    /**
                     * Kept as text; no numeric parsing happens here.
                     */
                    private String price;
                    private String image;

                    public String getItem_id() {
                        return item_id;
                    }

                    public void setItem_id(String item_id) {
                        this.item_id = item_id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    /**
                     * Returns 0.
                     */
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes six strings in declaration order, each null-tolerant.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.item_id);
                        dest.writeString(this.name);
                        dest.writeString(this.description);
                        dest.writeString(this.text);
                        dest.writeString(this.price);
                        dest.writeString(this.image);
                    }

                    /**
                     * All six fields start as null.
                     */
                    public PlayerTimeEquipBean() {
                    }

                    /**
                     * Reads the six strings back in the order they were written.
                     */
                    protected PlayerTimeEquipBean(Parcel in) {
                        this.item_id = in.readString();
                        this.name = in.readString();
                        this.description = in.readString();
                        this.text = in.readString();
                        this.price = in.readString();
                        this.image = in.readString();
                    }

                    /**
                     * Used by EquipTimeInfoBean to rebuild player_time_equip.
                     */
                    public static final Creator<PlayerTimeEquipBean> CREATOR = new Creator<PlayerTimeEquipBean>() {
                        @Override
                        public PlayerTimeEquipBean createFromParcel(Parcel source) {
                            return new PlayerTimeEquipBean(source);
                        }

                        @Override
                        public PlayerTimeEquipBean[] newArray(int size) {
                            return new PlayerTimeEquipBean[size];
                        }
                    };
                }
            }

            /**
             * One skill entry as five text fields: id, two name forms, description and image. It
             * has no children.
             */
            public static class SkillInfoBean implements Parcelable {
                private String skill_id;
                private String name;
                private String description;
                private String name_en;
                private String image;

                public String getSkill_id() {
                    return skill_id;
                }

                public void setSkill_id(String skill_id) {
                    this.skill_id = skill_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                /**
                 * Returns 0.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes five strings; the constructor reads the same five in the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.skill_id);
                    dest.writeString(this.name);
                    dest.writeString(this.description);
                    dest.writeString(this.name_en);
                    dest.writeString(this.image);
                }

                /**
                 * Leaves all five strings null.
                 */
                public SkillInfoBean() {
                }

                /**
                 * Reads the fields in write order. name and name_en are adjacent in the reads but
                 * not in the writes, so keeping both methods identical matters when either one is
                 * edited.
                 */
                protected SkillInfoBean(Parcel in) {
                    this.skill_id = in.readString();
                    this.name = in.readString();
                    this.description = in.readString();
                    this.name_en = in.readString();
                    this.image = in.readString();
                }

                /**
                 * Used by TeamPlayerBean to rebuild skill_info.
                 */
                public static final Parcelable.Creator<SkillInfoBean> CREATOR = new Parcelable.Creator<SkillInfoBean>() {
                    @Override
                    public SkillInfoBean createFromParcel(Parcel source) {
                        return new SkillInfoBean(source);
                    }

                    @Override
                    public SkillInfoBean[] newArray(int size) {
                        return new SkillInfoBean[size];
                    }
                };
            }

            /**
             * Item details held in equip_info. The six text fields match PlayerTimeEquipBean in
             * name, type and parcel order.
             */
            public static class EquipInfoBean implements Parcelable {
                private String item_id;
                private String name;
                private String description;
                private String text;
                private String price;
                private String image;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                /**
                 * Returns 0.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the six strings in declaration order. Because the layout matches the
                 * other item beans, a wrong CREATOR at the list level would decode without error.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.item_id);
                    dest.writeString(this.name);
                    dest.writeString(this.description);
                    dest.writeString(this.text);
                    dest.writeString(this.price);
                    dest.writeString(this.image);
                }

                /**
                 * All fields start as null.
                 */
                public EquipInfoBean() {
                }

                /**
                 * Reads six strings back in write order.
                 */
                protected EquipInfoBean(Parcel in) {
                    this.item_id = in.readString();
                    this.name = in.readString();
                    this.description = in.readString();
                    this.text = in.readString();
                    this.price = in.readString();
                    this.image = in.readString();
                }

                /**
                 * Used by TeamPlayerBean to rebuild equip_info.
                 */
                public static final Parcelable.Creator<EquipInfoBean> CREATOR = new Parcelable.Creator<EquipInfoBean>() {
                    @Override
                    public EquipInfoBean createFromParcel(Parcel source) {
                        return new EquipInfoBean(source);
                    }

                    @Override
                    public EquipInfoBean[] newArray(int size) {
                        return new EquipInfoBean[size];
                    }
                };
            }

            /**
             * A single item held on its own in TeamPlayerBean, with the same six text fields as
             * the other item beans. Unlike them it is written with a class tag, not inside a list.
             */
            public static class SpecialEquipIdBean implements Parcelable {
                private String item_id;
                private String name;
                private String description;
                private String text;
                private String price;
                private String image;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                /**
                 * Returns 0.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes six strings in declaration order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.item_id);
                    dest.writeString(this.name);
                    dest.writeString(this.description);
                    dest.writeString(this.text);
                    dest.writeString(this.price);
                    dest.writeString(this.image);
                }

                /**
                 * All fields start as null.
                 */
                public SpecialEquipIdBean() {
                }

                /**
                 * Reads the six strings in write order. Reached through readParcelable after the
                 * class name is resolved.
                 */
                protected SpecialEquipIdBean(Parcel in) {
                    this.item_id = in.readString();
                    this.name = in.readString();
                    this.description = in.readString();
                    this.text = in.readString();
                    this.price = in.readString();
                    this.image = in.readString();
                }

                /**
                 * Found through the class name written by writeParcelable, which is why this field
                 * must keep the name CREATOR.
                 */
                public static final Parcelable.Creator<SpecialEquipIdBean> CREATOR = new Parcelable.Creator<SpecialEquipIdBean>() {
                    @Override
                    public SpecialEquipIdBean createFromParcel(Parcel source) {
                        return new SpecialEquipIdBean(source);
                    }

                    @Override
                    public SpecialEquipIdBean[] newArray(int size) {
                        return new SpecialEquipIdBean[size];
                    }
                };
            }
        }

        /**
         * A one-player summary made of six text fields, held as ListBean.mvp. BadBean has the same
         * fields and parcel order.
         */
        public static class MvpBean implements Parcelable {
            private String player_id;
            private String hero_name;
            private String hero_avatar;
            private String position;
            private String player_name;
            private String player_avatar;

            public String getPlayer_id() {
                return player_id;
            }

            public void setPlayer_id(String player_id) {
                this.player_id = player_id;
            }

            public String getHero_name() {
                return hero_name;
            }

            public void setHero_name(String hero_name) {
                this.hero_name = hero_name;
            }

            public String getHero_avatar() {
                return hero_avatar;
            }

            public void setHero_avatar(String hero_avatar) {
                this.hero_avatar = hero_avatar;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getPlayer_name() {
                return player_name;
            }

            public void setPlayer_name(String player_name) {
                this.player_name = player_name;
            }

            public String getPlayer_avatar() {
                return player_avatar;
            }

            public void setPlayer_avatar(String player_avatar) {
                this.player_avatar = player_avatar;
            }

            /**
             * Returns 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order is player_id, hero_name, hero_avatar, position, player_name,
             * player_avatar, which follows the declaration order. The constructor reads in exactly
             * this sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.player_id);
                dest.writeString(this.hero_name);
                dest.writeString(this.hero_avatar);
                dest.writeString(this.position);
                dest.writeString(this.player_name);
                dest.writeString(this.player_avatar);
            }

            /**
             * All six fields start as null.
             */
            public MvpBean() {
            }

            /**
             * Reads in write order. Swapping, say, hero_name and player_name on one side would
             * silently exchange the two values.
             */
            protected MvpBean(Parcel in) {
                this.player_id = in.readString();
                this.hero_name = in.readString();
                this.hero_avatar = in.readString();
                this.position = in.readString();
                this.player_name = in.readString();
                this.player_avatar = in.readString();
            }

            /**
             * Located through the class name that ListBean writes with writeParcelable.
             */
            public static final Parcelable.Creator<MvpBean> CREATOR = new Parcelable.Creator<MvpBean>() {
                @Override
                public MvpBean createFromParcel(Parcel source) {
                    return new MvpBean(source);
                }

                @Override
                public MvpBean[] newArray(int size) {
                    return new MvpBean[size];
                }
            };
        }

        /**
         * A one-player summary held as ListBean.bad, laid out exactly like MvpBean. Because they
         * are separate classes, the class tag written by ListBean keeps the two apart.
         */
        public static class BadBean implements Parcelable {
            private String player_id;
            private String hero_name;
            private String hero_avatar;
            private String position;
            private String player_name;
            private String player_avatar;

            public String getPlayer_id() {
                return player_id;
            }

            public void setPlayer_id(String player_id) {
                this.player_id = player_id;
            }

            public String getHero_name() {
                return hero_name;
            }

            public void setHero_name(String hero_name) {
                this.hero_name = hero_name;
            }

            public String getHero_avatar() {
                return hero_avatar;
            }

            public void setHero_avatar(String hero_avatar) {
                this.hero_avatar = hero_avatar;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getPlayer_name() {
                return player_name;
            }

            public void setPlayer_name(String player_name) {
                this.player_name = player_name;
            }

            public String getPlayer_avatar() {
                return player_avatar;
            }

            public void setPlayer_avatar(String player_avatar) {
                this.player_avatar = player_avatar;
            }

            /**
             * Returns 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same six strings in the same order as MvpBean.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.player_id);
                dest.writeString(this.hero_name);
                dest.writeString(this.hero_avatar);
                dest.writeString(this.position);
                dest.writeString(this.player_name);
                dest.writeString(this.player_avatar);
            }

            /**
             * All six fields start as null.
             */
            public BadBean() {
            }

            /**
             * Reads the six strings back in write order.
             */
            protected BadBean(Parcel in) {
                this.player_id = in.readString();
                this.hero_name = in.readString();
                this.hero_avatar = in.readString();
                this.position = in.readString();
                this.player_name = in.readString();
                this.player_avatar = in.readString();
            }

            /**
             * Used when ListBean's readParcelable resolves the stored BadBean class name.
             */
            public static final Parcelable.Creator<BadBean> CREATOR = new Parcelable.Creator<BadBean>() {
                @Override
                public BadBean createFromParcel(Parcel source) {
                    return new BadBean(source);
                }

                @Override
                public BadBean[] newArray(int size) {
                    return new BadBean[size];
                }
            };
        }
    }

    /**
     * Groups two team summaries and one match-details bean. All three are written with
     * writeParcelable, so each can be null, and each is tagged with its class name in the parcel.
     */
    public static class InfoBean implements Parcelable {
        /**
         * TeamaBean and TeambBean share one layout but are separate types, so the class tag tells
         * them apart when reading.
         */
        private TeamaBean teama;
        private TeambBean teamb;
        /**
         * Match details as a single nested bean, or null.
         */
        private MatchInfoBean match_info;

        public TeamaBean getTeama() {
            return teama;
        }

        public void setTeama(TeamaBean teama) {
            this.teama = teama;
        }

        public TeambBean getTeamb() {
            return teamb;
        }

        public void setTeamb(TeambBean teamb) {
            this.teamb = teamb;
        }

        public MatchInfoBean getMatch_info() {
            return match_info;
        }

        public void setMatch_info(MatchInfoBean match_info) {
            this.match_info = match_info;
        }

        /**
         * Returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is teama, teamb, match_info. Swapping the first two on one side raises a
         * ClassCastException on read instead of silently swapping the teams, because of the class
         * tags.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.teama, flags);
            dest.writeParcelable(this.teamb, flags);
            dest.writeParcelable(this.match_info, flags);
        }

        /**
         * All three references start as null, and writeToParcel writes null tags for them.
         */
        public InfoBean() {
        }

        /**
         * Each read uses the loader of the class expected at that position to resolve the stored
         * class name. A stored null tag gives a null field.
         */
        protected InfoBean(Parcel in) {
            this.teama = in.readParcelable(TeamaBean.class.getClassLoader());
            this.teamb = in.readParcelable(TeambBean.class.getClassLoader());
            this.match_info = in.readParcelable(MatchInfoBean.class.getClassLoader());
        }

        /**
         * Delegates to the Parcel constructor. InfoBean has no field in the root entity, so it is
         * parcelled on its own or inside another container.
         */
        public static final Parcelable.Creator<InfoBean> CREATOR = new Parcelable.Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };

        /**
         * Match details as seventeen text fields. They are flat with no children, and all of them
         * are written and read in declaration order.
         */
        public static class MatchInfoBean implements Parcelable {
            private String id;
            private String match_id;
            private String league_id;
            private String status;
            private String start_time;
            private String address;
            private String round_name;
            private String round_son_name;
            private String bo;
            /**
             * The scores are text next to the team ids. Nothing here checks them against
             * TeamaBean.score or TeambBean.score.
             */
            private String team_a_score;
            private String team_a_id;
            private String team_b_score;
            private String team_b_id;
            /**
             * A single text value; this class does not split it into separate ids.
             */
            private String battle_ids;
            private String fd_series_id;
            private String image;
            private String live_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMatch_id() {
                return match_id;
            }

            public void setMatch_id(String match_id) {
                this.match_id = match_id;
            }

            public String getLeague_id() {
                return league_id;
            }

            public void setLeague_id(String league_id) {
                this.league_id = league_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getRound_name() {
                return round_name;
            }

            public void setRound_name(String round_name) {
                this.round_name = round_name;
            }

            public String getRound_son_name() {
                return round_son_name;
            }

            public void setRound_son_name(String round_son_name) {
                this.round_son_name = round_son_name;
            }

            public String getBo() {
                return bo;
            }

            public void setBo(String bo) {
                this.bo = bo;
            }

            public String getTeam_a_score() {
                return team_a_score;
            }

            public void setTeam_a_score(String team_a_score) {
                this.team_a_score = team_a_score;
            }

            public String getTeam_a_id() {
                return team_a_id;
            }

            public void setTeam_a_id(String team_a_id) {
                this.team_a_id = team_a_id;
            }

            public String getTeam_b_score() {
                return team_b_score;
            }

            public void setTeam_b_score(String team_b_score) {
                this.team_b_score = team_b_score;
            }

            public String getTeam_b_id() {
                return team_b_id;
            }

            public void setTeam_b_id(String team_b_id) {
                this.team_b_id = team_b_id;
            }

            public String getBattle_ids() {
                return battle_ids;
            }

            public void setBattle_ids(String battle_ids) {
                this.battle_ids = battle_ids;
            }

            public String getFd_series_id() {
                return fd_series_id;
            }

            public void setFd_series_id(String fd_series_id) {
                this.fd_series_id = fd_series_id;
            }

            public Object getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLive_url() {
                return live_url;
            }

            public void setLive_url(String live_url) {
                this.live_url = live_url;
            }

            /**
             * Returns 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes seventeen strings, one per field, in declaration order. The constructor reads
             * them back in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.match_id);
                dest.writeString(this.league_id);
                dest.writeString(this.status);
                dest.writeString(this.start_time);
                dest.writeString(this.address);
                dest.writeString(this.round_name);
                dest.writeString(this.round_son_name);
                dest.writeString(this.bo);
                dest.writeString(this.team_a_score);
                dest.writeString(this.team_a_id);
                dest.writeString(this.team_b_score);
                dest.writeString(this.team_b_id);
                dest.writeString(this.battle_ids);
                dest.writeString(this.fd_series_id);
                dest.writeString(this.image);
                dest.writeString(this.live_url);
            }

            /**
             * All seventeen fields start as null.
             */
            public MatchInfoBean() {
            }

            /**
             * Reads seventeen strings in write order. A new field must be added to both methods at
             * the same position.
             */
            protected MatchInfoBean(Parcel in) {
                this.id = in.readString();
                this.match_id = in.readString();
                this.league_id = in.readString();
                this.status = in.readString();
                this.start_time = in.readString();
                this.address = in.readString();
                this.round_name = in.readString();
                this.round_son_name = in.readString();
                this.bo = in.readString();
                this.team_a_score = in.readString();
                this.team_a_id = in.readString();
                this.team_b_score = in.readString();
                this.team_b_id = in.readString();
                this.battle_ids = in.readString();
                this.fd_series_id = in.readString();
                this.image = in.readString();
                this.live_url = in.readString();
            }

            /**
             * Found through the class name that InfoBean writes for match_info.
             */
            public static final Parcelable.Creator<MatchInfoBean> CREATOR = new Parcelable.Creator<MatchInfoBean>() {
                @Override
                public MatchInfoBean createFromParcel(Parcel source) {
                    return new MatchInfoBean(source);
                }

                @Override
                public MatchInfoBean[] newArray(int size) {
                    return new MatchInfoBean[size];
                }
            };
        }

        /**
         * Second team summary: id, two name forms, short name, logo and score, all as text. It has
         * the same layout as TeamaBean.
         */
        public static class TeambBean implements Parcelable {
            private String team_id;
            private String name;
            private String name_en;
            private String short_name;
            private String logo;
            /**
             * Text, not a number. It is not compared with MatchInfoBean's score fields.
             */
            private String score;

            public String getTeam_id() {
                return team_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * Returns 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes six strings in declaration order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.team_id);
                dest.writeString(this.name);
                dest.writeString(this.name_en);
                dest.writeString(this.short_name);
                dest.writeString(this.logo);
                dest.writeString(this.score);
            }

            /**
             * All fields start as null.
             */
            public TeambBean() {
            }

            /**
             * Reads the six strings in write order.
             */
            protected TeambBean(Parcel in) {
                this.team_id = in.readString();
                this.name = in.readString();
                this.name_en = in.readString();
                this.short_name = in.readString();
                this.logo = in.readString();
                this.score = in.readString();
            }

            /**
             * Found through the class name that InfoBean writes for teamb.
             */
            public static final Parcelable.Creator<TeambBean> CREATOR = new Parcelable.Creator<TeambBean>() {
                @Override
                public TeambBean createFromParcel(Parcel source) {
                    return new TeambBean(source);
                }

                @Override
                public TeambBean[] newArray(int size) {
                    return new TeambBean[size];
                }
            };
        }

        /**
         * First team summary, with the same six text fields and parcel order as TeambBean.
         */
        public static class TeamaBean implements Parcelable {
            private String team_id;
            private String name;
            private String name_en;
            private String short_name;
            private String logo;
            private String score;

            public String getTeam_id() {
                return team_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * Returns 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes six strings in declaration order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.team_id);
                dest.writeString(this.name);
                dest.writeString(this.name_en);
                dest.writeString(this.short_name);
                dest.writeString(this.logo);
                dest.writeString(this.score);
            }

            /**
             * All fields start as null.
             */
            public TeamaBean() {
            }

            /**
             * Reads the six strings back in write order.
             */
            protected TeamaBean(Parcel in) {
                this.team_id = in.readString();
                this.name = in.readString();
                this.name_en = in.readString();
                this.short_name = in.readString();
                this.logo = in.readString();
                this.score = in.readString();
            }

            /**
             * Found through the class name that InfoBean writes for teama.
             */
            public static final Parcelable.Creator<TeamaBean> CREATOR = new Parcelable.Creator<TeamaBean>() {
                @Override
                public TeamaBean createFromParcel(Parcel source) {
                    return new TeamaBean(source);
                }

                @Override
                public TeamaBean[] newArray(int size) {
                    return new TeamaBean[size];
                }
            };
        }
    }
}
