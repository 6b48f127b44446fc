/*
 * Builds name entries that each store a name, an int role, a selection flag and an index string
 * taken either from the role or from FirstLetterUtil applied to the name. getContacts returns
 * fixed entries built through the two-argument constructor.
 */
package com.melsato.community.entity.message;

import com.nanchen.wavesidebar.FirstLetterUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminModel {
    private String index;
    private boolean isSelected;
    private String name;
    private int role;

    /**
     * role stays 0 here, so index always comes from FirstLetterUtil.getFirstLetter(name), unlike the
     * two-argument form.
     */
    public GroupAdminModel(String name) {
        this.index = FirstLetterUtil.getFirstLetter(name);
        this.name = name;
    }

    /**
     * Returns a new list on each call with four fixed entries whose roles 1, 2, 2 and 2 give index
     * values $, %, % and %, so none of them reaches FirstLetterUtil.
     */
    public static List<GroupAdminModel> getContacts() {
        List<GroupAdminModel> arrayList = new ArrayList<>();
        arrayList.add(new GroupAdminModel("哈哈山东快书", 1));
        arrayList.add(new GroupAdminModel("而我却无", 2));
        arrayList.add(new GroupAdminModel("dsds", 2));
        arrayList.add(new GroupAdminModel("更快捷快递", 2));
        return arrayList;
    }

    public String getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public int getRole() {
        return this.role;
    }

    /**
     * isSelected starts false and only setSelected changes it; index has no setter, so a later
     * setRole does not recompute it.
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public GroupAdminModel(String name, int role) {
        this.name = name;
        this.role = role;
        // roles 1 and 2 get fixed index symbols, others are indexed by name
        if (role == 1) {
            this.index = "$";
        } else if (role == 2) {
            this.index = "%";
        } else {
            this.index = FirstLetterUtil.getFirstLetter(name);
        }
    }
}
