package aoc.kingdoms.lukasz.jakowski;

import aoc.kingdoms.lukasz.menu.MenuManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The game's shared state: the managers every screen reaches, the task queue run on the game loop,
 * and (further down) the map, its civilizations and provinces.
 */
public class Game
{
	public static MenuManager menuManager;
	public static Language lang = new Language();
	public static Keyboard keyboard = new Keyboard();
	public static SoundsManager soundsManager = new SoundsManager();
	public static Random oR = new Random();

	private static final List<SimpleTask> lTasks = new ArrayList<>();

	/**
	 * A piece of work queued from any thread and run once, in order, by the game loop.
	 */
	public abstract static class SimpleTask
	{
		public String name;
		public int id;

		public SimpleTask(String name)
		{
			this(name, 0);
		}

		public SimpleTask(String name, int id)
		{
			this.name = name;
			this.id = id;
		}

		public abstract void update();
	}

	public static void addSimpleTask(SimpleTask task)
	{
		synchronized (lTasks)
		{
			lTasks.add(task);
		}
	}

	public static void addSimpleTask_First(SimpleTask task)
	{
		synchronized (lTasks)
		{
			lTasks.add(0, task);
		}
	}

	/** Runs the tasks queued so far; tasks they queue run on the next call. */
	public static void runSimpleTasks()
	{
		List<SimpleTask> tasks;
		synchronized (lTasks)
		{
			tasks = new ArrayList<>(lTasks);
			lTasks.clear();
		}
		for (SimpleTask task : tasks)
		{
			try
			{
				task.update();
			}
			catch (Exception e)
			{
				CFG.exceptionStack(e);
			}
		}
	}
}
