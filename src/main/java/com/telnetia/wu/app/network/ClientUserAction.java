/*
 * Builds a batch of user actions for one UserActionsPacket through chained calls. Each method
 * appends a UserAction with a fixed numeric action id, and the move, lock and laser-switch actions
 * also carry a string payload. getPacket copies the accumulated list into the packet in insertion
 * order. No method here clears the list, so one instance keeps every action added to it.
 */
package com.telnetia.wu.app.network;

import com.telnetia.commons.packets.UserActionsPacket;

import java.util.ArrayList;

public class ClientUserAction {

    /**
     * This one packet is reused, so every getPacket call overwrites its actions array and returns
     * the same object.
     */
    UserActionsPacket action = new UserActionsPacket();
    ArrayList<UserActionsPacket.UserAction> acts = new ArrayList();

    public ClientUserAction moveTo(float x, float y){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 1;
        // The payload is the two coordinates joined by a pipe, e.g. 10.5 and 3.0 give "10.5|3.0".
        a.data = x+"|"+y;
        acts.add(a);
        return this;
    }

    public ClientUserAction lock(int id){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 2;
        // The target id becomes a decimal string, e.g. 42 gives "42".
        a.data = ""+id;
        acts.add(a);
        return this;
    }

    /**
     * Actions without a payload never assign the data field.
     */
    public ClientUserAction attack(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 3;
        acts.add(a);
        return this;
    }

    public ClientUserAction stopAttack(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 4;
        acts.add(a);
        return this;
    }

    public ClientUserAction switchConfi(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 5;
        acts.add(a);
        return this;
    }

    public ClientUserAction teleport(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 6;
        acts.add(a);
        return this;
    }

    public ClientUserAction nuclearBomb(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 7;
        acts.add(a);
        return this;
    }

    public ClientUserAction wallShield(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 8;
        acts.add(a);
        return this;
    }

    public ClientUserAction emp(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 9;
        acts.add(a);
        return this;
    }

    public ClientUserAction invis(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 10;
        acts.add(a);
        return this;
    }

    /**
     * Ids do not follow method order: enTrasfer is 14, fastRepair is 15, switchLaser is 12, logout
     * is 11 and logoutCancel is 13.
     */
    public ClientUserAction enTrasfer(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 14;
        acts.add(a);
        return this;
    }

    public ClientUserAction fastRepair(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 15;
        acts.add(a);
        return this;
    }

    public ClientUserAction switchLaser(int type){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 12;
        a.data = ""+type;
        acts.add(a);
        return this;
    }

    public ClientUserAction logout(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 11;
        acts.add(a);
        return this;
    }

    public ClientUserAction logoutCancel(){
        UserActionsPacket.UserAction a = new UserActionsPacket.UserAction();
        a.actionId = 13;
        acts.add(a);
        return this;
    }

    /**
     * The packet sender can check this first and skip sending an empty batch.
     */
    public boolean isEmpty(){
        return acts.size() == 0;
    }

    public UserActionsPacket getPacket(){
        // Passing an empty array makes toArray allocate one of the right size, holding the actions
        // in the order they were added.
        action.actions = acts.toArray(new UserActionsPacket.UserAction[0]);
        return action;
    }
}
