/*
 * Widget subclass that adds no members and behaves exactly like Widget.
 */
package com.telnetia.wu.app.spui;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public class SpWidget extends Widget {
}
