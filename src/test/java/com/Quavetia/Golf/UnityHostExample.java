/*
 * Each call is looked up by name and argument count, and its text arguments are converted to the
 * parameter types. It is then invoked on the activity, and the main looper is drained so posted
 * work runs before the result is printed.
 */
package com.Quavetia.Golf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Plays Unity's part: starts MainActivity as Android does, then calls its public methods by name.
 * Calls are separated by ';', a name and its arguments by ',':
 * mvn test -Dtest=UnityHostExample -Dcalls="setCanShowBanner,true;internalShowAdsBanner"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) continue;
            // Limit -1 keeps trailing empty strings, so "name," passes one empty argument.
            String[] parts = call.split(",", -1);
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            Method method = find(parts[0].trim(), args.length);
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = convert(method.getParameterTypes()[i], args[i]);
            }
            Object result = method.invoke(activity, values);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(call + " -> " + (method.getReturnType() == void.class ? "void" : result));
        }
    }

    private static Method find(String name, int count) {
        // getMethods includes inherited public methods. The first one with a matching name and
        // count wins, so overloads with the same count are not told apart.
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) return method;
        }
        throw new IllegalArgumentException("no public method " + name + " with " + count + " arguments");
    }

    private static Object convert(Class<?> type, String text) {
        // Only int, long and boolean are parsed, after trimming. parseBoolean gives false for any
        // text but "true" in any case, and every other parameter type gets the raw, untrimmed
        // text.
        if (type == int.class) return Integer.parseInt(text.trim());
        if (type == long.class) return Long.parseLong(text.trim());
        if (type == boolean.class) return Boolean.parseBoolean(text.trim());
        return text;
    }
}
