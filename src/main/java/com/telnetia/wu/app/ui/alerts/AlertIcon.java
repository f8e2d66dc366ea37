/*
 * Draws a square alert badge from three stacked images: an enlarged shadow, a background tinted by
 * alert style, and an icon. Each frame, act sweeps the background's alpha down to 0 and back up to
 * upAlphaLevel, so the badge pulses.
 */
package com.telnetia.wu.app.ui.alerts;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class AlertIcon extends SpGroup
{
    LazyImage bg, bgShadow, icon;
    float upAlphaLevel = 1f;
    boolean revA;
    int SIZE = 128;

    public AlertIcon(UIAlert.Style style)
    {
        // Any style other than Info, Success or Confirm falls back to the "danger" images.
        String s = "";
        if(style == UIAlert.Style.Info)
            s = "info";
        else if(style == UIAlert.Style.Success)
            s = "success";
        else if(style == UIAlert.Style.Confirm)
            s = "confirm";
        else
            s = "danger";

        addActor(bgShadow = new LazyImage("ui/elements/alert/bg.png"));
        bg = new LazyImage("ui/elements/alert/bg_"+ s +".png");
        icon = new LazyImage("ui/elements/alert/icon_"+ s +".png");

        addActor(bg);
        addActor(icon);

        setSize(SIZE, SIZE);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        float f = 1f;
        // f is the number of seconds for one sweep. With f = 1 and upAlphaLevel 1, fading from 1
        // to 0 takes about one second. revA starts false, so the first sweep fades out.
        bg.getColor().a += delta / f * ((revA ? 1 : -1));

        // Clamping before flipping revA keeps alpha inside 0..upAlphaLevel even when delta
        // overshoots.
        if(bg.getColor().a > upAlphaLevel)
        {
            bg.getColor().a = upAlphaLevel;
            revA = !revA;
        }
        else if (bg.getColor().a < 0)
        {
            bg.getColor().a = 0;
            revA = !revA;
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        // The shadow is 1.5 times the size and centred, so at SIZE 128 it is 192 px and overhangs
        // each edge by 32 px.
        bgShadow.setTargetSize(getWidth() * 1.5f, getHeight() * 1.5f);
        bgShadow.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        bg.setTargetSize(getWidth(), getHeight());
        icon.setTargetSize(getWidth(), getHeight());
    }
}
