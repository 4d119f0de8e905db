/*
 * Stores and reads string values in the private preferences file "AXA_PREFS". put turns any value
 * into a string and saves it through ShPrefCompat. ShPrefCompat invokes an Editor method that it
 * looks up once by reflection from a decrypted name, and it uses commit() when that lookup found
 * nothing or the call throws. get returns the stored string only when the default is a String.
 */
package pub.gmood99.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

public class ShPrefHelper {

    public static void put(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences("AXA_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else {
            edit.putString(key, value.toString());
        }
        ShPrefCompat.axaApply(edit);
    }

    private static class ShPrefCompat {
        /**
         * Resolved once, when ShPrefCompat is first loaded, and shared by every later put. It
         * stays null if the decrypted name does not match a public no-argument Editor method.
         */
        private static final Method editorMethod = findEditorMethod();
        private static Method findEditorMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod(ContentHelper.INSTANCE.decrypt("dssob", 3));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        // Invokes the looked-up editor method if available, otherwise falls back to commit().
        public static void axaApply(SharedPreferences.Editor editor) {
            try {
                if (editorMethod != null) {
                    editorMethod.invoke(editor);
                    return;
                }
            } catch (Exception ignored) { }
            editor.commit();
        }
    }

    /**
     * Any default that is not a String, null included, gives null without reading the stored
     * value.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("AXA_PREFS", Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        }
        return null;
    }

}
