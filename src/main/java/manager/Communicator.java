package manager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;

import javax.swing.text.StyledDocument;

/**
 * The communicator class is responsible for interacting
 * with players and watchers.
 *
 */
final class Communicator implements Runnable {

    final static private String CRLF = "\r\n";

    private Socket socket;
    private String login = null;
    private boolean connectionType = false;
    private int player;
    private Watcher watch;
    private Interpreter judge;

    private InputStream is;
    private BufferedReader br;
    private Manager man;

    /**
     * color is the slot number from Listener: 1 or 2 for players, 0 for watchers.
     */
    public Communicator(Socket client, boolean type, int color, Manager m) throws Exception {
    	man = m;
        socket = client;
        connectionType = type;
        player = color;
        judge = new Interpreter();

        is = socket.getInputStream();
        br = new BufferedReader(new InputStreamReader(is));
    }

    /**
     * Run the player login/connection process.
     */
    public void run() {
        try {
            if (connectionType) {
            	System.out.println("Player");
                playerConnection();
            } else {
            	System.out.println("Watcher");
                synchronized (Server.getWatchers()) { // a watcher is caught up between two moves, not amid one
                	watcherConnection();
                }
            }
        } catch (Exception e) {
            // A closed stream makes readLine return null, and the length() call in the move loop
            // then throws, so a player's disconnect ends up here.
            System.out.println(e.getMessage());
            if (connectionType) {
				System.out.println("User " + login + " has disconnected.");
				close();
			} else {
				Server.removeWatcher(watch);
				close();
			}
        }
    }

    /**
     * Make a connection with a new player and play the game.
     *
     * @throws Exception
     */
    private void playerConnection() throws Exception {
    	// entered user name should be placed in 'login'
        login = br.readLine();
        // add player to redBox
		// add player to blueBox
        if (player == 1) {
			Server.setP1(new Player(socket, login));
			man.setRedText(login);
			// The client is sent the tag line PLAYER, then its player number on its own line.
			Server.getP1().writeBytes("PLAYER" + CRLF);
			Server.getP1().writeBytes(player + CRLF);
		}
		if (player == 2) {
			Server.setP2(new Player(socket, login));
			man.setBlueText(login);
			Server.getP2().writeBytes("PLAYER" + CRLF);
			Server.getP2().writeBytes(player + CRLF);
			// Player 1 must already be registered. Each side learns the other's name only once
			// player 2 joins.
			Server.getP1().writeBytes("PLAYER2NAME" + CRLF);
			Server.getP1().writeBytes(login + CRLF);
			Server.getP2().writeBytes("PLAYER1NAME" + CRLF);
			Server.getP2().writeBytes(Server.getP1().getName() + CRLF);
		}        
        
		System.out.println(login + " has connected.");
        String inMove = "";
        Move move = null;
        // An empty line ends the loop normally. A non-numeric line makes parseInt throw and ends
        // the game through run's catch.
        while ((inMove = br.readLine()).length() != 0) 
        {
           	//take input from player of square they're moving
           	// convert the inMove into an int to create a move
        	move = new Move(Integer.parseInt(inMove));
            if (judge.legalMove(move, man.getBoard(), player)) 
            {
            	Server.setCurrentPlayer(player);
            	man.getBoard().updateBoard(move);
                if (this.player == 1) {
                	Server.getP2().writeBytes(inMove + CRLF); // send the string which represents the move to the other user
                	sendWatchers(inMove);
                }
                if (this.player == 2) {
                	Server.getP1().writeBytes(inMove + CRLF);
                	sendWatchers(inMove);
                }
                if (judge.winDetected(man.getBoard()) == 1) {
					declareVictory(1);
                } else if (judge.winDetected(man.getBoard()) == 2) {
					declareVictory(2);
				}
            } else 
            {
                // An illegal move hands the win to the opponent, but the loop keeps reading moves.
                System.out.println(login + " screws up! Invalid Move! STUPID! YOU'RE SO STUPID!");
                if (this.player == 1) 
                {
                	declareVictory(2);
                } else 
                {
                	declareVictory(1);
                }
            }
        }
        close();
    }

    // lists current board configuration and player info to watcher
    public void watcherConnection() throws Exception
    {
    	// Registered before the snapshot is sent. run holds the watchers lock, so sendWatchers
    	// cannot push a move between the snapshot and the history.
    	watch = new Watcher(socket);
    	Server.addWatcher(watch);
    	watch.writeBytes("PLAYER1NAME" + CRLF);
    	// Needs both players connected.
    	watch.writeBytes(Server.getP1().getName() + CRLF);
    	watch.writeBytes("PLAYER2NAME" + CRLF);
    	watch.writeBytes(Server.getP2().getName() + CRLF);
    	watch.writeBytes("BOARD" + CRLF);
    	// Sends all 35 cells, rows 0-6 each with columns 0-4, including the unused row and column
    	// 0. The reader must expect exactly that count and order.
    	for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 5; j++) {
                watch.writeBytes(Board.getBoardState()[i][j] + CRLF);
            }
        }
        StyledDocument doc = man.getHistory();
    	watch.writeBytes("HISTORY" + CRLF);
        watch.writeBytes(doc.getText(0, doc.getLength()));
        watch.writeBytes("DONE" + CRLF);
    }
    
    private void sendWatchers(String s) 
    {
		synchronized (Server.getWatchers()) {
			for (int i = 0; i < Server.getWatchers().size(); i++) 
			{
				Server.getWatcher(i).writeBytes(s + CRLF);
			}
		}
	}

    private void close() {
		// only players occupy a player slot
		if (connectionType) {
			// Frees the slot so Listener can accept another player.
			Listener.decrPlayers();
		}
		if (player == 1) {
			man.setRedText("Waiting for a connection.");
		}
		if (player == 2) {
			man.setBlueText("Waiting for a connection.");
		}
		try {
			br.close();
			socket.close();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

    // inform each player and the watchers of the outcome of the game
	private void declareVictory(int player) {
		if (player == 1) {
			Server.getP1().writeBytes("WIN" + CRLF);
			man.setRedText("GAME OVER - You win!");
			Server.getP2().writeBytes("LOSE" + CRLF);
			man.setBlueText("GAME OVER - You lose!");
		}
		if (player == 2) {
			Server.getP1().writeBytes("LOSE" + CRLF);
			man.setRedText("GAME OVER - You lose!");
			Server.getP2().writeBytes("WIN" + CRLF);
			man.setBlueText("GAME OVER - You win!");
		}
		sendWatchers("WIN" + CRLF);
	}
}
