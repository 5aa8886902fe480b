package app.annotation.actions;

import com.aurora.mscope.common.Converter;

/**
 * One CSV column: the bean property it shows and its header.
 */
public interface Column {
    String getProperty();

    /**
     * @return the property of the first row shown before the header label, or null
     */
    String getHeaderProperty();

    String getHeaderLabel();

    boolean isHeaderTranslated();

    boolean isTranslated();

    /**
     * @return the converter applied before translation, or null
     */
    Converter<Object, Object> getConverter();
}
