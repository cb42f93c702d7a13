package com.branolia.qsmanager.bean;

/**
 * One row of the drawer menu: its name and its icon resource.
 */
public class PersonCenterBean {

    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
