/*
 * Keeps a bounded list of log messages and shows them as one wrapped label in a scroll pane, below
 * a header and a bar. addMessage only stores text; show() rebuilds the label from the list and
 * scrolls to the newest line.
 */
package com.telnetia.wu.world.ui.cpanel.info;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

class LogPanel extends SpGroup {
    Array<String> log = new Array<>();
    /**
     * Cap on stored messages: 30 on mobile and 50 elsewhere.
     */
    int MAX_AMOUNT = App.isMobile() ? 30 : 50;

    private Label onlineLabel;
    private UIBar oBar;
    private ScrollPane scrollPane;
    private Label logTextLbl;

    LogPanel() {
        onlineLabel = new Label(S.LOG, UI.LABEL_STYLE_MAIN);
        addActor(onlineLabel);

        oBar = new UIBar(1);
        addActor(oBar);

        scrollPane = new ScrollPane(null, Assets.getSkin("uiskin.json"));
        addActor(scrollPane);
        scrollPane.setFadeScrollBars(false);

        logTextLbl = new Label("", UI.LABEL_STYLE_MINOR);

        logTextLbl.setWrap(true);
        logTextLbl.setAlignment(Align.topLeft);

        scrollPane.setActor(logTextLbl);
    }

    public void addMessage(String message) {
        log.add(message);
        // Drops the oldest entry. Since each call adds one message, the list never holds more than
        // MAX_AMOUNT, so the 51st message on desktop evicts the first.
        if (log.size > MAX_AMOUNT) log.removeIndex(0);
    }

    void show() {
        if (log.size == 0)
            logTextLbl.setText(S.NO_DATA);
        else {
            boolean isFirst = true;
            StringBuilder result = new StringBuilder();

            for (String msg : log) {
                // Newlines go only between entries, so ["a", "b"] becomes "a\nb" with no trailing
                // break.
                if (!isFirst) result.append('\n');
                if (isFirst) isFirst = false;

                result.append(msg);
            }
            logTextLbl.setText(result.toString());
        }

        // Validating first gives the pane the new text height, so scrolling to 100 percent reaches
        // the actual last line.
        logTextLbl.validate();
        scrollPane.validate();

        scrollPane.setScrollPercentY(100);
        scrollPane.updateVisualScroll();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        oBar.setWidth(getWidth());

        onlineLabel.setPosition(0, getHeight(), Align.topLeft);
        oBar.setPosition(onlineLabel.getX(Align.bottomLeft), onlineLabel.getY(Align.bottom) - 10, Align.topLeft);
        scrollPane.setSize(getWidth(), oBar.getY(Align.bottom) - 10);

        // The label is narrower than the pane by the scrollbar width, so wrapped text stays clear
        // of the vertical bar.
        logTextLbl.setWidth(scrollPane.getWidth() - scrollPane.getScrollBarWidth());
    }

}
