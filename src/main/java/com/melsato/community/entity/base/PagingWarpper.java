/*
 * Holds one page of results of any type T with its paging counters, each stored exactly as set;
 * nothing here derives one counter from another.
 */
package com.melsato.community.entity.base;

public class PagingWarpper<T> {
    private int current_page;
    private T data;
    /**
     * Not computed from total and per_page: for total 45 and per_page 10, the caller must set 5
     * itself.
     */
    private int last_page;
    private int per_page;
    private int total;

    public int getCurrent_page() {
        return this.current_page;
    }

    public T getData() {
        return this.data;
    }

    public int getLast_page() {
        return this.last_page;
    }

    public int getPer_page() {
        return this.per_page;
    }

    public int getTotal() {
        return this.total;
    }

    public void setCurrent_page(int currentPage) {
        this.current_page = currentPage;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setLast_page(int lastPage) {
        this.last_page = lastPage;
    }

    public void setPer_page(int perPage) {
        this.per_page = perPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
