// Stand-in for the GUI builder's layout library, which no registry serves: only what
// HaskellInterpreter calls.
package org.dyno.visual.swing.layouts;

/** A position from the leading edge, with a fixed size or, where none is given, the preferred one. */
public class Leading
{
	final int position;
	final int size;

	public Leading(int position, int size, int leadingGap, int trailingGap)
	{
		this.position = position;
		this.size = size;
	}

	public Leading(int position, int leadingGap, int trailingGap)
	{
		this(position, -1, leadingGap, trailingGap);
	}

	int size(int preferred)
	{
		return size < 0 ? preferred : size;
	}
}
