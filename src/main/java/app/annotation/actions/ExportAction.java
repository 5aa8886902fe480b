/*
 * Resolves an export step whose target file is chosen when it runs, and serves as its own CsvSpec:
 * CsvFormatter reads the rows, columns and title from it, and the resulting text is written as
 * UTF-8. A success message goes to the event bus only after the write returns.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Converter;
import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.media.annotation.AnnotationShape;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes every annotation of the models as CSV to a file; without a file, to the configured export
 * location. A failure is thrown.
 */
class ExportAction implements KeyedActionResolver<File>, CsvSpec {
    /**
     * Shows a shape by its type's label; it casts, so it only fits the shape column.
     */
    private static final Converter<Object, Object> TYPE_LABEL =
            shape -> new AnnotationTypeLabelFormatter().format(((AnnotationShape) shape).getShapeType());
    /**
     * Column order here is the order in the CSV; each property names a bean property of the row
     * annotations.
     */
    private static final Column[] COLUMNS = {
        new CsvColumn("id", "Id", null), new CsvColumn("shape", "Type", TYPE_LABEL),
        new CsvColumn("firstFrame", "First frame", null), new CsvColumn("lastFrame", "Last frame", null),
        new CsvColumn("relMagIdx", "Magnification", null)};

    private final AnnotationModels models;
    private final EventBus eventBus;
    private final String exportUrl;
    private final String exportFilename;

    ExportAction(AnnotationModels models, EventBus eventBus, String exportUrl, String exportFilename) {
        this.models = models;
        this.eventBus = eventBus;
        this.exportUrl = exportUrl;
        this.exportFilename = exportFilename;
    }

    @Override
    public ExecutableAction resolve(File file, String id) {
        return () -> {
            // A null file falls back to the export file name inside exportUrl.
            File target = file != null ? file : new File(exportUrl, exportFilename);
            String csv = new CsvFormatter(this, Locale.getDefault(), null, ",", ";").format((key, fallback) -> {
                String text = Labels.format(key);
                // A lookup that gives back the key unchanged counts as no label, and the
                // formatter's fallback text is used instead.
                return text.equals(key) ? fallback : text;
            });
            // Files.write with default options creates or truncates the target, and an IOException
            // propagates out of execute.
            Files.write(target.toPath(), csv.getBytes(StandardCharsets.UTF_8));
            eventBus.publish("annotations", Messages.format("view.annotation.export.message.success", target));
        };
    }

    @Override
    public List<Annotation> getRows() {
        List<Annotation> rows = new ArrayList<>();
        // Models without an annotation are skipped, and a new list is built on each call.
        for (AnnotationModel model : models) {
            if (model.getAnnotation() != null) {
                rows.add(model.getAnnotation());
            }
        }
        return rows;
    }

    @Override
    public Column[] getColumns() {
        return COLUMNS;
    }

    @Override
    public String getTitle() {
        return "annotations";
    }

    private static final class CsvColumn implements Column {
        private final String property;
        private final String label;
        private final Converter<Object, Object> converter;

        CsvColumn(String property, String label, Converter<Object, Object> converter) {
            this.property = property;
            this.label = label;
            this.converter = converter;
        }

        @Override
        public String getProperty() {
            return property;
        }

        @Override
        public String getHeaderProperty() {
            // No header property, so headers are the plain labels.
            return null;
        }

        @Override
        public String getHeaderLabel() {
            return label;
        }

        @Override
        public boolean isHeaderTranslated() {
            return false;
        }

        @Override
        public boolean isTranslated() {
            // Only columns with a converter are translated, so of these five only Type is.
            return converter != null;
        }

        @Override
        public Converter<Object, Object> getConverter() {
            return converter;
        }
    }
}
