/*
 * Holds the views of one comment row and fills them from the entity in item, which the adapter
 * must set before calling show(). show() loads the avatar, member badge, level, name and content,
 * time, like state and reply preview. When displayMode is 1 it registers no child click listeners,
 * and bindReplies returns before touching the reply container. updateLikeState can be run alone
 * after the like flag or count changes, without redoing the rest of the row.
 */
package com.bravinia.vsdj.ui.news.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.CommentEntity;

public class CommentViewHolder extends MyBaseViewHolder<CommentEntity> {

    public int itemStyle = 1;

    // 1 hides the click targets and the reply list
    public int displayMode = 0;


    public final ImageView avatarView;
    public final TextView mTitle;
    public final ImageView memberBadge;
    public final TextView levelText;
    public final TextView contentText;
    public final LinearLayout replyContainer;
    public final TextView timeText;
    public final TextView likeText;
    public final ImageButton replyButton;
    public final ImageButton shareButton;

    /**
     * Every view is looked up once here, so each layout used with this holder supplies these ids
     * or leaves the matching field null.
     */
    public CommentViewHolder(View view) {
        super(view);
        avatarView = view.findViewById(R.id.icon);
        mTitle = view.findViewById(R.id.title);
        memberBadge = view.findViewById(R.id.member);
        levelText = view.findViewById(R.id.level);
        contentText = view.findViewById(R.id.text);
        replyContainer = view.findViewById(R.id.reply_container);
        timeText = view.findViewById(R.id.time);
        likeText = view.findViewById(R.id.like);
        replyButton = view.findViewById(R.id.reply);
        shareButton = view.findViewById(R.id.share);
    }

    public boolean isCompactMode() {
        return displayMode == 1;
    }

    public void show() {
        GlideRequestFactory.requestsFor(avatarView.getContext())
                .load(item.getUserAvatarWrapper())
                .applyAvatarOptions()
                .into(avatarView);
        if (!isCompactMode()) {
            addOnClickListener(R.id.iv_icon);
        }

        // Members show a badge, and yearly members get the annual icon instead of the plain member
        // icon.
        int memberVisibility = item.isMember() ? View.VISIBLE : View.GONE;
        memberBadge.setVisibility(memberVisibility);
        int memberBadgeRes = item.isYearMember() ? R.drawable.common_ic_annual_member : R.drawable.common_ic_member;
        memberBadge.setImageResource(memberBadgeRes);
        levelText.setText("LV" + item.getLevel());

        // Without a target nickname, the content is shown as is; otherwise it is prefixed with
        // "@nickname:" and the prefix is colored with the accent color.
        if (TextUtils.isEmpty(item.getCommentNickname())) {
            mTitle.setText(item.getNickname());
            contentText.setText(item.getContent());
        } else {
            mTitle.setText(item.getNickname());
            SpannableString string = new SpannableString("@" + item.getCommentNickname() + ":  " + item.getContent());
            // The span ends at the first colon: nickname "Ann" and content "hi" give "@Ann:  hi",
            // colon at index 4, so "@Ann" is colored. A colon inside the nickname ends the colored
            // part early.
            int lastIndex = string.toString().indexOf(":");
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mTitle.getContext(), R.color.common_colorAccent)), 0, lastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(string);
        }


        // The creation time is narrowed to int before formatting, so a value beyond int range
        // wraps.
        timeText.setText(DateFormatUtils.relativeTimeLabel((int) item.getCreateTime()));

        if (!isCompactMode()) {
            addOnClickListener(R.id.like);
        }
        // The like icon and count are set on every bind, whatever the mode.
        updateLikeState();

        if (!isCompactMode()) {
            addOnClickListener(R.id.share);
        }
        if (!isCompactMode()) {
            addOnClickListener(R.id.reply);
        }
        if (!isCompactMode()) {
            addOnClickListener(R.id.reply_container);
        }
        bindReplies();
    }

    /**
     * Picks the on or off like icon from item.isLiked() and shows the praise count next to it.
     */
    public void updateLikeState() {
        int likeIconRes = item.isLiked() ? R.drawable.news_ic_like_comment_on : R.drawable.news_ic_like_comment_off;
        Drawable drawable = ContextCompat.getDrawable(likeText.getContext(), likeIconRes);
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its own
        // minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        likeText.setCompoundDrawables(drawable, null, null, null);
        likeText.setText(item.getPraiseNum() + "");
    }

    /**
     * Rebuilds the reply preview under the comment from item.getReplyData(); compact mode leaves
     * the container untouched.
     */
    public void bindReplies() {
        if (isCompactMode()) {
            return;
        }
        // Holders are reused, so reply rows from an earlier bind are removed before new ones are
        // added.
        replyContainer.removeAllViews();
        // The reply total decides visibility: a missing reply block or a total of 0 hides the
        // container.
        if (item.getReplyData() != null && !(item.getReplyData().getTotal() == 0)) {
            replyContainer.setVisibility(View.VISIBLE);
            // At most three replies are shown, taken from the loaded data list: 5 loaded give 3
            // rows, 2 loaded give 2.
            int length = item.getReplyData().getData().size() > 3 ? 3 : item.getReplyData().getData().size();
            for (int i = 0; i < length; i++) {
                CommentEntity comment = item.getReplyData().getData().get(i);
                TextView textView = new TextView(itemView.getContext());
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setPadding(0, 4, 0, 4);
                SpannableString string = new SpannableString(comment.getNickname() + ":  " + comment.getContent());
                // The colored range covers the nickname and its colon: "Bob" colors indices 0 to
                // 4, "Bob:".
                string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(replyContainer.getContext(), R.color.common_colorAccent)), 0, comment.getNickname().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(string);
                replyContainer.addView(textView);
            }
            // A total above 3 adds one fully colored row with the total count; e.g. total 7 with 5
            // loaded shows 3 replies and then that row.
            if (item.getReplyData().getTotal() > 3) {
                TextView textView = new TextView(itemView.getContext());
                textView.setPadding(0, 4, 0, 4);
                String str = "共" + item.getReplyData().getTotal() + "条回复>";
                SpannableString string = new SpannableString(str);
                string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(replyContainer.getContext(), R.color.common_colorAccent)), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(string);
                replyContainer.addView(textView);
            }
        } else {
            replyContainer.setVisibility(View.GONE);
        }
    }


}
