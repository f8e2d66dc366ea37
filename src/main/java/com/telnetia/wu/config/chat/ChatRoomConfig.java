/*
 * Mutable holder of one chat room's display data. The id is fixed at construction, and title, icon
 * and small icon are filled in afterwards through the setters.
 */
package com.telnetia.wu.config.chat;

/**
 * Display settings of one chat room: id, title and icon paths. The title starts as the id, so a
 * room nobody configured still shows a name.
 */
public class ChatRoomConfig {

    private final String id;
    private String title;
    private String icon;
    private String iconSm;

    public ChatRoomConfig(String id) {
        this.id = id;
        this.title = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconSm() {
        return iconSm;
    }

    public void setIconSm(String iconSm) {
        this.iconSm = iconSm;
    }

    /**
     * True only once setIconSm has been given a non-null path, so callers can check this before
     * they use getIconSm.
     */
    public boolean hasIconSm() {
        return iconSm != null;
    }
}
