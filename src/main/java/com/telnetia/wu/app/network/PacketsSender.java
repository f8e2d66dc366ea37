/*
 * Builds request packets for the game server and sends them over one KryoNet client shared by all
 * callers. Constructing an instance stores the client in a static field. Each static send method
 * then fills one packet object from its arguments and hands it to sendPacket, which writes it over
 * TCP. A PacketsSender must therefore be constructed before any send call has effect. Until then,
 * or while the client is disconnected, requests are logged and discarded rather than queued, and
 * callers get no result or failure back.
 */
package com.telnetia.wu.app.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryonet.Client;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.packets.AutoRocketRequest;
import com.telnetia.commons.packets.ChangeCredentialsRequest;
import com.telnetia.commons.packets.CollectableCollectRequest;
import com.telnetia.commons.packets.FractionChangeRequest;
import com.telnetia.commons.packets.RepairCostRequestPacket;
import com.telnetia.commons.packets.RepairRequestPacket;
import com.telnetia.commons.packets.RocketShotRequest;
import com.telnetia.commons.packets.RocketSwitchRequest;
import com.telnetia.commons.packets.auction.AuctionBidRequestPacket;
import com.telnetia.commons.packets.auction.AuctionItemsRequestPacket;
import com.telnetia.commons.packets.auth.AuthFractionAnswerPacket;
import com.telnetia.commons.packets.auth.AuthRequestPacket;
import com.telnetia.commons.packets.auth.SignUpRequestPacket;
import com.telnetia.commons.packets.chat.ChatMessageRequest;
import com.telnetia.commons.packets.clan.ClanActionRequestPacket;
import com.telnetia.commons.packets.equip.EquipHangarActionRequest;
import com.telnetia.commons.packets.equip.EquipMoveRequestPacket;
import com.telnetia.commons.packets.equip.EquipRequestPacket;
import com.telnetia.commons.packets.equip.ResourcesActionRequestPacket;
import com.telnetia.commons.packets.equip.SellItemRequestPacket;
import com.telnetia.commons.packets.missions.MissionsActionRequestPacket;
import com.telnetia.commons.packets.quests.missions.QuestsActionRequestPacket;
import com.telnetia.commons.packets.shop.ShopBuyRequestPacket;
import com.telnetia.commons.packets.shop.ShopItemsRequestPacket;
import com.telnetia.commons.packets.stats.StatsRequest;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;

public class PacketsSender {

    /**
     * Shared by every send method; it is null until the first PacketsSender is constructed and is
     * replaced by each later construction.
     */
    static Client client;

    public PacketsSender(Client client) {
        // Writes the static field, so the most recently constructed instance's client serves every
        // static send call, even calls made without a reference to any instance.
        this.client = client;
    }

    /**
     * Every request passes through here. When no client has been set or it is not connected, the
     * packet is dropped with only a log line and no exception, so a request made while
     * disconnected is lost and not retried.
     */
    private static void sendPacket(Object packet) {
        if(client == null || !client.isConnected()) {
            App.log("PACKET NOT SENDED");
            return ;
        }
        // KryoNet sends the packet on the TCP connection, which keeps requests in the order they
        // were sent.
        client.sendTCP(packet);
    }

    public static void sendAuthRequest(String login, String password) {
        AuthRequestPacket packet = new AuthRequestPacket();
        packet.login = login;
        packet.password = password;
        // Besides the credentials, the packet carries the build version from GameClient and the
        // current language from S as a string.
        packet.clientV = GameClient.version;
        packet.lang = S.getLang().toString();
        // Only Android maps to Settings.ANDROID; every other libGDX application type, including
        // iOS, WebGL and headless, is reported as Settings.DESKTOP.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            packet.platformId = Settings.ANDROID;
        } else {
            packet.platformId = Settings.DESKTOP;
        }

