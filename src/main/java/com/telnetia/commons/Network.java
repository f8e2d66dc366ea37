/*
 * Registers with one endpoint's Kryo every class that travels between client and server: JDK
 * arrays, shared data holders, equipment types and the packet classes, grouped by package. Kryo
 * writes each object as its registered id followed by its fields, and the receiver turns that id
 * back into a class through its own list. A packet therefore decodes correctly only when the
 * sender's and the receiver's lists are identical line for line. Call this once per endpoint,
 * before the endpoint sends or reads anything, since the ids have to exist before the first packet
 * is written or read.
 */
package com.telnetia.commons;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.EndPoint;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.commons.equip.Ares;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.DroneCover;
import com.telnetia.commons.equip.EnergyAmmo;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.ExtensionState;
import com.telnetia.commons.equip.LaserAmmo;
import com.telnetia.commons.equip.LaserGun;
import com.telnetia.commons.equip.Nimbus;
import com.telnetia.commons.equip.RocketAmmo;
import com.telnetia.commons.equip.ShieldGen;
import com.telnetia.commons.equip.SpeedGen;
import com.telnetia.commons.packets.*;
import com.telnetia.commons.packets.auction.*;
import com.telnetia.commons.packets.auth.*;
import com.telnetia.commons.packets.chat.*;
import com.telnetia.commons.packets.clan.*;
import com.telnetia.commons.packets.equip.*;
import com.telnetia.commons.packets.missions.*;
import com.telnetia.commons.packets.quests.missions.*;
import com.telnetia.commons.packets.shop.*;
import com.telnetia.commons.packets.stats.*;

/**
 * The one class registration list of client and server. Kryo hands out ids in registration
 * order, so both sides must call register and any new class goes at the end of the list.
 */
public class Network {

