/*
 * Runs the four filter lists held by a JSONSerializer on one property during serialization. Value
 * and name filters are chained: each filter receives the previous filter's output, and the last
 * result is returned. Pre-filters and property filters act as a vote that stops at the first
 * filter returning false. A null list means the property passes unchanged.
 */
package com.a.a.serializer;

import com.alibaba.fastjson.serializer.*;

import java.util.Iterator;
import java.util.List;

public class SerializeFilters {
    /**
     * With filters A then B, the result is B.process(object, name, A.process(object, name,
     * value)). An empty or null list returns value as given.
     */
    public static Object applyValueFilters(JSONSerializer serializeContext, Object object, String name, Object value) {
        List valueFilters = serializeContext.getValueFilters();
        if (valueFilters != null) {
            for (ValueFilter filter : (List<ValueFilter>) valueFilters) {
                value = filter.process(object, name, value);
            }
        }
        return value;
    }

    public static boolean applyPreFilters(JSONSerializer serializeContext, Object object, String name) {
        List preFilters = serializeContext.getPropertyPreFilters();
        if (preFilters != null) {
            Iterator it = preFilters.iterator();
            // The loop asks each pre-filter in list order. It returns true once the iterator runs
            // out and false as soon as one filter rejects, so later filters are not called.
            do {
                if (!it.hasNext()) {
                    return true;
                }
            } while (((PropertyPreFilter) it.next()).apply(serializeContext, object, name));
            return false;
        }
        return true;
    }

    /**
     * Chained like the value filters, but here the name is rewritten and the value is only passed
     * along for the filters to read.
     */
    public static String applyNameFilters(JSONSerializer serializeContext, Object object, String name, Object value) {
        List nameFilters = serializeContext.getNameFilters();
        if (nameFilters != null) {
            for (NameFilter filter : (List<NameFilter>) nameFilters) {
                name = filter.process(object, name, value);
            }
        }
        return name;
    }

    public static boolean applyPropertyFilters(JSONSerializer serializeContext, Object object, String name, Object value) {
        List propertyFilters = serializeContext.getPropertyFilters();
        if (propertyFilters != null) {
            Iterator it = propertyFilters.iterator();
            // Works the same way as applyPreFilters, except that each filter is given the property
            // value and not the serializer context.
            do {
                if (!it.hasNext()) {
                    return true;
                }
            } while (((PropertyFilter) it.next()).apply(object, name, value));
            return false;
        }
        return true;
    }
}
