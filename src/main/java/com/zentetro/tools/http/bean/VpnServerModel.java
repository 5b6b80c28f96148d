/*
 * Groups servers under one level with a display name and a lock flag. The server-list screen
 * receives a list of these and, when the list version changes, uses the first server of the first
 * group.
 */
package com.zentetro.tools.http.bean;

import java.util.List;

public class VpnServerModel {
    /**
     * Null until set; the server-list screen checks for null and emptiness before reading it.
     */
    private List<VpnServer> list;

    private int level;

    private String levelName;

    private boolean lock=false;

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public List<VpnServer> getList() {
        return list;
    }

    public void setList(List<VpnServer> list) {
        this.list = list;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
