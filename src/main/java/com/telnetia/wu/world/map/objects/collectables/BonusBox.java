/*
 * A bonus-type reward box whose only content is a bonus-box animation centred inside it. Its act
 * adds nothing to the parent's behaviour.
 */
package com.telnetia.wu.world.map.objects.collectables;

import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.CommonRewardBox;
import com.telnetia.wu.objects.animation.BonusBoxAnimation;

public class BonusBox extends RewardBox  {
    private BonusBoxAnimation boxAnimation;

    public BonusBox() {
        super(CommonRewardBox.TYPE_BONUS);

        // The RewardBox constructor has already sized the box, so the centre is 25,25 on desktop
        // and 30,30 elsewhere.
        boxAnimation = new BonusBoxAnimation();
        addActor(boxAnimation);

        boxAnimation.setPosition(
                getWidth()/2,
                getHeight()/2,
                Align.center
        );
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

}
