/*
 * Table subclass that adds no members and behaves exactly like Table.
 */
package com.telnetia.wu.app.spui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SpTable extends Table {
}
