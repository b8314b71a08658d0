import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.SubCategoryAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.GroupedStackedBarRenderer;
import org.jfree.data.KeyToGroupMap;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * This class reads a table of (group, subgroup, part, value) rows and paints it as a Grouped Stacked Bar Chart.
 */
public class PruebaStackedBarChart
{
	private String name;
	private String[][] resultTable;
	private String group;
	private String subgroup;
	private String part;
	private String dataName;

	public PruebaStackedBarChart()
	{
		super();
	}

	/**
	 * group and part prefix the values of columns 0 and 2, and subgroup and dataName label the
	 * axes. name goes into both titles.
	 */
	public PruebaStackedBarChart(String name, String[][] resultTable, String group, String subgroup, String part, String dataName)
	{
		this.name = name;
		this.resultTable = resultTable;
		this.group = group;
		this.subgroup = subgroup;
		this.part = part;
		this.dataName = dataName;
	}

	public void showGraph() 
	{	
		// Only the first row is checked for four columns. Every row's fourth column must parse as
		// a double, or a NumberFormatException ends the method.
		if (resultTable==null || resultTable.length==0 || resultTable[0]==null || resultTable[0].length!=4)
		{
			return;
		}
		
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();

		// We use a Map in order to store the colors assigned to each part value (Value of category as Age 1, Age 2...)
		List<String> subgroups = new ArrayList<String>();
		List<String> parts = new ArrayList<String>();
		List<Color> colors = generateColors();
		Map<String, PaintElement> paintsMap = new HashMap<String, PaintElement>();
		Map<String, PaintElement> seriesPaintsMap = new HashMap<String, PaintElement>();

		int assignedColors = 0;
		int orderedColors = 0;
		LinkedHashMap<String, Tupla> lhm = new LinkedHashMap<String, Tupla>();
		SortedSet<String> grupos = new TreeSet<String>();
		SortedSet<String> subgrupos = new TreeSet<String>();
		SortedSet<String> partes = new TreeSet<String>();

		// First pass: collect the distinct groups, subgroups and parts in sorted string order.
		for (int i=0; i<resultTable.length; i++) 
		{
			String partData = resultTable[i][2];  // Value of the 3rd column (its used for Stack value distinction)
			String subgroupValue = resultTable[i][1]; // Spec
			String groupValue = group + " " + resultTable[i][0]; // Year

			grupos.add(groupValue);
			subgrupos.add(subgroupValue);
			partes.add(partData);
		}

		//Rellenamos tabla con 0s (para que cuando no haya datos por combinacion aparezcan con valor 0)
		for (String s1 : grupos)
		{
			for (String s2 : subgrupos)
			{
				for (String s3 : partes)
				{
					// Insertion follows TreeSet string order, so parts run "1", "10", "11" ...
					// "2", and the LinkedHashMap hands cells to the dataset in that order. The
					// sample table gives 2 x 2 x 26 = 104 cells.
					Tupla t = new Tupla(s1, s2, s3, 0);
					lhm.put(t.getClave(), t);
				}
			}
		}
		
		// One slot per cell is enough for every series, which absent combinations also add.
		String[] seriesPaintsMapKeys = new String[lhm.size()];

		// Second pass: real values replace their zero cells while keeping the original insertion
		// position. For duplicate rows the last one wins.
		for (int i=0; i<resultTable.length; i++) 
		{
			double value = Double.parseDouble(resultTable[i][3]);  // Value
			String partData = resultTable[i][2];  // Value of the 3rd column (its used for Stack values distinction)
			String subgroupValue = resultTable[i][1]; // Spec
			String groupValue = group + " " + resultTable[i][0]; // Ex: "Year 1"
			
			Tupla t = new Tupla(groupValue, subgroupValue, partData, value);
			lhm.put(t.getClave(), t);
		}
		
		Collection<Tupla> valores = lhm.values();
		for (Tupla t : valores)
		{
			// The series key is "subgroup (part value)" and the category is the group; e.g. 192.0
			// goes to series "2 (Age 2)" under "Year 1".
			dataset.addValue(t.valor, t.getElemento(part), t.grupo);
						
			if (subgroups.indexOf(t.subgrupo) == -1)
			{
				subgroups.add(t.subgrupo);
			}
			if (parts.indexOf(t.getPartValue(part)) == -1)
			{
				parts.add(t.getPartValue(part));
				// One color per distinct part, cycling through the 30 colors, so a 31st part
				// reuses the first.
				Paint p = new GradientPaint(0.0f, 0f, colors.get(assignedColors % colors.size()), 0.0f, 0.0f, colors.get(assignedColors % colors.size()));
				PaintElement pe = new PaintElement();
				pe.p = p;
				pe.partValue = t.getPartValue(part);
				pe.partData = t.partData;
				paintsMap.put(t.partData, pe);
				assignedColors++;
			}
			// seriesPaintsMapKeys lists series in the order the dataset first received them, so index i
			// below matches the dataset's series index i.
			if (seriesPaintsMap.get(t.getElemento(part))==null)
			{
				seriesPaintsMap.put(t.getElemento(part), paintsMap.get(t.partData));
				seriesPaintsMapKeys[orderedColors] = t.getElemento(part);
				orderedColors++;
			}
		}

		String domain = subgroup + " / " + group + " - " + part; // Ex: Spec / Year - Age

		String range = dataName;

		// After the orientation, the flags turn on the legend and tooltips and leave URLs off.
		JFreeChart chart = ChartFactory.createStackedBarChart(this.name.concat(" Stacked Bar Chart"),
				domain, 
				range, 
				dataset, 
				PlotOrientation.VERTICAL,
				true, 
				true,
				false);

		GroupedStackedBarRenderer renderer = new GroupedStackedBarRenderer();
		String prefix = "G";
		String defaultGroup = prefix + 1;
		// All series of one subgroup stack in the same bar group: subgroups in order get G1, G2
		// ..., and G1 is also the default.
		KeyToGroupMap map = new KeyToGroupMap(defaultGroup);
		// Ex: "1 (Age 8)", "2 (Age 2)", "1 (Age 9)"

		int groupIndex = 1;
		for (String subgroupValue : subgroups)
		{
			for (String partValue : parts)
			{
				String elementName = subgroupValue + " (" + partValue + ")";
				String groupName = prefix + groupIndex;
				map.mapKeyToGroup(elementName, groupName);
				System.out.println("Mapeando " + elementName + " con " + groupName);	
			}
			groupIndex++;
		}
		renderer.setSeriesToGroupMap(map);
		renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
		LegendItemCollection items = new LegendItemCollection();

		// Sacamos los data ordinals (en el bucle anterior, a traves de los valores de la columna agrupadora se calculo el data ordinal
		Set<String> keys = paintsMap.keySet();
		List<String> keysList = new ArrayList<String>(keys);
		List<Integer> keysListI = new ArrayList<Integer>();
		boolean numericOrder = true;
		// Comprobamos si el orden es numerico
		for (Iterator<String> it = keysList.iterator(); it.hasNext() && numericOrder;)
		{
			String s = it.next();
			// Numeric ordering is used only if every key matches. One non-matching key leaves the
			// legend in keySet order, which HashMap does not define. Only integers written as
			// Integer.toString writes them match, so parsing succeeds and the lookup below finds them.
			if (s.matches("0|-?[1-9][0-9]*"))
			{
				keysListI.add(Integer.parseInt(s));
			}
			else
			{
				numericOrder = false;
			}
		}

		// Si el orden es numerico... ordenamos numericamente
		if (numericOrder)
		{
			// Numeric sort puts 2 before 10, unlike the string order used for the series.
			Collections.sort(keysListI);
			for (Integer i : keysListI)
			{
				// One legend item per part, labelled with its raw value, rather than one per
				// series.
				LegendItem item =  new LegendItem(paintsMap.get(i.toString()).partData, paintsMap.get(i.toString()).p);
				items.add(item);
			}
		}
		else // Ordenacion ASCII
		{ 
			for (String s : keysList)
			{
				LegendItem item =  new LegendItem(paintsMap.get(s).partData, paintsMap.get(s).p);
				items.add(item);
			}
		}

		for (int i=0; i<orderedColors; i++)
		{
			// Each series takes its part's color, so a part looks the same in every stack.
			renderer.setSeriesPaint(i, seriesPaintsMap.get(seriesPaintsMapKeys[i]).p);
		}
		
		SubCategoryAxis domainAxis = new SubCategoryAxis(domain);
		// Leaves 5% of the axis length as gaps between categories.
		domainAxis.setCategoryMargin(0.05);
		// Sub-category labels follow the same subgroup order as G1, G2 ...
		for (String subgroupValue:subgroups)
		{
			domainAxis.addSubCategory(subgroupValue);
		}

		final CategoryPlot plot = (CategoryPlot) chart.getPlot();
		plot.setDomainAxis(domainAxis);
		plot.setRenderer(renderer);
		// The fixed items replace the automatic legend, which would list every subgroup x part
		// series.
		plot.setFixedLegendItems(items);
		
		ChartFrame frame = new ChartFrame(this.name, chart);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Generate colors for different items.
	 * @return List<Color>
	 */
	private List<Color> generateColors() 
	{
		List<Color> colors = new ArrayList<Color>();

		colors.add(new Color(255, 128, 192));
		colors.add(new Color(255, 255, 128));
		colors.add(new Color(128, 255, 128));
		colors.add(new Color(0, 128, 255));
		colors.add(new Color(255, 0, 0));
		colors.add(new Color(128, 128, 192));
		colors.add(new Color(128, 128, 64));
		colors.add(new Color(255, 128, 64));
		colors.add(new Color(0, 128, 128));
		colors.add(new Color(0, 64, 128));
		colors.add(new Color(0, 128, 0));
		colors.add(new Color(0, 0, 255));
		colors.add(new Color(128, 0, 128));
		colors.add(new Color(128, 128, 0));
		colors.add(new Color(64, 0, 64));
		colors.add(new Color(0, 255, 255));
		colors.add(new Color(128, 0, 255));
		colors.add(new Color(204, 238, 136));
		colors.add(new Color(34, 34, 68));
		colors.add(new Color(68, 102, 68));
		colors.add(new Color(102, 136, 68));
		colors.add(new Color(136, 170, 68));
		colors.add(new Color(170, 204, 68));
		colors.add(new Color(204, 238, 68));
		colors.add(new Color(34, 255, 68));
		colors.add(new Color(255, 102, 68));
		colors.add(new Color(255, 255, 68));
		colors.add(new Color(136, 255, 68));
		colors.add(new Color(170, 170, 68));
		colors.add(new Color(204, 0, 68));

		return colors;
	}


	public static void main(String args[]) 
	{

		String[][] resultTable = inicializaTabla();

		String group = "Year";
		String subgroup = "Spec";
		String part = "Age";
		String dataName = "Population Media";
		PruebaStackedBarChart prueba = new PruebaStackedBarChart("Lote", resultTable, group, subgroup, part, dataName);

		prueba.showGraph();
	}

	/**
	 * Sample rows of (group, subgroup, part, value). Combinations such as year 1, subgroup 2, part
	 * 1 are absent and stay at 0.
	 */
	private static String[][] inicializaTabla() 
	{
		String[][] resultTable = {
				{"1","1","1", "1078.0"},
				{"1","1","2", "2525.0"},
				{"1","1","3", "1683.0"},
				{"1","1","4", "900.0"},
				{"1","1","5", "676.0"},
				{"1","1","6", "105.0"},
				{"1","1","7", "370.0"},                        
				{"1","1","8", "277.0"},
				{"1","1","9", "146.0"},
				{"1","1","10", "28.0"},
				{"1","1","11", "3.0"},
				{"1","1","12", "12.0"},
				{"1","1","13", "13.0"},
				{"1","1","14", "7.0"},
				{"1","1","15", "6.0"},
				{"1","1","16", "5.0"},
				{"1","1","17", "4.0"},
				{"1","1","18", "4.0"},
				{"1","1","19", "3.0"},
				{"1","1","20", "2.0"},               
				{"1","1","21", "2.0"},
				{"1","1","22", "1.0"},
				{"1","1","23", "1.0"},
				{"1","1","24", "1.0"},
				{"1","1","25", "1.0"},
				{"1","1","26", "1.0"},
				{"1","2","2", "192.0"},
				{"2","1","1", "5310.0"},
				{"2","1","2", "858.0"},
				{"2","1","3", "2010.0"},
				{"2","1","4", "1341.0"},
				{"2","1","5", "739.0"},
				{"2","1","6", "555.0"},
				{"2","1","7", "85.0"},
				{"2","1","8", "298.0"},
				{"2","1","9", "227.0"},               
				{"2","1","10", "130.0"},
				{"2","1","11", "25.0"},
				{"2","1","12", "3.0"},
				{"2","1","13", "11.0"},
				{"2","1","14", "12.0"},
				{"2","1","15", "6.0"},
				{"2","1","16", "6.0"},
				{"2","1","17", "4.0"},
				{"2","1","18", "4.0"},
				{"2","1","19", "3.0"},
				{"2","1","20", "3.0"},               
				{"2","1","21", "1.0"},
				{"2","1","22", "1.0"},
				{"2","1","23", "1.0"},
				{"2","1","24", "1.0"},
				{"2","1","25", "1.0"},
				{"2","1","26", "1.0"},
				{"2","2","1", "127.0"},
				{"2","2","4", "380.0"},
				{"2","2","5", "183.0"}
		};
		return resultTable;
	}
}
