/*
 * A scroll pane wrapping a vertical group of selectable button rows and non-selectable divider
 * rows. Rows are stretched to the group's width whenever the group is resized. A click on a button
 * row goes to itemClicked, which activates the rows with that id, deactivates the other button
 * rows, and then reports the id to the registered listener.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;

import java.util.Iterator;

/**
 * Scrollable list of selectable buttons and dividers
 */
public class ListPane extends ScrollPane {
    public interface OnItemClickListener{
        void onClick(int id);
    }
    /**
     * May stay null, in which case itemClicked only updates the highlighting.
     */
    OnItemClickListener clickListener;

    int ITEM_HEIGHT = 36;

    VerticalGroup list;

    public ListPane() {
        super(null, Assets.getSkin("uiskin.json"));
        // Resizing the group sets every row's width, and each row's setWidth override lays out its
        // own parts again.
        setActor(list = new VerticalGroup() {
            @Override
            public void setSize(float width, float height) {
                super.setSize(width, height);

                Iterator<Actor> it = list.getChildren().iterator();
                while(it.hasNext()){
                    it.next().setWidth(getWidth());
                }
            }
        });

        // Overscroll is allowed only vertically, and the scroll bars stay visible instead of
        // fading.
        setOverscroll(false, true);
        setFadeScrollBars(false);
    }

    public void blank(){
        list.clear();
    }

    public void addButton(int id, String name){
        list.addActor(new ListButton(id, name));
    }

    public void addDivider(String name){
        list.addActor(new ListDivider(name));
    }

    /**
     * Actors go into the inner group rather than the scroll pane itself. Unlike addButton and
     * addDivider, this gives the new row the pane's current width at once.
     */
    @Override
    public void addActor(Actor actor) {
        list.addActor(actor);
        actor.setWidth(getWidth());
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Every button row whose id matches becomes active, so duplicate ids all light up. Divider
     * rows and any other actors are skipped.
     */
    public void itemClicked(int id){
        Iterator<Actor> it = list.getChildren().iterator();
        while(it.hasNext()){
            Actor a = it.next();

            if(!(a instanceof ListButton))
                continue;

            ListButton lb = (ListButton) a;

            if(lb.id != id)
                lb.setActive(false);
            else
                lb.setActive(true);
        }

        if(clickListener != null)
            clickListener.onClick(id);
    }

    public void padTop(float pos){
        list.padTop(pos);
    }



    /**
     * One selectable row: a background pane coloured by state, a red line on its left edge shown
     * while active, and a centred label.
     */
    class ListButton extends SpGroup{
        public int id;

        Color hoverColor = Color.valueOf("873838FF"),
              activeColor = Color.valueOf("692e2eFF"),
              clickColor = Color.valueOf("692e2eFF"),
              lineColor = Color.valueOf("ff0000FF");


        int padV = 7;
        public int padH = 20;
        UIPane bg, activeSide;
        protected Label label;

        public boolean active;
        protected boolean hover;

        public ListButton(int id, String name){
            this.id = id;

            addActor(bg = new UIPane());
            addActor(activeSide = new UIPane(lineColor));
            addActor(label = new Label(name, UI.LABEL_STYLE_MAIN));

            // Starts 30 wide until the list gives the row its width.
            setSize(30, ITEM_HEIGHT);
            label.setPosition(getWidth()/2, getHeight()/2, Align.center);


            addListener(new ClickListener(){
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    setHover(true);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    setHover(false);
                }

                // Returning true makes this listener receive the matching touchUp, which clears
                // the hover again.
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    setHover(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    setHover(false);
                }
            });
            addListener(new CursorListener());
            // Separate listener: the one above overrides touchDown, so it never reports clicks
            addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float clickX, float clickY) {
                    ListButton.this.onActivate();
                }
            });
            refreshState();
        }

        /**
         * Setting active here is repeated by itemClicked, which also deactivates the other rows.
         */
        public void onActivate(){
            active = true;
            ListPane.this.itemClicked(id);
        }

        void refreshState(){
            // Active takes priority over hover for the background colour, and only the active
            // state shows the side line.
            if(active || hover){
                if(active)
                    bg.setColor(activeColor);
                else
                    bg.setColor(hoverColor);

                bg.setVisible(true);
                if(active)
                    activeSide.setVisible(true);
            }
            else {
                bg.setVisible(false);
                activeSide.setVisible(false);
            }
        }

        void setHover(boolean hover){
            this.hover = hover;
            this.refreshState();
        }

        void setActive(boolean active){
            this.active = active;
            this.refreshState();
        }

        /**
         * Width changes from the list go through setSize, so the background and label are laid out
         * again.
         */
        @Override
        public void setWidth(float width) {
            setSize(width, getHeight());
        }

        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);
            bg.setSize(getWidth(), getHeight());
            bg.setPosition(0, 0, Align.bottomLeft);

            // The side line is 2 wide and 10 shorter than the row, centred vertically on the left
            // edge; a 36-high row gives a 26-high line.
            activeSide.setSize(2, getHeight() - 10);
            activeSide.setPosition(0, getHeight()/2, Align.left);

            // The label is narrowed by padH on each side, so a 200-wide row gives a 160-wide
            // label.
            label.setWidth(getWidth() - padH*2);
            label.setPosition(getWidth()/2, getHeight()/2, Align.center);
        }
    }

    /**
     * A non-clickable heading row with a yellow title and a translucent yellow bar on its left
     * edge.
     */
    static class ListDivider extends SpGroup{
        UIPane sidePane;
        Label titleLbl;

        public int padH = 20;

        public ListDivider(String text){
            addActor(titleLbl = new Label(text, UI.LABEL_STYLE_MINOR));
            titleLbl.setColor(Color.YELLOW);
            addActor(sidePane = new UIPane(Color.YELLOW));
            sidePane.getColor().a = 0.6f;
            // The row takes the title's width and the title's height plus 8.
            setSize(titleLbl.getWidth(), titleLbl.getHeight()+8);
        }

        @Override
        public void setWidth(float width) {
            // This calls the superclass's setSize, not the override below. That works because the
            // bar and title placement depend only on height, so a width change needs no new
            // layout.
            super.setSize(width, getHeight());
        }

        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);
            sidePane.setSize(2, getHeight());
            sidePane.setPosition(0,0, Align.bottomLeft);

            titleLbl.setPosition(padH, getHeight()/2, Align.left);
        }
    }
}
