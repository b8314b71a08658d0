/*
 * Starts Prueba, finds its visible window and checks its title and that its icon image loaded
 * completely, failing when no such window is open.
 */
package others;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;

import org.junit.Test;

public class PruebaTest
{
	@Test
	public void windowOpensWithTitleAndIconFromFile()
	{
		Prueba.main(new String[0]);
		for (Frame f : Frame.getFrames())
		{
			if (f instanceof Prueba && f.isVisible())
			{
				assertEquals("Icono Personalizado | http://www.blog.example/", f.getTitle());
				assertEquals(MediaTracker.COMPLETE, new ImageIcon(f.getIconImage()).getImageLoadStatus());
				f.dispose();
				return;
			}
		}
		throw new AssertionError("no window");
	}
}
