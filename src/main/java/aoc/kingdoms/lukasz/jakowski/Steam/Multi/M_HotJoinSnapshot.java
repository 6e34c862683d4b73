/*
 * Copies a host's save folder to a joining player in chunked messages and rebuilds it on the
 * joiner's side, so a hot joiner can load the same save. The joiner calls requestSnapshot; the
 * host's readRequest checks the key against the lobby's save and answers with a begin message, one
 * or more chunk messages per file, then a complete message. On the joiner, readBegin wipes and
 * recreates the local folder, readFileChunk buffers each file's chunks in incomingFiles and writes
 * the file when its last chunk arrives, and readComplete lists the save and hands it to
 * LoadSaveFlow as a multiplayer join. The static incoming fields link these three readers and hold
 * one transfer at a time.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.LoadSaveFlow;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.files.FileHandle;
import com.codedisaster.steamworks.SteamID;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class M_HotJoinSnapshot {

    /**
     * Payload bytes per chunk message; a 400000-byte file is sent as (400000 + 179999) / 180000 =
     * 3 chunks of 180000, 180000 and 40000 bytes.
     */
    private static final int CHUNK_SIZE = 180000;

    /**
     * Buffers one file being received: bytes are appended in chunk order until receivedChunks
     * reaches expectedChunks, which the first chunk seen for that name fixes.
     */
    private static class IncomingFileState {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int expectedChunks = 0;
        int receivedChunks = 0;
    }

    /**
     * Key of the open transfer; empty when none is open or the begun key was rejected, and since
     * "" fails isPlainName, later chunk and complete messages are then dropped.
     */
    private static String incomingSaveKey = "";
    private static int expectedFiles = 0;
    private static int receivedFiles = 0;
    private static final Map<String, IncomingFileState> incomingFiles = new HashMap<>();

    private static String normalize(String value) {
        return value == null ? "" : value;
    }

    /**
     * Rejects empty names, names with a slash or backslash, and "." or "..", so a received key or
     * file name stays a single path segment.
     */
    private static boolean isPlainName(String name) {
        return name.length() > 0 && !name.contains("/") && !name.contains("\\")
                && !name.equals(".") && !name.equals("..");
    }

    private static String getSaveFolderPath(String saveKey) {
        return "saves/" + Game.map.getFile_ActiveMap_Path() + saveKey;
    }

    private static FileHandle getSaveFolder(String saveKey) {
        return FileManager.getSaveType(getSaveFolderPath(saveKey));
    }

    /**
     * The list file holds entries as "key;". An entry is appended only when no listed entry is
     * that key.
     */
    private static void ensureSaveListed(String saveKey) {
        try {
            FileHandle listFile = FileManager.getSaveType("saves/" + Game.map.getFile_ActiveMap_Path() + "AoH.txt");
            String existing = listFile.exists() ? listFile.readString() : "";
            String entry = saveKey + ";";
            // The leading ';' makes only whole entries match: with list "abc;" and key "bc",
            // ";abc;" does not contain ";bc;", so "bc;" is appended.
            if((";" + existing).indexOf(";" + entry) < 0)
                listFile.writeString(existing + entry, false);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Joiner side; a null key is sent as empty, which the host's readRequest ignores.
     */
    public static void requestSnapshot(String saveKey) {
        try {
            ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
            buffer.putInt(M_MessageType.HOTJOIN_SNAPSHOT_REQUEST.ordinal());
            M_Helper.writeStringToBuffer(buffer, normalize(saveKey));
            buffer.flip();
            SteamMultiManager.sendDataToHost_Command(buffer);
            Game.menuManager.addToastGold("Receiving Hotjoin Snapshot", Images.world);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readRequest(SteamID id, ByteBuffer buffer) {
        try {
            // Only the host answers, and only for the save key its own lobby is using, so only
            // that lobby's save folder is ever sent.
            if(!SteamMultiManager.isHost())
                return;

            String saveKey = normalize(M_Helper.readStringFromBuffer(buffer));
            if(saveKey.length() == 0)
                return;
            if(SteamMultiManager.lobbyData == null || SteamMultiManager.lobbyData.saveKey == null
                    || !saveKey.equals(SteamMultiManager.lobbyData.saveKey))
                return;

            sendSnapshotToPlayer(id, saveKey);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    private static void sendSnapshotBegin(SteamID id, String saveKey, int fileCount) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
        buffer.putInt(M_MessageType.HOTJOIN_SNAPSHOT_BEGIN.ordinal());
        M_Helper.writeStringToBuffer(buffer, saveKey);
        buffer.putInt(fileCount);
        buffer.flip();
        SteamMultiManager.sendDataToPlayer_Large(buffer, id);
    }

    private static void sendSnapshotComplete(SteamID id, String saveKey) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(M_ReadPacket.BUFFER_SIZE);
        buffer.putInt(M_MessageType.HOTJOIN_SNAPSHOT_COMPLETE.ordinal());
        M_Helper.writeStringToBuffer(buffer, saveKey);
        buffer.flip();
        SteamMultiManager.sendDataToPlayer_Large(buffer, id);
    }

    private static void sendSnapshotFileChunk(SteamID id, String saveKey, String fileName, int chunkIndex, int chunkCount, byte[] data, int offset, int length) {
        // Sized per chunk from the two strings, the int fields and the payload length, with at
        // least 64 bytes, rather than the fixed BUFFER_SIZE the other messages allocate.
        ByteBuffer buffer = ByteBuffer.allocateDirect(Math.max(
                4
                        + M_Helper.calculateStringSize(saveKey)
                        + M_Helper.calculateStringSize(fileName)
                        + 12
                        + 4
                        + length,
                64));
        buffer.putInt(M_MessageType.HOTJOIN_SNAPSHOT_FILE_CHUNK.ordinal());
        M_Helper.writeStringToBuffer(buffer, saveKey);
        M_Helper.writeStringToBuffer(buffer, fileName);
        buffer.putInt(chunkIndex);
        buffer.putInt(chunkCount);
        buffer.putInt(length);
        buffer.put(data, offset, length);
        buffer.flip();
        SteamMultiManager.sendDataToPlayer_Large(buffer, id);
    }

    /**
     * Regular files are counted first because the begin message carries the count before any chunk
     * goes out; null entries and subdirectories are skipped in both passes so the count matches
     * what is sent. A missing folder sends nothing, not even begin.
     */
    private static void sendSnapshotToPlayer(SteamID id, String saveKey) {
        try {
            FileHandle folder = getSaveFolder(saveKey);
            if(!folder.exists() || !folder.isDirectory())
                return;

            FileHandle[] children = folder.list();
            int fileCount = 0;
            for(int i = 0; i < children.length; i++) {
                if(children[i] == null || children[i].isDirectory())
                    continue;
                fileCount++;
            }

            sendSnapshotBegin(id, saveKey, fileCount);

            for(int i = 0; i < children.length; i++) {
                FileHandle child = children[i];
                if(child == null || child.isDirectory())
                    continue;

                byte[] bytes = child.readBytes();
                // An empty file still gets one chunk: Math.max(1, 0) gives 1 and length is
                // min(180000, 0) = 0, so the joiner still creates it.
                int chunkCount = Math.max(1, (bytes.length + CHUNK_SIZE - 1) / CHUNK_SIZE);
                for(int chunk = 0; chunk < chunkCount; chunk++) {
                    int offset = chunk * CHUNK_SIZE;
                    int length = Math.min(CHUNK_SIZE, bytes.length - offset);
                    sendSnapshotFileChunk(id, saveKey, child.name(), chunk, chunkCount, bytes, offset, length);
                }
            }

            sendSnapshotComplete(id, saveKey);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * All receive state is reset before the key is checked, so even a rejected begin drops any
     * half-received earlier transfer.
     */
    public static void readBegin(ByteBuffer buffer) {
        try {
            incomingSaveKey = normalize(M_Helper.readStringFromBuffer(buffer));
            expectedFiles = Math.max(0, buffer.getInt());
            receivedFiles = 0;
            incomingFiles.clear();
            if(!isPlainName(incomingSaveKey)) {
                incomingSaveKey = "";
                return;
            }

            FileHandle saveFolder = getSaveFolder(incomingSaveKey);
            // Removing the old folder keeps files from an earlier copy of this save out of the new
            // one; a failed delete is ignored and mkdirs still runs.
            try {
                if(saveFolder.exists())
                    saveFolder.deleteDirectory();
            } catch (Exception ignored) {
            }
            saveFolder.mkdirs();
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void readFileChunk(ByteBuffer buffer) {
        try {
            String saveKey = normalize(M_Helper.readStringFromBuffer(buffer));
            String fileName = normalize(M_Helper.readStringFromBuffer(buffer));
            int chunkIndex = buffer.getInt();
            int chunkCount = Math.max(1, buffer.getInt());
            // Every field and the payload are read before any check, so the whole message is
            // consumed even when it is dropped.
            byte[] data = new byte[Math.max(0, buffer.getInt())];
            buffer.get(data);

            if(!saveKey.equals(incomingSaveKey) || !isPlainName(saveKey) || fileName.length() == 0)
                return;
            // Only plain file names may be written inside the save folder
            if(!isPlainName(fileName))
                return;

            IncomingFileState state = incomingFiles.get(fileName);
            if(state == null) {
                state = new IncomingFileState();
                state.expectedChunks = chunkCount;
                incomingFiles.put(fileName, state);
            }

            // Chunks must arrive in order: a repeated or out-of-order index is dropped, and a file
            // is written only after indices 0 to expectedChunks - 1 arrive one after another.
            if(chunkIndex != state.receivedChunks)
                return;

            state.output.write(data);
            state.receivedChunks++;

            // Example: with chunkCount 3 the file is written on the third accepted chunk and its
            // buffer removed, so a later chunk 0 with that name would start the file over.
            if(state.receivedChunks >= state.expectedChunks) {
                FileHandle targetFile = FileManager.getSaveType(getSaveFolderPath(saveKey) + "/" + fileName);
                targetFile.parent().mkdirs();
                targetFile.writeBytes(state.output.toByteArray(), false);
                incomingFiles.remove(fileName);
                receivedFiles++;
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Only a complete message for the open, valid key finishes the transfer; clearing
     * incomingSaveKey afterwards makes any stray chunk that follows be dropped.
     */
    public static void readComplete(ByteBuffer buffer) {
        try {
            String saveKey = normalize(M_Helper.readStringFromBuffer(buffer));
            if(!saveKey.equals(incomingSaveKey) || !isPlainName(saveKey))
                return;

            ensureSaveListed(saveKey);
            incomingFiles.clear();
            incomingSaveKey = "";
            expectedFiles = 0;
            receivedFiles = 0;

            // The join route is recorded before the load view opens, so finishLoad takes the
            // multiplayer-join branch once this save has loaded.
            LoadSaveFlow.beginMultiplayerJoin(saveKey);
            SteamMultiManager.markHotJoinSnapshotReady(saveKey);
            Game.menuManager.setViewIDWithoutAnimation(View.LOAD_SAVED_GAME);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
