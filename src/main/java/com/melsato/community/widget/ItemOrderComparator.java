package com.melsato.community.widget;

import java.util.Comparator;

/**
 * Sorts VerticalViewPager.ItemInfo entries by ascending position; for example, positions 2 and 5
 * give -3, so 2 comes first.
 */
final class ItemOrderComparator implements Comparator<VerticalViewPager.ItemInfo> {

    @Override
    public int compare(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }

}
