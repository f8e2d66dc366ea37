/*
 * Builds the control panel's vertical column of tab buttons, one for each ControlTab in array
 * order, and sends a click on any button to ControlPanel.showTab. The panel then calls activateTab
 * back, which fades in the arrow on the current tab's button and fades it out on the others. Each
 * button also fades a hover highlight in while it is hovered, except on the active tab.
 */
package com.telnetia.wu.world.ui.cpanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.ui.elements.BaseButton;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;
import com.telnetia.wu.world.ui.UI;

class CPNav extends VerticalGroup {
    int tabWidth = 150;
    int tabHeight = 50;

    NavTab[] tabs;

    public CPNav(final ControlPanel cp, ControlTab[] tabs) {
        super();

        // i keeps this.tabs in the same order as the given array, and that is also the order the
        // buttons stack in.
        int i = 0;
        this.tabs = new NavTab[tabs.length];
        for(final ControlTab tab : tabs) {
            final NavTab navtab = new NavTab(tab);
            this.tabs[i] = navtab;
            addActor(this.tabs[i]);

            navtab.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The click goes through the panel, which switches the content and then calls
                    // activateTab, so the nav and the content stay in step.
                    cp.showTab(navtab.ctab);
                }
            });

            i++;
        }

        // Starts at (75, 300); ControlPanel moves it to its bottom-left corner right after
        // construction.
        setPosition(tabWidth / 2, 300);
    }

    public void activateTab(ControlTab tab) {
        // Tabs are compared by identity; a tab that isn't in the list leaves every button
        // inactive.
        for(NavTab ntab : tabs) {
            if (ntab.ctab == tab) {
                ntab.setTabActive(true);
            } else {
                ntab.setTabActive(false);
            }
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    private class NavTab extends BaseButton {
        Label title;
        ControlTab ctab;

        LazyImage hoverImg;
        LazyImage arrowImg;
        LazyImage separator;

        /**
         * True while this button's tab is current; it suppresses the hover highlight and drives
         * the arrow.
         */
        boolean activeTab;

        public NavTab(ControlTab ctab) {
            this.ctab = ctab;

            addActor(separator = new LazyImage("ui/cpanel/nav_tab_sep.png"));

            addActor(hoverImg = new LazyImage("ui/cpanel/nav_tab_hover.png"));
            hoverImg.setLoadEndListener(new LoadEndListener() {
                @Override
                public void loadEnd() {
                    // Right-aligned to the button only once the image has loaded and its size is
                    // known.
                    hoverImg.setPosition(getWidth(), 0, Align.bottomRight);
                }
            });
            // The highlight and the arrow start hidden and only become visible through the fades
            // in refreshState and setTabActive.
            hoverImg.getColor().a = 0;

            addActor(arrowImg = new LazyImage("ui/cpanel/nav_arrow.png"));
            arrowImg.setLoadEndListener(new LoadEndListener() {
                @Override
                public void loadEnd() {
                    arrowImg.setPosition(32, -2, Align.bottomLeft);
                }
            });
            arrowImg.getColor().a = 0;

            addActor(title = new Label(ctab.name, UI.LABEL_STYLE_MAIN));
            title.setAlignment(Align.center);
            title.setWrap(true);
            title.setTouchable(Touchable.disabled);

            setSize(tabWidth, tabHeight);
        }

        @Override
        protected void refreshState() {

            hoverImg.clearListeners();

            if(hover && !activeTab){
                // The alpha check skips a new fade when the image is already at its target, such
                // as hovering over a highlight that is already fully lit.
                if(hoverImg.getColor().a < 1) {
                    hoverImg.addAction(new AlphaAction() {{
                        setAlpha(1);
                        setDuration(0.1f);
                    }});
                }
            } else {
                if(hoverImg.getColor().a > 0){
                    hoverImg.addAction(new AlphaAction(){{
                        setAlpha(0);
                        setDuration(0.2f);
                    }});
                }
            }

        }

        void setTabActive(boolean active) {
            // Returns early when nothing changes, so repeated activateTab calls don't queue fresh
            // fades.
            if(activeTab == active)
                return;
            activeTab = active;

            arrowImg.clearListeners();

            if(active){
                if(arrowImg.getColor().a < 1) {
                    arrowImg.addAction(new AlphaAction() {{
                        setAlpha(1);
                        setDuration(0.1f);
                    }});
                }
            } else {
                if(arrowImg.getColor().a > 0){
                    arrowImg.addAction(new AlphaAction(){{
                        setAlpha(0);
                        setDuration(0.2f);
                    }});
                }
            }
        }

        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);
            // The title wraps within 5 units of each side and is centred; the highlight is
            // stretched to cover the whole button.
            title.setWidth(getWidth() - 10);
            title.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

            separator.setPosition(getWidth(), 0, Align.bottomRight);

            hoverImg.setTargetSize(getWidth(), getHeight());
        }
    }
}
