/*
 * Static helpers for a compact list encoding held in a plain Object: null means no elements, a
 * List means its elements, and any other object is a single element. Callers must keep the
 * returned value, since append and removeAt may switch between these forms.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ObjectLists implements Cloneable, Serializable {

    /**
     * With z true, a null input gives null instead of an empty list; a List is returned itself,
     * not copied.
     */
    public static <E> List<E> asList(Object obj, boolean z) {
        List singletonList;
        if (obj == null) {
            if (z) {
                return null;
            }
            return Collections.emptyList();
        }
        if (obj instanceof List) {
            singletonList = (List) obj;
        } else {
            singletonList = Collections.singletonList((E) obj);
        }
        return singletonList;
    }

    /**
     * Index 0 of a single element is that element; any other index, or a null holder, throws
     * IndexOutOfBoundsException.
     */
    public static <E> E get2(Object obj, int i) {
        if (obj == null) {
            throw new IndexOutOfBoundsException();
        }
        if (obj instanceof List) {
            return (E) ((List) obj).get(i);
        }
        if (i == 0) {
            return (E) obj;
        }
        throw new IndexOutOfBoundsException();
    }

    public static int size2(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof List) {
            return ((List) obj).size();
        }
        return 1;
    }

    /**
     * A List holder is changed in place, and a single element becomes a new two-element list. From
     * null, a non-list value is kept alone, while null or a List is wrapped, so append(null, null)
     * gives a list holding one null.
     */
    public static Object append(Object obj, Object obj2) {
        if (obj == null) {
            if (!(obj2 instanceof List) && obj2 != null) {
                return obj2;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(obj2);
            return arrayList;
        }
        if (obj instanceof List) {
            ((List) obj).add(obj2);
            return obj;
        }
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(obj);
        arrayList2.add(obj2);
        return arrayList2;
    }

    /**
     * Removing the last list element yields null; on a single element, index 0 yields null and any
     * other index leaves it unchanged without throwing.
     */
    public static Object removeAt(Object obj, int i) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            list.remove(i);
            if (list.size() == 0) {
                return null;
            }
            return obj;
        }
        if (i == 0) {
            return null;
        }
        return obj;
    }

    public static <E> List<E> toList(E[] array) {
        if (array != null && array.length != 0) {
            return new ArrayList(Arrays.asList(array));
        }
        return new ArrayList();
    }

    /**
     * A null array gives a length-one array of cls; otherwise the copy keeps the existing
     * component type, so appending c to [a, b] gives [a, b, c].
     */
    public static <T> T[] appendArray(T[] tArr, T t, Class<?> cls) {
        if (tArr == null) {
            Object newInstance = Array.newInstance(cls, 1);
            ((Object[]) newInstance)[0] = t;
            return (T[]) ((Object[]) newInstance);
        }
        int length = Array.getLength(tArr);
        Object newInstance2 = Array.newInstance(tArr.getClass().getComponentType(), length + 1);
        System.arraycopy(tArr, 0, (Object[]) newInstance2, 0, tArr.length);
        ((Object[]) newInstance2)[tArr.length] = t;
        return (T[]) ((Object[]) newInstance2);
    }

    /**
     * Primitive component types are filled element by element through Array.set, which unboxes
     * each value; a null holder gives an empty array.
     */
    public static Object toArray(Object obj, Class<?> cls) {
        if (obj == null) {
            return Array.newInstance(cls, 0);
        }
        if (obj instanceof List) {
            List list = (List) obj;
            if (cls.isPrimitive()) {
                Object newInstance = Array.newInstance(cls, list.size());
                for (int i = 0; i < list.size(); i++) {
                    Array.set(newInstance, i, list.get(i));
                }
                return newInstance;
            }
            return list.toArray((Object[]) Array.newInstance(cls, list.size()));
        }
        Object newInstance2 = Array.newInstance(cls, 1);
        Array.set(newInstance2, 0, obj);
        return newInstance2;
    }
}
