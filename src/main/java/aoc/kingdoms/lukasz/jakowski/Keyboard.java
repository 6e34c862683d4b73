package aoc.kingdoms.lukasz.jakowski;

/**
 * Typed text goes to the field named by the active action type; Enter ends the typing.
 */
public class Keyboard
{
	public enum KeyboardActionType
	{
		NONE, SEARCH_MULTI_GAMES, LOBBY_MESSAGE, LOBBY_NAME, MULTI_CREATE_LOBBY_PASSWORD, MULTI_JOIN_LOBBY_PASSWORD
	}

	public static KeyboardActionType keyboardActionType = KeyboardActionType.NONE;
	private String text = "";

	public void showKeyboard(KeyboardActionType type, String initial)
	{
		keyboardActionType = type;
		text = initial == null ? "" : initial;
	}

	public boolean getIsActive()
	{
		return keyboardActionType != KeyboardActionType.NONE;
	}

	public static String getKeyboardVerticalLine()
	{
		return keyboardActionType != KeyboardActionType.NONE && CFG.currentTimeMillis / 500 % 2 == 0 ? "|" : "";
	}

	/** One typed character: backspace removes, Enter confirms, anything else is appended. */
	public void keyTyped(char c)
	{
		if (!getIsActive())
		{
			return;
		}
		if (c == '\r' || c == '\n')
		{
			actionEnter();
			return;
		}
		if (c == '\b')
		{
			text = text.isEmpty() ? "" : text.substring(0, text.length() - 1);
		}
		else if (c >= ' ')
		{
			text += c;
		}
		updateText();
	}

	private void updateText()
	{
	}

	private void actionEnter()
	{
		keyboardActionType = KeyboardActionType.NONE;
	}
}
