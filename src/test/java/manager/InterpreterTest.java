/*
 * Checks Interpreter's move and win rules by writing positions straight into the shared board
 * state. Each digit of a space is the owner of the piece whose size is that digit's place, so 10
 * is a red size-2 piece and 2000 a blue size-4 piece.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules a move and a win rest on, on positions set up through Board.getBoardState().
 */
public class InterpreterTest
{
	private Board board;
	private int[][] state;
	private Interpreter judge = new Interpreter();

	@Before
	public void setUp()
	{
		board = new Board();
		// The array is fetched once; later tests call new Board() and keep writing here, so they
		// rely on the constructor clearing this same array.
		state = Board.getBoardState();
	}

	@Test
	public void refusesEachIllegalMove()
	{
		assertFalse("off the board", judge.legalMove(new Move(5151), board, 1));
		assertFalse("not the mover's piece", judge.legalMove(new Move(6111), board, 1));
		state[1][1] = 10;
		state[2][1] = 2000;
		// A red size 2 moving onto a blue size 4 is refused.
		assertFalse("not bigger than what it covers", judge.legalMove(new Move(1121), board, 1));
		state[1][2] = 20;
		assertFalse("from the hand onto an occupied space", judge.legalMove(new Move(5112), board, 1));
	}

	@Test
	public void handPieceMayCoverTheOtherPlayersThree()
	{
		state[1][1] = 20;
		state[2][1] = 20;
		state[3][1] = 20;
		assertTrue("row", judge.legalMove(new Move(5111), board, 1));
		board = new Board();
		state[3][1] = 20;
		state[2][2] = 20;
		state[1][3] = 20;
		// Blue holds the anti-diagonal (3,1), (2,2), (1,3).
		assertTrue("cross", judge.legalMove(new Move(5122), board, 1));
	}

	@Test
	public void winsWithFourInARowOnly()
	{
		for (int i = 1; i < 4; i++)
		{
			state[i][2] = 1;
		}
		assertEquals("three", 0, judge.winDetected(board));
		state[4][2] = 1;
		assertEquals("row", 1, judge.winDetected(board));
		board = new Board();
		for (int i = 1; i < 5; i++)
		{
			state[3][i] = 2;
		}
		assertEquals("column", 2, judge.winDetected(board));
		board = new Board();
		for (int i = 1; i < 5; i++)
		{
			// Fills (1,4), (2,3), (3,2), (4,1) with blue size-3 pieces.
			state[i][5 - i] = 200;
		}
		assertEquals("diagonal", 2, judge.winDetected(board));
	}
}
