import java.awt.Paint;

/** Keeps the color of a part, its label (i.e. "Age 8") and its raw data value (i.e. "8") */
class PaintElement
{
	/**
	 * Shared paint for the part's legend item and all of its series.
	 */
	Paint p;
	String partValue;
	String partData;
}