        sendPacket(packet);
    }

    /**
     * Sends the chosen fraction as the auth-package AuthFractionAnswerPacket, while
     * sendFractionChangeRequest below sends the same int in a separate FractionChangeRequest type.
     */
    public static void sendFractionResponse(int fraction) {
        AuthFractionAnswerPacket packet = new AuthFractionAnswerPacket();
        packet.fraction = fraction;
        sendPacket(packet);
    }

    public static void sendFractionChangeRequest(int fraction) {
        FractionChangeRequest packet = new FractionChangeRequest();
        packet.fraction = fraction;
        sendPacket(packet);
    }

    public static void sendSignUpRequest(String nickname, String password) {
        SignUpRequestPacket packet = new SignUpRequestPacket();
        // The nickname argument is stored in the packet's login field.
        packet.login = nickname;
        packet.password = password;
        sendPacket(packet);
    }

    public static void sendShopItemsRequest() {
        sendPacket(new ShopItemsRequestPacket());
    }

    public static void sendShopBuyRequest(Object obj) {
        ShopBuyRequestPacket packet = new ShopBuyRequestPacket();
        // The item is sent as an arbitrary object, so it has to be a type the connection's Kryo
        // serializer can write.
        packet.item = obj;
        sendPacket(packet);
    }

    /**
     * Each sell overload fills only its own id field, equipId here and droneId in the Drone
     * overload. The argument must be non-null because its id is read before any connection check.
     */
    public static void sendSellItemRequest(Equipment equipment) {
        SellItemRequestPacket packet = new SellItemRequestPacket();
        packet.equipId = equipment.id;
        sendPacket(packet);
    }

    public static void sendSellItemRequest(Drone drone) {
        SellItemRequestPacket packet = new SellItemRequestPacket();
        packet.droneId = drone.id;
        sendPacket(packet);
    }

    public static void sendEquipRequest(int confiId) {
        EquipRequestPacket packet = new EquipRequestPacket();
        packet.confi = confiId;
        sendPacket(packet);
    }

    /**
     * Argument names differ from the packet fields they fill: toInventory goes into toHangar and
     * move goes into drone. The whole Equipment object, not just its id, is sent as item.
     */
    public static void sendEquipMoveRequest(int confi, boolean toInventory, Equipment equipment, boolean move) {
        EquipMoveRequestPacket packet = new EquipMoveRequestPacket();
        packet.confi = confi;
        packet.toHangar = toInventory;
        packet.item = equipment;
        packet.drone = move;
        sendPacket(packet);
    }

    public static void sendChatMessage(String room, String msg) {
        ChatMessageRequest packet = new ChatMessageRequest();
        packet.room = room;
        packet.msg = msg;
        sendPacket(packet);
    }

    public static void sendRepairRequest() {
        sendPacket(new RepairRequestPacket());
    }

    public static void sendAuctionItemsRequest() {
        sendPacket(new AuctionItemsRequestPacket());
    }

    public static void sendAuctionBid(int lotId, int bidAmount) {
        AuctionBidRequestPacket packet = new AuctionBidRequestPacket();
        packet.lotId = lotId;
        packet.bidAmount = bidAmount;
        sendPacket(packet);
    }

    /**
     * Clan, hangar resource, mission, quest and hangar equip actions share one shape, an int
     * action id plus an untyped data payload, and only the packet class tells them apart.
     */
    public static void sendClanActionRequest(int actionId, Object data) {
        ClanActionRequestPacket packet = new ClanActionRequestPacket();
        packet.actionId = actionId;
        packet.data = data;
        sendPacket(packet);
    }

    public static void sendHangarResourcesActionRequest(int actionId, Object data) {
        ResourcesActionRequestPacket packet = new ResourcesActionRequestPacket();
        packet.actionId = actionId;
        packet.data = data;
        sendPacket(packet);
    }

    public static void sendMissionActionRequest(int actionId, Object data) {
        MissionsActionRequestPacket packet = new MissionsActionRequestPacket();
        packet.actionId = actionId;
        packet.data = data;
        sendPacket(packet);
    }

    public static void sendQuestActionRequest(int actionId, Object data) {
        QuestsActionRequestPacket packet = new QuestsActionRequestPacket();
        packet.actionId = actionId;
        packet.data = data;
        sendPacket(packet);
    }

    public static void sendStatsRequest(int statsType) {
        StatsRequest packet = new StatsRequest();
        packet.type = statsType;
        sendPacket(packet);
    }

    public static void sendRepairCostRequest() {
        sendPacket(new RepairCostRequestPacket());
    }

    public static void sendCollectableCollectRequest(int id) {
        CollectableCollectRequest packet = new CollectableCollectRequest();
        packet.id = id;
        sendPacket(packet);
    }

    public static void sendRocketSwitchRequest(int rocketId) {
        RocketSwitchRequest packet = new RocketSwitchRequest();
        packet.rocketId = rocketId;
        sendPacket(packet);
    }

    /**
     * The packet has no fields set; its type alone is the request.
     */
    public static void sendRocketShotRequest() {
        sendPacket(new RocketShotRequest());

    }

    /**
     * Sends the requested on or off state explicitly, not a toggle.
     */
    public static void sendAutoRocketRequest(boolean autoRocket) {
        AutoRocketRequest packet = new AutoRocketRequest();
        packet.enable = autoRocket;
        sendPacket(packet);
    }

    /**
     * Both credential changes use ChangeCredentialsRequest. This method sets only changeNickname
     * and nick and never touches changePassword or password; the password method does the reverse.
     */
    public static void sendNicknameChangeRequest(String newNickname) {
        ChangeCredentialsRequest packet = new ChangeCredentialsRequest();
        packet.changeNickname = true;
        packet.nick = newNickname;
        sendPacket(packet);
    }

    public static void sendPasswordChangeRequest(String newPassword) {
        ChangeCredentialsRequest packet = new ChangeCredentialsRequest();
        packet.changePassword = true;
        packet.password = newPassword;
        sendPacket(packet);
    }

    public static void sendHangarActionRequest(int actionId, Object data) {
        EquipHangarActionRequest packet = new EquipHangarActionRequest();
        packet.actionId = actionId;
        packet.data = data;
        sendPacket(packet);
    }
}
