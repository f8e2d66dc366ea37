/*
 * Shows a shop tab: a horizontally scrolling strip of item previews along the bottom, a thin bar
 * above it, and a detail view of the chosen item filling the space above the bar. showItems builds
 * the strip and places the bar. Clicking a preview calls showItem, which replaces any earlier
 * detail view. The detail view lists the item's specs and adds buy buttons; each button opens a
 * confirmation alert whose OK handler passes the item to the owning tab's buyItem. showItems needs
 * this group's width set first, and showItem relies on the bar position that showItems sets.
 */
package com.telnetia.wu.world.ui.cpanel.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.commons.equip.EnergyAmmo;
import com.telnetia.commons.equip.LaserAmmo;
import com.telnetia.commons.equip.RocketAmmo;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;
import com.telnetia.wu.app.ui.elements.ItemPreview;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyAnimated3DImage;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LazyLoadingObject;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;

import java.util.List;

class ShopCTabContent extends SpGroup {
    ShopCTab parent;
    ShapeRenderer sr;
    Label.LabelStyle mainStyle, secStyle;
    /**
     * Divider bar whose top edge is the lower limit of the detail view.
     */
    UIBar itemsBar;
    HorizontalGroup prevsContainer;
    ScrollPane prevsScroll;
    /**
     * Current detail view, or null before the first click; each showItem call replaces it.
     */
    ShopItemView itemView;

    public ShopCTabContent(ShopCTab parent) {
        this.parent = parent;
        sr = parent.sr;

        mainStyle = new Label.LabelStyle();
        mainStyle.font = AFonts.get("osans16.ttf");
        secStyle = new Label.LabelStyle(AFonts.get("roboto14.ttf"), UI.SKY_COLOR);

        addActor(itemsBar = new UIBar(sr));
        prevsContainer = new HorizontalGroup();
        prevsContainer.space(20);
        prevsScroll = new ScrollPane(null, Assets.getSkin("uiskin.json"));
        addActor(prevsScroll);
        prevsScroll.setWidget(prevsContainer);
        // Only horizontal scrolling is enabled; vertical scrolling is disabled.
        prevsScroll.setScrollingDisabled(false, true);
    }

