/*
 * Mission info tab: a dust backdrop with the current mission's teleport image, a jump-parameter
 * count, the mission description, and a prepare button that sends a prepare request for the
 * current mission. setData applies server state, swapping the image and description through
 * setMission only when the mission id changes. blank() clears the mission-specific parts. After a
 * text or image change, setSize is called again to lay everything out under the top border.
 */
package com.telnetia.wu.world.ui.cpanel.missions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.CommonMissions;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class MissionInfoPane extends MissionsPane {
    int mission;
    /**
     * Height reserved under the top border for the images; imageHeight is 40 less, 260.
     */
    int topPad = 300;
    int imageHeight = topPad-40;

    LazyImage dustImage;
    LazyImage tpImage;
    UIBar splitter;
    Label jumpParams;
    Label jumpParts; // parts / total
    Label missionDescr;
    MyButton prepareBtn;
    Label livesInfo;


    protected MissionInfoPane(MissionsCTab tab) {
        super(tab, S.MISSION_INFO);

        addActor(dustImage = new LazyImage("ui/missions_gate_dust.png"));

        addActor(tpImage = new LazyImage("tps/tp1.png"));

        addActor(splitter = new UIBar(tab.sr));
        splitter.setColor(Color.valueOf("28497dFF"));

        addActor(jumpParams = new Label(S.JUMP_PARAMETERS,UI.LABEL_STYLE_MAIN));

        addActor(jumpParts = new Label("0 / 32",UI.LABEL_STYLE_MAIN));

        // Placeholder text that blank() empties at the end of the constructor.
        addActor(missionDescr = new Label("Protos Invasion Zone is an area at the side of the Galaxy. Aliens are storming our borders, do not let them break through. Defend your Faction and receive a generous reward.\n", UI.LABEL_STYLE_MINOR));
        missionDescr.setWrap(true);
        missionDescr.setAlignment(Align.topLeft);

        addActor(prepareBtn = new MyButton(S.PREPARE_GATE));
        prepareBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sends the mission field, which setMission keeps current.
                PacketsSender.sendMissionActionRequest(CommonMissions.PREPARE_MISSION,mission);
            }
        });

        addActor(livesInfo = new Label("", UI.LABEL_STYLE_MINOR_MUTED));

        blank();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // The dust image fits within the width and 300 px at the top, while the teleport image is
        // centered 150 px below the top border.
        UI.setMaxImageSize(dustImage, getWidth(), topPad);
        tpImage.setTargetSize(getWidth(), imageHeight);

        dustImage.setPosition(getWidth()/2, getTopBorder(), Align.top);
        tpImage.setPosition(getWidth()/2, getTopBorder()-topPad/2, Align.center);

        splitter.setSize(getWidth()-40,2);
        // Marks the bottom of the 300 px image band; the labels above and the description below
        // hang off it.
        splitter.setPosition(getWidth()/2, getTopBorder()-topPad, Align.top);

        jumpParams.setPosition(splitter.getX(Align.left)  ,splitter.getY(Align.top)+5,Align.bottomLeft);
        jumpParts.setPosition(splitter.getX(Align.right)  ,jumpParams.getY(Align.bottom),Align.bottomRight);

        missionDescr.setWidth(splitter.getWidth());
        missionDescr.setPosition(splitter.getX(Align.left), splitter.getY(Align.bottom)-7,Align.topLeft );

        prepareBtn.setSize(getWidth(),40);
        prepareBtn.setPosition(0,0,Align.bottomLeft);

        // Centered 10 px below the pane's bottom edge.
        livesInfo.setPosition(getWidth()/2,-10,Align.top);
    }

    @Override
    public void blank() {
        // Detaches the teleport image; setMission later adds a new one.
        tpImage.remove();
        missionDescr.setText("");
        prepareBtn.setVisible(false);
        livesInfo.setText("");
    }

    public int getMission() {
        return mission;
    }

    public void setMission(int mission) {
        this.mission = mission;
        tpImage.remove();
        // A new image for each mission; addActor appends it last, so it draws above the dust
        // image.
        addActor(tpImage = new LazyImage(Assets.getMissionTeleportActiveAssetId(mission)));
        missionDescr.setText(S.getMissionDescription(mission));
        UI.refreshLabelSize(missionDescr);
        // The relayout gives the new image its size and position, which it lacks until then.
        setSize(getWidth(),getHeight());
    }

    public void setData(int[] data) {
        // 0 missionId
        // 1 prepare
        // 2-3 parts
        // 4 lives

        // Mission
        if(data[0] != getMission()) {
            // Reloads the image and description only when the id differs from the current one.
            setMission(data[0]);
        }

        // Prepare Button
        if(data[1] == 1) {
            prepareBtn.setVisible(true);
        } else {
            prepareBtn.setVisible(false);
        }

        // E.g. data {5, 1, 3, 32, 0} shows the button, sets "3 / 32" and empties the lives label.
        jumpParts.setText(data[2] + " / " + data[3]);
        UI.refreshLabelSize(jumpParts);

        // Zero lives hides the line by emptying the label.
        if(data[4] != 0) {
            livesInfo.setText(S.LIVES + ": " + data[4]);
            UI.refreshLabelSize(livesInfo);
        } else {
            livesInfo.setText("");
        }
        setSize(getWidth(),getHeight());
    }
}
