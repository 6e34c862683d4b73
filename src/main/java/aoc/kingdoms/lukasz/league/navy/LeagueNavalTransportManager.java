/*
 * Lets a naval division carry a land division by merging the land division's regiments into it on
 * one province, and later splits them apart again on a land province. Each merge is stored in a
 * static map under the surviving naval key, with each side's regiment keys and generals, so
 * detachTransport can sort the regiments back. getTransportState moves a record when its army has
 * moved and drops it once the army is gone; the selection helpers use it to decide whether the
 * chosen armies can be merged or split. The host sends the whole map with serializeTransports, and
 * readTransports replaces the local map with it.
 */
package aoc.kingdoms.lukasz.league.navy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Update;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyGeneral;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.navy.NavalArmyManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.utils.Json;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LeagueNavalTransportManager {
   /**
    * Keyed by the naval army key that survives the merge, with one entry per merged transport.
    */
   private static final Map<String, TransportState> transportStates = new HashMap<>();

   private LeagueNavalTransportManager() {
   }

   /**
    * Returns true when armyKey has a live transport record; it also moves the record to provinceID
    * when the army is found there, so later lookups start in the right place. A negative ID or a
    * null or empty key returns false without touching the map.
    */
   public static boolean isTransportMerged(int provinceID, String armyKey) {
      if (provinceID >= 0 && armyKey != null && armyKey.length() != 0) {
         TransportState state = getTransportState(armyKey);
         if (state == null) {
            return false;
         } else {
            if (Game.getProvince(provinceID).getArmy(armyKey) != null) {
               state.provinceID = provinceID;
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * True if any selected army standing on provinceID is a merged transport, whoever owns it.
    */
   public static boolean hasSelectedTransportArmy(int provinceID) {
      for (int i = 0; i < Game.activeArmySize; i++) {
         Game.HoveredArmy army = Game.activeArmy.get(i);
         if (army.iProvinceID == provinceID && isTransportMerged(provinceID, army.key)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Returns the first naval and the first land division of civID among the selected armies on
    * provinceID as {naval, land}. It returns null if any selected army of that civ here is already
    * merged, or if either kind is missing; e.g. selecting two ships and one land division gives
    * the first ship's key with the land division's key.
    */
   public static String[] findSelectedTransportPair(int provinceID, int civID) {
      String navalKey = null;
      String landKey = null;

      for (int i = 0; i < Game.activeArmySize; i++) {
         Game.HoveredArmy army = Game.activeArmy.get(i);
         if (army.iProvinceID == provinceID && army.iCivID == civID) {
            if (isTransportMerged(provinceID, army.key)) {
               return null;
            }

            if (NavalArmyManager.isNavalArmyDivision(provinceID, army.key)) {
               if (navalKey == null) {
                  navalKey = army.key;
               }
            } else if (landKey == null) {
               landKey = army.key;
            }
         }
      }

      return navalKey != null && landKey != null && !navalKey.equals(landKey) ? new String[]{navalKey, landKey} : null;
   }

   /**
    * Merges landKey into navalKey on provinceID and returns the naval key. It returns null when
    * either army is missing, the two belong to different civs, the roles are the wrong way round,
    * or anything throws. The naval division keeps its key and holds the naval regiments first,
    * then the land ones, and the land division is removed from the province.
    */
   public static String attachTransport(int provinceID, String navalKey, String landKey) {
      try {
         if (navalKey == null || landKey == null || navalKey.equals(landKey)) {
            return null;
         }

         ArmyDivision navalArmy = Game.getProvince(provinceID).getArmy(navalKey);
         ArmyDivision landArmy = Game.getProvince(provinceID).getArmy(landKey);
         if (navalArmy != null && landArmy != null) {
            if (navalArmy.civID == landArmy.civID && NavalArmyManager.isNavalArmyDivision(provinceID, navalKey) && !NavalArmyManager.isNavalArmyDivision(provinceID, landKey)) {
               TransportState state = new TransportState();
               state.provinceID = provinceID;
               state.civID = navalArmy.civID;
               state.mergedArmyKey = navalArmy.key;
               state.navalArmyKey = navalArmy.key;
               state.landArmyKey = landArmy.key;
               state.navalGeneral = navalArmy.armyGeneral;
               state.landGeneral = landArmy.armyGeneral;
               // Records which regiment keys came from which side so detachTransport can split
               // them back later.
               List regiments = new ArrayList();

               for (int i = 0; i < navalArmy.iArmyRegimentSize; i++) {
                  ArmyRegiment regiment = navalArmy.lArmyRegiment.get(i);
                  state.navalRegimentKeys.add(regiment.key);
                  regiments.add(regiment);
               }

               for (int i = 0; i < landArmy.iArmyRegimentSize; i++) {
                  ArmyRegiment regiment = landArmy.lArmyRegiment.get(i);
                  state.landRegimentKeys.add(regiment.key);
                  regiments.add(regiment);
               }

               navalArmy.updateRegiment(regiments);
               // The naval general is kept if present; otherwise the land general leads the merged
               // army.
               if (state.navalGeneral != null) {
                  navalArmy.setArmyGeneral(state.navalGeneral);
               } else if (state.landGeneral != null) {
                  navalArmy.setArmyGeneral(state.landGeneral);
               }

               Game.getProvince(provinceID).removeArmy(landKey);
               // Clears any record still stored under the land key, since that division no longer
               // exists on its own.
               transportStates.remove(landKey);
               transportStates.put(navalArmy.key, state);
               return navalArmy.key;
            } else {
               return null;
            }
         } else {
            return null;
         }
      } catch (Exception e) {
         CFG.exceptionStack(e);
         return null;
      }
   }

   /**
    * Splits a merged army back into its naval and land parts. It returns the land division's key,
    * or the naval key if no land regiments are left. It returns null when there is no record, the
    * army is at sea, or no naval regiment remains.
    */
   public static String detachTransport(int provinceID, String armyKey) {
      try {
         TransportState state = getTransportState(armyKey);
         if (state == null) {
            return null;
         } else {
            // If the army is not on the given province, the stored province is used instead;
            // otherwise the record is moved to the given province.
            int targetProvinceID = provinceID;
            if (Game.getProvince(provinceID).getArmy(armyKey) == null && state.provinceID >= 0 && state.provinceID < Game.getProvincesSize()) {
               targetProvinceID = state.provinceID;
            } else {
               state.provinceID = provinceID;
            }

            // Unloading only happens on land: at sea the player gets an error toast and nothing
            // changes.
            if (Game.getProvince(targetProvinceID).getSeaProvince()) {
               Game.menuManager.addToast_Error(Game.lang.get("ChooseAProvince") + ": " + Game.lang.get("PortCity"), Images.provinces);
               return null;
            } else {
               ArmyDivision mergedArmy = Game.getProvince(targetProvinceID).getArmy(armyKey);
               if (mergedArmy == null) {
                  // The army is no longer on the target province, so the record is discarded.
                  transportStates.remove(armyKey);
                  return null;
               } else {
                  List navalRegiments = new ArrayList();
                  List landRegiments = new ArrayList();

                  // Regiments are sorted by the keys saved at merge time; any regiment not in
                  // either set falls back to its unit type.
                  for (int i = 0; i < mergedArmy.iArmyRegimentSize; i++) {
                     ArmyRegiment regiment = mergedArmy.lArmyRegiment.get(i);
                     if (state.navalRegimentKeys.contains(regiment.key)) {
                        navalRegiments.add(regiment);
                     } else if (state.landRegimentKeys.contains(regiment.key)) {
                        landRegiments.add(regiment);
                     } else if (NavalArmyManager.isMappedNavalUnitType(regiment.uID)) {
                        navalRegiments.add(regiment);
                     } else {
                        landRegiments.add(regiment);
                     }
                  }

                  int armyKeyID = Game.getProvince(targetProvinceID).getArmyKeyID(armyKey);
                  // The naval part keeps the merged key's slot. If every regiment is land, nothing
                  // is split and the record stays.
                  if (armyKeyID >= 0 && !navalRegiments.isEmpty()) {
                     Game.getProvince(targetProvinceID).updateRegiment(armyKeyID, navalRegiments, true);
                     ArmyDivision navalArmy = Game.getProvince(targetProvinceID).getArmy(armyKey);
                     if (navalArmy != null) {
                        navalArmy.setArmyGeneral(state.navalGeneral);
                        resetDetachedArmyState(navalArmy, targetProvinceID);
                     }

                     String resultKey = armyKey;
                     ArmyDivision landArmy = null;
                     if (!landRegiments.isEmpty()) {
                        landArmy = new ArmyDivision(state.civID, targetProvinceID, landRegiments);
                        // the new division gets the land army's original key back
                        String generatedKey = landArmy.key;
                        landArmy.key = state.landArmyKey;
                        // Either way the generated key leaves the no-general list; without a
                        // general, the restored land key is listed there instead.
                        if (state.landGeneral != null) {
                           Game.getCiv(state.civID).armiesWithoutGenerals.removeArmyKey(generatedKey);
                           landArmy.setArmyGeneral(state.landGeneral);
                        } else {
                           Game.getCiv(state.civID).armiesWithoutGenerals.removeArmyKey(generatedKey);
                           Game.getCiv(state.civID).armiesWithoutGenerals.addArmyKey(landArmy.key);
                        }

                        Game.getProvince(targetProvinceID).addArmy(landArmy);
                        resetDetachedArmyState(landArmy, targetProvinceID);
                        resultKey = landArmy.key;
                        // For the local player, an invasion plan tied to the merged key moves to
                        // the land army, or is dropped if it cannot be moved.
                        if (Game.player != null && state.civID == Game.player.iCivID && Game.player.playerData != null && Game.player.playerData.invasion != null) {
                           boolean transferred = Game.player.playerData.invasion.transferInvasion(armyKey, landArmy.key);
                           if (!transferred) {
                              Game.player.playerData.invasion.removeInvasion(armyKey);
                           }
                        }
                     }

                     // Pending moves of the merged key are cleared and the province is redrawn and
                     // checked for battle. Both parts are then sent to other players before the
                     // record is removed.
                     clearMoveState(state.civID, armyKey);
                     refreshDetachedProvince(targetProvinceID);
                     syncDetachedArmy(navalArmy);
                     syncDetachedArmy(landArmy);
                     transportStates.remove(armyKey);
                     return resultKey;
                  } else {
                     return null;
                  }
               }
            }
         }
      } catch (Exception e) {
         CFG.exceptionStack(e);
         return null;
      }
   }

   /**
    * Leaves a division idle on provinceID: not moving, fighting or retreating, with default draw
    * offsets, then its morale, speed and army values are recomputed. Null is ignored, and
    * exceptions are logged, not thrown.
    */
   private static void resetDetachedArmyState(ArmyDivision division, int provinceID) {
      try {
         if (division != null) {
            division.provinceID = provinceID;
            division.iArmyOfProvinceID = provinceID;
            division.setInMovement(false);
            division.inBattle = false;
            division.addedToBattle = false;
            division.inRetreat = false;
            division.iShiftX = division.defaultShiftX();
            division.iShiftY = division.defaultShiftY();
            division.iShiftX_Scaled = 0;
            division.iShiftY_Scaled = 0;
            division.updateMorale();
            division.updateSpeed();
            division.updateArmy(true);
         }
      } catch (Exception e) {
         CFG.exceptionStack(e);
      }
   }

   private static void clearMoveState(int civID, String armyKey) {
      try {
         // Skips a civ ID out of range or a null key.
         if (civID >= 0 && civID < Game.getCivsSize() && armyKey != null) {
            Game.getCiv(civID).removeMove(armyKey);
         }
      } catch (Exception e) {
         CFG.exceptionStack(e);
      }
   }

   private static void refreshDetachedProvince(int provinceID) {
      try {
         Game.getProvince(provinceID).updateDrawArmy();
         Game.getProvince(provinceID).updateArmyPosY();
         Game.getProvince(provinceID).checkForBattle();
      } catch (Exception e) {
         CFG.exceptionStack(e);
      }
   }

   /**
    * Only the host sends army updates; on clients, and for a null division, nothing is sent.
    */
   private static void syncDetachedArmy(ArmyDivision division) {
      try {
         if (division != null && SteamMultiManager.isHost()) {
            M_Army_Update.serializeArmy(division);
         }
      } catch (Exception e) {
         CFG.exceptionStack(e);
      }
   }

   /** The transports, as the host sends the game at the start (a save keeps them too): [Json of the states]. */
   public static void serializeTransports() {
      // The map is written with HashMap and TransportState as its types so readTransports can
      // rebuild it; the buffer holds a 4-byte message type followed by the string.
      String states = new Json().toJson(transportStates, HashMap.class, TransportState.class);
      ByteBuffer b = ByteBuffer.allocateDirect(4 + M_Helper.calculateStringSize(states));
      b.putInt(M_MessageType.SYNC_NAVAL_TRANSPORTS.ordinal());
      M_Helper.writeStringToBuffer(b, states);
      b.flip();
      SteamMultiManager.sendDataToPlayers_Large(b);
   }

   /**
    * Replaces all local records with the host's; if parsing throws, the map is left empty and the
    * error is logged.
    */
   public static void readTransports(ByteBuffer b) {
      try {
         transportStates.clear();
         transportStates.putAll(new Json().fromJson(HashMap.class, TransportState.class, M_Helper.readStringFromBuffer(b)));
      } catch (Exception e) {
         CFG.exceptionStack(e);
      }
   }

   /**
    * Returns the record for armyKey only while that army still exists. It looks first at the
    * stored province, then scans every province and stores the one where it finds the army. If no
    * province holds the army, the record is deleted and null is returned, so stale entries are
    * removed on lookup.
    */
   private static TransportState getTransportState(String armyKey) {
      TransportState state = transportStates.get(armyKey);
      if (state == null) {
         return null;
      } else if (state.provinceID >= 0 && state.provinceID < Game.getProvincesSize() && Game.getProvince(state.provinceID).getArmy(armyKey) != null) {
         return state;
      } else {
         for (int i = 0; i < Game.getProvincesSize(); i++) {
            if (Game.getProvince(i).getArmy(armyKey) != null) {
               state.provinceID = i;
               return state;
            }
         }

         transportStates.remove(armyKey);
         return null;
      }
   }

   /**
    * One merge: where it is and whose, both original keys and generals, and the regiment keys each
    * side brought in.
    */
   private static final class TransportState {
      private int provinceID;
      private int civID;
      private String mergedArmyKey;
      private String navalArmyKey;
      private String landArmyKey;
      private ArmyGeneral navalGeneral;
      private ArmyGeneral landGeneral;
      private final Set<String> navalRegimentKeys = new HashSet<>();
      private final Set<String> landRegimentKeys = new HashSet<>();
   }
}
