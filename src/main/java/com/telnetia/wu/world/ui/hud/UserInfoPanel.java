/*
 * Shows a UserInfo's exp, hnr, btc and plt values, a level derived from exp, and a cargo fill bar
 * fed from a ShipModel, in a small HUD panel. The constructor builds a three-row table of
 * label/value pairs and sizes the panel from the layout metrics. Every act call runs checkValues,
 * which compares cached copies against the UserInfo and rewrites only the labels whose source
 * changed. The cargo bar is not polled; it changes only when the owner calls updateCargo.
 */
package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.UserInfo;
import com.telnetia.wu.app.ui.elements.ProgressBar;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.world.map.objects.ship.ShipModel;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanelModel;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDSmallPanel;

/**
 * Информация о пользователе: опыт, ББ, Платина, уровень, заполненность памяти
 */
public class UserInfoPanel extends HUDSmallPanel {
    
    /**
     * Layout metrics in pixels; the constructor derives the panel size from them, so changing any
     * of them resizes the panel.
     */
    int lineHeight = 16;
    int labelW = 30;
    int valueW = 100;
    int pad = 10;
    int space = 5;

    // Цвета для отображения заполненности памяти
    Color lineBgColor = Color.valueOf("76b1f5FF");
    Color lineCargoColor = Color.valueOf("e1b727FF");

    // последнее запомненное значение параметров
    long btc = -1;
    /**
     * Like btc, each cached copy starts at -1, so the first checkValues pass fills its label
     * unless the source value is itself -1.
     */
    long plt = -1;
    long exp = -1;
    long hnr = -1;
    long cargo = -1;
    long maxCargo = -1;
    
    /**
     * Read on every frame by checkValues; the panel never writes to it.
     */
    UserInfo info;
    /**
     * Read only in updateCargo.
     */
    ShipModel shipModel;
    
    // таблица значений
    Table content;
    
    // метки и значения
    Label btcL, pltL, cargoL, expL, hnrL, lvlL;
    /**
     * Start empty and get their text from the first checkValues pass; lvlV is rewritten only when
     * exp changes.
     */
    Label btcV, pltV, expV, hnrV, lvlV;
    
    ProgressBar cargoBar;
    
    public UserInfoPanel(UserInfo info, ShipModel shipModel) {
        super(new HUDPanelModel("info"), S.INFO.toUpperCase(), "info");
        this.info = info;
        this.shipModel = shipModel;
        
        addActor(content = new Table());
        content.setFillParent(true);
        content.padTop(5);

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = AFonts.get("roboto12b.ttf");
        ls.fontColor = Color.valueOf("b3d2e6FF");

        btcL = new Label(S.BTC.toUpperCase(), ls);
        pltL = new Label(S.PLT.toUpperCase(), ls);
        cargoL = new Label(S.CRG.toUpperCase(), ls);
        expL = new Label(S.EXP.toUpperCase(), ls);
        hnrL = new Label(S.HNR.toUpperCase(), ls);
        lvlL = new Label(S.LVL.toUpperCase(), ls);

        btcV = new Label("", UI.LABEL_STYLE_MINOR);
        pltV = new Label("", UI.LABEL_STYLE_MINOR);
        expV = new Label("", UI.LABEL_STYLE_MINOR);
        hnrV = new Label("", UI.LABEL_STYLE_MINOR);
        lvlV = new Label("", UI.LABEL_STYLE_MINOR);

        cargoBar = new ProgressBar();
        cargoBar.setBackgroundColor(lineBgColor);
        cargoBar.setBarColor(lineCargoColor);
        cargoBar.getColor().a = 0.7f;

        // Each row is label, value, label, value: exp/btc, hnr/plt, then lvl/cargo; the cargo bar
        // fills its cell instead of sitting left-aligned like the text values.
        addLbl(expL); addValue(expV); addLbl(btcL); addValue(btcV); content.row();
        addLbl(hnrL); addValue(hnrV); addLbl(pltL); addValue(pltV); content.row();
        addLbl(lvlL); addValue(lvlV); addLbl(cargoL); addValue(cargoBar).fill().padTop(1).padRight(5);

        // Two label/value column pairs wide and three rows high, for example 130 * 2 + side line +
        // 20 wide and 16 * 3 + 20 + 10 = 78 high, where 10 is the padBottom spacing below two of
        // the rows.
        setSize((labelW + valueW) * 2 + getSideLineWidth() + pad * 2, lineHeight * 3 + pad * 2 + space * 2);
    }

    /** Добавляет метку и возвращает её ячейку */ 
    Cell<Label> addLbl(Label l) {
        // The text and its cell are both aligned right and top, so short and long labels end flush
        // against the value column, 3 px before it.
        l.setAlignment(Align.right | Align.top);
        return content.add(l).align(Align.right | Align.top).width(labelW).padRight(3);
    }

    Cell<Actor> addValue(Actor value) {
        // The bottom padding spaces the rows apart, which the height formula in the constructor
        // accounts for.
        return content.add(value).left().width(valueW).padBottom(space);
    }

    @Override public void act(float delta) {
        super.act(delta);
        // Polls every frame; the cost stays low because setText runs only for changed values.
        checkValues();
   }

    void checkValues() {
        if(btc != info.btc) {
            // The assignment inside the call updates the cache and formats the new value in one
            // step.
            btcV.setText(longDelimit(btc = info.btc));
        }
        if(plt != info.plt) { pltV.setText(longDelimit(plt = info.plt)); }
        if(exp != info.exp) {
            expV.setText(longDelimit(exp = info.exp));
            // Level depends only on exp, so it is recomputed only here.
            lvlV.setText(Settings.getLevel(info.exp) + "");
        }
        if(hnr != info.hnr) { hnrV.setText(longDelimit(hnr = info.hnr)); }
    }
    
    /** Обновляет загруженность трюма */
    public void updateCargo() {
        int cur = shipModel.cargo.get().intValue();
        int max = shipModel.maxCargo.get().intValue();
        // Guards an empty or zero-capacity hold against division by zero; for example 30 of 120
        // gives 0.25.
        float value = max == 0 ? 0 : ((float) cur) / max;
        
        cargoBar.setProgress(value);
    }
    
    /**
     * Same grouping as longDelimit, for int values.
     */
    String intDelimit(int value) {
        String res = "";
        String tmp = value + "";
        for(int i = tmp.length() - 1; i >= 0; i--) {
            if( ((tmp.length() - i - 1) % 3 == 0) && (i != tmp.length() - 1)) {
                res = " " + res;
            }
            res = tmp.charAt(i) + res;
        }
        return res;
    }
    
    /**
     * Walks the digits right to left and puts a space before every third one; 1234567 becomes "1
     * 234 567".
     */
    String longDelimit(long value) {
        String res = "";
        String tmp = value + "";
        for(int i = tmp.length() - 1; i >= 0; i--) {
            if( ((tmp.length() - i - 1) % 3 == 0) && (i != tmp.length() - 1)) {
                res = " " + res;
            }
            res = tmp.charAt(i) + res;
        }
        return res;
    }
    
    int getLevel(long exp) {
        int lvl = 1;
        while(lvl < Settings.LEVELS.length && exp > Settings.LEVELS[lvl + 1]) lvl++;
        return lvl;
    }
}
