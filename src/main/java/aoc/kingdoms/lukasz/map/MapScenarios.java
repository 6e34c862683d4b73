package aoc.kingdoms.lukasz.map;

import aoc.kingdoms.lukasz.jakowski.FileManager;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenarios of the active map: the tags listed one per line in game/scenarios/Scenarios.txt; each
 * tag's data is game/scenarios/TAG/Scenario.json.
 */
public class MapScenarios
{
	public List<String> lScenarios_TagsList = new ArrayList<>();
	public List<String> lScenarios_Names = new ArrayList<>();
	public int SCENARIOS_SIZE = 0;
	public String sActiveScenarioTag = "";

	/** Loads scenario number id of the list into the game (ScenarioLoader). */
	public void loadScenario(int id)
	{
		if (SCENARIOS_SIZE == 0)
		{
			loadScenariosList();
		}
		ScenarioLoader.loadScenario(lScenarios_TagsList.get(Math.max(0, Math.min(id, SCENARIOS_SIZE - 1))));
	}

	public void loadScenariosList()
	{
		lScenarios_TagsList.clear();
		lScenarios_Names.clear();
		FileHandle file = FileManager.loadFile("game/scenarios/Scenarios.txt");
		if (file.exists())
		{
			for (String line : file.readString().split("\\r?\\n"))
			{
				String tag = line.trim();
				if (tag.length() > 0)
				{
					lScenarios_TagsList.add(tag);
					lScenarios_Names.add(tag);
				}
			}
		}
		SCENARIOS_SIZE = lScenarios_TagsList.size();
	}
}
