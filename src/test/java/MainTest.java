/*
 * Writes Haskell source to main.hs in the working directory, the same file HaskellInterpreterTest
 * writes, and checks what Main.evaluateExpression returns for it.
 */
import static org.junit.Assert.assertEquals;

import java.io.FileWriter;

import org.junit.Test;

public class MainTest
{
	static void write(String code) throws Exception
	{
		FileWriter w = new FileWriter("main.hs");
		w.write(code);
		w.close();
	}

	private String evaluate(String code) throws Exception
	{
		write(code);
		return Main.evaluateExpression();
	}

	@Test
	public void numericLastLineIsReturnedAndOtherwiseEmpty() throws Exception
	{
		assertEquals("42.0", evaluate("main = do { putStrLn \"x\"; print 42 }\n"));
		assertEquals("", evaluate("main = putStrLn \"x\"\n"));
	}

	/** More compiler errors than a pipe holds. */
	static String manyErrors()
	{
		StringBuilder code = new StringBuilder("main = print 1\n");
		// Each of the thousand bindings names an undefined y variable, so every line adds its own
		// compiler error.
		for (int i = 0; i < 1000; i++)
		{
			code.append("x" + i + " = y" + i + "\n");
		}
		return code.toString();
	}

	@Test(timeout = 60000)
	public void failedCompileRunsNoEarlierProgram() throws Exception
	{
		// A working program comes first, so the empty result below shows its 42.0 did not come
		// back.
		evaluate("main = print 42\n");
		assertEquals("", evaluate(manyErrors()));
	}
}
