package manager;

import java.net.Socket;

/**
 * A watcher with a name: a connection that plays the game.
 */
public class Player extends Watcher
{
	private String name;

	/**
	 * @param s the player's connection
	 * @param login the name the player entered
	 */
	public Player(Socket s, String login)
	{
		super(s);
		// Kept as given; nothing here checks for an empty or repeated name.
		name = login;
	}

	/**
	 * @return the name the player entered
	 */
	public String getName()
	{
		return name;
	}
}
