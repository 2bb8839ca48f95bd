package manager;

/**
 * Holds the current state of the board. Assigns pieces and updates the board based on validMoves.
 */
public class Board
{
    /*
     * Board represented by a 2D array. Rows 1-4, columns 1-4 are the playing area.
     * board[5][1..3] hold the initial stacks (1111) for Player 1
     * board[6][1..3] hold the initial stacks (2222) for Player 2
     * Each decimal digit of a space is the color of the piece of that size (ones = 1-level ... thousands = 4-level)
     */

     private static int[][] board = new int[7][5]; // also accounts for 'soldiers'
     private int winner=0;
     private Manager man;
     private Interpreter interpreter=new Interpreter();

     /**
      * constructor clears the playing area and fills each player's starting stacks
      */

     public Board()
     {
		 // The array is static, so every Board shares it and building any Board resets the game
		 // for all of them. Row 0, column 0 and board[5][4], board[6][4] are never written here
		 // and stay 0.
		 for(int i = 1; i < 5; i++)
		 {
			 for(int j = 1; j < 5; j++)
			 {
				 board[i][j] = 0;
			 }
		 }
		 for(int r = 1; r < 4; r++)
		 {
			board[5][r]=1111;
			board[6][r]=2222;
		 }
     }

     public Board(Manager m)
     {
     	// Only this constructor sets man, and updateBoard calls man, so a board that moves pieces
     	// must be built here.
     	man = m;
     	for(int i = 1; i < 5; i++)
		 {
			 for(int j = 1; j < 5; j++)
			 {
				 board[i][j] = 0;
			 }
		 }
		 for(int r = 1; r < 4; r++)
		 {
			board[5][r] = 1111;
			board[6][r] = 2222;
		 }
	 }

     /**
      * Remove the outermost piece from the spot it was proposed to move from
      * place the piece in the position it was proposed to move to
      * @param Move to be made, stores the position it came from and where it goes
      * If on the board, removes the piece from board at the fromPiece
      * Updates the board at the toPiece position
      */

     public void updateBoard(Move move)
     {// perform error checking elsewhere
    	// fromX may be 5 or 6 to take from a hand stack; the destination must lie inside 1-4.
    	if (interpreter.isOnBoard(move, this)) {
				int fromX = move.getFromX();
				int fromY = move.getFromY();
				int toX = move.getToX();
				int toY = move.getToY();

				// uncover to compute the victory condition if there's an unveil
				int scale = outerMostSize(fromX, fromY);
				int player = outerMostColor(fromX, fromY);
				int scalar;

				// scalar is the color moved to the digit of the outer size: a size-3 piece of
				// player 2 gives 200, so subtracting it clears only that digit. Example: 1021 has
				// a size-4 player-1 piece on top; removing 1000 leaves 21, whose outer piece is
				// size 2, player 2.
				if (scale == 1) {
					scalar = player;
				} else if (scale == 2) {
					scalar = player * 10;
				} else if (scale == 3) {
					scalar = player * 100;
				} else {
					scalar = player * 1000;
				}
				board[fromX][fromY] = board[fromX][fromY] - scalar;
				// Checked before placing, so a four-in-a-row revealed under the lifted piece is
				// reported even if the placement then covers part of it. These checks only print.
				if (fourInARow(1)) {
					System.out.println("Victory by uncovering! Player 1 wins!");
				}
				if (fourInARow(2)) {
					System.out.println("Victory by uncovering! Player 2 wins!");
				}
				// Adding is valid because legalDestination required the moved piece to be larger
				// than the outer piece here, so its digit at this space is 0.
				board[toX][toY] = board[toX][toY] + scalar;
				// append move to history
				this.man.appendMoves(move);
				// update buttons with new representation
				man.updateSpace(fromX, fromY);
				man.updateSpace(toX, toY);
				// ^that's for the uncovering
			 }
	 }

     /**
      * Returns current state of board
      */
     public static int[][] getBoardState()
     {
		  // Returns the shared array itself; writing through it changes the game state.
		  return board;
    }



     /**
      * Determines whether the space at the designated coords is empty
      * @param x coordinate of the space
      * @param y " "
      * @return true if space empty
      */

    public boolean isEmpty(int x,int y)
    {
      if (board[x][y]==0)
      {
      	return true;
      }
      else
      {
      	return false;
      }
    }

    /**
     * Determines the outermost piece at space on board
     * @param x coordinate to check
     * @param y coordinate to check
     * @return color of the outermost piece
     */

