/*
 * Binds article rows in three layouts chosen by item type: small image, large image and image
 * list. Each row shows the author name, comment count, avatar and a title prefixed by the
 * article's labels. Pinned articles get an inline top icon. List rows with at least three images
 * show three thumbnails and an image count, and every other row loads only the cover. All images
 * go through loadImage, which applies rounded-corner options.
 */
package com.bravinia.vsdj.ui.news.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.SpanBuilder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<ArticleEntity, BaseViewHolder> {


    {
        addItemType(1, R.layout.news_item_news_small);//小图item
        addItemType(2, R.layout.news_item_news_large);//大图item
        addItemType(3, R.layout.news_item_news_list);//列表图片item
    }

    public NewsListAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder helper, ArticleEntity article) {

        helper.setText(R.id.txt_user_name, article.getNickname());
        helper.setText(R.id.txt_talk_num, article.getCommentNum());
        // Labels are joined with "/" and wrapped in 【】: labels a and b give "a/b/", then "a/b",
        // then "【a/b】". A null or empty label list leaves the prefix empty.
        String labelHint = "";
        if (article.getLables() != null) {
            for (int i = 0; i < article.getLables().size(); i++) {
                labelHint = labelHint + article.getLables().get(i) + "/";
            }
            if (labelHint.length() > 0) {
                labelHint = labelHint.substring(0, labelHint.length() - 1);
                labelHint = "【" + labelHint + "】";
            }
        }

        // Only the topset value "1" pins the article.
        if ("1".equals(article.getTopset())) {
            Drawable drawable = helper.itemView.getResources().getDrawable(R.drawable.news_ic_top);
            // The two leading spaces leave room for the icon: range 0 to 1 swaps the first space
            // for the drawable and keeps the second as a gap before the labels.
            helper.setText(R.id.txt_title, SpanBuilder.of("  " + labelHint + article.getTitle()).setRange(0, 1).image(drawable).build());
        } else {
            TextView textView = helper.getView(R.id.txt_title);
            // Clears any compound drawables left on a reused title view before the plain title is
            // set.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            helper.setText(R.id.txt_title, labelHint + article.getTitle());
        }

        loadImage(helper.getView(R.id.iv_user_face), ImageUrlUtils.withBaseUrl(article.getAvatar()));

        // Type 3 rows need more than two images to fill all three thumbnails; a type 3 row with
        // fewer, and rows of types 1 and 2, fall back to the cover in iv_content.
        if (3 == article.getItemType() && article.getImages().size() > 2) {
            loadImage(helper.getView(R.id.iv_content), ImageUrlUtils.withBaseUrl(article.getImages().get(0)));
            loadImage(helper.getView(R.id.iv_content2), ImageUrlUtils.withBaseUrl(article.getImages().get(1)));
            loadImage(helper.getView(R.id.iv_content3), ImageUrlUtils.withBaseUrl(article.getImages().get(2)));
            // The label is the full image count, so 5 images show "5 张图" even though only three
            // thumbnails are drawn.
            helper.setText(R.id.tv_image_num, article.getImages().size() + " 张图");
        } else {
            loadImage(helper.getView(R.id.iv_content), article.getCoverWrapper());
        }
    }


    /**
     * The request is built from the view's context and loads the given URL as is, so callers
     * prefix the base URL where needed.
     */
    private void loadImage(ImageView imageView, String url) {
        GlideRequestFactory.requestsFor(imageView.getContext())
                .load(url)
                .applyRoundedCornerOptions()
                .into(imageView);
    }

}
