/*
 * Runs whole games against a live Listener over loopback and checks, line by line, what the server
 * sends players and watchers. Each test gets a fresh Manager and Listener from setUp, seats red
 * and blue through seat(), and then drives moves as text. The board array is the test's own model
 * of the position, which watch() compares with the board sent to a late watcher.
 */
package manager;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the server over loopback, through a Manager and a Listener joined as Server.main joins them.
 * Clients stay open, and held, to the end: closing them would free player slots of the next test's Listener.
 */
public class GameTest
{
	private static List<Client> clients = new ArrayList<Client>();
	private int port;
	/**
	 * Indexed [x][y] like the server's spaces, so row and column 0 stay 0 and columns 5 and 6 hold
	 * the stacks; after 5111, board[5][1] goes from 1111 to 111 and board[1][1] becomes 1000.
	 */
	private int[][] board = new int[7][5];

	/** A client on loopback that sends its lines in one write */
	private class Client
	{
		Socket socket;
		BufferedReader in;

		Client(String... lines) throws Exception
		{
			socket = new Socket("127.0.0.1", port);
			// A missing line fails the read after five seconds instead of hanging the test.
			socket.setSoTimeout(5000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			send(lines);
			clients.add(this);
		}

		void send(String... lines) throws Exception
		{
			// All lines go out in one write, so the server must split several moves from a single
			// packet.
			socket.getOutputStream().write((String.join("\r\n", lines) + "\r\n").getBytes());
		}

		void expect(String... lines) throws Exception
		{
			for (String line : lines)
			{
				assertEquals(line, in.readLine());
			}
		}
	}

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back from the listener's
		// socket.
		Listener listener = new Listener(0, new Manager());
		port = listener.ssocket.getLocalPort();
		new Thread(listener).start();
		for (int y = 1; y < 4; y++)
		{
			board[5][y] = 1111;
			board[6][y] = 2222;
		}
	}

	private Client[] seat() throws Exception
	{
		Client red = new Client("PLAYER", "alice");
		red.expect("PLAYER", "1");
		Client blue = new Client("PLAYER", "bob");
		blue.expect("PLAYER", "2", "PLAYER1NAME", "alice");
		red.expect("PLAYER2NAME", "bob");
		return new Client[] {red, blue};
	}

	/** A watcher, checked to be sent the game so far */
	private Client watch(String... history) throws Exception
	{
		Client watcher = new Client("WATCH");
		watcher.expect("PLAYER1NAME", "alice", "PLAYER2NAME", "bob", "BOARD");
		// All 35 entries are expected in x-then-y order, including the unused zeros.
		for (int x = 0; x < 7; x++)
		{
			for (int y = 0; y < 5; y++)
			{
				watcher.expect(Integer.toString(board[x][y]));
			}
		}
		watcher.expect("HISTORY");
		watcher.expect(history);
		watcher.expect("DONE");
		return watcher;
	}

	@Test
	public void playsAGameToAWin() throws Exception
	{
		Client[] p = seat();
		// A third player is turned away while both slots are held.
		new Client("PLAYER", "carol").expect("FULL");
		Client watcher = watch();
		p[0].send("5111");
		p[1].expect("5111");
		watcher.expect("5111");
		p[1].send("6114");
		p[0].expect("6114");
		watcher.expect("6114");
		board[1][1] = 1000;
		board[5][1] = 111;
		board[1][4] = 2000;
		board[6][1] = 222;
		watch("5111", "6114");
		// Three red stacks, with the piece already on (1,1), fill row 1; blue is sent the moves
		// and then LOSE, and red gets only WIN.
		p[0].send("5221", "5331", "5141");
		p[0].expect("WIN");
		p[1].expect("5221", "5331", "5141", "LOSE");
	}

	@Test
	public void illegalMoveLoses() throws Exception
	{
		Client[] p = seat();
		Client watcher = watch();
		// Player 2 moves from an empty space.
		p[1].send("1111");
		p[1].expect("LOSE");
		p[0].expect("WIN");
		watcher.expect("WIN");
	}

	@Test
	public void leavingFreesTheSlot() throws Exception
	{
		Client[] p = seat();
		p[1].socket.close();
		// Each rejoin is required to free the slot again, so a line that is not a move and an
		// empty line must each drop the player.
		rejoin("dave").send("not a move");
		rejoin("erin").send("");
		rejoin("frank");
	}

	@Test
	public void silentClientHoldsUpNoPlayer() throws Exception
	{
		Socket silent = new Socket("127.0.0.1", port);
		Client red = new Client("PLAYER", "alice");
		// The longer timeout allows up to 15 seconds for red to be seated while the silent socket
		// stays open.
		red.socket.setSoTimeout(15000);
		red.expect("PLAYER", "1");
		silent.close();
	}

	/** A new blue player, seated once the slot is free */
	private Client rejoin(String name) throws Exception
	{
		// The server notices the closed socket on its own schedule, so seating is retried up to 50
		// times, 100 ms apart.
		for (int i = 0; i < 50; i++)
		{
			Client blue = new Client("PLAYER", name);
			String first = blue.in.readLine();
			if (!"FULL".equals(first))
			{
				assertEquals("PLAYER", first);
				blue.expect("2", "PLAYER1NAME", "alice");
				return blue;
			}
			Thread.sleep(100);
		}
		throw new AssertionError(name + " never seated");
	}
}
