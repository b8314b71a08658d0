/*
 * Opens stacked bar charts from tables of four-column rows and checks the dataset, series paints
 * and legend of the resulting ChartFrame; as the assertions read it, a row gives category "Year
 * <first>", series "<second> (Age <third>)" and the fourth column as the value.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Frame;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

public class PruebaStackedBarChartTest
{
	private static ChartFrame openChart(String[][] table)
	{
		new PruebaStackedBarChart("T", table, "Year", "Spec", "Age", "N").showGraph();
		for (Frame f : Frame.getFrames())
		{
			// Frames disposed by earlier calls stay in getFrames but are no longer displayable, so
			// only the chart just opened matches; disposing it still leaves its chart readable.
			if (f instanceof ChartFrame && f.isDisplayable())
			{
				f.dispose();
				return (ChartFrame) f;
			}
		}
		return null;
	}

	@Test
	public void chartFillsAbsentCellsAndSharesPartPaints()
	{
		// HashMap order of the parts is "12", "3"; the legend must still list 3 before 12. Three
		// rows give four series.
		ChartFrame frame = openChart(new String[][] {{"1", "1", "12", "5"}, {"1", "2", "3", "7"}, {"2", "1", "3", "9"}});
		CategoryPlot plot = frame.getChartPanel().getChart().getCategoryPlot();
		CategoryDataset data = plot.getDataset();
		// No row pairs second column 2 with age 12, so this cell is filled with zero.
		assertEquals(0.0, data.getValue("2 (Age 12)", "Year 2").doubleValue(), 0);
		assertEquals(7.0, data.getValue("2 (Age 3)", "Year 1").doubleValue(), 0);
		assertEquals(plot.getRenderer().getSeriesPaint(data.getRowIndex("1 (Age 3)")),
				plot.getRenderer().getSeriesPaint(data.getRowIndex("2 (Age 3)")));
		assertEquals("3", plot.getFixedLegendItems().get(0).getLabel());
		assertEquals("12", plot.getFixedLegendItems().get(1).getLabel());
	}

	@Test
	public void partsThatAreNotPlainIntegersStillOpenTheirChart()
	{
		assertEquals(1, openChart(new String[][] {{"1", "1", "1.5", "5"}}).getChartPanel().getChart()
				.getCategoryPlot().getFixedLegendItems().getItemCount());
		assertEquals("02", openChart(new String[][] {{"1", "1", "02", "5"}}).getChartPanel().getChart()
				.getCategoryPlot().getFixedLegendItems().get(0).getLabel());
	}

	@Test
	public void rowsOfOtherThanFourColumnsOpenNoChart()
	{
		assertNull(openChart(new String[][] {{"1", "1", "5"}}));
	}
}
