/*
 * Shows a small Swing window whose title-bar icon is loaded from an image file in the working
 * directory.
 */
package others;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class Prueba extends JFrame
{
	public Prueba()
	{
		super("Icono Personalizado | http://www.blog.example/");

		// A missing file raises no error here; the default icon simply remains.
		Image icono = Toolkit.getDefaultToolkit().getImage("mecosim-cell-chrome.png");
		setIconImage(icono);

		setSize(450, 100);

		setVisible(true);
	}

	public static void main(String[] args)
	{
		Prueba iF = new Prueba();
		// Closing the window ends the program.
		iF.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
