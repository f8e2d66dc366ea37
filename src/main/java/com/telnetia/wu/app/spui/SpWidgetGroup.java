/*
 * WidgetGroup subclass with no members, behaving exactly like WidgetGroup.
 */
package com.telnetia.wu.app.spui;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class SpWidgetGroup extends WidgetGroup {
}
