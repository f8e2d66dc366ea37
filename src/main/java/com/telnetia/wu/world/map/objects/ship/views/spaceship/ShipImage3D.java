/*
 * Draws a ship from a set of pre-rendered frames spread around the circle. setRotation turns the
 * requested angle into a frame index plus a small leftover rotation of the group, and stores both
 * for EngineFlamesGroup.setRotation3D to place the flames. The group starts transparent; when the
 * image finishes loading it is centred, the stored angle is applied again, the image is scaled and
 * the group fades in over 0.3 s.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.LazyAnimated3DImage;
import com.telnetia.wu.world.map.objects.ship.params.GunOnShipParam;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class ShipImage3D extends ShipImageBasic {
    public float sourceAngle;

    public int rotationFrameNum;

    public float rotationOffset;

    LazyAnimated3DImage image;

    public ShipImage3D(ShipImageParams params) {
        super(params);

        this.getColor().a = 0;

        this.addActor(image = new LazyAnimated3DImage(params.image3D) {
            @Override
            public void setup() {
                super.setup();

                ShipImage3D.this.onImageLoadFinish();
            }
        });
    }

    /**
     * Picks the frame of the 3D image closest to the angle and rotates the group
     * by the remaining offset inside that frame's sector.
     */
    @Override
    public void setRotation(float rotation) {
        // Stored before the load check so onImageLoadFinish can reapply the angle once frames
        // exist.
        this.sourceAngle = rotation;

        if (image == null || !image.isLoaded()) {
            super.setRotation(rotation);
            return;
        }

        float currentAngle = getRotation();

        float len = currentAngle - rotation;

        if (Math.abs(len) <= 180) { //rotation itself

        } else {
            if (currentAngle < rotation) //rotate clockwise
                len = Math.abs(len);
            else
            if (currentAngle != rotation) //anticlockwise
                len = -Math.abs(len);
        }

        float partAngle = image.getSectorAngle();

        float halfPart = partAngle/2f;
        // Adding 90 plus half a sector centres each frame on its angle; with 8 frames of 45
        // degrees, angle 0 gives 112.5, frame 2 with no leftover, and angle 10 gives 122.5, frame
        // 2 with a leftover of 10.
        float offset = 90 + halfPart;

        rotation = (sourceAngle + offset) % 360;

        // Java's remainder keeps the sign, so negative angles are moved into 0 to 360 here; -30
        // gives 82.5, frame 1.
        if (rotation < 0)
            rotation += 360;

        int sectorNum = (int) (rotation / partAngle);

        // The leftover lies from minus half a sector up to half a sector, and becomes the group's
        // own rotation below.
        rotation = rotation % partAngle - halfPart;
        // Keeps the index a valid frame even if the computed sector reaches the frame count.
        if (sectorNum >= image.getFramesAmount())
            sectorNum = image.getFramesAmount() - 1;

        image.setFrame(sectorNum);

        super.setRotation(rotation);

        rotationFrameNum = sectorNum;
        rotationOffset = rotation;
    }

    @Override
    int[] getGunPosition(GunOnShipParam gunParam) {
        return new int[0];
    }

    void onImageLoadFinish() {
        if (image == null) return;

        image.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        // Reapplies the angle requested before loading, now that frames exist.
        setRotation(sourceAngle);
        image.setScale(params.hullScale);

        this.addAction(new AlphaAction(){{
            setAlpha(1);
            setDuration(0.3f);
        }});
    }

    public float getSectorAngle() {
        return image.getSectorAngle();
    }
}
