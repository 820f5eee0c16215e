/*
 * Checks a fastjson-style serialization setup. SerializeConfig must map types to shared serializer
 * instances and write beans and miscellaneous values as JSON text. FloatDeserializer must read
 * numbers, quoted numbers and null. SerializeFilters must run value, name, pre and property
 * filters in the order they were added. Each test builds its own JSONSerializer, so filter lists
 * never carry over between tests.
 */
package com.a.a.serializer;

import static org.junit.Assert.*;

import com.a.a.b.deserializer.FloatDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.*;

import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.Test;

public class JsonPartTest {

    /**
     * Public, with one getter and no fields, so a bean serializer should write exactly {"age":7}.
     */
    public static class Bean {
        public int getAge() {
            return 7;
        }
    }

    /**
     * Writes the value through a fresh JSONSerializer and returns its buffered text; the field
     * name and type are passed as null.
     */
    private static String write(ObjectSerializer serializer, Object value) throws Exception {
        JSONSerializer out = new JSONSerializer();
        serializer.write(out, value, null, null);
        return out.toString();
    }

    @Test
    public void configGivesEachTypeItsSerializer() throws Exception {
        SerializeConfig config = new SerializeConfig();
        // assertSame, not assertEquals, because the config must hand back the singleton instance
        // for each type.
        assertSame(IntegerSerializer.instance, config.get(Integer.class));
        assertSame(DateFormatSerializer.instance, config.get(java.text.SimpleDateFormat.class));
        assertSame(ReferenceSerializer.instance, config.get(java.lang.ref.WeakReference.class));
        UUID uuid = UUID.fromString("123e4567-e89b-12d3-a456-426614174000");
        // Each row holds a type, a sample value and the expected JSON. All five must go to
        // MiscSerializer and be written as quoted strings, for example Locale.CHINA as "zh_CN".
        Object[][] misc = {{Locale.class, Locale.CHINA, "\"zh_CN\""},
                {UUID.class, uuid, "\"123e4567-e89b-12d3-a456-426614174000\""},
                {URI.class, URI.create("http://a.b/c"), "\"http://a.b/c\""},
                {URL.class, new URL("http://a.b/d"), "\"http://a.b/d\""},
                {Charset.class, Charset.forName("UTF-8"), "\"UTF-8\""}};
        for (Object[] row : misc) {
            ObjectSerializer serializer = (ObjectSerializer) config.get(row[0]);
            assertSame(MiscSerializer.instance, serializer);
            assertEquals(row[2], write(serializer, row[1]));
        }
        // A class with no registered serializer still gets one from getSerializer: a
        // JavaBeanSerializer that takes the property name from getAge.
        ObjectSerializer bean = config.getSerializer(Bean.class);
        assertTrue(bean instanceof JavaBeanSerializer);
        assertEquals("{\"age\":7}", write(bean, new Bean()));
    }

    @Test
    public void floatDeserializerReadsFloatIntegerAndNull() {
        assertEquals(1.5f, FloatDeserializer.INSTANCE.deserialize(new DefaultJSONParser("1.5"), Float.class, null));
        // The integer 3 must come back as the Float 3.0; an Integer would fail this equality.
        assertEquals(3f, FloatDeserializer.INSTANCE.deserialize(new DefaultJSONParser("3"), Float.class, null));
        // parseFloat also accepts a quoted number, and a JSON null gives null rather than 0.
        assertEquals(2.5f, FloatDeserializer.parseFloat(new DefaultJSONParser("\"2.5\"")));
        assertNull(FloatDeserializer.parseFloat(new DefaultJSONParser("null")));
    }

    @Test
    public void valueAndNameFiltersChainInListOrder() {
        JSONSerializer context = new JSONSerializer();
        // With no filters registered, the value comes back unchanged.
        assertEquals("v", SerializeFilters.applyValueFilters(context, null, "k", "v"));
        // Filters run in the order they were added, so "v" becomes "v1" and then "v12"; the
        // reverse order would give "v21".
        context.getValueFilters().add((object, name, value) -> value + "1");
        context.getValueFilters().add((object, name, value) -> value + "2");
        context.getNameFilters().add((object, name, value) -> name + "a");
        context.getNameFilters().add((object, name, value) -> name + "b");
        assertEquals("v12", SerializeFilters.applyValueFilters(context, null, "k", "v"));
        // Name filters chain the same way on the key: "k" becomes "ka" and then "kab".
        assertEquals("kab", SerializeFilters.applyNameFilters(context, null, "k", "v"));
    }

    @Test
    public void preAndPropertyFiltersStopAtFirstNo() {
        JSONSerializer context = new JSONSerializer();
        List<String> seen = new ArrayList<>();
        // An empty pre-filter list lets the property through.
        assertTrue(SerializeFilters.applyPreFilters(context, null, "k"));
        // List.add returns true, so this filter records its call and answers yes.
        context.getPropertyPreFilters().add((serializer, object, name) -> seen.add("pre1"));
        assertTrue(SerializeFilters.applyPreFilters(context, null, "k"));
        // The negated add records "pre2" and answers no, so "pre3" must never run.
        context.getPropertyPreFilters().add((serializer, object, name) -> !seen.add("pre2"));
        context.getPropertyPreFilters().add((serializer, object, name) -> seen.add("pre3"));
        // Property filters stop the same way: prop1 answers no, so prop2 never runs.
        context.getPropertyFilters().add((object, name, value) -> !seen.add("prop1"));
        context.getPropertyFilters().add((object, name, value) -> seen.add("prop2"));
        assertFalse(SerializeFilters.applyPreFilters(context, null, "k"));
        assertFalse(SerializeFilters.applyPropertyFilters(context, null, "k", "v"));
        // pre1 appears twice because the pre filters ran twice: once on its own, and once in the
        // chain that stopped at pre2.
        assertEquals(List.of("pre1", "pre1", "pre2", "prop1"), seen);
    }
}
