/*
 * Builds and draws the multiplayer create-lobby form: a back button, a settings title, then rows
 * for the lobby name, public or private type, an optional password, the player count and fog of
 * war, ending with a create button. The form's choices live in static fields, so they persist
 * across instances of this menu. The buttons change those fields directly or through the on-screen
 * keyboard. Switching the type rebuilds the menu, because the password row exists only for private
 * lobbies. The create button calls SteamMultiManager.createLobby and switches to the lobby view,
 * and drawing slides the panel in from the left for a short time after each setVisible call.
 */
package aoc.kingdoms.lukasz.menus.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Keyboard;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu.menuTitle.MenuTitleIMG;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonGame;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Title_v2_TextLR;
import aoc.kingdoms.lukasz.menus.InitGame;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class MultiLobbyCreate extends Menu {
    /**
     * Length of the slide-in, in the same units as CFG.currentTimeMillis; draw compares it with
     * the time elapsed since lTime.
     */
    protected static final int ANIMATION_TIME = 60;
    /**
     * Time of the last setVisible call; both draw and the title's getTime read it to run the
     * opening animation.
     */
    public static long lTime = 0;
    //lobby
    public static String sName = "";
    /**
     * True means a public lobby and false a private one; switching to public also clears password.
     */
    public static boolean visibilityType = true;
    /**
     * The arrow buttons keep this player limit between 2 and 64.
     */
    public static int players = 4;
    public static String password = "";

    /**
     * When rebuild is true, a fresh random name replaces sName; otherwise an existing name is kept
     * and only an empty one is filled in.
     */
    public MultiLobbyCreate(boolean rebuild) {
        List<MenuElement> lista = new ArrayList<>();

        // sx is the left inset shared by the full-width rows, which use sW - sx * 2 so the same
        // margin is left on the right; sy is the top of the next row.
        int sx = CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, sy;

        int bS = CFG.PADDING * 2;
        int titlesOffsetX = CFG.PADDING * 4;
        int sW = ImageManager.getImage(Images.insideTop500).getWidth();
        int sH;
        int startY = Renderer.boxBGExtraY + CFG.PADDING + ImageManager.getImage(Images.flagBG).getHeight() + ImageManager.getImage(Images.title500).getHeight();

        sy = bS;
        //back
        lista.add(new ButtonGame(Game.lang.get("Back"), CFG.FONT_REGULAR, -1, sx, sy, sW - sx * 2, true) {
            @Override
            public void actionElement() {
                Game.menuManager.setViewID(View.MULTIPLAYER);
            }
        });
        // Each row moves sy down by the height of the element just added plus one padding, so the
        // rows stack without overlapping.
        sy += lista.get(lista.size() - 1).getHeight() + CFG.PADDING;

        // The file is split into one entry per line, and a random index from Game.oR picks the
        // default name.
        String[] array = FileManager.loadFile("game/random/RandomProvinceNames.txt").readString().split("\n");
        if (sName.length() == 0 || rebuild)
            sName = array[Game.oR.nextInt(array.length)];

        lista.add(new Text_Title_v2_TextLR(Game.lang.get("Settings"), CFG.BUTTON_WIDTH / 4, Images.boxTitleBORDERWIDTH, sy, sW - Images.boxTitleBORDERWIDTH * 2, CFG.TEXT_HEIGHT + CFG.PADDING * 4, ""));
        sy += lista.get(lista.size() - 1).getHeight() + CFG.PADDING;

        //name
        lista.add(new ButtonMain(Game.lang.get("Name") + ": ", 1, titlesOffsetX, sx, sy, sW - sx * 2, true) {
            @Override
            public String getTextToDraw() {
                // The vertical line is appended only while the keyboard is editing the lobby name,
                // so it acts as a caret for this field.
                return super.getTextToDraw() +
                        sName +
                        (Keyboard.keyboardActionType == Keyboard.KeyboardActionType.LOBBY_NAME ? Keyboard.getKeyboardVerticalLine() : "");
            }

            @Override
            public void actionElement() {
                Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.LOBBY_NAME, sName);
            }
        });
        sy += lista.get(lista.size() - 1).getHeight() + CFG.PADDING;

        //<<
        lista.add(new ButtonMain("<<", 1, -1, sx, sy, CFG.BUTTON_WIDTH, true) {
            @Override
            public void actionElement() {
                // With only two types, both arrows do the same thing: each flips between public
                // and private.
                visibilityType = !visibilityType;
                if (visibilityType) password = "";
                // A rebuild is needed because the password row is added only when visibilityType
                // is false; without it the row would not appear or disappear.
                Game.menuManager.rebuildMultiCreateLobby();
            }
        });
        //>>
        lista.add(new ButtonMain(">>", 1, -1, sW - sx - CFG.BUTTON_WIDTH, sy, CFG.BUTTON_WIDTH, true) {
            @Override
            public void actionElement() {
                visibilityType = !visibilityType;
                if (visibilityType) password = "";
                Game.menuManager.rebuildMultiCreateLobby();
            }
        });
        //visibility type
        lista.add(new ButtonMain(Game.lang.get("Type") + ": ", 1, titlesOffsetX, sx + CFG.BUTTON_WIDTH, sy, sW - sx * 2 - CFG.BUTTON_WIDTH * 2, true) {
            @Override
            public String getTextToDraw() {
                return super.getTextToDraw() +
                        (visibilityType ? Game.lang.get("Public") : Game.lang.get("Private"));
            }

            @Override
            public void actionElement() {
                Game.menuManager.rebuildMultiCreateLobby();
            }
        });
        sy += lista.get(lista.size() - 1).getHeight() + CFG.PADDING;

        // This row exists only for private lobbies, and its height pushes the rows below it down.
        if (!visibilityType) {
            //password
            lista.add(new ButtonMain(Game.lang.get("Password") + ": ", 1, titlesOffsetX, sx, sy, sW - sx * 2, true) {
                @Override
                public String getTextToDraw() {
                    return super.getTextToDraw() +
                            password +
                            (Keyboard.keyboardActionType == Keyboard.KeyboardActionType.MULTI_CREATE_LOBBY_PASSWORD ? Keyboard.getKeyboardVerticalLine() : "");
                }

                @Override
                public void actionElement() {
                    Game.keyboard.showKeyboard(Keyboard.KeyboardActionType.MULTI_CREATE_LOBBY_PASSWORD, password);
                }
            });
            sy += lista.get(lista.size() - 1).getHeight() + CFG.PADDING;
        }


        //<<
        lista.add(new ButtonMain("<<", 1, -1, sx, sy, CFG.BUTTON_WIDTH, true) {
            @Override
            public void actionElement() {
                // Clamped at 2: pressing << at 5 gives 4, while at 2 the value stays 2.
                players = Math.max(players - 1, 2);
            }
        });
        //>>
        lista.add(new ButtonMain(">>", 1, -1, sW - sx - CFG.BUTTON_WIDTH, sy, CFG.BUTTON_WIDTH, true) {
            @Override
            public void actionElement() {
                // Clamped at 64, so pressing >> at 64 leaves the value unchanged.
                players = Math.min(players + 1, 64);
            }
        });
        //players
        lista.add(new ButtonMain(Game.lang.get("Players") + ": ", 1, titlesOffsetX, sx + CFG.BUTTON_WIDTH, sy, sW - sx * 2 - CFG.BUTTON_WIDTH * 2, true) {
            @Override
            public String getTextToDraw() {
                return super.getTextToDraw() +
                        players;
            }

            // This middle label only shows the count; the arrows on either side change it.
            @Override
            public void actionElement() {}
        });
        sy += lista.get(lista.size() - 1).getHeight() + CFG.PADDING;


        //foW
        lista.add(new ButtonMain(Game.lang.get("Fogofwar") + ": ", 1, titlesOffsetX, sx, sy, sW - sx * 2, true) {
            @Override
            public String getTextToDraw() {
                return super.getTextToDraw() +
                        ((Game.FOG_OF_WAR) ? Game.lang.get("On") : Game.lang.get("Off"));
            }

            @Override
            public void actionElement() {
                // Flips the global Game.FOG_OF_WAR directly, and the label reads it on the next
                // draw, so no rebuild is needed.
                Game.FOG_OF_WAR = !Game.FOG_OF_WAR;
            }
        });
        sy += lista.get(lista.size() - 1).getHeight() + CFG.PADDING;

        //create lobby
        lista.add(new ButtonGame(Game.lang.get("CreateLobby"), CFG.FONT_REGULAR, -1, sx, sy, sW - sx * 2, true) {
            @Override
            public void actionElement() {
                // An empty name blocks creation and shows an error toast carrying the "Name"
                // label.
                if (sName.length() <= 0)
                    Game.menuManager.addToast_Error(Game.lang.get("Name"), Images.x);
                else {
                    // Before the lobby is created, any password left over from an earlier private
                    // setting is cleared when the lobby is public.
                    if (visibilityType)
                        password = "";
                    SteamMultiManager.createLobby();
                    //now we are in lobby
                    Game.menuManager.setViewID(View.MULTIPLAYER_LOBBY);
                }
            }
        });
        sy += lista.get(lista.size() - 1).getHeight() + CFG.PADDING;

        //elements height calc
        int height = 0;
        int size = lista.size();
        // The content height is the lowest bottom edge among the elements plus two paddings.
        for (int i = 0; i < size; i++) {
            if (height < lista.get(i).getPosY() + lista.get(i).getHeight() + CFG.PADDING * 2) {
                height = lista.get(i).getPosY() + lista.get(i).getHeight() + CFG.PADDING * 2;
            }
        }
        // The content is at least five button heights tall, and the visible height sH is capped at
        // the room left below startY minus three paddings.
        height = Math.max(height, CFG.BUTTON_HEIGHT + CFG.BUTTON_HEIGHT * 4);
        sH = Math.min(height, CFG.GAME_HEIGHT - startY - CFG.PADDING * 3);

        //left spaceing
        lista.add(new Empty(0, 0, sW, Math.max(height, sH)));

        initMenu(new MenuTitleIMG(Game.lang.get("Multiplayer") + " - " + Game.lang.get("CreateLobby"), true, false, Images.title500) {
                     @Override
                     public long getTime() {
                         // The title's animation uses the same timestamp as the panel's slide-in.
                         return lTime;
                     }
                 },
                CFG.GAME_WIDTH / 10,
                startY,
                sW,
                sH,
                lista, true, false);
    }

    @Override
    public void draw(SpriteBatch batch, int posX, int posY, boolean isActive, Status status) {
        //draw bg
        batch.setColor(new Color(13f / 255, 22f / 255, 34f / 255, 1));
        // The background is drawn tinted, and the colour is reset to white afterwards so later
        // draws are not tinted.
        InitGame.background.draw(batch, posX + (CFG.GAME_WIDTH - InitGame.backgroundWidth) / 2, posY + (CFG.GAME_HEIGHT - InitGame.backgroundHeight) / 2, InitGame.backgroundWidth, InitGame.backgroundHeight);
        batch.setColor(Color.WHITE);
        batch.setShader(Renderer.shaderAlpha);
        // The background texture goes to texture unit 1 for the alpha shader, and unit 0 is made
        // active again so the batch binds the gradient image there.
        InitGame.background.getTexture().bind(1);
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        ImageManager.getImage(Images.gradientHorizontal2).draw(batch, (CFG.GAME_WIDTH - InitGame.backgroundWidth) / 2 + posX, (CFG.GAME_HEIGHT - InitGame.backgroundHeight) / 2 + posY, InitGame.backgroundWidth, InitGame.backgroundHeight);
        // Flushing here renders the gradient with the alpha shader before the default shader is
        // restored.
        batch.flush();

        batch.setShader(Renderer.shaderDefault);

        // During the animation the panel starts one button width to the left and slides right. For
        // example, 30 units into the 60 with a button width of 200, posX is shifted by -200 +
        // 200*30/60 = -100.
        if (lTime + ANIMATION_TIME >= CFG.currentTimeMillis) {
            posX = posX - CFG.BUTTON_WIDTH + (int) (((float) CFG.BUTTON_WIDTH * (CFG.currentTimeMillis - lTime)) / ANIMATION_TIME);
        }

        //draw border/outline
        Renderer.drawBoxCorner(batch, getPosX() + posX, getPosY() - getTitle().getHeight() + posY, getWidth(), getHeight() + getTitle().getHeight() + CFG.PADDING);
        // The corner frame drawn just before is taller by the title height so it also encloses the
        // title; this box holds the content rows.
        Renderer.drawMenusBox(batch, getPosX() + posX, getPosY() + posY, getWidth(), getHeight() + CFG.PADDING, false, Images.insideTop500, Images.insideBot500);

        //line
        ImageManager.getImage(Images.newGameOver).draw2(batch, getPosX() + getWidth() / 2 - ImageManager.getImage(Images.newGameOver).getWidth() / 2 + posX, getPosY() + posY, getWidth(), Math.min(getHeight(), ImageManager.getImage(Images.newGameOver).getHeight()));

        batch.setColor(Color.WHITE);

        super.draw(batch, posX, posY, isActive, status);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        // Stamping the time on every call, whether showing or hiding, restarts the slide-in and
        // the title animation.
        lTime = CFG.currentTimeMillis;
    }
}
