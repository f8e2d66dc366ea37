/*
 * A modal control panel over the world view. It has a dimmed full-screen backdrop, a fixed
 * 1160×660 inner area with ten content tabs, a nav column, close and logout buttons, and a
 * decorative border on top. It starts hidden; showTab(int) opens it and switches the visible tab,
 * keeping the nav in step. hide closes it unless the player's ship is destroyed. Tabs share the
 * panel's ShapeRenderer and read its size and padding constants. loadStart and loadEnd set inload
 * and notify WorldUI, and a successful hide always calls loadEnd.
 */
package com.telnetia.wu.world.ui.cpanel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.auction.AuctionCTab;
import com.telnetia.wu.world.ui.cpanel.clans.ClansCTab;
import com.telnetia.wu.world.ui.cpanel.equip.EquipCTab;
import com.telnetia.wu.world.ui.cpanel.info.InfoCTab;
import com.telnetia.wu.world.ui.cpanel.missions.MissionsCTab;
import com.telnetia.wu.world.ui.cpanel.quests.QuestsCTab;
import com.telnetia.wu.world.ui.cpanel.settings.SettingsCTab;
import com.telnetia.wu.world.ui.cpanel.shop.ShopCTab;
import com.telnetia.wu.world.ui.cpanel.stats.StatsCTab;

public class ControlPanel extends SpGroup {

    /**
     * Each TAB_ constant takes the next value in declaration order, from 0 for TAB_INFO up to 9
     * for TAB_SETTINGS. These values index tabs, so the array needs ten slots.
     */
    static int tabCounter = 0;

    public static final int TAB_INFO = tabCounter++;
    public static final int TAB_EQUIP = tabCounter++;
    public static final int TAB_SHOP = tabCounter++;
    public static final int TAB_AUCTION = tabCounter++;
    public static final int TAB_QUESTS = tabCounter++;
    public static final int TAB_MISSIONS = tabCounter++;
    public static final int TAB_CLANS = tabCounter++;
    public static final int TAB_STATS = tabCounter++;
    public static final int TAB_SPACEMAP = tabCounter++;
    public static final int TAB_SETTINGS = tabCounter++;

    /**
     * Also used as the close button's height.
     */
    public static int TOP_BAR_HEIGHT = 42;

    private ButtonClose closeBtn;

    /**
     * Fixed size of the inner area; Border and the tab sizes are derived from it.
     */
    public static int innerHeight = 660;
    public static int innerWidth  = 1160;

    public static final int PAD_TOP    = 30;
    public static final int PAD_BOTTOM = 30;
    public static final int PAD_LEFT   = 30;
    public static final int PAD_RIGHT  = 30;

    public final WorldScreen screen;
    public final GameClient game;

    Image background;
    LazyImage innerBg;

    SpGroup inner;

    public ShapeRenderer sr;

    ControlTab[] tabs;
    ControlTab currentTab;

    CPNav nav;

    LazyImage menuBg;

    MyButton logoutBtn;
    Border border;

    boolean inload;

