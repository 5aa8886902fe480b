package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.aurora.mscope.common.Converter;
import com.aurora.mscope.common.mediaset.Attribute;
import com.aurora.mscope.common.mediaset.AttributeKey;
import com.aurora.mscope.common.mediaset.MediaSetItem;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.jupiter.api.Test;

class CsvAndAttributesTest {
    public static class Row {
        private final Object name;
        private final Number amount;
        private final Date when;
        private final String[] tags;
        private final List<String> codes;

        Row(Object name, Number amount, Date when, String[] tags, List<String> codes) {
            this.name = name;
            this.amount = amount;
            this.when = when;
            this.tags = tags;
            this.codes = codes;
        }

        public Object getName() { return name; }
        public Number getAmount() { return amount; }
        public Date getWhen() { return when; }
        public String[] getTags() { return tags; }
        public List<String> getCodes() { return codes; }
    }

    record Col(String getProperty, String getHeaderProperty, String getHeaderLabel, boolean isHeaderTranslated,
               boolean isTranslated, Converter<Object, Object> getConverter) implements Column {
        Col(String property, String label, boolean translated) {
            this(property, null, label, false, translated, null);
        }
    }

    record Spec(List<Row> getRows, Column[] getColumns, String getTitle) implements CsvSpec {
    }

    private static final Translator TRANSLATOR = (key, fallback) -> "T(" + key + ")";
    private static final Date DAY = new GregorianCalendar(2024, 2, 1, 13, 45).getTime();

    private static String csv(List<Row> rows, String datePattern, String listSeparator, Column... columns) {
        return new CsvFormatter(new Spec(rows, columns, "t"), Locale.US, datePattern, ";", listSeparator).format(TRANSLATOR);
    }

    @Test
    void csvExportWritesHeaderAndOneLinePerRow() {
        String[] tags = {"x", "y"};
        List<Row> rows = List.of(new Row("a", 5, DAY, tags, List.of("p", "q")), new Row("b", 2.5, null, new String[0], List.of()));
        String out = csv(rows, "yyyy-MM-dd", "\\n",
                new Col("name", "name", "Name", true, false, null), new Col("amount", "Amount", false),
                new Col("when", "When", false), new Col("tags", "Tags", true), new Col("codes", "Codes", false));
        assertEquals("\"a T(Name)\";\"Amount\";\"When\";\"Tags\";\"Codes\"\r\n"
                + "\"a\";5;\"2024-03-01\";\"T(x) \n T(y)\";\"p \n q\"\r\n"
                + "\"b\";2.5;;;\r\n", out);
        assertArrayEquals(new String[] {"x", "y"}, tags);
    }

    @Test
    void csvQuotesAndEscapesStringsAndUsesTheLocaleDateStyle() {
        List<Row> rows = List.of(new Row("say \"hi\", ok", null, DAY, new String[] {"a,b"}, null));
        String out = csv(rows, "", ";", new Col("name", "N", false), new Col("amount", "A", false),
                new Col("when", "W", false), new Col("tags", "G", false));
        String day = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.US).format(DAY).replace(',', '.');
        assertEquals("\"N\";\"A\";\"W\";\"G\"\r\n\"say \"\"hi\"\". ok\";;\"" + day + "\";\"a.b\"\r\n", out);
    }

    @Test
    void csvConvertersRunBeforeTranslation() {
        List<Row> rows = List.of(new Row("p|q", 1, null, null, null));
        String out = csv(rows, "", "|",
                new Col("name", null, "Split", false, true, v -> ((String) v).split("\\|")),
                new Col("amount", null, "Label", false, true, v -> "n" + v));
        assertEquals("\"Split\";\"Label\"\r\n\"T(p) | T(q)\";\"T(n1)\"\r\n", out);
    }

    @Test
    void csvWithoutRowsWritesTheHeaderOnly() {
        assertEquals("\"Name\";\"Amount\"\r\n", csv(List.of(), "", ",",
                new Col("name", "amount", "Name", false, false, null), new Col("amount", "Amount", false)));
    }

    @Test
    void csvHeaderValueThatIsNoStringStaysInOneQuotedCell() {
        List<Row> rows = List.of(new Row(null, 7, null, null, null));
        String out = csv(rows, "", ",", new Col("amount", "name", "First", false, false, null),
                new Col("name", "amount", "Second", false, false, null));
        assertEquals("\" First\";\"7 Second\"", out.substring(0, out.indexOf("\r\n")));
    }

    @Test
    void attributeValuesGiveTextOrderAndEquality() {
        AttributeKey<Integer> size = new IntegerAttributeDefinition("size", "Size", true, false);
        AttributeKey<String> name = new StringAttributeDefinition("name", "Name", true, true);
        AttributeKey<Boolean> flag = new BooleanAttributeDefinition("flag", "Flag");
        assertInstanceOf(IntegerAttributeValue.class, size.createValue(5));
        assertEquals("5", size.createValue(5).getText());
        assertEquals("", size.createValue(null).getText());
        assertEquals("", name.createValue(null).getText());
        assertEquals("true", flag.createValue(true).getText());

        List<Attribute<Integer>> values = new ArrayList<>(List.of(size.createValue(null), size.createValue(3), size.createValue(1)));
        values.sort(null);
        assertEquals(Arrays.asList(1, 3, null), values.stream().map(Attribute::getValue).toList());

        assertEquals(size.createValue(5), new IntegerAttributeDefinition("size", "Other", false, false).createValue(5));
        assertNotEquals(size.createValue(5), size.createValue(6));
        assertNotEquals(new StringAttributeDefinition("size", "Size", true, false).createValue("5"), size.createValue(5));
    }

    record Item(Map<AttributeKey<?>, Attribute<?>> attributes) implements MediaSetItem {
        @SuppressWarnings("unchecked")
        public <C extends Comparable<C>> Attribute<C> getAttribute(AttributeKey<C> key) {
            return (Attribute<C>) attributes.get(key);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void comparatorsSortItemsByAttributesWithTheSecondKeyBreakingTies() {
        StringAttributeDefinition name = new StringAttributeDefinition("name", "Name", true, true);
        IntegerAttributeDefinition size = new IntegerAttributeDefinition("size", "Size", true, false);
        Item b2 = new Item(Map.of(name, name.createValue("b"), size, size.createValue(2)));
        Item a9 = new Item(Map.of(name, name.createValue("a"), size, size.createValue(9)));
        Item b1 = new Item(Map.of(name, name.createValue("b"), size, size.createValue(1)));
        Item none = new Item(Map.of(size, size.createValue(0)));
        List<Item> items = new ArrayList<>(List.of(none, b2, a9, b1));
        items.sort(new PairComparator<>(name, size));
        assertEquals(List.of(a9, b1, b2, none), items);
        items.sort(new SingleKeyComparator<>(size));
        assertEquals(List.of(none, b1, b2, a9), items);
    }
}
