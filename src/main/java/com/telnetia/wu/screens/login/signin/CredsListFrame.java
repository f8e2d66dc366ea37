/*
 * Builds the saved-logins list shown on the sign-in screen: a caption, a faint divider and a
 * vertical stack with one row per stored credential, each row holding a login button and a remove
 * button. refresh rebuilds the rows from Credentials.getList() and hides the whole frame unless
 * more than one entry exists. refreshPositions then stacks the caption, divider and list down from
 * the frame's top edge. Clicks on a row's login button go out through the listener registered with
 * setSelectListener.
 */
package com.telnetia.wu.screens.login.signin;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Credentials;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.world.ui.UI;

class CredsListFrame extends Group {

    Label label;
    UIBar bar;
    VerticalGroup list;

    /**
     * WIDTH is shared by the frame, the list and every row. SPACE is both the gap between stacked
     * rows and the gap between caption, divider and list.
     */
    final int WIDTH = 200, SPACE = 5;

    public CredsListFrame() {
        setSize(WIDTH, 200);

        label = new Label(S.S_LG_IN_SAVED_CREDENTIALS, UI.LABEL_STYLE_MINOR);
        addActor(label);

        bar = new UIBar();
        bar.setSize(getWidth(), 2);
        bar.setColor(Color.WHITE);
        // Setting alpha after setColor dims the white divider to 30% without changing its hue.
        bar.getColor().a = 0.3f;
        addActor(bar);

        list = new VerticalGroup();
        list.setWidth(200);
        list.space(SPACE);

        addActor(list);

        refresh();
    }

    public void refresh() {
        // Rows are dropped first, so repeated calls never duplicate entries.
        list.clear();

        // With zero or one saved entry the frame is hidden and no rows are built.
        if(Credentials.getList().size() > 1) {
            setVisible(true);
        }else {
            setVisible(false);
            return;
        }

        for(Credentials.Credential c : Credentials.getList()) {
            CredItem item = new CredItem(c.login);
            list.addActor(item);
        }

        refreshPositions();
    }

    void refreshPositions() {
        // Each element is placed relative to the bottom of the one above it, so the caption must
        // be positioned before the divider and the divider before the list.
        label.setPosition(getWidth() / 2, getHeight(), Align.top);
        bar.setPosition(0, label.getY(Align.bottom) - SPACE, Align.topLeft);
        list.setPosition(0, bar.getY(Align.bottom) - SPACE, Align.topLeft);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    private OnCredsSelectListener selectListener;

    public interface OnCredsSelectListener {
        void selected(Credentials.Credential credential);
    }

    public void setSelectListener(OnCredsSelectListener listener) {
        selectListener = listener;
    }

    class CredItem extends SpGroup {

        final int HEIGHT = 30, GAP = SPACE;
        Button1 login, remove;

        CredItem(String lg) {
            addActor(login = new Button1(lg));
            login.toggleDecorations(false);
            login.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The credential is looked up again by login at click time rather than held by
                    // the row. Nothing is sent when no listener has been set.
                    if(selectListener != null) selectListener.selected(Credentials.get(lg));
                }
            });

            addActor(remove = new Button1("x"));
            remove.toggleDecorations(false);
            remove.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Deletes the stored entry, then detaches this row from the list.
                    Credentials.remove(lg);
                    remove();
                }
            });

            setSize(WIDTH, HEIGHT);

            // The login button takes the row width minus the square remove button and the gap: 200
            // - 30 - 5 = 165 pixels wide.
            login.setSize(getWidth() - HEIGHT - GAP, getHeight());
            remove.setSize(HEIGHT, HEIGHT);
            remove.setPosition(getWidth(), 0, Align.bottomRight);
        }
    }

}
