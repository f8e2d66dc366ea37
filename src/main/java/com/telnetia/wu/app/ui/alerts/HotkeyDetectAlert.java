/*
 * Captures the next key press as a candidate hotkey. It shows the key's name and code, keeps the
 * code for getKeyCode, and warns when an entry in Hotkeys already uses that code. Enter and key
 * code 131 act as OK and Cancel instead of being captured, so neither can be chosen. OK, Cancel
 * and Reset only remove the alert. Callers add their own listeners through the on*Click methods
 * and read getKeyCode from the OK handler to apply the choice.
 */
package com.telnetia.wu.app.ui.alerts;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.ui.elements.ButtonRectangle;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.ui.UI;

public class HotkeyDetectAlert extends UIAlert
{
    public static final int
    KEY_CODE_NOTHING = 0,
    KEY_CODE_RESET = -1;

    protected ButtonRectangle okBtn, cancelBtn, resetBtn;
    /**
     * Stays KEY_CODE_NOTHING (0) until a key other than Enter or 131 is pressed, then holds the
     * latest such key.
     */
    int keyCode = KEY_CODE_NOTHING;
    Label hotkeyDetectedLbl;
    VerticalGroup textGroup;
    Label alertLbl, alertKeyLbl;

    public HotkeyDetectAlert(String text)
    {
        super(text);

        textGroup = new VerticalGroup();
        setStyle(Style.Confirm);

        // Fixed width so the key label and any conflict warning have room to be centred.
        inner.setWidth(500);
        inner.add(textGroup).padTop(30f).expandX().fillX().row();
        hotkeyDetectedLbl = new Label(S.HOTKEY_DETECT_WAITING_INPUT, UI.LABEL_STYLE_MAIN_MUTED);
        textGroup.addActor(hotkeyDetectedLbl);
        textGroup.space(10f);

        HorizontalGroup hGroup = new HorizontalGroup();
        hGroup.space(10f);
        inner.add(hGroup).padTop(30f).padRight(10f).padBottom(10f).align(Align.right);

        okBtn = new ButtonRectangle("OK");
        cancelBtn = new ButtonRectangle(S.CANCEL);
        resetBtn = new ButtonRectangle(S.RESET);

        hGroup.addActor(okBtn);
        hGroup.addActor(cancelBtn);
        hGroup.addActor(resetBtn);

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

        resetBtn.addListener(new ClickListener()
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
                // Will hold the first Hotkeys entry whose key code equals the pressed key, or stay
                // null if none matches.
                Hotkeys already = null;

                if(keycode == Input.Keys.ENTER)
                {
                    // Calls each ClickListener on okBtn directly with a null event, so caller OK
                    // handlers run just as on a real click.
                    for (EventListener listener : okBtn.getListeners())
                        if (listener instanceof ClickListener)
                            ((ClickListener) listener).clicked(null, 0, 0);

                    return true;
                }
                // key code 131 acts like the cancel button
                else if(keycode == 131)
                {
                    for (EventListener listener : cancelBtn.getListeners())
                        if (listener instanceof ClickListener)
                            ((ClickListener) listener).clicked(null, 0, 0);

                    return true;
                }
                // Shows the key's name followed by its numeric code in brackets. Each new press
                // overwrites the previous one.
                hotkeyDetectedLbl.setText(Input.Keys.toString(event.getKeyCode()) + " [" +event.getKeyCode() + "]");
                keyCode = event.getKeyCode();

                // Stops at the first match in enum order, so if several entries share the code
                // only that one is named.
                for (Hotkeys h : Hotkeys.values())
                {
                    if(h.getKeyCode() == event.getKeyCode())
                    {
                        already = h;break;
                    }
                }

                if(already == null)
                {
                    // The label is detached but kept, so a later conflict can reuse it.
                    if(alertLbl != null) alertLbl.remove();
                }
                else
                {
                    if(alertLbl == null)
                    {
                        // Created lazily on the first conflict, then reused.
                        alertLbl = new Label("", UI.LABEL_STYLE_MINOR_MUTED);
                        alertLbl.setAlignment(Align.center);
                    }

                    // scene2d's addActor takes an actor off its current parent first, so repeated
                    // conflicts move the label rather than duplicating it.
                    textGroup.addActor(alertLbl);
                    alertLbl.setText("This key already used as\n" + already.getDescr());
                    UI.refreshLabelSize(alertLbl);
                }

                return true;
            }

            @Override
            public boolean keyUp(InputEvent event, int keycode)
            {
                // keyUp and keyTyped also return true, so every key event reaching the alert is
                // marked handled while it waits for input.
                return true;
            }

            @Override
            public boolean keyTyped(InputEvent event, char character)
            {
                return true;
            }
        });
    }

    @Override
    public void setSize(float width, float height)
    {
        super.setSize(width, height);

    }

    public void onOkClick(ClickListener listener)
    {
        okBtn.addListener(listener);
    }

    public void onResetClick(ClickListener listener)
    {
        resetBtn.addListener(listener);
    }

    public void onCancelClick(ClickListener listener)
    {
        cancelBtn.addListener(listener);
    }

    public int getKeyCode()
    {
        // Returns 0 if the user confirmed without pressing a capturable key.
        return keyCode;
    }

    ///////////////////////////////////////// button

    static class CButton extends MyButton
    {
        /**
         * A compact MyButton with 5 px padding and a fixed 70 by 40 size.
         */
        CButton(String text)
        {
            super(text);
            setPadding(5f);
            setWidth(70f);
            setHeight(40f);
        }
    }
}
