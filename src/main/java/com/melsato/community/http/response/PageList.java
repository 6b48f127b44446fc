package com.melsato.community.http.response;

import java.util.List;

/**
 * One page of a paged ChatRoomApi list: the items of this page in data, and the number of items
 * of all pages in total.
 */
public class PageList<T> {

    private int total;
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }

}
