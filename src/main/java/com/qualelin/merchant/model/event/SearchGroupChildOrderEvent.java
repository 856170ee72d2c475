package com.qualelin.merchant.model.event;

public class SearchGroupChildOrderEvent {

    /**
     * Search text broadcast to a group's child-order lists.
     */
    public String search;

    /**
     * Carries the text as typed; each subscriber filters with it.
     */
    public SearchGroupChildOrderEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }

}
