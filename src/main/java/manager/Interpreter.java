package manager;

public class Interpreter 
{	
	
	/**
	 * Create a new instance of the Interpreter class which checks proposed moves
	 * and determines a winner
	 */
	
	public Interpreter()
	{
		
	}
	
	/**
	 * Determines if the proposed passed in move is legal
	 * @param Move to be checked
	 * @param The current state of the board
	 * @param Which player is making the current move 1 or 2
	 * @return boolean indicating whether the move is a valid move and should be put in action
	 */
	
	public boolean legalMove(Move move, Board board, int player)
	{
		// The && order matters: isOnBoard runs first, so the later checks never index outside the
		// board array.
		if (isOnBoard(move, board) && ownPiece(move, board, player) && legalDestination(move, board) && gobbling(move, board, player))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 
	 * @param aMove Move to be checked
	 * @param board used to check that the to & from pieces are within the bounds of the array
	 * @return returns true if they're valid and false otherwise
	 */
	public boolean isOnBoard(Move aMove, Board board) 
	{
		// From X may be 5 or 6 (the hand stacks), but the destination must be on the 4x4 playing
		// area.
		if ((6 >= aMove.getFromX() && aMove.getFromX() >= 1))
		{
			if(4 >= aMove.getFromY() && aMove.getFromY() >= 1)
			{
				if(4 >= aMove.getToX() && aMove.getToX() >= 1)
				{
					if(4 >= aMove.getToY() && aMove.getToY() >= 1)
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		} 
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks whether the move proposes the moving of a piece whose uppermost color is the player - your own color
	 * @param aMove proposed move to check for validity
	 * @param board current state of the board must be checked for validity
	 * @return returns true there exists a piece in the "from" postion 
	 * and it corresponds to the passed in value for "player"
	 */
	public boolean ownPiece(Move aMove, Board board, int player) 
	{
		// An empty source has color 0 and never matches player 1 or 2, so moving from an empty
		// space is refused. Taking from the other player's hand stack is refused the same way.
		if (board.outerMostColor(aMove.getFromX(), aMove.getFromY()) != player) 
		{
			return false;
		}
		else 
		{
			return true;
		}
	}
	
	/**
	 * Determines whether or not the piece you're moving is a higher level than the outermost piece at the destination
	 * @param aMove move proposed to check
	 * @param board current state of the game to check
	 * @return False if the moving piece is not larger than the destination's outermost piece, true otherwise
	 */
	
	public boolean legalDestination(Move aMove, Board board) 
	{
		// An empty destination has size 0, so any piece may go there. Equal sizes are refused.
		if (board.outerMostSize(aMove.getFromX(), aMove.getFromY()) <= board.outerMostSize(aMove.getToX(), aMove.getToY()))
		{
			return false;
		}
		else 
		{
			return true;
		}
	}
	
	/**
	 * Checks the gobbling rule: a piece taken from a player's hand may only cover an occupied space
	 * if that space is on the competing player's 3-in-a-row
	 * @param aMove current move state to check
	 * @param board current state of table to verify removals and digestions
	 * @return true if they can make the move, false otherwise
	 */
	
	public boolean gobbling(Move aMove, Board board, int player) 
	{
		// From here on, player means the opponent.
		if (player == 1)
		{
			player = 2;
		}
			
		else
		{
			player = 1;
		}
		//Check for a 3-in-a-row
		//Check if proposed move is onto a "3"
		//checks for a 3-in-a-row for the competing player
		
		if (board.threeInARow(player) && board.onAThree(aMove.getToX(), aMove.getToY(), player))
		{
			return true;
		}
		//the piece is moved from a space on the board rather than from the player's hand
		else if (aMove.getFromX()<=4)
		{
			return true;
		}
		//passed in values were an empty space
		else if (board.outerMostColor(aMove.getToX(), aMove.getToY()) == 0)
		{
			return true;
		}
		else	
		{
			return false;
		}
	}
	
	/**
	 * Determines if a player has won the game
	 * @param The current state of the board
	 * @return returns a 0 if nobody has won, 1 if player 1 has won, and 2 if player 2 has won
	 */
	
	public int winDetected(Board board)
	{
		// Player 1 is tested first, so if both players have four in a row, 1 is reported.
		if(board.fourInARow(1))
		{
			System.out.println("Win detected for player 1!");
			return 1;
		}
		if(board.fourInARow(2))
		{
			System.out.println("Win detected for player 2!");
			return 2;
		}
		else
		{
			return 0;
		}
	}
	

}
