/*
 * Base for tabs that show one ranked list in a scrolling table. A subclass constructor sets the
 * request type, response class, description and an optional link, then calls setup. setup hides
 * the table and the failure label, lets the subclass add header cells, registers the reply handler
 * and sends the request. On reply the subclass fills rows through add and row, the link button is
 * appended and the table is shown; any exception shows the failure label instead. layout places
 * the description with a splitter under it and indents the table past them.
 */
package com.telnetia.wu.world.ui.cpanel.stats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.spui.SpLabel;
import com.telnetia.wu.app.spui.SpScrollPane;
import com.telnetia.wu.app.spui.button.SpAeroButton;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.world.ui.UI;

abstract class TopTab<T> extends WidgetGroup {

    private final Table table;
    /**
     * Padding above and below the table rows, also used as the description's distance from the
     * top.
     */
    private int paddingTop = 15;

    private final ScrollPane sp;
    private final SpLabel infoLabel;
    private final SpLabel failureLabel;
    private final UIBar splitter;

    private final SpAeroButton statsLinkButton;


    protected String description;
    protected int statsRequestType;
    protected Class<T> responseClass;
    protected String statsLink;

    public TopTab() {
        table = new Table();
        table.top();
        table.padTop(paddingTop);
        table.padBottom(paddingTop);
        table.left();

        sp = new SpScrollPane(table);
        addActor(sp);

        infoLabel = new SpLabel("", UI.LABEL_STYLE_MINOR_MUTED);
        infoLabel.setTouchable(Touchable.disabled);
        addActor(infoLabel);

        failureLabel = new SpLabel("Data is unavailable", UI.LABEL_STYLE_MAIN_MUTED);
        failureLabel.setTouchable(Touchable.disabled);
        addActor(failureLabel);

        splitter = new UIBar(2);
        splitter.setTouchable(Touchable.disabled);
        addActor(splitter);

        statsLinkButton = new SpAeroButton("See more stats at website");
        statsLinkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Opens statsLink through the platform; the button is put in the table only when
                // statsLink is non-null.
                Gdx.net.openURI(statsLink);
            }
        });
    }

    /**
     * Must run after the subclass fields are set, because it reads description, responseClass and
     * statsRequestType.
     */
    void setup() {
        infoLabel.setText(description);
        failureLabel.setVisible(false);
        table.setVisible(false);
        setupTableHeader();
        requestData();
    }

    private void requestData() {
        // The handler is registered before the request goes out, so a reply cannot arrive before a
        // listener is in place.
        GameNetwork.setOnReceiveListener(responseClass, this::receiveDataResponse);
        PacketsSender.sendStatsRequest(statsRequestType);
    }

    protected Cell<?> add(String text, Label.LabelStyle style) {
        return table.add(new SpLabel(text, style));
    }

    protected Cell<?> row() {
        return table.row();
    }

    protected Cell<?> addHeaderCell(String text) {
        return table.add(new SpLabel(text, UI.LABEL_STYLE_MAIN_MUTED));
    }

    /**
     * An exception from the cast, from handleData or from adding the button shows the failure
     * label and keeps the table hidden; rows added before the failure stay in the table.
     */
    private void receiveDataResponse(Object object) {
        try {
            handleData(responseClass.cast(object));
            addStatsLinkButton();
            table.setVisible(true);
        } catch (Exception e) {
            failureLabel.setVisible(true);
            e.printStackTrace();
        }
    }

    private void addStatsLinkButton() {
        if (statsLink == null) return;

        row();
        // Spans up to 10 columns so the button can run under the whole row.
        table.add(statsLinkButton)
                .colspan(10)
                .fill()
                .padTop(10);
    }

    @Override
    public void layout() {
        super.layout();
        // The description is capped at a quarter of the width. At a width of 800 it is at most 200
        // wide, the splitter matches it, and the table is indented by the splitter's right edge
        // plus 25, which gives 225.
        float splitterWidth = getWidth() / 4;
        if (infoLabel.getWidth() > splitterWidth) {
            infoLabel.setWidth(splitterWidth);
        }
        infoLabel.setPosition(0, getHeight() - paddingTop - 2, Align.topLeft);
        splitter.setWidth(infoLabel.getWidth());
        splitter.setPosition(0, infoLabel.getY(Align.bottom) - 4, Align.topLeft);
        table.padLeft(splitter.getX(Align.right) + 25);
        table.setWidth(getWidth());
        sp.setSize(getWidth(), getHeight());
        failureLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    protected void setupTableHeader() {
    }

    protected abstract void handleData(T data);
}
