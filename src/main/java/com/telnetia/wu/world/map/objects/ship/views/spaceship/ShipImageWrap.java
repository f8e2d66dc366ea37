/*
 * Shows a ship as a replaceable image plus engine flames inside a 100 by 100 box, and turns and
 * bobs it each frame. setShip picks a 3D, animated or 2D image from the parameters and passes the
 * engines to the flames. act then bobs the whole wrapper through a ShipFluctuation shared with the
 * flames, and spins the image when the params ask. The heading is kept in rotationAngle, not in
 * the group's own rotation. rotate runs a RotateByAction, whose steps reach the overridden
 * rotateBy and setRotation, and these turn only the image and, for 3D images, the flames.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.config.AppConfig;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.util.actions.ExecuteAction;
import com.telnetia.wu.world.map.objects.ship.ShipView;
import com.telnetia.wu.world.map.objects.ship.params.GunOnShipParam;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class ShipImageWrap extends SpGroup {

    /**
     * An empty default, so the spin and rotation flags can be read before setShip runs.
     */
    public ShipImageParams shipParams = new ShipImageParams() {
    };

    float rotationAngle;
    ShipView parent;
    ShipImageBasic shipImage;
    ShipFluctuation fluctuation = new ShipFluctuation();
    EngineFlamesWrap flames;

    public ShipImageWrap(ShipView ship) {
        this.parent = ship;
        setSize(100, 100);

        // The flames get the same fluctuation instance that updateFluctuation advances.
        flames = new EngineFlamesWrap(ship.ship, fluctuation);
        addActor(flames.topFlames);
        addActor(flames.bottomFlames);
        flames.topFlames.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        flames.bottomFlames.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        updateFluctuation(delta);

        if (shipParams.spining) {
            // The speed term uses integer division and is added per frame, not scaled by delta: a
            // speed of 45 adds 1 degree, and anything below 30 adds nothing.
            shipImage.rotateBy(shipParams.spinSpeed * delta + parent.model.speed.get().intValue() / 30);
        }
    }

    public void rotate(float angle) {
        if (shipParams.spining || shipParams.withoutRotation) {
            return;
        }

        // Cancels an unfinished turn so the new one starts from the current heading; any other
        // actions on this group are dropped too.
        this.clearActions();
        float rotation = this.getRotation() % 360;
        float amount;

        // turn the shorter way round
        float diff = rotation - angle;
        if (Math.abs(diff) <= 180) {
            // Example: heading 90, target 30 gives diff 60, so the turn is -60. Heading 350,
            // target 10 gives diff 340, so the turn is +20. Heading 10, target 350 gives -20.
            amount = -diff;
        } else {
            amount = 360 - Math.abs(diff);
            if (rotation < angle) amount = -amount;
        }

        SequenceAction seq = new SequenceAction();
        RotateByAction act = new RotateByAction();
        act.setAmount(amount);
        // The main ship finishes a turn in 0.1 s and other ships in 0.2 s.
        if (parent.model.mainShip.get()) {
            act.setDuration(0.1f);
        } else {
            act.setDuration(0.2f);
        }
        seq.addAction(act);
        seq.addAction(new ExecuteAction() {
            @Override
            public void onFinish() {
            }
        });
        this.addAction(seq);
    }

    @Override
    public void rotateBy(float amountInDegrees) {
        if (amountInDegrees == 0) return;

        setRotation(getRotation() + amountInDegrees);
    }


    @Override
    public void setRotation(float newRotation) {
        rotationAngle = newRotation;
        if (shipImage != null) {
            shipImage.setRotation(newRotation);
            if (shipImage instanceof ShipImage3D)
                flames.refreshRotation3D((ShipImage3D) shipImage);

        }
    }

    @Override
    public float getRotation() {
        return rotationAngle;
    }

    private void rotateIfFly() {
        if (!parent.ship.isFiring() && parent.ship.isInFlight()) {
            this.rotate(parent.ship.movement.moveDirection.angle());
        }
    }

    public void setShip(ShipImageParams shipParams) {
        this.shipParams = shipParams;

        if (shipImage != null)
            shipImage.remove();
        shipImage = null;


        if (shipParams.image3D != null) {
            loadImage3D();
        } else if (shipParams.animation != null) {
            loadImageAnimated();
        } else {
            loadImage2D();
        }

        flames.setEngines(shipParams.engines);
        shipImage.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);

        // The image was added after the flames, so the top flames are brought back above it.
        flames.topFlames.toFront();

        if (shipParams.withoutRotation) {
            this.clearActions();
            setRotation(0);
        }
    }

    private void loadImage2D() {
        shipImage = new ShipImage2D(shipParams);
        addActor(shipImage);
    }

    private void loadImage3D() {
        // The flames stay hidden until the 3D image has loaded. Then the stored heading is applied
        // again so the image and flames match it.
        flames.setVisible(false);

        shipImage = new ShipImage3D(shipParams) {
            @Override
            void onImageLoadFinish() {
                super.onImageLoadFinish();
                ShipImageWrap.this.setRotation(ShipImageWrap.this.getRotation());
                ShipImageWrap.this.flames.setVisible(true);
            }
        };
        addActor(shipImage);
    }

    private void loadImageAnimated() {
        shipImage = new ShipImageAnimated(shipParams);
        addActor(shipImage);
    }

    public int[] getGunPosition(GunOnShipParam gunParam) {
        // Only 3D images report gun positions, taken for their current rotation frame. Other
        // images give {0, 0}.
        if (shipImage != null && shipImage instanceof ShipImage3D) {
            return gunParam.getPosition(((ShipImage3D) shipImage).rotationFrameNum);
        } else {
            return new int[2];
        }

    }

    /**
     * Re-centres this group on its parent each frame, raised or lowered by the fluctuation offset.
     * When the config flag is off, the position is left unchanged.
     */
    private void updateFluctuation(float delta) {
        if (!AppConfig.GRAPHICS_SHIP_FLUCTUATION) return;

        fluctuation.update(delta);
        setPosition(parent.getWidth() / 2, parent.getHeight() / 2 + fluctuation.getOffset(), Align.center);
    }
}
