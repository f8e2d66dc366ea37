/*
 * Plain data for one shop entry: the object to buy, display texts, image, spec key/value pairs,
 * and the price with its elite flag.
 */
package com.telnetia.wu.world.ui.cpanel.shop;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ShopItem {
    public boolean elite;
    public Object item;
    public Hash descrItems = new Hash();
    public String title;
    public String descr;
    public String type;
    public Image img;
    public TextureAtlas img3d;
    public int price;
}
