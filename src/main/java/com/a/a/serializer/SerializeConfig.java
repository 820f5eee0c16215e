/*
 * A lookup table from Java classes to the serializer objects that write them as JSON. The
 * constructor fills it with built-in entries: wrapper types, big numbers, strings, primitive and
 * object arrays, network and file types, text buffers, patterns, charsets, atomics and references.
 * One shared table is created when the class loads and is reached through getInstance.
 * getSerializer does not read the table; for any class it returns a new JavaBeanSerializer.
 */
package com.a.a.serializer;

import com.alibaba.fastjson.serializer.*;
import com.alibaba.fastjson.util.IdentityHashMap;

import java.io.File;
import java.io.StringWriter;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * A class-to-serializer table built on IdentityHashMap, filled with the built-in types when it is
 * constructed.
 */
public class SerializeConfig extends IdentityHashMap {
    /**
     * Built with the default size when the class is loaded; getInstance hands out this same object
     * to every caller.
     */
    private static final SerializeConfig instance = new SerializeConfig();

    /**
     * The default passes 1024 to the IdentityHashMap constructor.
     */
    public SerializeConfig() {
        this(1024);
    }

    /**
     * The argument goes straight to IdentityHashMap. The entries below then map each class to its
     * serializer instance.
     */
    public SerializeConfig(int tableSize) {
        // The table must be created by the superclass before the put calls below can add to it.
        super(tableSize);
        // Several entries share one stateless singleton. MiscSerializer covers Locale, UUID, URI,
        // URL and Charset, and AppendableSerializer covers all four text-buffer types.
        put(Boolean.class, BooleanSerializer.instance);
        put(Character.class, CharacterSerializer.instance);
        put(Byte.class, ByteSerializer.instance);
        put(Short.class, ShortSerializer.instance);
        put(Integer.class, IntegerSerializer.instance);
        put(Long.class, LongSerializer.instance);
        put(Float.class, FloatSerializer.instance);
        put(Double.class, DoubleSerializer.instance);
        put(BigDecimal.class, BigDecimalSerializer.instance);
        put(BigInteger.class, BigIntegerSerializer.instance);
        put(String.class, StringSerializer.instance);
        put(byte[].class, ByteArraySerializer.instance);
        put(short[].class, ShortArraySerializer.instance);
        put(int[].class, IntArraySerializer.instance);
        put(long[].class, LongArraySerializer.instance);
        put(float[].class, FloatArraySerializer.instance);
        put(double[].class, DoubleArraySerializer.instance);
        put(boolean[].class, BooleanArraySerializer.instance);
        put(char[].class, CharArraySerializer.instance);
        put(Object[].class, ObjectArraySerializer.instance);
        put(Class.class, ClassSerializer.instance);
        put(SimpleDateFormat.class, DateFormatSerializer.instance);
        put(Locale.class, MiscSerializer.instance);
        put(TimeZone.class, TimeZoneSerializer.instance);
        put(UUID.class, MiscSerializer.instance);
        // InetAddress and its two subclasses are each listed, so each concrete class has its own
        // entry.
        put(InetAddress.class, InetAddressSerializer.instance);
        put(Inet4Address.class, InetAddressSerializer.instance);
        put(Inet6Address.class, InetAddressSerializer.instance);
        put(InetSocketAddress.class, InetSocketAddressSerializer.instance);
        put(File.class, FileSerializer.instance);
        put(URI.class, MiscSerializer.instance);
        put(URL.class, MiscSerializer.instance);
        // Appendable and three of its implementations are listed separately, so each class object
        // is its own key.
        put(Appendable.class, AppendableSerializer.instance);
        put(StringBuffer.class, AppendableSerializer.instance);
        put(StringBuilder.class, AppendableSerializer.instance);
        put(StringWriter.class, AppendableSerializer.instance);
        put(Pattern.class, PatternSerializer.instance);
        put(Charset.class, MiscSerializer.instance);
        put(AtomicBoolean.class, AtomicBooleanSerializer.instance);
        put(AtomicInteger.class, AtomicIntegerSerializer.instance);
        put(AtomicLong.class, AtomicLongSerializer.instance);
        // AtomicReference, WeakReference and SoftReference all map to ReferenceSerializer.
        put(AtomicReference.class, ReferenceSerializer.instance);
        put(AtomicIntegerArray.class, AtomicIntegerArraySerializer.instance);
        put(AtomicLongArray.class, AtomicLongArraySerializer.instance);
        put(WeakReference.class, ReferenceSerializer.instance);
        put(SoftReference.class, ReferenceSerializer.instance);
    }

    public static final SerializeConfig getInstance() {
        return instance;
    }

    /**
     * Nothing is cached: each call builds a new JavaBeanSerializer for cls, even when cls is one
     * of the classes registered above.
     */
    public ObjectSerializer getSerializer(Class cls) {
        return new JavaBeanSerializer(cls);
    }
}
