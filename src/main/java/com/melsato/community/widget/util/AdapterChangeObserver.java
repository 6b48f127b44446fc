/*
 * Flags a StickyHeaderDecoration as stale on any adapter change. The decoration registers this
 * observer on its adapter, and every callback sets the decoration's package-private dirty field,
 * so the next draw rebuilds the header.
 */
package com.melsato.community.widget.util;

import androidx.recyclerview.widget.RecyclerView;

class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Set once in the constructor; the decoration reads and clears dirty itself.
     */
    final StickyHeaderDecoration owner;

    AdapterChangeObserver(StickyHeaderDecoration owner) {
        this.owner = owner;
    }

    /**
     * A full onChanged and each range notification mark the header stale.
     */
    @Override
    public void onChanged() {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        owner.dirty = true;
    }
}
