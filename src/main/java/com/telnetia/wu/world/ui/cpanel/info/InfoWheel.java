/*
 * Draws the player's summary as a wheel: a shuttle image inside a circle, identity labels on an
 * arc to its left, and stat values with captions on an arc to its right. Texts come from
 * WorldScreen.ship and WorldScreen.user and are refreshed by show(). Every show or resize reruns
 * setupPositions, which anchors each label at a point on a circle of radius lblRadius around the
 * shuttle's center, using degree-based angles.
 */
package com.telnetia.wu.world.ui.cpanel.info;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.spui.SpLabel;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;

class InfoWheel extends SpGroup {
    /**
     * Default size that the constructor passes to setSize.
     */
    int WIDTH = 500, HEIGHT = 250;

    /**
     * angleCDiff is an angular offset for the left-side labels; lblRadius is the distance from the
     * shuttle's center to each label's anchor.
     */
    float angleCDiff = 5, lblRadius = 120;

    Image shImg; //shuttle
    Image cImg; //circle

    Label nickLbl, idLbl, fractLbl, rankLbl; //central round
    Label btcLbl, pltLbl, expLbl, hnrLbl; //right side
    Label nickCLbl, btcCLbl, pltCLbl, expCLbl, hnrCLbl; //captions

    InfoWheel() {
        shImg = new Image(Assets.getTexture("icons/shuttle.png"));
        shImg.setSize(130, 130);
        cImg = new Image(Assets.getTexture("icons/circle.png"));
        cImg.setSize(200, 200);

        Label.LabelStyle style = UI.LABEL_STYLE_MAIN;
        Label.LabelStyle mutedStyle = UI.LABEL_STYLE_MINOR_MUTED;

        // show() replaces the texts of these value labels, so the initial texts matter only until
        // it runs.
        nickLbl = new SpLabel(WorldScreen.ship.getName(), style);
        idLbl = new SpLabel(WorldScreen.ship.getId() + "", mutedStyle);
        fractLbl = new SpLabel(WorldScreen.ship.getId() + "", mutedStyle);
        rankLbl = new SpLabel(WorldScreen.ship.getId() + "", mutedStyle);
        btcLbl = new SpLabel(WorldScreen.user.btc + "", style);
        pltLbl = new SpLabel(WorldScreen.user.plt + "", style);
        expLbl = new SpLabel(WorldScreen.user.exp + "", style);
        hnrLbl = new SpLabel(WorldScreen.user.hnr + "", style);
        nickCLbl = new SpLabel("USER", mutedStyle);
        btcCLbl = new SpLabel(S.BITCOINS.toUpperCase(), mutedStyle);
        pltCLbl = new SpLabel(S.PLATINUM.toUpperCase(), mutedStyle);
        expCLbl = new SpLabel(S.EXPERIENCE.toUpperCase(), mutedStyle);
        hnrCLbl = new SpLabel(S.HONOR.toUpperCase(), mutedStyle);

        addActor(shImg);
        addActor(cImg);
        addActor(nickLbl);
        addActor(idLbl);
        addActor(fractLbl);
        addActor(rankLbl);
        addActor(btcLbl);
        addActor(pltLbl);
        addActor(expLbl);
        addActor(hnrLbl);
        addActor(btcCLbl);
        addActor(pltCLbl);
        addActor(expCLbl);
        addActor(hnrCLbl);

        // Triggers setupPositions through the override, so every image and label must be created
        // above this line.
        setSize(WIDTH, HEIGHT);
    }

    /**
     * Each label is resized to its preferred size after its text changes and before
     * setupPositions, because anchored placement uses the label's current width and height.
     */
    public void show() {
        String factionShortName = S.getFactionShortName(WorldScreen.ship.getFaction());

        nickLbl.setText(WorldScreen.ship.model.name.get());
        nickLbl.setSize(nickLbl.getPrefWidth(), nickLbl.getPrefHeight());
        idLbl.setText("ID" + App.addZerosTo(WorldScreen.ship.getId(), 6));
        idLbl.setSize(idLbl.getPrefWidth(), idLbl.getPrefHeight());
        fractLbl.setText(factionShortName);
        fractLbl.setSize(fractLbl.getPrefWidth(), fractLbl.getPrefHeight());
        rankLbl.setText(S.getRank(WorldScreen.user.rank));
        rankLbl.setSize(rankLbl.getPrefWidth(), rankLbl.getPrefHeight());

        btcLbl.setText(UI.numDelimit(WorldScreen.user.btc));
        pltLbl.setText(UI.numDelimit(WorldScreen.user.plt));
        expLbl.setText(UI.numDelimit(WorldScreen.user.exp));
        hnrLbl.setText(UI.numDelimit(WorldScreen.user.hnr));

        btcLbl.setSize(btcLbl.getPrefWidth(), btcLbl.getPrefHeight());
        pltLbl.setSize(pltLbl.getPrefWidth(), pltLbl.getPrefHeight());
        expLbl.setSize(expLbl.getPrefWidth(), expLbl.getPrefHeight());
        hnrLbl.setSize(hnrLbl.getPrefWidth(), hnrLbl.getPrefHeight());

        setupPositions();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setupPositions();
    }

