/*
 * Plain alert with a single OK button that removes it. Enter, key code 131 and a click on bg all
 * trigger OK by calling its ClickListeners directly with a null event. Callers add their own
 * handling through onOkClick.
 */
package com.telnetia.wu.app.ui.alerts;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telnetia.wu.app.ui.elements.ButtonRectangle;

public class JustAlert extends UIAlert
{
    ButtonRectangle okBtn;

    public JustAlert(String text)
    {
        super(text);

        // okBtn is created a few lines below, which works because the click can only arrive after
        // construction.
        bg.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                for (EventListener listener : okBtn.getListeners())
                    if (listener instanceof ClickListener)
                        ((ClickListener) listener).clicked(null, 0, 0);
            }
        });

        okBtn = new ButtonRectangle("OK");

        addListener(new InputListener()
        {
            @Override
            public boolean keyDown(InputEvent event, int keycode)
            {
                // Enter and key code 131 both act like the OK button
                if(keycode == Input.Keys.ENTER || keycode == 131)
                {
                    for (EventListener listener : okBtn.getListeners())
                        if (listener instanceof ClickListener)
                            ((ClickListener) listener).clicked(null, 0, 0);
                }
                // Every key returns true, so each key event reaching the alert is marked handled.
                return true;
            }
        });
        // spaceTop keeps at least 30 px between the text above and the button.
        inner.add(okBtn).spaceTop(30f);

        okBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                remove();
            }
        });
    }

    public void onOkClick(ClickListener listener)
    {
        // Added after the removal listener, so it runs after the alert is removed. It also fires
        // for Enter, 131 and background clicks, with a null event.
        okBtn.addListener(listener);
    }
}