    public ControlPanel(WorldScreen screen){
        this.screen = screen;
        this.game = screen.game;

        setVisible(false);

        background = new UIPane(Color.BLACK);
        background.getColor().a = 0.6f;
        addActor(background);

        addActor(innerBg = new LazyImage("ui/missions_bg.jpg"));
        innerBg.setScaling(Scaling.stretch);

        inner = new SpGroup();
        inner.setSize(innerWidth, innerHeight);

        addActor(inner);

        sr = new ShapeRenderer();

        // Size 10 matches the ten TAB_ constants; adding a constant needs a larger array and a new
        // entry below.
        tabs = new ControlTab[10];

        tabs[TAB_INFO]      = new InfoCTab(S.INFO, this);
        tabs[TAB_EQUIP]     = new EquipCTab(S.EQUIPMENT, this);
        tabs[TAB_SHOP]      = new ShopCTab(S.SHOP, this);
        tabs[TAB_AUCTION]   = new AuctionCTab(S.AUCTION, this);
        tabs[TAB_QUESTS]    = new QuestsCTab(S.QUESTS, this);
        tabs[TAB_MISSIONS]  = new MissionsCTab(S.STAR_MISSIONS, this);
        tabs[TAB_CLANS]     = new ClansCTab(S.CLAN, this);
        tabs[TAB_STATS]     = new StatsCTab(S.STATISTIC, this);
        tabs[TAB_SPACEMAP]  = new SpaceMapCTab(S.SPACEMAP, this);
        tabs[TAB_SETTINGS]  = new SettingsCTab(S.SETTINGS, this);


        // Tabs are added before menuBg, nav and the close button, so those draw on top of every
        // tab.
        for(ControlTab ctab : tabs){
            inner.addActor(ctab);
        }

        menuBg = new LazyImage("ui/cpanel/menu_bg.png");
        inner.addActor(menuBg);

        nav = new CPNav(this, tabs);
        inner.addActor(nav);

        // swallow touches so they don't reach the world behind the panel
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        closeBtn = new ButtonClose();
        inner.addActor(closeBtn);
        closeBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        logoutBtn = new MyButton(S.LOGOUT);
        inner.addActor(logoutBtn);
        logoutBtn.setSize(150, 40);
        logoutBtn.setBgColor(Color.valueOf("4d637cFF"));
        logoutBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameNetwork.stop();
            }
        });

        // The nav column is 45 shorter than the inner area, which leaves a strip at the top where
        // the close button sits.
        nav.setSize(150, innerHeight-45);
        nav.setPosition(0, 0, Align.bottomLeft);

        for(ControlTab ctab : tabs){
            // Every tab sits to the right of the 150-wide nav column; showTab sizes it to
            // 1010×660.
            ctab.setPosition(150, 0, Align.bottomLeft);
        }

        closeBtn.setPosition(innerWidth, innerHeight, Align.topRight);

        // Added last, so the border draws above everything; it ignores touches, so the buttons
        // beneath still work.
        addActor(border = new Border());
    }

    public void loadStart(){
        inload = true;
        WorldUI.inload();
    }

    public void loadEnd(){
        inload = false;
        WorldUI.offload();
    }


    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        background.setSize(getWidth(), getHeight());
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        innerBg.setSize(innerWidth, innerHeight);
        innerBg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        // Unlike innerBg, inner is placed by its bottom-left corner. On a 1920×1080 panel, inner
        // starts at (960, 540) while innerBg starts at (380, 210).
        inner.setPosition(getWidth() / 2, getHeight() / 2);

        border.setPosition(inner.getX(Align.center), inner.getY(Align.center)+1, Align.center);

        // menuBg is a child of inner, so this offset is measured from inner's corner.
        menuBg.setPosition(-11, -2, Align.bottomLeft);
    }

    public void showTab(int tabId){
        // Opening by id shows the panel first; when no tab has been chosen yet, show itself calls
        // back here with TAB_INFO.
        if(!isVisible()) {
            show();
        }
        this.showTab(tabs[tabId]);
    }

    void showTab(ControlTab sptab) {

        // The nav is updated even when the requested tab is already current.
        nav.activateTab(sptab);

        if(currentTab != sptab){
            currentTab = sptab;
            // The tab is shown before it is sized, so its onFirstShow builds its actors before
            // setPositions lays them out.
            sptab.show();
            sptab.setSize(innerWidth - 150, innerHeight);

            for(ControlTab tab : tabs){
                if(tab != sptab){
                    tab.hide();
                }
            }
        }
    }

    public void show(){
        setVisible(true);
        if(currentTab == null)
            showTab(TAB_INFO);
        else
            currentTab.show();
        // Raises the panel above its siblings so it covers the rest of the UI.
        toFront();
    }

    public void hide(){
        if(!WorldScreen.ship.isDestroyed()) {
            setVisible(false);
            // Relies on show having run, because show always sets currentTab.
            currentTab.hide();
            loadEnd();
        } else {
            // the panel can't be closed while the ship is destroyed
            JustAlert alert = new JustAlert("Your ship is destroyed\nRepair it or buy new ship");
            alert.setStyle(UIAlert.Style.Danger);
            WorldUI.showAlert(alert);
            showTab(TAB_INFO);
        }
    }

    public ControlTab getTab(int id){
        // id must be one of the TAB_ constants, 0 to 9.
        return tabs[id];
    }
}
