import static org.junit.Assert.assertEquals;

import java.io.FileWriter;

import org.junit.Test;

public class MainTest
{
	private String evaluate(String code) throws Exception
	{
		FileWriter w = new FileWriter("main.hs");
		w.write(code);
		w.close();
		return Main.evaluateExpression();
	}

	@Test
	public void numericLastLineIsReturnedAndOtherwiseEmpty() throws Exception
	{
		assertEquals("42.0", evaluate("main = do { putStrLn \"x\"; print 42 }\n"));
		assertEquals("", evaluate("main = putStrLn \"x\"\n"));
	}
}
