/*
 * Acts as the scene2d stage for the game world: it stacks the bottom background view, star
 * particles, five layer groups and the top background view in a fixed draw order, and routes each
 * kind of object into its layer. Each frame, act steers the player's ship toward the pointer while
 * dragging, advances the missile and flash pools, runs the actors, then updates the background.
 * updateViewport recomputes the viewport, which rewrites the shared scale cx, and then re-places
 * every object in the four world layers by its real position. Collectables, static objects and
 * teleports are also kept in lists for lookup and bulk removal.
 */
package com.telnetia.wu.world.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telnetia.wu.app.MyStage;
import com.telnetia.wu.objects.animation.EmpExplosion;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.background.MapBackgroundController;
import com.telnetia.wu.world.map.objects.CollectableObject;
import com.telnetia.wu.world.map.objects.GameTeleport;
import com.telnetia.wu.world.map.objects.MapObject;
import com.telnetia.wu.world.map.objects.SpaceStation;
import com.telnetia.wu.world.map.objects.StarParticles;
import com.telnetia.wu.world.map.objects.TradeStation;
import com.telnetia.wu.world.map.objects.ship.Ship;

import java.util.ArrayList;
import java.util.List;

public class Map extends MyStage {

  /**
   * Shared scale between real coordinates and stage coordinates, rewritten by MapViewport on every
   * update; ships' in-flight targets are multiplied by it in setRealPositions.
   */
  public static float cx = 1;

  private List<CollectableObject> collectables = new ArrayList<>();
  public List<MapObject> staticObjects = new ArrayList<>();
  public MissilesAtMap missiles = new MissilesAtMap(this);
  public FlashesAtMap flashes = new FlashesAtMap(this);
  WorldScreen screen;
  public MapBackgroundController background;
  public StarParticles starParts;

  private Group bgStaticLevelGroup;
  private Group bgLevelGroup;
  private Group middleLevelGroup;
  private Group topLevelGroup;
  private Group topUIGroup;

  public List<GameTeleport> teleports;

  public Map(WorldScreen screen){
    super();
    // 1200x680 is the minimum world size that MapViewport scales up to when the screen is smaller
    // and eagle mode is off.
    MapViewport viewport = new MapViewport(1200, 680);
    setViewport(viewport);
    this.screen = screen;
    addListener(new MapListener(screen));

    background = new MapBackgroundController(WorldScreen.ship);
    addActor(background.getMapBottomView());

    starParts = new StarParticles();
    addActor(starParts);

    /* LEVEL GROUPS */
    bgStaticLevelGroup = new Group();
    // Actors draw in the order they are added, so this order fixes the layering: bottom
    // background, stars, static objects, background effects and collectables, ships, top effects,
    // top background view, then action buttons.
    addActor(bgStaticLevelGroup);

    bgLevelGroup = new Group();
    addActor(bgLevelGroup);

    middleLevelGroup = new Group();
    addActor(middleLevelGroup);

    topLevelGroup = new Group();
    addActor(topLevelGroup);

    addActor(background.getMapTopView());
    topUIGroup = new Group();
    addActor(topUIGroup);

    teleports = new ArrayList<>();
  }

  @Override
  public void act (float delta) {
    // While the left press is held, the ship keeps following the pointer even when it doesn't
    // move; pointer 0's screen position is unprojected through the camera into world coordinates.
    if(screen.dragged){
      Vector3 screenV = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
      Vector3 worldV = getCamera().unproject(screenV);
      WorldScreen.shipHandler.moveTo(worldV.x, worldV.y);
    }
    missiles.update(delta);
    flashes.update(delta);
    super.act(delta);
    background.update(delta);
  }

  public void addShip(Actor ship){
    middleLevelGroup.addActor(ship);
  }

  public void addSpaceStation(SpaceStation station){
    addStaticObject(station);
  }

