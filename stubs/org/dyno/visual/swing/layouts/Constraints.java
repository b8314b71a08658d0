// Stand-in for the GUI builder's layout library, which no registry serves: only what
// HaskellInterpreter calls.
package org.dyno.visual.swing.layouts;

/** Where GroupLayout puts a component: its horizontal and vertical placement. */
public class Constraints
{
	final Leading horizontal;
	final Leading vertical;

	public Constraints(Leading horizontal, Leading vertical)
	{
		this.horizontal = horizontal;
		this.vertical = vertical;
	}
}
