/*
 * Shows a confirm-style alert with OK and Cancel buttons set right-aligned below the text. Both
 * buttons remove the alert. Callers attach their own handlers through onOkClick and onCancelClick,
 * and these run after the built-in removal listener because they are added later. Enter, key code
 * 131 and a click on bg are all routed to the buttons by calling each ClickListener's clicked
 * directly with a null event and (0, 0). Caller handlers must therefore not rely on the event.
 */
package com.telnetia.wu.app.ui.alerts;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.ButtonRectangle;

public class ConfirmAlert extends UIAlert
{
    protected ButtonRectangle okBtn, cancelBtn;
    protected HorizontalGroup hGroup;

    public ConfirmAlert(String text)
    {
        super(text);

        setStyle(Style.Confirm);

        hGroup = new HorizontalGroup();
        hGroup.space(10f);

        okBtn = new ButtonRectangle("OK");
        cancelBtn = new ButtonRectangle(S.CANCEL);

        hGroup.addActor(okBtn);
        hGroup.addActor(cancelBtn);

        okBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Removal is the first listener on okBtn, so by the time caller listeners run the
                // alert is already off the stage.
                remove();
            }
        });

        cancelBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                remove();
            }
        });

        // handlers
        addListener(new InputListener()
        {
            @Override
            public boolean keyDown(InputEvent event, int keycode)
            {
                if(keycode == Input.Keys.ENTER)
                {
                    // Calls every ClickListener on okBtn, including caller ones, so Enter behaves
                    // exactly like a click.
                    for (EventListener listener : okBtn.getListeners())
                        if (listener instanceof ClickListener)
                            ((ClickListener) listener).clicked(null, 0, 0);
                }
                // key code 131 acts like the cancel button
                else if(keycode == 131)
                {
                    for (EventListener listener : cancelBtn.getListeners())
                        if (listener instanceof ClickListener)
                            ((ClickListener) listener).clicked(null, 0, 0);
                }
                // Every key returns true, so each key event reaching the alert is marked handled,
                // not just Enter and 131.
                return true;
            }
        });

        // handler for background
        bg.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // A click on the background counts as Cancel.
                for (EventListener listener : cancelBtn.getListeners())
                    if (listener instanceof ClickListener)
                        ((ClickListener) listener).clicked(null, 0, 0);
            }
        });

        // Called at the end of the constructor, so an override in a subclass runs before that
        // subclass's own field initializers.
        addBottomButtons();
    }


    protected void addBottomButtons()
    {
        inner.add(hGroup).padTop(30f).padRight(10f).align(Align.right);
    }

    @Override
    public void setSize(float width, float height)
    {
        super.setSize(width, height);
    }

    public void onOkClick(ClickListener listener)
    {
        // The listener gets a null event when OK is triggered by Enter.
        okBtn.addListener(listener);
    }

    public void onCancelClick(ClickListener listener)
    {
        // Triggered by a Cancel click, key code 131, or a click on the background.
        cancelBtn.addListener(listener);
    }
}
