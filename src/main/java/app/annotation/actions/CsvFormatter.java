/*
 * Turns a list of row objects into CSV text: one header line, then one line per row, each ended by
 * CRLF. Each cell is read from the row by property name, passed through the column's converter and
 * optional translation, and then written by type. Strings and dates are quoted, numbers are
 * written bare, and arrays or lists are joined into one quoted cell. Null or any other type leaves
 * the cell empty.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.StringUtil;
import com.aurora.mscope.common.util.ObjectUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class CsvFormatter implements Formatter {
	private static final Logger logger = Logger.getLogger(CsvFormatter.class);
	private String separator = ",";
	private String listSeparator = ",";
	private List rows;
	private Column[] columns;
	private String title;
	/**
	 * The constructor always replaces this default.
	 */
	private DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.CANADA);


	/**
	 * An empty pattern gives the locale's SHORT date-time format. A non-empty pattern is used
	 * through SimpleDateFormat(String), which formats in the default locale rather than the one
	 * passed in.
	 */
	public CsvFormatter(CsvSpec spec, Locale locale, String dateFormat, String separator, String listSeparator) {
		this.rows = spec.getRows();
		this.columns = spec.getColumns();
		this.title = spec.getTitle();
		if (StringUtil.isEmpty(dateFormat)) {
			this.dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
		} else {
			this.dateFormat = new SimpleDateFormat(dateFormat);
		}
		this.separator = separator;
		this.listSeparator = listSeparator;
	}

	private void appendArray(StringBuilder sb, String[] arr) {
		String realListSeparator = listSeparator;
		if (!StringUtil.isEmpty(listSeparator)) {
			// A literal backslash-n becomes a real newline. For example, separator "\n" as typed
			// with {"a","b"} gives "a", newline, "b" inside one quoted cell, each part spaced by
			// one blank.
			realListSeparator = listSeparator.replace("\\n", "\n");
		}
		
		// An empty array writes nothing, not even quotes.
		if (arr.length > 0) {
			sb.append('"');
			for (int i=0; i<arr.length; i++) {
				sb.append(escapeCsv(arr[i]));
				if (i < arr.length - 1) {
					sb.append(" ");
					sb.append(realListSeparator);
					sb.append(" ");
				}
			}
			sb.append('"');
		}
	}

	private void appendValue(StringBuilder sb, Object value) {
		if (value instanceof String) {
			appendQuoted(sb, (String)value, "");
		} else if (value instanceof Number) {
			sb.append(value);
		} else if (value instanceof Date) {
			appendQuoted(sb, dateFormat.format(value), "");
		} else if (value instanceof String[]) {
			appendArray(sb, (String[]) value);
		} else if (value instanceof List<?>) {
			appendArray(sb, ((List<String>) value).toArray(new String[((List<String>)value).size()]));
		}
	}

	@Override
	public String format(Translator translator) {
		StringBuilder sb = new StringBuilder();
		appendHeader(translator, sb);
		for (Object row : rows) {			
			for (int i=0; i<columns.length; i++) {
				Object value = ObjectUtil.getProperty(row, columns[i].getProperty());
				try {
					value = translateValue(translator, columns[i], value);
				} catch (Exception ex) {
					logger.warn("Error with I18N on field: " + columns[i].getProperty() + " with value: " + value);
				}
				appendValue(sb, value);
				if (i < (columns.length - 1)) {
					sb.append(separator);
				}
			}
			sb.append("\r\n");
		}
		return sb.toString();
	}

	private void appendHeader(Translator translator, StringBuilder sb) {

		Object listHeader = null;
		if (!rows.isEmpty()) {
			listHeader = rows.get(0);
		}

		for (int i=0; i < columns.length; i++) {

			// A header cell may start with a label read from the first row. With no rows, only the
			// column's header label is written.
			if (listHeader != null && columns[i].getHeaderProperty() != null) {
				Object labelValue = ObjectUtil.getProperty(listHeader, columns[i].getHeaderProperty());
				int start = sb.length();
				// Unlike in row cells, an exception from translation here is not caught and ends
				// format.
				appendValue(sb, translateValue(translator, columns[i], labelValue));

				// trim the closing double quote so the header label below ends up in the same quoted cell;
				// a value written without quotes (a number, or nothing) gets the opening quote
				int len = sb.length() - 1;
				// Example: the label "Total" is written as quote, Total, quote. The closing quote
				// is dropped and " Name" plus a quote follow, giving one cell "Total Name". The
				// number 5 gets an opening quote inserted instead, giving "5 Name".
				if (len >= start && sb.charAt(len) == '"') {
					sb.deleteCharAt(len);
				} else {
					sb.insert(start, '"');
				}

				sb.append(" ");
			} else {
				sb.append('"');
			}

			String header;
			if (columns[i].isHeaderTranslated()) {
				header = translator.translate(columns[i].getHeaderLabel(), columns[i].getHeaderLabel());
			} else {
				header = columns[i].getHeaderLabel();
			}

			sb.append(header);
			sb.append('"');

			if (i < (columns.length - 1)) {
				sb.append(separator);
			}
		}
		sb.append("\r\n");
	}

	private Object translateValue(Translator translator, Column column, Object value) {
		Object newValue = value;
		if (column.getConverter() != null) {
			newValue = column.getConverter().convert(value);
		}
		// The converter runs first and translation second. Only String or String[] results are
		// translated, and the array is cloned so the converter's array is left unchanged.
		if (column.isTranslated() && newValue instanceof String) {
			String convertedString = (String)newValue;
			newValue = translator.translate(String.valueOf(convertedString), String.valueOf(convertedString));
		} else if (column.isTranslated() && newValue instanceof String[]) {
			String[] stringArr = ((String[]) newValue).clone();
			for (int idx = 0; idx < stringArr.length; idx++) {
				String str = stringArr[idx];
				stringArr[idx] = translator.translate(str, str);
			}
			newValue = stringArr;
		}
		return newValue;
	}

	private void appendQuoted(StringBuilder sb, String value, String literalSuffix) {
		String encoded = escapeCsv(value);
		sb.append("\"");
		sb.append(encoded);
		sb.append("\"");
		sb.append(literalSuffix);
	}

	/**
	 * Quotes are doubled and commas become periods, so a,"b" is written as a.""b"". A comma inside
	 * a value therefore never splits a cell.
	 */
	private String escapeCsv(String value) {
		String escapedDoubleQuotesValue = StringUtil.replace(value, "\"", "\"\"");
		return StringUtil.replace(escapedDoubleQuotesValue, ",", ".");
	}
}