    private void setupPositions() {
        // At the default 500x250 size the shuttle's center is (250, 125); the 200-wide circle
        // shares that center and rings the 130-wide shuttle.
        shImg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        cImg.setPosition(shImg.getX(Align.center), shImg.getY(Align.center), Align.center);

        float x = shImg.getX(Align.center), y = shImg.getY(Align.center);

        nickLbl.setPosition(x - cos(angleCDiff) * lblRadius, y + sin(angleCDiff) * lblRadius, Align.right);
        nickCLbl.setPosition(x - cos(-angleCDiff) * lblRadius, y + sin(-angleCDiff) * lblRadius, Align.right);
        idLbl.setPosition(x - (float) Math.cos(angleCDiff) * lblRadius, y + (float) Math.sin(angleCDiff) * lblRadius, Align.right);

        btcLbl.setPosition(x + cos(45) * lblRadius, y + sin(45) * lblRadius, Align.left);
        btcCLbl.setPosition(x + cos(45 - 10) * lblRadius, btcLbl.getY(Align.bottom), Align.topLeft);

        pltLbl.setPosition(x + cos(15) * lblRadius, y + sin(15) * lblRadius, Align.left);
        pltCLbl.setPosition(x + cos(15 - 10) * lblRadius, pltLbl.getY(Align.bottom), Align.topLeft);

        expLbl.setPosition(x + cos(-15) * lblRadius, y + sin(-15) * lblRadius, Align.left);
        expCLbl.setPosition(x + cos(-15 - 10) * lblRadius, expLbl.getY(Align.bottom), Align.topLeft);

        // The id label ends up under the shuttle, with its top edge 70 below the center.
        idLbl.setPosition(x, y - 70, Align.top);

        // Left arc: nick at 0 degrees, and fraction and rank at -4 and +4 degrees (angleCDiff
        // minus or plus 1), all right-aligned near x = 130 at the default size.
        setCPos(nickLbl, nickCLbl, 0, true);
        fractLbl.setPosition(shImg.getX(Align.center) - cos(-angleCDiff + 1) * lblRadius, shImg.getY(Align.center) + sin(-angleCDiff + 1) * lblRadius, Align.right);
        rankLbl.setPosition(shImg.getX(Align.center) - cos(angleCDiff - 1) * lblRadius, shImg.getY(Align.center) + sin(angleCDiff - 1) * lblRadius, Align.right);
        // Right arc at 45, 15, -15 and -45 degrees; for example, 45 puts btcLbl's left edge at 250
        // + 0.707 * 120 ≈ 334.9 and its middle at 125 + 84.9 ≈ 209.9.
        setCPos(btcLbl, btcCLbl, 45, false);
        setCPos(pltLbl, pltCLbl, 15, false);
        setCPos(expLbl, expCLbl, -15, false);
        setCPos(hnrLbl, hnrCLbl, -45, false);
    }

    /**
     * Takes degrees rather than radians, so cos(60) returns 0.5.
     */
    private float cos(float a) {
        return (float) Math.cos(a * Math.PI / 180);
    }

    private float sin(float a) {
        return (float) Math.sin(a * Math.PI / 180);
    }

    /**
     * Places item on the lblRadius circle at angle a, mirrored to the left side when left is true
     * and anchored by the edge facing away from the center. The caption shares that edge, with its
     * vertical middle 7 below the item's bottom.
     */
    private void setCPos(Actor item, Actor iCaption, float a, boolean left) {
        int dir = 1;
        if (left) dir = -1;
        item.setPosition(shImg.getX(Align.center) + cos(a) * lblRadius * dir, shImg.getY(Align.center) + sin(a) * lblRadius, (left) ? Align.right : Align.left);
        iCaption.setPosition(item.getX((left) ? Align.right : Align.left), item.getY(Align.bottom) - 7, ((left) ? Align.right : Align.left));
    }
}
