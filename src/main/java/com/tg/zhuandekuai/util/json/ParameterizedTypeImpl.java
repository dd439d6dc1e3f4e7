/*
 * Describes List<T> for a class known only at run time, so Gson can read a JSON array into it: new
 * ParameterizedTypeImpl(X.class) describes List<X>.
 */
package com.tg.zhuandekuai.util.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * List<T>的类型，T在运行时给出，供Gson解析数组
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class clazz;

    public ParameterizedTypeImpl(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{clazz};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
