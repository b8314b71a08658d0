/**
 * Holds one table cell (group, subgroup, part, value) and builds the strings that key, name and
 * label it.
 */
class Tupla
{
	private static String separador = " - ";
	String grupo;
	String subgrupo;
	String partData;
	double valor;
	
	Tupla(String grupo, String subgrupo, String partData, double valor)
	{
		this.grupo = grupo;
		this.subgrupo = subgrupo;
		this.partData = partData;
		this.valor = valor;
	}
	
	
	// Clave de la tupla
	String getClave()
	{
		// Equal labels give equal keys, e.g. "Year 1 - 1 - 2", so a later row replaces an earlier
		// one.
		return grupo + separador + subgrupo + separador + partData; 
	}
	
	String getElemento(String part)
	{
		// Subgroup "1", part "Age", data "8" gives "1 (Age 8)".
		return subgrupo + " (" + getPartValue(part) + ")";
	}
	
	String getPartValue(String part)
	{
		return part + " " + partData;
	}
}
