package com.melsato.community.widget.util;

import androidx.recyclerview.widget.RecyclerView;

class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

    final StickyHeaderDecoration owner;

    AdapterChangeObserver(StickyHeaderDecoration owner) {
        this.owner = owner;
    }

    /**
     * Only a full onChanged marks the header stale; range notifications do not.
     */
    @Override
    public void onChanged() {
        owner.dirty = true;
    }
}
