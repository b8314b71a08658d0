// Stand-in for the GUI builder's layout library, which no registry serves: only what
// HaskellInterpreter calls.
package org.dyno.visual.swing.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/** Places each component added with Constraints at its Leading position and size. */
public class GroupLayout implements LayoutManager2
{
	private final Map<Component, Constraints> constraints = new HashMap<Component, Constraints>();

	public void addLayoutComponent(Component comp, Object constraint)
	{
		if (constraint instanceof Constraints)
		{
			constraints.put(comp, (Constraints) constraint);
		}
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
		constraints.remove(comp);
	}

	/** Where the component goes inside the insets, or null when it was added without Constraints. */
	private Rectangle bounds(Component c)
	{
		Constraints k = constraints.get(c);
		if (k == null)
		{
			return null;
		}
		Dimension pref = c.getPreferredSize();
		return new Rectangle(k.horizontal.position, k.vertical.position,
				k.horizontal.size(pref.width), k.vertical.size(pref.height));
	}

	public void layoutContainer(Container parent)
	{
		Insets in = parent.getInsets();
		for (Component c : parent.getComponents())
		{
			Rectangle r = bounds(c);
			if (r != null)
			{
				r.translate(in.left, in.top);
				c.setBounds(r);
			}
		}
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets in = parent.getInsets();
		int w = 0;
		int h = 0;
		for (Component c : parent.getComponents())
		{
			Rectangle r = bounds(c);
			if (r != null)
			{
				w = Math.max(w, r.x + r.width);
				h = Math.max(h, r.y + r.height);
			}
		}
		return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}

	public void invalidateLayout(Container target)
	{
	}
}
