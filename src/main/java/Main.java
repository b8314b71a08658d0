import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Compiles main.hs with GHC, runs it and prints its output in the console.
 *
 */
public class Main 
{

	public static void main( String[] args )
	{
		evaluateExpression();
	}
	
	/**
	 * This is the same pipeline as the window version, but lines go to standard output. A
	 * non-numeric last line gives an empty string instead of a sentinel, and main ignores the
	 * return value. When main.hs does not compile, the compiler's messages are printed and the
	 * result is empty.
	 */
	public static String evaluateExpression()
	{
		String result = "";
		Runtime run = Runtime.getRuntime();
		Process p;
		try 
		{
			// When the compile fails, ghc's messages are printed instead of running a program.
			String messages = compile();
			if (messages != null)
			{
				System.out.print(messages);
				return result;
			}
			p = run.exec("main");
			// The program gets no input: a read from it ends at end of file instead of waiting.
			p.getOutputStream().close();
			
           	// Reading the outputs of the Haskell file
			InputStream is = p.getInputStream();
			
			// We associate a Stream in order to perform the reading operations
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String linea = "";
			
			// While there is information... we print it in the console.
			String contents = "";
			for(linea=br.readLine();linea!=null;)
			{
				System.out.println(linea);
				contents = linea;
				linea=br.readLine();
			}
			try 
			{
				double d = Double.parseDouble(contents);
				result = d + "";
			}
			catch(NumberFormatException ex)
			{
				// Nothing to do
			}
			br.close();	
			p.getErrorStream().close();
			return result;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Compiles main.hs with ghc. Its messages go to one pipe that is read to its end before the
	 * wait, so a long list of errors cannot fill it and block ghc. Returns null when the compile
	 * succeeds, otherwise the messages.
	 */
	static String compile() throws IOException, InterruptedException
	{
		Process comp = new ProcessBuilder("ghc", "main.hs").redirectErrorStream(true).start();
		BufferedReader cr = new BufferedReader(new InputStreamReader(comp.getInputStream()));
		StringBuilder messages = new StringBuilder();
		for (String l = cr.readLine(); l != null; l = cr.readLine())
		{
			messages.append(l).append("\n");
		}
		cr.close();
		return comp.waitFor() == 0 ? null : messages.toString();
	}
}
