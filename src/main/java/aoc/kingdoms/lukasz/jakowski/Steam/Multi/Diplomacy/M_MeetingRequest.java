/*
 * Routes a league meeting invitation from one civ to another through the host. sendMeetingRequest
 * delivers directly when running as host; a client instead sends a request, and the host's
 * readRequestHost delivers it. Delivery broadcasts a 16-byte command and, like each receiver's
 * readCommand, queues a task that shows the meeting only where the local player is the target civ.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.league.LeagueAssets;

import java.nio.ByteBuffer;

public class M_MeetingRequest {

    public static void requestCommand(int from, int to, int whichMeeting){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.DIPLOMACY_MEETING_REQUEST.ordinal());
            buffer.putInt(from);
            buffer.putInt(to);
            buffer.putInt(whichMeeting);
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
        }catch(Throwable e){
            CFG.exceptionStack(e);
        }
    }

    /**
     * Reads from, to and the meeting index in the order requestCommand wrote them.
     */
    public static void readRequestHost(ByteBuffer buffer){
        try{
            deliverCommand(buffer.getInt(), buffer.getInt(), buffer.getInt());
        }catch(Throwable e){
            CFG.exceptionStack(e);
        }
    }

    public static boolean sendMeetingRequest(int from, int to, int whichMeeting){
        try{
            // Rejects non-positive IDs and self-invitations by returning false; for example, from
            // 3 to 3 sends nothing.
            if(from <= 0 || to <= 0 || from == to)
                return false;
            if(SteamMultiManager.isHost())
                deliverCommand(from, to, whichMeeting);
            else
                requestCommand(from, to, whichMeeting);
            // True means only that the message was handed off, not that the target has seen it.
            return true;
        }catch(Throwable e){
            CFG.exceptionStack(e);
            return false;
        }
    }

    private static void deliverCommand(int from, int to, int whichMeeting){
        serializeCommand(from, to, whichMeeting);
        // Shows the meeting locally when the delivering machine's own player is the target; other
        // players rely on the broadcast.
        if(to == Game.player.iCivID)
            queueIncomingMeeting(from, whichMeeting);
    }
    public static void serializeCommand(int from, int to, int whichMeeting){
        try{
            ByteBuffer buffer = ByteBuffer.allocateDirect(16);
            buffer.putInt(M_MessageType.DIPLOMACY_MEETING_COMMAND.ordinal());
            buffer.putInt(from);
            buffer.putInt(to);
            buffer.putInt(whichMeeting);
            buffer.flip();
            SteamMultiManager.sendDataToPlayers_Command(buffer);
        }catch(Throwable e){
            CFG.exceptionStack(e);
        }
    }
    public static void readCommand(ByteBuffer buffer){
        try{
            int from = buffer.getInt();
            int to = buffer.getInt();
            int whichMeeting = buffer.getInt();
            // Receivers drop commands addressed to other civs, but only after reading all three
            // ints.
            if(to == Game.player.iCivID)
                queueIncomingMeeting(from, whichMeeting);
        }catch(Throwable e){
            CFG.exceptionStack(e);
        }
    }

    private static void queueIncomingMeeting(int from, int whichMeeting){
        try{
            // Queued through addSimpleTask_First, so the UI call runs later from the task's
            // update. The name joins from, the meeting index and CFG.extraRandomTag, so repeated
            // invitations get distinct names.
            Game.addSimpleTask_First(new Game.SimpleTask("leagueMeeting"+from+"_"+whichMeeting+"_"+CFG.extraRandomTag(), from) {
                @Override
                public void update() {
                    try{
                        LeagueAssets.showIncomingMeeting(from, whichMeeting);
                    }catch(Throwable e){
                        CFG.exceptionStack(e);
                    }
                }
            });
        }catch(Throwable e){
            CFG.exceptionStack(e);
        }
    }
}
