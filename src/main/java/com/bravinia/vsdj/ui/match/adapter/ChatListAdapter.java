package com.bravinia.vsdj.ui.match.adapter;

import android.content.res.Resources;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.utils.SpanBuilder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.ChatMessageModel;

/**
 * Binds a chat message into one TextView. The prefix, nickname and content get separate spans,
 * chosen by sender type and then by membership.
 */
public class ChatListAdapter extends BaseQuickAdapter<ChatMessageModel, BaseViewHolder> {

    public ChatListAdapter() {
        super(R.layout.chat_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageModel item) {
        convertMessage(helper,item);
    }

    protected void convertMessage(BaseViewHolder helper, ChatMessageModel item) {
        Resources resources = helper.itemView.getResources();
        // Sender type 0 is an official message. Type 2 (another member) uses the normal nickname
        // colour, and any other type uses the message_me_name colour.
        if (item.getSenderType() == 0) {//官方消息
            ((TextView) helper.getView(R.id.message)).setTextColor(resources.getColor(R.color.message_content_official));

            // The "官方" badge covers chars 0..2. The name span ends at nickName length + 3 so it
            // also covers the full-width colon. For example, "官方Ann：hi" colours 2..6.
            helper.setText(R.id.message, SpanBuilder.of("官方" + item.getNickName() + "：" + item.getMessageContent())
                    .setRange(0, 2).foregroundColor(resources.getColor(R.color.white))
                    .customSpan(resources.getColor(R.color.message_official_bg), resources.getColor(R.color.white))
                    .bold()
                    .setRange(2, item.getNickName().length() + 3)
                    .foregroundColor(resources.getColor(R.color.message_name))
                    .build());
        } else if (item.getSenderType() == 2) {
            ((TextView) helper.getView(R.id.message)).setTextColor(resources.getColor(R.color.black));
            // A null vip throws NullPointerException in this switch. A value outside
            // "0".."3" sets no text, so the view keeps whatever it showed before.
            switch (item.getVip()) {
                case "0": {//普通用户
                    // The "Lv." + level badge ends at level length + 3. The name span runs from
                    // there to one char past the name, which takes in the colon. For example, with
                    // level "5" the badge is 0..4 and "Ann：" is 4..8.
                    helper.setText(R.id.message, SpanBuilder.of("Lv." + item.getLevel() + item.getNickName()+ "：" + item.getMessageContent())
                            .setRange(0, item.getLevel().length() + 3)
                            .customSpan(resources.getColor(R.color.colorAccent), resources.getColor(R.color.white))
                            .bold()
                            .setRange(item.getLevel().length() + 3, item.getNickName().length() + item.getLevel().length() + 4)
                            .foregroundColor(resources.getColor(R.color.message_name))
                            .build());
                }
                break;
                // "1" has no break and falls through to "2", so both render as a non-annual
                // member.
                case "1": {//普通会员
                }
                case "2": {//普通会员
                    setVipMessageText((TextView) helper.getView(R.id.message), resources, item, false, false);
                }
                break;
                case "3": {//年费会员
                    setVipMessageText((TextView) helper.getView(R.id.message), resources, item, true, false);
                }
                break;
            }
        } else {
            ((TextView) helper.getView(R.id.message)).setTextColor(resources.getColor(R.color.black));
            switch (item.getVip()) {
                case "0": {//普通用户
                    helper.setText(R.id.message, SpanBuilder.of("Lv." + item.getLevel() + item.getNickName() + "：" + item.getMessageContent())
                            .setRange(0, item.getLevel().length() + 3)
                            .customSpan(resources.getColor(R.color.colorAccent), resources.getColor(R.color.white)).bold()
                            .setRange(item.getLevel().length() + 3, item.getNickName().length() + item.getLevel().length() + 4)
                            .foregroundColor(resources.getColor(R.color.message_me_name)).build());
                }
                break;
                case "1": {//普通会员
                }
                case "2": {//普通会员
                    setVipMessageText((TextView) helper.getView(R.id.message), resources, item, false, true);
                }
                break;
                case "3": {//年费会员
                    setVipMessageText((TextView) helper.getView(R.id.message), resources, item, true, true);
                }
                break;
            }
        }
    }

    /**
     * 会员消息：会员图标、等级、昵称和内容分段着色
     *
     * @param message   消息控件
     * @param resources 资源
     * @param item      消息
     * @param year      是否年费会员
     * @param me        是否使用自己的昵称颜色
     */
    private void setVipMessageText(TextView message, Resources resources, ChatMessageModel item, boolean year, boolean me) {
        // levelText begins with a space that the VIP image span replaces. With level "5",
        // levelText is " Lv.5" (5 chars) and "Ann：" spans 5..9, where the content span starts.
        String levelText = " Lv." + item.getLevel();
        String nameText = item.getNickName() + "：";
        // Only annual members get the message_me_content colour for the content. Everyone else
        // gets black.
        message.setText(SpanBuilder.of(levelText + nameText + item.getMessageContent())
                .setRange(0, 1)
                .image(resources.getDrawable(year ? R.drawable.user_year_vip : R.drawable.user_vip))
                .setRange(1, levelText.length())
                .customSpan(resources.getColor(R.color.colorAccent), resources.getColor(R.color.white))
                .setRange(levelText.length(), nameText.length() + levelText.length())
                .foregroundColor(resources.getColor(me ? R.color.message_me_name : R.color.message_name))
                .setRange(nameText.length() + levelText.length(), nameText.length() + levelText.length() + item.getMessageContent().length())
                .foregroundColor(resources.getColor(year ? R.color.message_me_content : R.color.black))
                .build());
    }
}
