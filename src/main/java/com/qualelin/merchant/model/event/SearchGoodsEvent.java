/*
 * Wraps a search string fixed at construction; unlike the other events, it doesn't implement
 * BaseEvent.
 */
package com.qualelin.merchant.model.event;

public class SearchGoodsEvent {

    public String search;

    public SearchGoodsEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }

}
