/*
 * Base for a tab inside the clans panel that holds its owning panel, title and numeric id;
 * subclasses implement show() to load and display content.
 */
package com.telnetia.wu.world.ui.cpanel.clans;

import com.telnetia.wu.app.spui.SpGroup;

public abstract class ClanChildTab extends SpGroup {

    protected String title;
    protected int id;
    protected ClansCTab parent;

    public ClanChildTab(final ClansCTab parent, String title, int id) {
        this.parent=parent;
        this.title=title;
        this.id=id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public abstract void show();
}
