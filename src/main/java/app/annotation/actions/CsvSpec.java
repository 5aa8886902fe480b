package app.annotation.actions;

import java.util.List;

/**
 * What a CSV export writes: row beans, columns and a title.
 */
public interface CsvSpec {
    @SuppressWarnings("rawtypes")
    List getRows();

    Column[] getColumns();

    String getTitle();
}