	public static void register(EndPoint endPoint) {
		// Registrations attach to this endpoint's own Kryo instance, so a client and a server in
		// one process each need their own call.
		Kryo kryo = endPoint.getKryo();

		// JDK types that arrive in fields and in Object payloads
		kryo.register(int[].class);
		// Each array type is a separate class to Kryo, so int[][] needs its own entry beside
		// int[], and the elements of Object[] must themselves be registered classes.
		kryo.register(int[][].class);
		kryo.register(String[].class);
		kryo.register(Object[].class);
		kryo.register(Object[][].class);

		// commons data
		kryo.register(ChangedParameter.class);
		// Every element type used in an array field appears twice, as the class and as its array
		// class, because registering one does not cover the other.
		kryo.register(ChangedParameter[].class);
		kryo.register(ChangedTripleParameter.class);
		kryo.register(GameEvent.class);
		kryo.register(GameEvent[].class);
		kryo.register(MapEvent.class);
		kryo.register(MapEvent[].class);
		// A field whose declared type is not final is written with its value's class id, so
		// holders nested inside packets need entries even if they are never sent alone.
		kryo.register(Reward.class);
		kryo.register(RewardItem.class);
		kryo.register(RewardItem[].class);
		kryo.register(ResourcesPack.class);
		kryo.register(HangarInPacket.class);
		kryo.register(HangarInPacket[].class);
		kryo.register(ShipInPacket.class);
		kryo.register(ShipInPacket[].class);
		kryo.register(GameObjectChange.class);
		kryo.register(GameObjectChange[].class);

		// equipment
		kryo.register(Equipment.class);
		// Fields typed Equipment, Ammo or Drone may hold subclasses, and Kryo writes the runtime
		// class, so each concrete subclass that can be sent needs its own entry here.
		kryo.register(Equipment[].class);
		kryo.register(LaserGun.class);
		kryo.register(SpeedGen.class);
		kryo.register(ShieldGen.class);
		kryo.register(Extension.class);
		kryo.register(DroneCover.class);
		kryo.register(Ammo.class);
		kryo.register(Ammo[].class);
		kryo.register(LaserAmmo.class);
		kryo.register(RocketAmmo.class);
		kryo.register(EnergyAmmo.class);
		kryo.register(Drone.class);
		kryo.register(Drone[].class);
		kryo.register(Ares.class);
		kryo.register(Nimbus.class);
		kryo.register(ExtensionState.class);

		// packets
		kryo.register(AutoRocketRequest.class);
		kryo.register(ChangeCredentialsRequest.class);
		kryo.register(ChangeCredentialsResponse.class);
		kryo.register(CollectableCollectRequest.class);
		kryo.register(CollectableInPacket.class);
		kryo.register(CollectableInPacket[].class);
		kryo.register(ConvoyEventInfo.class);
		kryo.register(EventResponsePacket.class);
		kryo.register(FractionChangeRequest.class);
		kryo.register(FractionChangeResponse.class);
		kryo.register(GameStateResponsePacket.class);
		// Nested classes are separate types to Kryo; registering the outer packet registers
		// neither ShipInResponse nor its array.
		kryo.register(GameStateResponsePacket.ShipInResponse.class);
		kryo.register(GameStateResponsePacket.ShipInResponse[].class);
		kryo.register(MapInfoPacket.class);
		kryo.register(MapInfoPacket.TPort.class);
		kryo.register(MapInfoPacket.TPort[].class);
		kryo.register(MessageResponsePacket.class);
		// A packet with no fields, such as this one, is told apart from the others only by its
		// registered id.
		kryo.register(RepairCostRequestPacket.class);
		kryo.register(RepairCostResponsePacket.class);
		kryo.register(RepairRequestPacket.class);
		kryo.register(RepairResponsePacket.class);
		kryo.register(RocketShotRequest.class);
		kryo.register(RocketSwitchRequest.class);
		kryo.register(SpaceballEventInfo.class);
		kryo.register(UserActionsPacket.class);
		kryo.register(UserActionsPacket.UserAction.class);
		kryo.register(UserActionsPacket.UserAction[].class);
		kryo.register(UserInfoResponsePacket.class);

		// packets.auction
		kryo.register(AuctionBidRequestPacket.class);
		kryo.register(AuctionBidResponsePacket.class);
		kryo.register(AuctionItemsRequestPacket.class);
		kryo.register(AuctionItemsResponsePacket.class);

		// packets.auth
		kryo.register(AuthAnswerPacket.class);
		kryo.register(AuthFractionAnswerPacket.class);
		kryo.register(AuthFractionRequestPacket.class);
		kryo.register(AuthRequestPacket.class);
		kryo.register(MapConnectRequestPacket.class);
		kryo.register(SignUpRequestPacket.class);
		kryo.register(SignUpResponsePacket.class);

		// packets.chat
		kryo.register(ChatAvailableRoomsRequestPacket.class);
		kryo.register(ChatMessageRequest.class);
		kryo.register(ChatMessageResponse.class);

		// packets.clan
		kryo.register(ClanActionRequestPacket.class);
		kryo.register(ClanActionResponsePacket.class);
		kryo.register(ClanDiplomacyInPacket.class);
		kryo.register(ClanDiplomacyInPacket[].class);
		kryo.register(ClanInPacket.class);
		kryo.register(ClanInPacket[].class);
		kryo.register(ClanMemberInPacket.class);
		kryo.register(ClanMemberInPacket[].class);

		// packets.equip
		kryo.register(EquipHangarActionRequest.class);
		kryo.register(EquipHangarActionResponse.class);
		kryo.register(EquipMoveRequestPacket.class);
		kryo.register(EquipMoveResponsePacket.class);
		kryo.register(EquipRequestPacket.class);
		kryo.register(EquipResponsePacket.class);
		kryo.register(ResourceInfo.class);
		kryo.register(ResourceInfo[].class);
		kryo.register(ResourcesActionRequestPacket.class);
		kryo.register(ResourcesInfoResponsePacket.class);
		kryo.register(ResourcesInfoResponsePacket.EnrichmentInfo.class);
		kryo.register(ResourcesInfoResponsePacket.EnrichmentInfo[].class);
		kryo.register(ResourcesTradeInfoResponsePacket.class);
		kryo.register(SellItemRequestPacket.class);
		kryo.register(SellItemResponsePacket.class);

		// packets.missions, packets.quests.missions
		kryo.register(MissionsActionRequestPacket.class);
		kryo.register(MissionsActionResponsePacket.class);
		kryo.register(QuestsActionRequestPacket.class);
		kryo.register(QuestsActionResponsePacket.class);

		// packets.shop
		kryo.register(ShopBuyRequestPacket.class);
		kryo.register(ShopBuyResponsePacket.class);
		kryo.register(ShopItemsRequestPacket.class);
		kryo.register(ShopItemsResponsePacket.class);

		// packets.stats
		kryo.register(ClanStatsResponse.class);
		kryo.register(ExpStatsResponse.class);
		kryo.register(GeneralStatsResponse.class);
		kryo.register(OnlineStatsResponse.class);
		kryo.register(RegularStatsResponse.class);
		kryo.register(ScoreStatsResponse.class);
		// Removing a line above shifts every later id just as inserting one does, so both ends
		// must drop it together.
		kryo.register(StatsRequest.class);
	}
}
