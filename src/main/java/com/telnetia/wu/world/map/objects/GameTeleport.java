/*
 * A map teleport drawn as a bobbing image that switches to an active image plus a teleport
 * animation when activated, together with an action button that rotates to point toward the
 * player's ship. Images load lazily, so sizing and centring happen in the load-end listener, which
 * then repositions the button. Every position setter and each act keep the button in step with the
 * teleport. The button is not added as a child here, so remove detaches it explicitly.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.CommonTeleports;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;
import com.telnetia.wu.objects.MapObjectWithAction;
import com.telnetia.wu.objects.animation.TeleportAnimation;
import com.telnetia.wu.world.WorldScreen;

public class GameTeleport extends MapObject implements MapObjectWithAction {

    private class LocalLoadEndListener implements LoadEndListener {
        @Override
        public void loadEnd() {
            setSize(img.getWidth(), img.getHeight());
            // The old position becomes the centre, e.g. a 100x80 image at (500, 300) moves the
            // group to (450, 260).
            setPosition(getX() - getWidth()/2, getY() - getHeight()/2);

            // The inactive image sits 10 units in from the left, and the active image is centred
            // on it so swapping them does not shift the picture.
            img.setPosition(10, 0, Align.bottomLeft);
            aimg.setPosition(img.getX(Align.center), img.getY(Align.center), Align.center);

            updateButtonPosition();
        }
    }

    private final class ButtonPositionUpdater {

        private boolean buttonAtDefaultPosition;
        private final Vector2 defaultPosition = new Vector2();
        private final Vector2 newPosition = new Vector2();
        private RotateToAction rta = new RotateToAction();

        void update() {
            if (!actBtn.isVisible()) {
                return;
            }

            defaultPosition.set(getX(Align.center), getY(Align.top) + 30);
            newPosition.set(WorldScreen.ship.getX(), WorldScreen.ship.getY());
            // Hysteresis: the button leaves its upright pose once the ship is more than 450 from
            // the point 30 above the teleport, and returns only within 300, so it does not flicker
            // around a single threshold.
            int distanceLimit = buttonAtDefaultPosition? 450 : 300;

            if (newPosition.dst(defaultPosition) > distanceLimit) {
                // Direction from the teleport's bottom-left corner to the ship, normalised because
                // only its angle is used.
                newPosition.sub(getX(), getY());
                newPosition.nor();
                buttonAtDefaultPosition = false;
            } else {
                newPosition.set(0, 1);
                buttonAtDefaultPosition = true;
            }

            // Vector2.angle is in degrees from the +x axis, so subtracting 90 makes straight up
            // zero; e.g. a ship directly to the right gives 0 - 90 + 30 = -60.
            float angle = newPosition.angle() - 90;
            if (!buttonAtDefaultPosition) {
                angle += 30;
            }

            // The single action is reused, so restart is needed before it can run again; the
            // shortest direction avoids turning the long way round.
            rta.restart();
            rta.setRotation(angle);
            rta.setDuration(0.3f);
            rta.setUseShortestDirection(true);
            actBtn.clearActions();
            actBtn.addAction(rta);
        }
    }


    private final ObjectFluctuation fluctuation = new ObjectFluctuation();
    private final ButtonPositionUpdater buttonPositionUpdater = new ButtonPositionUpdater();

    LazyImage img, aimg;
    TeleportAnimation anim;
    boolean activated;


    MapActionButton actBtn;
    private int type, subtype;


    public GameTeleport(int type, int subtype) {
        fluctuation.setMaxOffset(10);
        fluctuation.setSpeed(3);

        if (type == CommonTeleports.MISSION_TELEPORT) {
            img = new LazyImage(Assets.getMissionTeleportAssetId(subtype));
            aimg = new LazyImage(Assets.getMissionTeleportActiveAssetId(subtype));
        } else {
            img = new LazyImage("tps/tp1.png");
            aimg = new LazyImage("tps/tp1_active.png");
        }

        img.setLoadEndListener(new LocalLoadEndListener());

        addActor(img);
        addActor(aimg);

        // Shows the inactive image at start.
        deactivate();

        actBtn = new MapActionButton(Assets.getTexture("ui/map_btn/tpicon.png"));
        // Visibility follows the user preference; while hidden, update skips the rotation work.
        actBtn.setVisible(UserPrefs.TELEPORT_BUTTON_VISIBLE_ON_MAP.get());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateFluctuation(delta);
        buttonPositionUpdater.update();
    }

    public void activate() {
        activated = true;
        img.setVisible(false);
        aimg.setVisible(true);

        if (anim == null) {
            addActor(anim = new TeleportAnimation());
            anim.setPosition(img.getX(Align.center) - 10, img.getY(Align.center), Align.center);
        }

        anim.activate();
    }

    public void deactivate() {
        activated = false;
        img.setVisible(true);
        aimg.setVisible(false);
    }

    @Override
    public boolean remove() {
        actBtn.remove();
        return super.remove();
    }

    @Override
    public MapActionButton getActionButton() {
        return actBtn;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        updateButtonPosition();
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        updateButtonPosition();
    }

    @Override
    public void setRealPosition(float x, float y) {
        super.setRealPosition(x, y);
        updateButtonPosition();
    }

    void updateButtonPosition() {
        actBtn.setPosition(getX(Align.center), getY(Align.top) - 10, Align.bottom);
        // The origin is set at the teleport's vertical centre, which lies below the button, so
        // rotating swings the button around the teleport.
        actBtn.setOrigin(actBtn.getWidth() / 2,  -actBtn.getY(Align.bottom) + getY(Align.center));
    }

    private void updateFluctuation(float delta) {
        fluctuation.update(delta);
        // Both images bob by the same offset around the group's vertical centre, so whichever is
        // visible moves identically.
        img.setY(getHeight() / 2 + fluctuation.getOffset(), Align.center);
        aimg.setY(getHeight() / 2 + fluctuation.getOffset(), Align.center);
    }

}
