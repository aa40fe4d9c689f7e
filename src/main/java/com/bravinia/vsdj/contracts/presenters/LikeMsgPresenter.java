package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.LikeMsgEntity;

public class LikeMsgPresenter extends RefreshAndLoadMoreContract.Presenter<LikeMsgEntity> {
    private int currentPage;

    public LikeMsgPresenter() {
        this.currentPage = 1;
    }

    @Override
    public void refresh() {
        currentPage = 1;

        loadPage(ApiClient.getInstance().getLikeMessages(currentPage, 10), currentPage);
    }

    @Override
    public void loadMore() {
        // Pre-increment requests the page after the last loaded one and passes that same number to
        // loadPage. The page size is fixed at 10.
        loadPage(ApiClient.getInstance().getLikeMessages(++currentPage, 10), currentPage);
    }
}
