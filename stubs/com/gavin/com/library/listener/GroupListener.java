// Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: only the members this app calls.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
