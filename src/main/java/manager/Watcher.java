package manager;

import java.net.Socket;

/**
 * A connection that is sent the game as it is played.
 */
public class Watcher
{
	private Socket socket;

	/**
	 * @param s the connection to write to
	 */
	public Watcher(Socket s)
	{
		socket = s;
	}

	/**
	 * Sends the text to the connection
	 * @param text to send, line breaks included
	 */
	public void writeBytes(String text)
	{
		try
		{
			// Uses the platform's default charset. A failed write is only printed; the caller
			// isn't told and nothing is retried.
			socket.getOutputStream().write(text.getBytes());
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
}
