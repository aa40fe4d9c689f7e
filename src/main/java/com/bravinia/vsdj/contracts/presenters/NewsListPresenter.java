/*
 * Loads a paged article list: the recommended feed when categoryId is -1, or otherwise one of five
 * category lists chosen by type. Latest and hot go through getNewsList, while topics, videos and
 * images use their own endpoints, 15 items per page. refresh and loadMore only set the inherited
 * pageIndex and call fetchPage, and every response handler reads pageIndex to decide between
 * replacing the list with a header and appending. Before display, cover and image URLs get resize
 * query parameters according to each article's show type, and banner images get a resize parameter
 * plus the base URL.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.veldanor.lib_common_module.net.entites.BannerEntity;
import com.bravinia.vsdj.contracts.RefreshAndLoadMorePlusContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.NewsRecommendEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.layout.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListPresenter extends RefreshAndLoadMorePlusContract.Presenter<ArticleEntity, NewsRecommendEntity> {
    private int type;
    /**
     * Public and read directly; -1 selects the recommended feed instead of a category.
     */
    public int categoryId;
    /**
     * Type codes that fetchPage compares against type: 0 latest, 1 hot, 2 topic, 3 video, 4
     * answer. typeLatest and typeHot are also passed to the server unchanged.
     */
    private static int typeLatest = 0;
    private static int typeHot = 1;
    private static int typeTopic = 2;
    private static int typeVideo = 3;
    private static int typeAnswer = 4;
    /**
     * Filter tag for the category lists; when it is non-null, onPageLoaded skips the banner
     * header.
     */
    private String tag;

    /**
     * Scratch list that processCovers replaces for each show-type-3 article before handing it to
     * that article.
     */
    private List<String> images = new ArrayList<>();

    public NewsListPresenter() {
    }

    /**
     * Sets the query without loading anything, so refresh must follow.
     */
    public void setQuery(int categoryId, int type, String tag) {
        this.type = type;
        this.categoryId = categoryId;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void refresh() {
        // Page counter that the response handlers read: page 1 means replace the list, and any
        // later page means append.
        pageIndex = 1;
        fetchPage();
    }

    @Override
    public void loadMore() {
        pageIndex += 1;
        fetchPage();
    }

    private void fetchPage() {
        if (categoryId == -1) {
            ApiClient.getInstance().getRecommendNews(pageIndex)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<NewsRecommendEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<NewsRecommendEntity> entity) {
                            if (entity != null && entity.getData() != null) {
                                BasicListResponseEntity.PageDataEntity<ArticleEntity> data = entity.getData().getData();
                                List<ArticleEntity> items = data.getData();
                                processCovers(items);

                                // The handlers read pageIndex when the response arrives, not when
                                // the request was sent, so this branch follows the latest refresh
                                // or loadMore.
                                if (pageIndex == 1) {
                                    view.showRefreshData(items);

                                    if (entity.getData() != null) {
                                        NewsRecommendEntity data1 = entity.getData();
                                        for (BannerEntity bannerEntity : data1.getBanner()) {
                                            // For example, banner image "b.jpg" becomes
                                            // "b.jpg?x-oss-process=image/resize,w_500" and is then
                                            // passed to ImageUrlUtils.withBaseUrl.
                                            bannerEntity.setImage(ImageUrlUtils.withBaseUrl(bannerEntity.getImage() + "?x-oss-process=image/resize,w_500"));
                                        }
                                        view.showHeader(data1);
                                    }
                                } else {
                                    view.appendData(items);
                                }

                                if (!data.isHas_more()) {
                                    view.onNoMoreData();
                                }
                            }
                        }
                    });
        } else {

            // Types outside 0 to 4 send no request.
            if (getType() == typeLatest) {
                loadByType(typeLatest);
            } else if (getType() == typeHot) {
                loadByType(typeHot);
            } else if (getType() == typeTopic) {
                // The topic, video and answer lists all share onPageLoaded; only the endpoint
                // differs.
                ApiClient.getInstance().getActivityList(pageIndex, 15, categoryId)
                        .compose(RequestTransformers.withCallback(view))
                        .subscribe(new ResponseObserver<BasicResponseEntity<NewsRecommendEntity>>(this) {
                            @Override
                            public void onSuccess(BasicResponseEntity<NewsRecommendEntity> entity) {
                                onPageLoaded(entity);
                            }
                        });
            } else if (getType() == typeVideo) {
                ApiClient.getInstance().getSmallVideoList(pageIndex, 15, categoryId)
                        .compose(RequestTransformers.withCallback(view))
                        .subscribe(new ResponseObserver<BasicResponseEntity<NewsRecommendEntity>>(this) {
                            @Override
                            public void onSuccess(BasicResponseEntity<NewsRecommendEntity> entity) {
                                onPageLoaded(entity);
                            }
                        });
            } else if (getType() == typeAnswer) {
                ApiClient.getInstance().getImageList(pageIndex, 15, categoryId)
                        .compose(RequestTransformers.withCallback(view))
                        .subscribe(new ResponseObserver<BasicResponseEntity<NewsRecommendEntity>>(this) {
                            @Override
                            public void onSuccess(BasicResponseEntity<NewsRecommendEntity> entity) {
                                onPageLoaded(entity);
                            }
                        });
            }
        }
    }

    /**
     * Both latest and hot go through getNewsList, which receives the type code itself.
     */
    private void loadByType(int type) {
        ApiClient.getInstance().getNewsList(pageIndex, 15, categoryId, tag, type)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver<BasicResponseEntity<NewsRecommendEntity>>(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity<NewsRecommendEntity> entity) {
                        onPageLoaded(entity);
                    }
                });
    }

    private void onPageLoaded(BasicResponseEntity<NewsRecommendEntity> entity) {
        // A null response or payload shows nothing and leaves paging open.
        if (entity != null && entity.getData() != null) {
            BasicListResponseEntity.PageDataEntity<ArticleEntity> data = entity.getData().getData();
            List<ArticleEntity> items = data.getData();
            processCovers(items);

            if (pageIndex == 1) {
                view.showRefreshData(items);

                // The banner header is shown only on page 1 with no tag; a tagged list shows just
                // the articles.
                if (entity.getData() != null && tag == null) {
                    NewsRecommendEntity data1 = entity.getData();
                    for (BannerEntity bannerEntity : data1.getBanner()) {
                        bannerEntity.setImage(ImageUrlUtils.withBaseUrl(bannerEntity.getImage() + "?x-oss-process=image/resize,w_500"));
                    }
                    view.showHeader(data1);
                    view.showHeader(entity.getData());
                }
            } else {
                view.appendData(items);
            }

            if (!data.isHas_more()) {
                view.onNoMoreData();
            }
        }
    }

    /**
     * 按展示类型给封面和图片地址加上 OSS 缩放参数
     */
    private void processCovers(List<ArticleEntity> items) {
        // Each URL gets its suffix appended on every call, so a given list of articles should pass
        // through here only once.
        for (ArticleEntity item : items) {
            int showType = item.getShowType();
            switch (showType) {
                // Show type 1 covers get width 200 and show type 2 covers get width 500. Show type
                // 3 replaces every gallery image, for example "p.jpg" becomes
                // "p.jpg?x-oss-process=image/resize,w_200". Other show types stay unchanged.
                case 1:
                    item.setCoverImage(item.getCoverImage() + "?x-oss-process=image/resize,w_200");
                    break;

                case 2:
                    item.setCoverImage(item.getCoverImage() + "?x-oss-process=image/resize,w_500");
                    break;

                case 3:
                    images = new ArrayList<>();
                    for (String image : item.getImages()) {
                        String imgUrl = image + "?x-oss-process=image/resize,w_200";
                        images.add(imgUrl);
                    }
                    item.setImages(images);
                    break;
            }

        }
    }
}
