/*
 * Drives one HaskellInterpreter window as a user would: setup starts it and records its components
 * once, then each test puts Haskell source in the first text area, clicks the first button and
 * reads the first text field, with the second text area showing the program's output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HaskellInterpreterTest
{
	private static HaskellInterpreter frame;
	private static final List<Component> parts = new ArrayList<Component>();

	@BeforeClass
	public static void open() throws Exception
	{
		HaskellInterpreter.main(new String[0]);
		// An empty task returns only after the event thread has run everything queued before it,
		// so a window shown from there is visible to the search below.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
		for (Frame f : Frame.getFrames())
		{
			if (f instanceof HaskellInterpreter && f.isVisible())
			{
				frame = (HaskellInterpreter) f;
			}
		}
		collect(frame.getContentPane());
	}

	private static void collect(Container c)
	{
		for (Component k : c.getComponents())
		{
			parts.add(k);
			if (k instanceof Container)
			{
				collect((Container) k);
			}
		}
	}

	/**
	 * Returns the n-th component of the given type in the depth-first order collect built, or null
	 * when fewer exist; n counts down only on matches.
	 */
	private static <T> T part(Class<T> type, int n)
	{
		for (Component k : parts)
		{
			if (type.isInstance(k) && n-- == 0)
			{
				return type.cast(k);
			}
		}
		return null;
	}

	private String run(String code) throws Exception
	{
		part(JTextArea.class, 0).setText(code);
		// The click runs on the event thread and invokeAndWait waits for its handler, so the field
		// is read after the handler finishes.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { part(JButton.class, 0).doClick(); } });
		return part(JTextField.class, 0).getText();
	}

	@Test
	public void runShowsOutputAndNumericLastLine() throws Exception
	{
		assertEquals("42.0", run("main = do { putStrLn \"answer\"; print 42 }"));
		assertEquals("answer\n42\n", part(JTextArea.class, 1).getText());
	}

	@Test
	public void nonNumericLastLineGivesSentinel() throws Exception
	{
		assertEquals("-1010101010", run("main = putStrLn \"no number\""));
	}

	@Test(timeout = 60000)
	public void failedCompileShowsItsErrorsInsteadOfAnEarlierRun() throws Exception
	{
		run("main = print 42");
		// Off the event thread, so a compile that blocks fails this test alone.
		MainTest.write(MainTest.manyErrors());
		assertEquals("", frame.evaluateExpression());
		assertTrue(part(JTextArea.class, 1).getText().contains("Variable not in scope: y999"));
	}

	@AfterClass
	public static void close()
	{
		frame.dispose();
	}
}