    /**
     * Rebuilds the strip from the given list, clearing earlier previews, so a repeat call replaces
     * rather than appends. An empty list leaves the strip empty and the scroll height unchanged.
     */
    public void showItems(List<ShopItem> items) {
        prevsScroll.setWidth(getWidth() - 30);
        prevsContainer.clear();
        // The extra 20 px of bottom padding matches the 20 added to the scroll height below,
        // leaving room under the previews.
        prevsContainer.pad(1, 1, 1 + 20, 1);
        for (int i = 0; i < items.size(); i++) {
            final ShopItem item = items.get(i);
            ShopItemPreview prev = new ShopItemPreview(item);
            prevsContainer.addActor(prev);
            // Set once per preview; previews are 150 px tall, so the scroll ends up 150 + 20 + 2 =
            // 172 px high.
            prevsScroll.setHeight(prev.getHeight() + 20 + 2);
            prev.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Uses the per-iteration final copy, so each preview opens its own item.
                    showItem(item);
                }
            });
        }
        prevsScroll.setPosition(0, 0);
        itemsBar.setSize(getWidth(), 2);
        // The bar sits 10 px above the top of the strip, which is anchored at the bottom-left
        // corner.
        itemsBar.setPosition(0, prevsScroll.getY(Align.top) + 10, Align.bottomLeft);
    }

    /**
     * Swaps in a new detail view sized to the space from the bar's top up to this group's top. For
     * example, with the 172 px strip the bar's top is at 172 + 10 + 2 = 184, so a 600 px tall
     * group gives a 416 px view.
     */
    public void showItem(ShopItem item) {
        if (itemView != null) itemView.remove();
        addActor(itemView = new ShopItemView(item));
        itemView.setSize(getWidth(), getHeight() - itemsBar.getY(Align.top));
        // Anchored by its top-left corner at the group's top, so it extends downward toward the
        // bar.
        itemView.setPosition(0, getHeight(), Align.topLeft);
    }

    /**
     * Detail panel: the image sits in a 350 px left column, and the texts, specs and buy controls
     * start at x1 in the right column.
     */
    class ShopItemView extends SpGroup {
        Image image;
        Label title, type, descr;
        Table specsTable;
        SpGroup buySector;
        int maxImageW = 300, maxImageH = 300, x1 = 350;

        public ShopItemView(final ShopItem item) {
            // A new image actor is built from the same source instead of reusing item.img, because
            // adding an actor to a group removes it from its previous parent and would pull it out
            // of the preview.
            if (item.img instanceof LazyImage)
                image = new LazyImage(((LazyImage) item.img).textureId);
            else if (item.img instanceof LazyAnimated3DImage)
                image = new LazyAnimated3DImage(((LazyAnimated3DImage) item.img).atlasId);
            else image = new Image(item.img.getDrawable());
            addActor(image);
            // Lazily loaded images get a fixed 300x300 box; other images go through
            // UI.setMaxImageSize with the same limits.
            if (image instanceof LazyLoadingObject)
                image.setSize(maxImageW, maxImageH);
            else UI.setMaxImageSize(image, maxImageW, maxImageH);

            addActor(title = new Label(item.title, UI.LABEL_STYLE_MAIN));
            addActor(type = new Label(item.type, secStyle));
            // A null description is shown as an empty label.
            addActor(descr = new Label(
                    item.descr == null ? "" : item.descr, secStyle)
            );

            addActor(specsTable = new Table());
            // Each entry is a key/value pair, shown as a table row with a 200 px key column and a
            // 100 px left-aligned value column.
            for (String[] itm : item.descrItems.get()) {
                Label key = new Label(itm[0], secStyle);
                Label val = new Label(itm[1], mainStyle);
                specsTable.add(key).width(200);
                specsTable.add(val).width(100).align(Align.left);
                specsTable.row();
            }
            addActor(buySector = new SpGroup());
            // Ammo gets four buy options at rising quantities; any other item gets a single button
            // at item.price.
            if (item.item instanceof Ammo) {
                for (int i1 = 0; i1 < 4; i1++) {
                    Ammo item1;
                    final String price;
                    if (item.item instanceof LaserAmmo) {
                        item1 = new LaserAmmo(((LaserAmmo) item.item).subtype);
                        item1.price = item.price;
                        // Laser quantities run 100, 1000, 10000 and 100000. The total is divided
                        // by 10 with integer division, so 100 rounds at price 5 cost 100 * 5 / 10
                        // = 50.
                        item1.quantity = 100 * (int) Math.pow(10d, i1);
                        price = S.getPriceString(item1.quantity * item1.price / 10, item.elite);
                    } else if (item.item instanceof RocketAmmo) {
                        item1 = new RocketAmmo(((RocketAmmo) item.item).subtype);
                        item1.price = item.price;
                        // Rocket quantities run from 10 to 10000 at full price; for example, 10
                        // rockets at price 5 cost 50.
                        item1.quantity = 10 * (int) Math.pow(10d, i1);
                        price = S.getPriceString(item1.quantity * item1.price, item.elite);
                    } else {
                        // Any other ammo is cast to EnergyAmmo, and this cast throws
                        // ClassCastException for a different Ammo subtype.
                        item1 = new EnergyAmmo(((EnergyAmmo) item.item).subtype);
                        item1.price = item.price;
                        // Energy quantities run from 1 to 1000.
                        item1.quantity = 1 * (int) Math.pow(10d, i1);
                        price = S.getPriceString(item1.quantity * item1.price, item.elite);
                    }
                    BuyButton b = new BuyButton(S.BUY);
                    buySector.addActor(b);
                    // Final copy captured by the listener, so each button buys its own quantity.
                    final Ammo toBuy = item1;
                    b.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            ConfirmAlert a = new ConfirmAlert(
                                    item.title + "\n" +
                                            S.BUY_THIS_ITEM_FOR + " " + price + "?");
                            a.onOkClick(new ClickListener() {
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    ShopCTabContent.this.parent.buyItem(toBuy);
                                }
                            });
                            WorldUI.showAlert(a);
                        }
                    });
                    // The fourth and largest bundle gets a different background colour.
                    if (i1 == 3) b.setBgColor(Color.FIREBRICK);

                    // Buttons are spaced 140 px apart, and each quantity/price label sits 10 px
                    // above its button.
                    b.setX(i1 * 140);
                    Label quantity = new Label(S.QUANTITY + ": " + item1.quantity + "\n"
                            + S.PRICE + ": " + price, secStyle);
                    buySector.addActor(quantity);
                    quantity.setPosition(b.getX(Align.left), b.getY(Align.top) + 10, Align.bottomLeft);
                }
            } else {
                BuyButton b = new BuyButton(S.BUY);
                buySector.addActor(b);
                b.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ConfirmAlert a = new ConfirmAlert(
                                item.title + "\n" +
                                        S.BUY_THIS_ITEM_FOR + " " + S.getPriceString(item.price, item.elite) + "?");
                        a.onOkClick(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                ShopCTabContent.this.parent.buyItem(item.item);
                            }
                        });
                        WorldUI.showAlert(a);
                    }
                });
            }
        }

        /**
         * Lays out all children from the new size, so they must already exist. The title and specs
         * are placed from the top edge, and the buy row from the bottom.
         */
        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);
            // Centres the image at x 175, the middle of the 350 px column to the left of x1.
            image.setPosition(350L / 2, getHeight() / 2, Align.center);
            title.setPosition(x1, getHeight() - 100);
            type.setPosition(x1, title.getY(Align.bottom), Align.topLeft);
            // The type and description stack under the title, with a 5 px extra gap before the
            // description.
            descr.setPosition(x1, type.getY(Align.bottom) - 5, Align.topLeft);

            specsTable.top().left();
            // The specs start 50 px below the description, left-aligned with the title.
            specsTable.setPosition(title.getX(Align.left), descr.getY(Align.bottom) - 50, Align.topLeft);
            buySector.setPosition(x1, 30L, Align.bottomLeft);
        }

        /**
         * Buy button with the shared padding, font and green background.
         */
        private class BuyButton extends MyButton {
            public BuyButton(String buy) {
                this.setText(buy);
                this.setPadX(15);
                this.setPadY(10);
                this.setFont(AFonts.get("osans16.ttf"));
                this.setBgColor(Color.FOREST);
            }
        }
    }

    /**
     * Fixed 120x150 preview card showing the icon, title and price text.
     */
    static class ShopItemPreview extends ItemPreview {
        int WIDTH = 120, HEIGHT = 150;

        public ShopItemPreview(ShopItem item) {
            this.setSize(WIDTH, HEIGHT);
            setIcon(item.img);
            setMainText(item.title);
            setSecondsText(S.getPriceString(item.price, item.elite));
        }
    }
}
