/*
 * Specialises the common envelope so that data is a PageDataEntity. That object holds one page of
 * items together with the has_more and total values.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

/**
 * Envelope of a paged answer: data is one page, {data: [...], has_more, total}.
 */
public class BasicListResponseEntity<T> extends BasicResponseEntity<BasicListResponseEntity.PageDataEntity<T>> {

    /**
     * Generic over the item type, so every paged answer shares this shape. data has no
     * initializer, so it stays null unless the answer fills it.
     */
    public static class PageDataEntity<T> {

        private List<T> data;
        private boolean has_more;
        private int total;

        public List<T> getData() {
            return data;
        }

        public boolean isHas_more() {
            return has_more;
        }

        public int getTotal() {
            return total;
        }
    }
}
