package com.google.gson.a;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 策略类
 * <p/>Encapsulates options for exclusion of classes and members from serialization and deserialization
 *
 */
public final class l implements TypeAdapterFactory, Cloneable {

    /**
     * Sentinel meaning version checks are off. Comparisons use exact equality with it.
     */
    private static final double b = -1.0d;

    /**
     * Default instance: excludes transient and static fields, serializes inner
     * classes, does not require {@link Expose} and ignores versions.
     */
    public static final l a = new l();

    /**
     * Version settings, modifier mask, inner-class flag, Expose flag and strategy lists are kept
     * separate. Every setter changes only a clone, so shared instances such as a are never
     * modified.
     */
    private double c = b;
    private int d = Modifier.TRANSIENT | Modifier.STATIC;
    private boolean e = true;
    private boolean f;
    private List<ExclusionStrategy> g = Collections.emptyList();
    private List<ExclusionStrategy> h = Collections.emptyList();

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return a();
    }

    protected l a() {
        try {
            // Shallow copy: the clone shares both strategy lists, so they must be copied before
            // any add.
            return (l) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    /**
     * Returns a copy that checks {@link Since} / {@link Until} against the given version.
     *
     * @param ignoreVersionsAfter any field / type annotated with a {@link Since}
     *                            value greater than this version, or with an
     *                            {@link Until} value not greater than it, will be excluded
     * @return a new copy using the given version
     */
    public l a(double ignoreVersionsAfter) {
        l result = a();
        result.c = ignoreVersionsAfter;
        return result;
    }

    /**
     * Returns a copy that excludes fields having any of the given modifiers
     * instead of the current ones
     *
     * @param modifiers see {@link java.lang.reflect.Modifier}
     * @return a new copy excluding the specified modifiers
     */
    public l a(int ... modifiers) {
        l result = a();
        // Replaces the old mask instead of merging with it. Passing only PRIVATE, for example,
        // makes static fields count again. No arguments excludes no field by modifier.
        result.d = 0;
        for (int modifier : modifiers) {
            result.d |= modifier;
        }
        return result;
    }

    /**
     * Returns a copy that excludes non-static inner classes
     *
     * @return a new copy which does not serialize inner classes
     */
    public l b() {
        l result = a();
        result.e = false;
        return result;
    }

    /**
     * Returns a copy that excludes fields without {@link Expose}
     * for serialization and deserialization.
     *
     * @return a new copy which requires {@link Expose}
     */
    public l c() {
        l result = a();
        result.f = true;
        return result;
    }

    /**
     * Adds a custom strategy to the list of exclusion
     * strategies used during serialization and / or deserialization
     *
     * @param strategy              a exclusion strategy
     * @param onSerialization       if <i>true</i> the custom strategy will be applied to serialization
     * @param onDeserialization     if <i>true</i> the custom strategy will be applied to deserialization
     */
    public l a(ExclusionStrategy strategy,
               boolean onSerialization,
               boolean onDeserialization) {
        l result = a();
        if (onSerialization) {
            // Copies first: the list may be shared with the source or be the immutable empty list.
            result.g = new ArrayList<ExclusionStrategy>(g);
            result.g.add(strategy);
        }
        if (onDeserialization) {
            result.h = new ArrayList<ExclusionStrategy>(h);
            result.h.add(strategy);
        }
        return result;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<?> rawType = type.getRawType();

        boolean skipSerialize = a(rawType, true);
        boolean skipDeserialize = a(rawType, false);

        // Returning null lets Gson use the next factory for types not excluded in either
        // direction.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }

        return new m(this, skipDeserialize, skipSerialize, gson, type);
    }

    /**
     * @return <i>true</i> if the field should be ignored; otherwise <i>false</i>
     */
    public boolean a(Field field, boolean serialize) {
        // Checks go from cheapest to costliest. Custom strategies run only after every built-in
        // rule has passed.
        if ((d & field.getModifiers()) != 0) {
            return true;
        }

        // With version 1.0, Since(1.1) and Until(1.0) are excluded, while Since(1.0) and
        // Until(1.1) are kept.
        if (c != b &&
                !a(field.getAnnotation(Since.class),
                        field.getAnnotation(Until.class))) {
            return true;
        }

        if (field.isSynthetic()) {
            return true;
        }

        if (f) {
            Expose annotation = field.getAnnotation(Expose.class);
            // With Expose required, a field needs the annotation and the flag for this direction.
            if (annotation == null || (serialize ? !annotation.serialize() : !annotation.deserialize())) {
                return true;
            }
        }

        if (!e && b(field.getType())) {
            return true;
        }

        // A field is also dropped when its declared type is anonymous or local.
        if (a(field.getType())) {
            return true;
        }

        List<ExclusionStrategy> list = serialize
                ? g
                : h;

        // FieldAttributes is built only when at least one strategy will read it.
        if (!list.isEmpty()) {
            FieldAttributes fieldAttributes = new FieldAttributes(field);
            for (ExclusionStrategy exclusionStrategy : list) {
                if (exclusionStrategy.shouldSkipField(fieldAttributes)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @return <i>true</i> if the class should be ignored; otherwise <i>false</i>
     */
    public boolean a(Class<?> clazz, boolean serialize) {
        if (c != b && !a(clazz.getAnnotation(Since.class),
                clazz.getAnnotation(Until.class))) {
            return true;
        }

        if (!e && b(clazz)) {
            return true;
        }

        if (a(clazz)) {
            return true;
        }

        List<ExclusionStrategy> list = serialize
                ? g
                : h;

        for (ExclusionStrategy exclusionStrategy : list) {
            if (exclusionStrategy.shouldSkipClass(clazz)) {
                return true;
            }
        }

        return false;
    }

    private boolean a(Class<?> clazz) {
        // Enum constants with bodies are anonymous classes, so enums are exempt.
        return !Enum.class.isAssignableFrom(clazz) &&
                (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    private boolean b(Class<?> clazz) {
        // Only non-static member classes count as inner. Static nested classes always pass.
        return clazz.isMemberClass() && !c(clazz);
    }

    private boolean c(Class<?> clazz) {
        return (clazz.getModifiers() & Modifier.STATIC) != 0;
    }

    private boolean a(Since since, Until until) {
        // A missing annotation always passes.
        return a(since) && a(until);
    }

    private boolean a(Since annotation) {
        if (annotation != null) {
            double annotationVersion = annotation.value();
            if (annotationVersion > c) {
                return false;
            }
        }
        return true;
    }

    private boolean a(Until annotation) {
        if (annotation != null) {
            double annotationVersion = annotation.value();
            if (annotationVersion <= c) {
                return false;
            }
        }
        return true;
    }
}