  public void addTradeStation(TradeStation station){
    addStaticObject(station);
    // The button sits in the top UI group so it draws above the top background view, while the
    // station itself sits in the static layer.
    topUIGroup.addActor(station.getActionButton());
    station.getActionButton().addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent event, float x, float y) {
        screen.ui.resourcesTradePanel.show();
      }
    });
  }

  public void addTeleport(GameTeleport teleport){
    addStaticObject(teleport);
    teleports.add(teleport);
    topUIGroup.addActor(teleport.getActionButton());
    // toBack moves the teleport to the back of the static layer, so other static objects draw over
    // it.
    teleport.toBack();
  }

  private void addStaticObject(MapObject obj){
    staticObjects.add(obj);
    bgStaticLevelGroup.addActor(obj);
  }

  public void clearStaticObjects(){
    // Each object is detached from its group before the lists are emptied; teleports are cleared
    // too because each was also recorded there.
    for(MapObject obj: staticObjects){
      obj.remove();
    }
    staticObjects.clear();
    teleports.clear();
  }

  public void setCamPosition(float x, float y){
    getViewport().getCamera().position.set(x, y, 0);
    getViewport().getCamera().update();
    // Star particles receive the new camera centre only after the camera has been updated.
    starParts.handleMovement(new Vector2(x, y));
  }

  void addToTopGroup(MapObject obj){
    topLevelGroup.addActor(obj);
  }

  public void addToBgGroup(MapObject obj){
    bgLevelGroup.addActor(obj);
  }

  public void addEmp(int x, int y){
    topLevelGroup.addActor(new EmpExplosion(x, y));
  }

  /**
   * Ships are checked first, so they never take the MapObject branch. Every ship is placed at its
   * real position scaled by the new cx, like the other map objects; a ship in flight is then
   * re-aimed at its real target scaled by the new cx and keeps the box it flies to.
   */
  private void setRealPositions(Group group){
    for(Actor a : group.getChildren()){
      if(a instanceof Ship){
        Ship s = (Ship) a;
        s.setRealPosition(s.getRealX(), s.getRealY());
        if(s.isInFlight()){
          CollectableObject box = s.model.targetBox.get();
          s.moveTo(s.movement.targetRealPosition.x * cx, s.movement.targetRealPosition.y * cx);
          s.model.targetBox.set(box);
        }
      } else if(a instanceof MapObject){
        MapObject mObj = (MapObject) a;
        mObj.setRealPosition(mObj.getRealX(), mObj.getRealY());
      }
    }
  }

  public void updateViewport(int width, int height){
    // This runs MapViewport.update, which sets a new Map.cx, so it must come before the groups are
    // re-placed by real position.
    getViewport().update(width, height);
    setRealPositions(bgStaticLevelGroup);
    setRealPositions(bgLevelGroup);
    setRealPositions(middleLevelGroup);
    setRealPositions(topLevelGroup);
    // getWidth and getHeight now return the world size the viewport just computed.
    starParts.setSize(getWidth(), getHeight());
    background.resize(getWidth(), getHeight());
  }

  public void addCollectable(CollectableObject collectable){
    collectables.add(collectable);
    bgLevelGroup.addActor(collectable);
  }

  /**
   * Linear search by id; returns null when no collectable has that id, and the first match if ids
   * repeat.
   */
  public CollectableObject getCollectable(int objId){
    for(CollectableObject obj: collectables){
      if(obj.getId() == objId){
        return obj;
      }
    }
    return null;
  }

  public List<CollectableObject> getCollectables(){
    return collectables;
  }

  public void removeCollectable(int objId){
    // Unknown ids are ignored; a found object gets softRemove and leaves the list.
    CollectableObject obj = getCollectable(objId);
    if(obj != null){
      obj.softRemove();
      collectables.remove(obj);
    }
  }

  public void removeAllCollectables(){
    // softRemove is called on each object while iterating, and the list is only emptied
    // afterwards, so it is not modified mid-loop.
    for(CollectableObject obj: collectables){
      obj.softRemove();
    }
    collectables.clear();
  }

  public void removeCollectables(List<CollectableObject> collectables){
    // Every object in the argument gets softRemove, whether or not it was in this map's list.
    this.collectables.removeAll(collectables);
    for(CollectableObject collectable: collectables){
      collectable.softRemove();
    }
  }

  public void setMap(int mapId, float w, float h){
    // The same size goes to the background and the minimap, then the star particles are
    // randomized.
    background.setMap(mapId, w, h);
    screen.ui.hud.minimap.setMapSize(w, h);
    starParts.randomize();
  }
}
