/*
 * Supplies the league's UI resources and the on-screen notice for an incoming meeting request.
 * Image ids and the notification sound load lazily on first use and are cached in static fields,
 * where -1 or null means not loaded yet. showIncomingMeeting plays the sound, picks a predefined
 * message by index and wraps it into at most two lines. It then shows a toast built from a
 * LargeMeetingFlag followed by a MeetingTextBlock, whose height is raised to the flag's so the
 * text is centred beside it.
 */
package aoc.kingdoms.lukasz.league;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SoundsManager;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu_element.Toast;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement;
import aoc.kingdoms.lukasz.menu_element.menuElementHover.MenuElement_HoverElement_Type;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * Zasoby UI ligi:
 *  - obrazy (przycisk „Gorusme", ikona powiadomienia, pasek ropy)
 *  - dźwięk powiadomienia
 *  - predefiniowane treści wiadomości
 *  - widget toast dla powiadomienia o przychodzącym spotkaniu
 */
public class LeagueAssets {

	/** Identyfikator toastów ligi. */
	public static final int TOAST_ID = 7777;

	/**
	 * Cached image ids; -1 marks an image not yet registered with ImageManager.
	 */
	private static int meetingButtonImage = -1;
	private static int callNotificationImage = -1;
	private static int oilBarImage = -1;
	private static Sound meetingSound = null;

	/** Maksymalna długość pierwszej linii wiadomości przed zawinięciem. */
	private static final int MEETING_LINE_WRAP = 72;

	/** Predefiniowane treści wiadomości „Gorusme". */
	private static final String[] MEETING_MESSAGES = new String[] {
		"\u00dclkeniz ile diplomatik bir g\u00f6r\u00fc\u015fme ger\u00e7ekle\u015ftirmek istiyoruz.",
		"\u0130ki devlet aras\u0131ndaki ili\u015fkileri geli\u015ftirmek ad\u0131na toplant\u0131 talep ediyoruz.",
		"\u00d6nemli konular\u0131 g\u00f6r\u00fc\u015fmek i\u00e7in temsilcilerinizle bir araya gelmek istiyoruz.",
		"Kar\u015f\u0131l\u0131kl\u0131 \u00e7\u0131karlar\u0131m\u0131z do\u011frultusunda diplomatik g\u00f6r\u00fc\u015fme \u00f6neriyoruz.",
		"Yak\u0131n zamanda resmi bir toplant\u0131 d\u00fczenlemek istiyoruz.",
		"B\u00f6lgesel geli\u015fmeler hakk\u0131nda g\u00f6r\u00fc\u015f al\u0131\u015fveri\u015fi yapmak istiyoruz.",
		"\u00dclkelerimiz aras\u0131ndaki i\u015f birli\u011fini art\u0131rmak amac\u0131yla g\u00f6r\u00fc\u015fme talep ediyoruz.",
		"Diplomatik ili\u015fkiler konusunda m\u00fczakere yapmak istiyoruz.",
		"Bar\u0131\u015f\u00e7\u0131l \u00e7\u00f6z\u00fcmler ad\u0131na sizinle g\u00f6r\u00fc\u015fmek istiyoruz.",
		"H\u00fck\u00fcmetiniz ile resmi temas kurmak ad\u0131na toplant\u0131 talebinde bulunuyoruz."
	};

	// ---------------------------------------------------------------
	//  Static accessors
	// ---------------------------------------------------------------

	public static boolean isLeagueToast(int id) {
		return id == TOAST_ID;
	}

	/** Tytuł wiadomości na przycisku „Gorusme". */
	public static String getMeetingTitle() {
		return "G\u00f6r\u00fc\u015fme Talep Et";
	}

	/** Treść wiadomości po indeksie ze statycznej listy predefiniowanych wiadomości. */
	public static String getMeetingMessage(int idx) {
		// Out-of-range indexes such as -1 or 10 fall back to the first of the ten messages rather
		// than throwing.
		if (idx < 0 || idx >= MEETING_MESSAGES.length) return MEETING_MESSAGES[0];
		return MEETING_MESSAGES[idx];
	}

	/** Liczba predefiniowanych wiadomości. */
	public static int getMeetingMessagesSize() {
		return MEETING_MESSAGES.length;
	}

	public static int getMeetingButtonImage() {
		// Registers the image on the first call only; later calls return the cached id.
		if (meetingButtonImage < 0) meetingButtonImage = ImageManager.addImage("ui/league/gorusme.png");
		return meetingButtonImage;
	}

	public static int getCallNotificationImage() {
		if (callNotificationImage < 0) callNotificationImage = ImageManager.addImage("ui/league/cagirma.png");
		return callNotificationImage;
	}

	public static int getOilBarImage() {
		// Unlike the other getters, a failed load caches Images.goods as the id, so the load is
		// not retried.
		if (oilBarImage < 0) {
			try {
				oilBarImage = ImageManager.addImage("ui/league/oil_bar.png");
			} catch (Exception ex) {
				// Fall back to a generic resource image.
				oilBarImage = Images.goods;
			}
		}
		return oilBarImage;
	}

	// ---------------------------------------------------------------
	//  Dźwięk powiadomienia
	// ---------------------------------------------------------------

	public static void playMeetingSound() {
		try {
			// If loading fails, meetingSound stays null and the load is retried on the next call.
			if (meetingSound == null) meetingSound = Gdx.audio.newSound(FileManager.loadFile("ui/league/gorusme.ogg"));
			// Stopping first keeps repeated notifications from stacking playback of this sound;
			// the volume is the product of the sound and master settings.
			meetingSound.stop();
			meetingSound.play(SoundsManager.soundsVolume * SoundsManager.masterVolume);
		} catch (Exception e) {
			try {
				// Any failure above, such as a missing file, falls back to the generic event
				// sound.
				Game.soundsManager.playSound(SoundsManager.EVENT_INFO);
			} catch (Exception ex) {
				// no sound available — silently ignore
			}
		}
	}

	// ---------------------------------------------------------------
	//  On-screen notification (toast)
	// ---------------------------------------------------------------

	/**
	 * Odtwarza dźwięk i pokazuje toast z flagą nadawcy i treścią wiadomości.
	 */
	public static void showIncomingMeeting(int fromCivID, int messageIdx) {
		try {
			playMeetingSound();

			String message = getMeetingMessage(messageIdx);

			// Dziel dłuższe wiadomości na dwie linie.
			String line1 = message;
			String line2 = null;
			// Messages up to MEETING_LINE_WRAP characters stay on one line; longer ones are split
			// once, so all of the remainder goes into line2.
			if (message.length() > MEETING_LINE_WRAP) {
				// Searches backward from index 72 for a space. For example, if a 90-character
				// message has its last such space at 65, line1 is characters 0 to 64 and line2 is
				// the trimmed rest.
				int split = message.lastIndexOf(' ', MEETING_LINE_WRAP);
				// A space before index 18, or no space at all (-1), would leave a too-short first
				// line, so the cut falls at 72 even mid-word.
				if (split < 18) split = MEETING_LINE_WRAP;
				line1 = message.substring(0, split).trim();
				line2 = message.substring(split).trim();
			}

			ArrayList<MenuElement_HoverElement> displayElements = new ArrayList<MenuElement_HoverElement>();
			ArrayList<MenuElement_HoverElement_Type> hoverElements = new ArrayList<MenuElement_HoverElement_Type>();

			// Flaga nadawcy w powiększonym rozmiarze.
			LargeMeetingFlag flag = new LargeMeetingFlag(fromCivID, 0, CFG.PADDING * 4);
			// The flag goes first so its height can set the text block's minimum height;
			// CFG.PADDING * 4 becomes the gap to its right.
			hoverElements.add(flag);

			hoverElements.add(new MeetingTextBlock(line1, line2, flag.getHeight()));

			displayElements.add(new MenuElement_HoverElement(hoverElements));
			// Tagged with TOAST_ID so isLeagueToast can recognise it.
			Game.menuManager.addToast(new Toast(displayElements, TOAST_ID, 6500));
		} catch (Exception e) {
			CFG.exceptionStack(e);
		}
	}

	/** Powiększona flaga nadawcy. */
	public static class LargeMeetingFlag implements MenuElement_HoverElement_Type {

		private final int civID;
		private final int offsetLeft;
		private final int offsetRight;
		private final int width;
		private final int height;

		public LargeMeetingFlag(int fromCivID, int offsetLeft, int offsetRight) {
			this.civID = fromCivID;
			this.offsetLeft = offsetLeft;
			this.offsetRight = offsetRight;

			// The flag is drawn at four times the standard flag width and three times its height,
			// but never smaller than seven text heights wide and three text heights tall.
			this.width = Math.max(CFG.CIV_FLAG_WIDTH * 4, CFG.TEXT_HEIGHT * 7);
			this.height = Math.max(CFG.CIV_FLAG_HEIGHT * 3, CFG.TEXT_HEIGHT * 3);
		}

		@Override
		public void draw(SpriteBatch menu_batch, int posX, int posY, float alpha, int mouseOver) {
			int texX = posX + offsetLeft;
			int texY = posY - CFG.PADDING / 2;

			// The batch tint carries the alpha passed in, so the flag and its frame fade together.
			menu_batch.setColor(new Color(1f, 1f, 1f, alpha));
			try {
				// A negative civ id, or any error fetching the civ's flag, draws the
				// random-civilization flag instead; the flag_rect frame is then drawn over
				// whichever flag was used.
				if (civID >= 0) Game.getCiv(civID).getFlag().draw(menu_batch, texX, texY, width, height);
				else ImageManager.getImage(Images.randomCivilizationFlag).draw(menu_batch, texX, texY, width, height);
			} catch (Exception e) {
				ImageManager.getImage(Images.randomCivilizationFlag).draw(menu_batch, texX, texY, width, height);
			}
			ImageManager.getImage(Images.flag_rect).draw(menu_batch, texX, texY, width, height);
		}

		@Override
		public int getWidth() { return offsetLeft + width + offsetRight; }
		@Override
		public int getHeight() { return height; }
	}

	/** Jedna lub dwie linie tekstu wyśrodkowane w pionie. */
	public static class MeetingTextBlock implements MenuElement_HoverElement_Type {

		private final String line1;
		private final String line2;
		private final int width;
		private final int height;

		public MeetingTextBlock(String line1, String line2, int minHeight) {
			this.line1 = line1;
			this.line2 = line2;

			// Widths are measured once here with the shared Renderer.glyphLayout, so the text is
			// fixed after construction; the width is that of the wider line.
			Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR), line1);
			int w1 = (int) Renderer.glyphLayout.width;
			int w2 = 0;
			if (line2 != null && line2.length() > 0) {
				Renderer.glyphLayout.setText(Renderer.fontMain.get(CFG.FONT_REGULAR), line2);
				w2 = (int) Renderer.glyphLayout.width;
			}
			this.width = Math.max(w1, w2);

			int linesH = (line2 == null || line2.length() == 0) ? CFG.TEXT_HEIGHT : (CFG.TEXT_HEIGHT * 2 + CFG.PADDING);
			// Raising the height to minHeight lets the block match the flag beside it.
			this.height = Math.max(minHeight, linesH);
		}

		@Override
		public void draw(SpriteBatch menu_batch, int posX, int posY, float alpha, int mouseOver) {
			// Recomputes the same line height as the constructor, and the two must stay in step.
			// For example, with height 90, TEXT_HEIGHT 20 and PADDING 6, linesH is 46 and startY
			// is posY + 22, which centres the pair.
			int linesH = (line2 == null || line2.length() == 0) ? CFG.TEXT_HEIGHT : (CFG.TEXT_HEIGHT * 2 + CFG.PADDING);
			int startY = posY + height / 2 - linesH / 2;

			Renderer.drawText(menu_batch, CFG.FONT_REGULAR, line1, posX, startY,
					new Color(Colors.HOVER_LEFT.r, Colors.HOVER_LEFT.g, Colors.HOVER_LEFT.b, alpha));
			if (line2 != null && line2.length() > 0) {
				// The second line sits one text height plus padding below the first, matching
				// linesH.
				Renderer.drawText(menu_batch, CFG.FONT_REGULAR, line2, posX, startY + CFG.TEXT_HEIGHT + CFG.PADDING,
						new Color(Colors.HOVER_LEFT.r, Colors.HOVER_LEFT.g, Colors.HOVER_LEFT.b, alpha));
			}
		}

		@Override
		public int getWidth() { return width; }
		@Override
		public int getHeight() { return height; }
	}

	/**
	 * Pusty element wypełnienia o stałym rozmiarze.
	 */
	public static class Spacer implements MenuElement_HoverElement_Type {

		private final int width;
		private final int height;

		public Spacer(int width, int height) {
			this.width = width;
			this.height = height;
		}

		/**
		 * Only the size matters here: getWidth and getHeight let the layout leave this much room,
		 * while draw leaves it blank.
		 */
		@Override
		public void draw(SpriteBatch menu_batch, int posX, int posY, float alpha, int mouseOver) {
			// intencjonalnie pusty
		}

		@Override
		public int getWidth() { return width; }
		@Override
		public int getHeight() { return height; }
	}
}
