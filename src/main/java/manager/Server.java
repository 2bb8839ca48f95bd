package manager;

import java.util.List;
import java.util.Vector;

/**
 * Starts the manager window and the listener, and holds the players and watchers of the game.
 */
public class Server
{
	private static Player p1;
	private static Player p2;
	private static int currentPlayer;
	/**
	 * Vector locks each call, so adds and removes from different threads stay consistent.
	 * Iterating still needs the list locked.
	 */
	private static List<Watcher> watchers = new Vector<Watcher>();

	/**
	 * Opens the manager window and listens for players and watchers
	 * @param args the port to listen on (4444 when none is given)
	 */
	public static void main(String[] args) throws Exception
	{
		int port = 4444;
		if (args.length > 0)
		{
			// A non-numeric argument throws here, before the window opens.
			port = Integer.parseInt(args[0]);
		}
		// Created before the listener, which is handed this window.
		Manager man = new Manager();
		// main returns after this, and the listener thread and the window keep the program
		// running.
		Thread thread = new Thread(new Listener(port, man));
		thread.start();
	}

	/**
	 * @param p the player seated as player 1 (red)
	 */
	public static void setP1(Player p)
	{
		p1 = p;
	}

	/**
	 * @return player 1 (red)
	 */
	public static Player getP1()
	{
		return p1;
	}

	/**
	 * @param p the player seated as player 2 (blue)
	 */
	public static void setP2(Player p)
	{
		p2 = p;
	}

	/**
	 * @return player 2 (blue)
	 */
	public static Player getP2()
	{
		return p2;
	}

	/**
	 * @param player the player who made the last legal move, 1 or 2
	 */
	public static void setCurrentPlayer(int player)
	{
		currentPlayer = player;
	}

	/**
	 * @param w a watcher to send each move to
	 */
	public static void addWatcher(Watcher w)
	{
		watchers.add(w);
	}

	/**
	 * @param w a watcher to send no more moves to
	 */
	public static void removeWatcher(Watcher w)
	{
		watchers.remove(w);
	}

	/**
	 * @return the watchers of the game
	 */
	public static List<Watcher> getWatchers()
	{
		// This is the live list, not a copy, so changes made through it reach every caller.
		return watchers;
	}

	/**
	 * @param i index of the watcher
	 * @return the watcher at that index
	 */
	public static Watcher getWatcher(int i)
	{
		return watchers.get(i);
	}
}
