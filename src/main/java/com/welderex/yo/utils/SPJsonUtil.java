/*
 * Fills model objects from org.json data by reflection. fromJsonToModel creates an instance
 * through the no-arg constructor and builds a field-to-key map from the model's
 * replaceKeyFromPropertyName pairs. It then walks the class and its superclasses, setting each
 * non-static, non-final field from the matching JSON value through convert. convert calls back
 * into fromJsonToModel and fromJsonArrayToList for nested models and model lists, so one call maps
 * a JSON tree onto a tree of models.
 */
package com.welderex.yo.utils;

import com.welderex.yo.model.SPModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 转实体: 属性名对应的 JSON key 取自 SPModel.replaceKeyFromPropertyName() 的 (属性名, key) 对,
 * 没有对应的属性用属性名作 key. 支持 String, int, long, float, double, boolean (及其包装类),
 * JSONArray, JSONObject, SPModel 和 List&lt;SPModel 或 String&gt;. 值不能转换的属性保持默认值.
 */
public class SPJsonUtil {

    public static <T> List<T> fromJsonArrayToList(JSONArray jsonArray, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        // Entries that are not objects, such as numbers or strings, are skipped, so the list can
        // be shorter than the array.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                list.add(fromJsonToModel(jsonObject, clazz));
            }
        }
        return list;
    }

    public static <T> T fromJsonToModel(JSONObject jsonObject, Class<T> clazz) {
        if (jsonObject == null) {
            return null;
        }
        T model;
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            // setAccessible lets a private no-arg constructor be used. A class without one fails
            // with an IllegalArgumentException that wraps the cause.
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
        Map<String, String> keys = new HashMap<>();
        if (model instanceof SPModel) {
            String[] pairs = ((SPModel) model).replaceKeyFromPropertyName();
            // Example: the pair {"goodsID", "goods_id"} reads field goodsID from key goods_id. A
            // trailing entry without a partner is ignored because of the i + 1 bound.
            for (int i = 0; pairs != null && i + 1 < pairs.length; i += 2) {
                keys.put(pairs[i], pairs[i + 1]);
            }
        }
        // Subclass fields are visited first. A superclass field with the same name is still set on
        // its own, because each Field belongs to its declaring class.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                String key = keys.containsKey(field.getName()) ? keys.get(field.getName()) : field.getName();
                Object value = jsonObject.opt(key);
                // A missing key or a JSON null leaves the field's default value in place.
                if (value == null || value == JSONObject.NULL) {
                    continue;
                }
                try {
                    Object converted = convert(value, field.getType(), field.getGenericType());
                    // convert returns null for unsupported or mismatched types, which also leaves
                    // the field unchanged.
                    if (converted != null) {
                        field.setAccessible(true);
                        field.set(model, converted);
                    }
                } catch (Exception e) {
                    // A failed conversion, for example "abc" for an int field, is logged and
                    // skipped, so the remaining fields are still filled.
                    SMobileLog.e("SPJsonUtil", clazz.getSimpleName() + "." + field.getName() + ": " + e.getMessage());
                }
            }
        }
        return model;
    }

    private static Object convert(Object value, Class<?> type, Type genericType) {
        String text = value.toString();
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            // Strings go through parseDouble, so "12.0" fits an int field, and the fraction is
            // truncated: "12.9" gives 12.
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(text);
        } else if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(text);
        } else if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
        } else if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            // Any non-Boolean value counts as true only for the text "1" or "true" in any letter
            // case. "0", "yes" and 2 all give false.
            return value instanceof Boolean ? value : ("1".equals(text) || "true".equalsIgnoreCase(text));
        } else if (type == JSONArray.class) {
            return value instanceof JSONArray ? value : null;
        } else if (type == JSONObject.class) {
            return value instanceof JSONObject ? value : null;
        } else if (SPModel.class.isAssignableFrom(type)) {
            // At this point type is SPModel or a subclass, so the nested object is built with the
            // field's own declared class.
            return value instanceof JSONObject ? fromJsonToModel((JSONObject) value, type) : null;
        } else if (List.class.isAssignableFrom(type) && value instanceof JSONArray
                && genericType instanceof ParameterizedType) {
            // Only the first type argument is used. A raw List field has no ParameterizedType, so
            // it skips this branch and gets null.
            Type item = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            if (item == String.class) {
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // optString stores every element as text, so numeric elements become their
                    // string form.
                    strings.add(array.optString(i));
                }
                return strings;
            } else if (item instanceof Class && SPModel.class.isAssignableFrom((Class<?>) item)) {
                return fromJsonArrayToList(array, (Class<?>) item);
            }
        }
        return null;
    }
}
