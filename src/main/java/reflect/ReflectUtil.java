package reflect;

import java.lang.reflect.Method;

/**
 * Calls a method by name, private or inherited, on an object.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** Looks the method up on the object's class and its superclasses; returns its result, or null if there is none. */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
