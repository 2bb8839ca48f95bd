package manager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

/**
 * The server's window: shows both players, the board with each player's starting stacks, and the move history.
 */
public class Manager extends JFrame
{
	private Board board;
	private JLabel redText = new JLabel("Waiting for a connection.");
	private JLabel blueText = new JLabel("Waiting for a connection.");
	/**
	 * Indexed [x][y] from 1, so row and column 0 stay null. The stack columns, x 5 and 6, only use
	 * y 1 to 3.
	 */
	private JButton[][] spaces = new JButton[7][5];
	private JTextPane history = new JTextPane();

	/**
	 * Opens the window on a new board
	 */
	public Manager()
	{
		super("Gobblet Manager");
		// Must come before the loop below, which reads the board through updateSpace.
		board = new Board(this);
		JPanel grid = new JPanel(new GridLayout(4, 4));
		JPanel red = new JPanel(new GridLayout(4, 1));
		JPanel blue = new JPanel(new GridLayout(4, 1));
		red.add(redText);
		blue.add(blueText);
		// y is the outer loop so the grid, filled left to right and then down, shows row y across
		// columns x.
		for (int y = 1; y < 5; y++)
		{
			for (int x = 1; x < 7; x++)
			{
				// Skips y 4 for the stack columns: three stacks fill a four-row panel under the
				// label.
				if (x < 5 || y < 4)
				{
					spaces[x][y] = new JButton();
					spaces[x][y].setPreferredSize(new Dimension(70, 70));
					updateSpace(x, y);
					if (x < 5)
					{
						grid.add(spaces[x][y]);
					}
					else if (x == 5)
					{
						red.add(spaces[x][y]);
					}
					else
					{
						blue.add(spaces[x][y]);
					}
				}
			}
		}
		history.setEditable(false);
		JScrollPane scroll = new JScrollPane(history);
		scroll.setPreferredSize(new Dimension(140, 280));
		add(red, BorderLayout.WEST);
		add(grid, BorderLayout.CENTER);
		add(blue, BorderLayout.EAST);
		add(scroll, BorderLayout.SOUTH);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
		setVisible(true);
	}

	/**
	 * @return the board the game is played on
	 */
	public Board getBoard()
	{
		return board;
	}

	/**
	 * @return the move history, one move a line
	 */
	public StyledDocument getHistory()
	{
		return history.getStyledDocument();
	}

	/**
	 * @param text shown for player 1 (red)
	 */
	public void setRedText(String text)
	{
		redText.setText(text);
	}

	/**
	 * @param text shown for player 2 (blue)
	 */
	public void setBlueText(String text)
	{
		blueText.setText(text);
	}

	/**
	 * Adds the move to the history, in the four digits a player sends
	 * @param move a legal move that was made
	 */
	public void appendMoves(Move move)
	{
		StyledDocument doc = getHistory();
		try
		{
			// The leading "" makes + join the digits as text, so 5, 1, 1, 1 gives "5111" rather
			// than 8. If the insert fails, the error is printed and the move is left out.
			doc.insertString(doc.getLength(), "" + move.getFromX() + move.getFromY() + move.getToX() + move.getToY() + "\n", null);
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Redraws a space from the board: the outermost piece's size in its player's colour, blank when empty
	 * @param x coordinate of the space (5 and 6 for the players' stacks)
	 * @param y coordinate of the space
	 */
	public void updateSpace(int x, int y)
	{
		int size = board.outerMostSize(x, y);
		spaces[x][y].setText(size == 0 ? "" : Integer.toString(size));
		// Colour 1 gives red. Any other value gives blue, even on an empty space.
		spaces[x][y].setForeground(board.outerMostColor(x, y) == 1 ? Color.RED : Color.BLUE);
	}
}
