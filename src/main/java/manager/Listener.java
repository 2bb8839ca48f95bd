package manager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The connection listener class. Runs a server socket that
 * listens for connections in an infinite loop. It will
 * fork off a new communicator for each connection that is
 * made.
 *
 */
final class Listener implements Runnable {

    ServerSocket ssocket;
    Socket client;
    private final int MAX_PLAYERS;
    /**
     * Static so that Communicator can free a slot through decrPlayers without a Listener
     * reference.
     */
    private static int players;
    private Manager man;

    public Listener(int port, Manager m) throws Exception {
    	man = m;
        ssocket = new ServerSocket(port);
        client = new Socket();
        MAX_PLAYERS = 2;
        players = 0;
    }

    public void run() {
        try {
            serverListen();
        } catch (Exception e) {
            System.out.println("Error: Unable to open socket.");
        }
    }

    public void serverListen() throws Exception {
    	while (true) {
			client = ssocket.accept();
			// The first line is read on this accepting thread, so no further connection is
			// accepted until isPlayer returns.
			if (isPlayer()) { // reads whether the client is a player or a watcher
				if (players < MAX_PLAYERS) {
					players++;
					System.out.println("Player connected.");
					System.out.println(players);
					// The slot count becomes the player number: the first player gets 1, the
					// second 2.
					Communicator player = new Communicator(client, true, players, man);
					Thread thread = new Thread(player);
					thread.start();
				} else {
					fullPlayers();
				}
			} else {
				System.out.println("Observer connected.");
				Communicator watcher = new Communicator(client, false, 0, man);
				Thread thread = new Thread(watcher);
				thread.start();
			}
		}
    }

    public static void decrPlayers() {
		players--;
	}

    /**
     * true if the user is a player. false if they are a watcher.
     */
    public boolean isPlayer() {
    	String type = null;
        try {
            InputStream is = client.getInputStream();
            DataInputStream br = new DataInputStream(is); // reads no further than the first line
            client.setSoTimeout(10000); // one that sends no first line in 10 seconds is a watcher, and holds up no other
            type = br.readLine();
            // Reset to no timeout so the Communicator's later reads wait as long as needed.
            client.setSoTimeout(0);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } 
		// A timeout or closed stream leaves type null, and the client is treated as a watcher.
		if ("PLAYER".equals(type)) {
			return true;
		}
    	return false;
    }

    /**
     * Client attempts to connect, but rejected because server is full.
     */
    public void fullPlayers() {
        try {
            DataOutputStream os = new DataOutputStream(client.getOutputStream());
            // The slot count is left unchanged, since this client was never counted.
            os.writeBytes("FULL" + "\r\n");
            os.close();
            client.close();
        } catch (Exception e) {
        	System.out.println(e.getMessage());
        }
    }
}
