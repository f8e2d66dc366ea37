/*
 * A tile button with a background pane, a 2-pixel hover strip, a fixed-height label strip along
 * its bottom holding the secondary label, a main label just above that strip, and an icon filling
 * the space above. Every text or icon change calls setSize again at the current size, so the
 * children are laid out afresh. refreshState picks the background alpha from the hover, active and
 * disabled flags, and shows the hover strip only while an enabled tile is hovered.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;
import com.telnetia.wu.world.ui.UI;

/**
 * Preview tile with an icon, a main and a secondary label
 */
public class ItemPreview extends BaseButton {
    /**
     * Per-tile settings that subclasses can change through the protected model field; the size
     * constants are shared by all tiles.
     */
    protected static class Model{
        public int iconPaddingX = 10, iconPaddingY = 10;
        static final int DEFAULT_WIDTH = 115;
        static final int DEFAULT_HEIGHT = 150;

        static final int LABEL_BG_HEIGHT = 24;

        Color bgColor = UI.BG_COLOR_2;
    }
    protected Model model = new Model();
    private UIPane hoverPane, bg, labelBg;

    private Image icon;
    private Label mainLbl, secondLbl;

    public ItemPreview(){
        hoverPane = new UIPane();
        addActor(hoverPane);
        hoverPane.setVisible(false);

        bg = new UIPane();
        addActor(bg);

        labelBg = new UIPane(Color.valueOf("157a87"));
        addActor(labelBg);

        mainLbl = new MyLabel();
        addActor(mainLbl);

        secondLbl = new MyLabel(UI.LABEL_STYLE_MINOR);
        addActor(secondLbl);

        setSize(Model.DEFAULT_WIDTH, Model.DEFAULT_HEIGHT);
        // Applies the background colour and idle alpha before the first hover.
        refreshState();
    }

    public void setMainText(String txt){
        mainLbl.setText(txt);
        resize();
    }

    public void setSecondsText(String txt){
        secondLbl.setText(txt);
        resize();
    }

    protected Label getMainLbl(){
        return mainLbl;
    }

    protected Label getSecondLabel(){
        return secondLbl;
    }

    public void setIcon(String resp){
        if(icon != null)
            icon.remove();

        LazyImage icon = new LazyImage(resp);
        addActor(icon);
        // A lazily loaded image is only scaled and laid out once it reports that loading has
        // ended.
        icon.setLoadEndListener(new LoadEndListener() {
            @Override
            public void loadEnd() {
                // Reads the field rather than the local, so it acts on whichever icon is current
                // when loading finishes.
                ItemPreview.this.icon.setScaling(Scaling.fit);
                resize();
            }
        });
        this.icon = icon;
    }

    public void setIcon(Image i){
        if(icon != null)
            icon.remove();

        icon = i;
        addActor(icon);
        icon.setScaling(Scaling.fit);

        resize();
    }

    protected Image getIcon(){
        return icon;
    }

    @Override
    protected void refreshState() {
        bg.setColor(model.bgColor);
        // Alpha is 0.6 when the tile is hovered and enabled, and 0.3 otherwise. An enabled active
        // tile overrides both with full alpha.
        if(hover && !isDisabled()){
            bg.getColor().a = 0.6f;
            hoverPane.setVisible(true);
        }
        else{
            bg.getColor().a = 0.3f;
            hoverPane.setVisible(false);
        }

        if(!isDisabled() && active){
            bg.getColor().a = 1f;
        }
    }

    private UIPane getBackground(){
        return bg;
    }

    protected UIPane getLabelBg(){
        return labelBg;
    }

    protected void setBackgroundColor(Color color){
        model.bgColor = color;
        refreshState();
    }

    /**
     * Lays out the children again at the current size
     */
    protected void resize(){
        setSize(getWidth(), getHeight());
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        if(hoverPane != null) {
            hoverPane.setSize(getWidth(), 2);
            // The strip's top-left corner sits at the origin, so it spans two pixels just below
            // the tile's bottom edge.
            hoverPane.setPosition(0, 0, Align.topLeft);
        }
        bg.setSize(getWidth(), getHeight());

        labelBg.setSize(getWidth(), Model.LABEL_BG_HEIGHT);
        // The secondary label is centred in the label strip, which stays at the tile's bottom.
        secondLbl.setPosition(getWidth()/2, labelBg.getY(Align.center), Align.center);

        // The main label's bottom sits 5 above the strip's top. With the 24-high strip, that is y
        // = 29.
        mainLbl.setPosition(getWidth()/2, labelBg.getY(Align.top)+5, Align.bottom);

        if(icon != null) {
            // The icon takes the width minus both side paddings, and the height left above the
            // main label minus both vertical paddings. It hangs iconPaddingY below the top. For a
            // default 115x150 tile with paddings of 10, the icon is 95 wide; if the main label's
            // top is at 29 + h, the icon's height is 150 - 29 - h - 20.
            icon.setSize(getWidth() - model.iconPaddingX * 2,
                    getHeight() - mainLbl.getY(Align.top) - model.iconPaddingY * 2);
            icon.setPosition(getWidth()/2, getHeight() - model.iconPaddingY, Align.top);
        }
    }
}