     public int outerMostColor(int x, int y)
     {
			 // Reads the highest nonzero digit, assuming the value is below 10000 with digits 0-2.
			 // For 21 the thousands and hundreds digits are 0, so the tens digit gives color 2.
			 int outerColor = 0;
			 //0 - Blank
			 //1 - RED
			 //2 - BLUE

			 if(isEmpty(x,y)==false)
			 {
                if (board[x][y]/1000!=0)
				{
					outerColor=board[x][y]/1000;
                }
				else if((board[x][y]%1000)/100!=0)
				{
					outerColor=(board[x][y]%1000)/100;
				}
				else if(((board[x][y]%1000)%100)/10!=0)
				{
					outerColor=((board[x][y]%1000)%100)/10;
				}
				else
				{
					outerColor=((board[x][y]%1000)%100)%10;
				}
			 }
       return outerColor;
     }

      /**
     * Determines the outermost piece at space on board
     * @param x coordinate to check
     * @param y coordinate to check
     * @return size of the outermost piece
     */

     public int outerMostSize(int x, int y)
     {
			 // Size is the place of the highest nonzero digit: thousands gives 4, ones gives 1. An
			 // empty space gives 0, which every piece exceeds in legalDestination.
			 int outerSize = 0;
			 //1 - SOLDIER
			 //2 - COMMANDER
			 //3 - KNIGHT
			 //4 - PRINCE

			 if(isEmpty(x,y)==false)
			 {
                if (board[x][y]/1000!=0)
				{
					outerSize=4;
                }
				else if((board[x][y]%1000)/100!=0)
				{
					outerSize=3;
				}
				else if(((board[x][y]%1000)%100)/10!=0)
				{
					outerSize=2;
				}
				else
				{
					outerSize=1;
				}
			 }
       return outerSize;
     }

     /**
      *
      * @param player to check for a 3-in-a-row
      * @return boolean indicating whether the player has exactly three in some line
      */

     public boolean threeInARow(int player)
     {
			// Counts must be exactly 3, so a full line of four does not count here. Crosses are
			// included because they hold three spaces.
			if(checkRow(1, player) == 3 || checkRow(2, player) == 3 || checkRow(3, player) == 3 || checkRow(4, player) == 3)
			{
				return true;
			}
			if(checkColumn(1, player) == 3 || checkColumn(2, player) == 3 || checkColumn(3, player) == 3 || checkColumn(4, player) == 3)
			{
				return true;
			}
			if(checkDiagonal(1, player) == 3 || checkDiagonal(2, player) == 3)
			{
				return true;
			}
			if(checkCross(1, player) == 3 || checkCross(2, player) == 3 || checkCross(3, player) == 3 || checkCross(4, player) == 3)
			{
				return true;
			}
			return false;
     }

     /**
      *
      * @param player to check for a win
      * @return boolean indicating whether the player won
      */

     public boolean fourInARow(int player)
     {
     	 // Crosses are left out: they hold three spaces and can never reach 4.
     	 if(checkRow(1, player) == 4 || checkRow(2, player) == 4 || checkRow(3, player) == 4 || checkRow(4, player) == 4)
			 {
					return true;
			 }
			 if(checkColumn(1, player) == 4 || checkColumn(2, player) == 4 || checkColumn(3, player) == 4 || checkColumn(4, player) == 4)
			 {
					return true;
			 }
			 if(checkDiagonal(1, player) == 4 || checkDiagonal(2, player) == 4)
			 {
					return true;
			 }
			return false;
     }

     /**
      * Counts the player's pieces in a certain row
      * @param y row to check
      * @param player
      * @return count of the player's pieces
      */

     public int checkRow(int y, int player)
     {
			 int count = 0;
			 for(int i = 1; i < 5; i++)
			 {
 	 			// Only the outer piece counts; the player's covered pieces are ignored.
 	 			if(outerMostColor(i, y) == player)
 	 			{
 	 				 count++;
 	 			}
 	 		}
			 return count;
     }

     /**
      * Counts the player's pieces in a certain column
      * @param x column to check
      * @param player
      * @return count of the player's pieces
      */

     public int checkColumn(int x, int player)
     {
			 int count = 0;
			 for(int i = 1; i < 5; i++)
			 {
				 if(outerMostColor(x, i) == player)
				 {
					 count++;
				 }
			 }
			 return count;
     }

     /**
      * Counts the player's pieces in a certain diagonal
      * @param d diagonal to check (1 = x equals y, otherwise x + y equals 5)
      * @param player
      * @return count of the player's pieces
      */

