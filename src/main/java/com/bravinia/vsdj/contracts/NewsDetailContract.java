package com.bravinia.vsdj.contracts;

public interface NewsDetailContract {
    /**
     * Holds no members; it only carries the base presenter with the plain request view type.
     */
    class Presenter extends RequestContract.Presenter<RequestContract.RequestView> {

    }
}
