package manager;

/**
 * A move from one space to another, read from the four digits a player sends:
 * fromX, fromY, toX, toY.
 */
public class Move
{
	private int fromX;
	private int fromY;
	private int toX;
	private int toY;

	/**
	 * Splits the four digits of the move into its coordinates
	 * @param m the move as a player sends it, e.g. 5111
	 */
	public Move(int m)
	{
		// Each coordinate is one decimal digit, so 5111 gives 5, 1, 1, 1. Above 9999 the extra
		// digits land in fromX: 12345 gives fromX 12.
		fromX = m / 1000;
		fromY = m / 100 % 10;
		toX = m / 10 % 10;
		toY = m % 10;
	}

	/**
	 * @return x of the space the piece comes from (5 or 6 for a player's hand)
	 */
	public int getFromX()
	{
		return fromX;
	}

	/**
	 * @return y of the space the piece comes from
	 */
	public int getFromY()
	{
		return fromY;
	}

	/**
	 * @return x of the space the piece goes to
	 */
	public int getToX()
	{
		return toX;
	}

	/**
	 * @return y of the space the piece goes to
	 */
	public int getToY()
	{
		return toY;
	}
}
