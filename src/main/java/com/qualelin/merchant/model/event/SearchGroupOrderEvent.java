package com.qualelin.merchant.model.event;

public class SearchGroupOrderEvent {

    /**
     * Search text broadcast to group lists.
     */
    public String search;

    /**
     * Carries the text as typed; each subscriber filters with it.
     */
    public SearchGroupOrderEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }

}
