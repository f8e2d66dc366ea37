/*
 * Asks the user for one line of text, up to 60 characters, in a confirm-style alert with OK and
 * Cancel. The text field holds a key listener that turns Enter into OK clicks and key code 131
 * into Cancel clicks. Both buttons remove the alert, and callers read getInput from a listener
 * added with onOkClick. When the alert is put on a stage, the field takes keyboard focus, so
 * typing goes to it without a click.
 */
package com.telnetia.wu.app.ui.alerts;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.ButtonRectangle;
import com.telnetia.wu.app.ui.elements.MyTextField;
import com.telnetia.wu.assets.Assets;

public class InputAlert extends UIAlert
{
    ButtonRectangle okBtn, cancelBtn;
    TextField inField;

    public InputAlert(String text)
    {
        super(text);

        setStyle(Style.Confirm);

        inField = new MyTextField("", Assets.getSkin("uiskin.json"));
        // Uses inner's width at construction time, less 20 px of margin.
        inField.setWidth(inner.getWidth() - 20f);
        inField.setMaxLength(60);
        // Attached to the field, not the alert, so it sees keys while the field holds keyboard
        // focus, which setStage grants.
        inField.addListener(new InputListener()
        {
            @Override
            public boolean keyDown(InputEvent event, int keycode)
            {
                if(keycode == Input.Keys.ENTER)
                {
                    // okBtn and cancelBtn are assigned later in the constructor, but this listener
                    // only reads them when a key arrives, after construction.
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
                // Returns true for every key, so each key event in the field is marked handled.
                return true;
            }
        });

        inner.add(inField).padTop(30f).row();

        HorizontalGroup hGroup = new HorizontalGroup();
        hGroup.space(10f);
        inner.add(hGroup).padTop(30f).padRight(10f).align(Align.right);

        okBtn = new ButtonRectangle("OK");
        cancelBtn = new ButtonRectangle(S.CANCEL);

        hGroup.addActor(okBtn);
        hGroup.addActor(cancelBtn);

        okBtn.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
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
    }

    @Override
    public void setStage(Stage stage)
    {
        super.setStage(stage);

        // Removing the alert calls setStage with null, so focus is only requested when it is
        // attached.
        if(stage != null)
            stage.setKeyboardFocus(inField);
    }

    public TextField getInputField()
    {
        return inField;
    }

    public void clearText()
    {
        // Lets the same alert be shown again with an empty field.
        inField.setText("");
    }

    public String getInput()
    {
        // Returns the current field text, which may be empty if OK is pressed without typing.
        return inField.getText();
    }

    @Override
    public void setSize(float width, float height)
    {
        super.setSize(width, height);
    }

    public void onOkClick(ClickListener listener)
    {
        // Runs after the built-in removal, with a null event when triggered by Enter.
        okBtn.addListener(listener);
    }

    public void onCancelClick(ClickListener listener)
    {
        cancelBtn.addListener(listener);
    }
}
