/*
 * Translates pointer and keyboard input on the map into ship commands, network requests and UI
 * toggles. A left press with the first pointer moves the ship to the press point and sets the
 * screen's dragged flag; while it stays set, drags and mouse moves keep retargeting the ship and
 * Map.act keeps steering toward the pointer every frame, until touchUp clears it. keyDown maps
 * configured hotkeys, plus left Control and Escape, to actions and reports whether it consumed the
 * key.
 */
package com.telnetia.wu.world.map;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telnetia.commons.Settings;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

public class MapListener extends InputListener {

  WorldScreen screen;

  public MapListener(WorldScreen screen){
    this.screen = screen;
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    // Any release clears dragging, whatever the button or pointer.
    screen.dragged = false;
  }

  @Override
  public void touchDragged(InputEvent event, float x, float y, int pointer) {
    // scene2d calls this only after touchDown returned true, so only drags begun by a left press
    // on the first pointer arrive here, already in stage coordinates.
    WorldScreen.shipHandler.moveTo(x, y);
  }

  @Override
  public boolean mouseMoved(InputEvent event, float x, float y) {
    if(screen.dragged)
      WorldScreen.shipHandler.moveTo(x, y);
    // Returning false leaves the move unconsumed for other listeners.
    return false;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    // pointer <= 0 accepts the mouse and the first finger; returning true claims the touch so this
    // listener also receives its drag and touchUp events.
    if(button == Buttons.LEFT && pointer <= 0){
      WorldScreen.shipHandler.moveTo(x, y);
      screen.dragged = true;
      return true;
    }
    return false;
  }

  @Override
  public boolean keyDown (InputEvent event, int keycode) {
    // Branches are tested in order, so when two hotkeys share a key code the earlier branch wins;
    // left Control attacks as well as the attack hotkey.
    if(keycode == Hotkeys.ATTACK.getKeyCode()){
      WorldScreen.shipHandler.attack();
      return true;
    } else if(keycode == Input.Keys.CONTROL_LEFT){
      WorldScreen.shipHandler.attack();
      return true;
    } else if(keycode == Hotkeys.ROCKET_SHOT.getKeyCode()){
      // Rocket fire goes to the server as a request rather than through the ship handler.
      PacketsSender.sendRocketShotRequest();
      return true;
    }
    else if(keycode == Hotkeys.CONFI_CHANGE.getKeyCode()){
      WorldScreen.shipHandler.switchConfi();
      return true;
    } else if(keycode == Hotkeys.TELEPORT.getKeyCode()){
      WorldScreen.shipHandler.teleport();
      return true;
    } else if(keycode == Hotkeys.CONTROL_PANEL.getKeyCode()){
      if(screen.ui.cp.isVisible()){
        screen.ui.cp.hide();
      } else {
        screen.ui.cp.show();
      }
      return true;
    }
    else if(keycode == Hotkeys.EXT_ENTRANS.getKeyCode()){
      WorldScreen.shipHandler.enTransferActivate();
      return true;
    } else if(keycode == Hotkeys.EXT_FASTREP.getKeyCode()){
      WorldScreen.shipHandler.fastRepActivate();
      return true;
    } else if(keycode == Hotkeys.EXT_NBOMB.getKeyCode()){
      WorldScreen.shipHandler.nuclearBombActivate();
      return true;
    } else if(keycode == Hotkeys.EXT_EMP.getKeyCode()){
      WorldScreen.shipHandler.EmpActivate();
      return true;
    } else if(keycode == Hotkeys.EXT_WSHIELD.getKeyCode()){
      WorldScreen.shipHandler.wallShieldActivate();
      return true;
    } else if(keycode == Hotkeys.EXT_INVIS.getKeyCode()){
      WorldScreen.shipHandler.invisActivate();
      return true;
    }

    else if(keycode == Hotkeys.LASER_TYPE_1.getKeyCode()){
      return switchLaser(1);
    } else if(keycode == Hotkeys.LASER_TYPE_2.getKeyCode()){
      return switchLaser(2);
    } else if(keycode == Hotkeys.LASER_TYPE_3.getKeyCode()){
      return switchLaser(3);
    } else if(keycode == Hotkeys.LASER_TYPE_4.getKeyCode()){
      return switchLaser(4);
    } else if(keycode == Hotkeys.LASER_TYPE_5.getKeyCode()){
      return switchLaser(5);
    } else if(keycode == Hotkeys.LASER_TYPE_6.getKeyCode()){
      // only switchable once 3 seconds have passed since the last shot
      if(JTime.ready(Settings.MRS_LASER_RELOAD_TIME, WorldScreen.playerState.lastMrsShot.get())){
        return switchLaser(6);
      } else {
        // Returning true while reloading still consumes the key, so nothing else handles it.
        return true;
      }
    }

    else if(keycode == Hotkeys.ROCKET_TYPE_1.getKeyCode()){
      return switchRocket(1);
    } else if(keycode == Hotkeys.ROCKET_TYPE_2.getKeyCode()){
      return switchRocket(2);
    } else if(keycode == Hotkeys.ROCKET_TYPE_3.getKeyCode()) {
      return switchRocket(3);
    }
    else if(keycode == Input.Keys.ESCAPE){
      // Escape closes the control panel first, then the trade panel, and stops the network client
      // only when both are hidden.
      if(screen.ui.cp.isVisible()){
        screen.ui.cp.hide();
      } else if(screen.ui.resourcesTradePanel.isVisible()){
        screen.ui.resourcesTradePanel.hide();
      } else {
        GameClient.net.stop();
      }
      return true;
    } else if(keycode == Hotkeys.CP_TAB_INFO.getKeyCode()){
      // The tab branches and the HUD toggle fall through to the shared return true at the end;
      // only the final else reports the key as unhandled.
      showControlPanelTab(ControlPanel.TAB_INFO);
    } else if(keycode == Hotkeys.CP_TAB_EQUIP.getKeyCode()){
      showControlPanelTab(ControlPanel.TAB_EQUIP);
    } else if(keycode == Hotkeys.CP_TAB_SHOP.getKeyCode()){
      showControlPanelTab(ControlPanel.TAB_SHOP);
    } else if(keycode == Hotkeys.CP_TAB_AUCTION.getKeyCode()){
      showControlPanelTab(ControlPanel.TAB_AUCTION);
    } else if(keycode == Hotkeys.CP_TAB_QUESTS.getKeyCode()){
      showControlPanelTab(ControlPanel.TAB_QUESTS);
    } else if(keycode == Hotkeys.CP_TAB_MISSIONS.getKeyCode()){
      showControlPanelTab(ControlPanel.TAB_MISSIONS);
    } else if(keycode == Hotkeys.TOGGLE_HUD.getKeyCode()){
      screen.ui.toggle();
    } else {
      return false;
    }
    return true;
  }

  private void showControlPanelTab(int tab){
    // Showing before choosing the tab lets a tab hotkey open a hidden panel directly.
    screen.ui.cp.show();
    screen.ui.cp.showTab(tab);
  }

  private boolean switchLaser(int laserType){
    WorldScreen.shipHandler.switchLaser(laserType);
    return true;
  }

  private boolean switchRocket(int rocketType){
    PacketsSender.sendRocketSwitchRequest(rocketType);
    // The local rocket type is set right after the request is sent, without waiting for a reply.
    WorldScreen.playerState.rocketType.set(rocketType);
    return true;
  }

  @Override
  public boolean keyUp (InputEvent event, int keycode) {
    // No key release is consumed.
    return false;
  }
}