     public int checkDiagonal(int d, int player)
     {
			 int count = 0;
			 if(d == 1)
			 {
				for(int i = 1; i < 5; i++)
				{
					if(outerMostColor(i, i) == player)
					{
						count++;
					}
				}
			 }
			 else
			 {
				for(int i = 1; i < 5; i++)
 				{
 	 				// For i = 1..4 this visits (1,4), (2,3), (3,2), (4,1).
 	 				if(outerMostColor(i, (5 - i)) == player)
 	 				{
 						count++;
 	 				}
 				}
			 }
			 return count;
     }
     
     /**
      * Determines which of the four three-space short diagonals (crosses) the space lies on
      * @return cross number 1-4, or 0 if the space is on none
      */
     public int getCross(int x, int y) {
    	 // Cross 1 is x+y=4, cross 2 is y-x=1, cross 3 is x+y=6, cross 4 is x-y=1: the four
    	 // diagonals of length three. Each space lies on at most one of them.
    	 if(x ==3 && y == 1
    			 || x == 2 && y == 2
    			 || x == 1 && y == 3)
    	 {
    		 return 1;
    	 }
    	 
    	 if(x ==1 && y == 2
    			 || x == 2 && y == 3
    			 || x == 3 && y == 4)
    	 {
    		 return 2;
    	 }
    	 
    	 if(x ==2 && y == 4
    			 || x == 3 && y == 3
    			 || x == 4 && y == 2)
    	 {
    		 return 3;
    	 }
    	 
    	 if(x ==4 && y == 3
    			 || x == 3 && y == 2
    			 || x == 2 && y == 1)
    	 {
    		 return 4;
    	 }
    	 
    	 return 0;
    	 
     }
     
     
     /**
      * Counts the player's pieces in a certain cross
      * @param c cross to check
      * @param player
      * @return count of the player's pieces
      */

     public int checkCross(int c, int player)
     {
			 int count = 0;
			 
			 // A c outside 1-4 matches no block and gives 0.
			 if(c ==1) {
				 if(outerMostColor(3,1) == player)
		    	 {
					 count++;
		    	 }
				 if(outerMostColor(2,2) == player)
		    	 {
					 count++;
		    	 }
				 if(outerMostColor(1,3) == player)
		    	 {
					 count++;
		    	 }
			 }
			 
			 if(c ==2) {
				 if(outerMostColor(1,2) == player)
		    	 {
					 count++;
		    	 }
				 if(outerMostColor(2,3) == player)
		    	 {
					 count++;
		    	 }
				 if(outerMostColor(3,4) == player)
		    	 {
					 count++;
		    	 }
			 }
			 
			 if(c ==3) {
				 if(outerMostColor(2,4) == player)
		    	 {
					 count++;
		    	 }
				 if(outerMostColor(3,3) == player)
		    	 {
					 count++;
		    	 }
				 if(outerMostColor(4,2) == player)
		    	 {
					 count++;
		    	 }
			 }
			 
			 if(c ==4) {
				 if(outerMostColor(4,3) == player)
		    	 {
					 count++;
		    	 }
				 if(outerMostColor(3,2) == player)
		    	 {
					 count++;
		    	 }
				 if(outerMostColor(2,1) == player)
		    	 {
					 count++;
		    	 }
			 }
			 
			 return count;
     }
     

     /**
      * Determines whether the piece will be placed directly on a 3-in-a-row and thus blocks another
      * @param x-position of 'to' square
      * @param y-position of 'to' square
      * @param team of the person whos in a row
      * @return true if this move blocks the competitor's 3-in-a-row
      */

    public boolean onAThree(int x, int y,int player) {
 	 // Any line through (x,y) holding three or more of the player's outer pieces counts, whether
 	 // or not (x,y) is one of them. A full line of four also counts.
 	 if  (checkRow(y, player) >= 3) {
 		 return true;
 	 }
 	 if (checkColumn(x, player) >= 3) {
 		 return true;
 	 }
 	 if (x == y) { // top left to bottom right
 		 if (checkDiagonal(1, player) >= 3) {
 			 return true;
 		 }
 	 }
 	 if (x+y == 5) { // top right to bottom left
 		 if (checkDiagonal(2, player) >= 3) {
 			 return true;
 		 }
 	 }
 	 // getCross returns at most one cross, so at most one of these four tests can pass.
 	 if (getCross(x, y) == 1 && checkCross(1, player) >= 3) {
		return true;
	 }
 	 if (getCross(x, y) == 2 && checkCross(2, player) >= 3) {
			return true;
	 }
 	 if (getCross(x, y) == 3 && checkCross(3, player) >= 3) {
			return true;
	 }
 	 if (getCross(x, y) == 4 && checkCross(4, player) >= 3) {
			return true;
	 }
 	 
 	 
 	return false;
  }

}
